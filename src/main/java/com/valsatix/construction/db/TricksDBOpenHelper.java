/*
 * Defines the SQLite schema for a single "tricks" table in the file tricks.db and lets the Android
 * framework build or rebuild it. SQLiteOpenHelper calls onCreate the first time the database is
 * opened, and onUpgrade when DATABASE_VERSION is higher than the stored version. The column
 * constants are public, and TricksDataSource uses them to name its columns.
 */
package com.valsatix.construction.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TricksDBOpenHelper extends SQLiteOpenHelper {

    private static final String LOGTAG = "DB_tricks";
    public static final String TABLE_TRICKS = "tricks";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_PHOTO = "photo";
    public static final String COLUMN_TITLE ="title";

    private static final String DATABASE_NAME = "tricks.db";
    /**
     * Raising this number makes the framework call onUpgrade on existing databases.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Because id is INTEGER PRIMARY KEY, SQLite assigns it when an insert leaves it out.
     */
    private static final String TABLE_CREATE = "CREATE TABLE " +
            TABLE_TRICKS + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY, " +
            COLUMN_DESCRIPTION + " TEXT, " +
            COLUMN_PHOTO + " TEXT, " +
            COLUMN_TITLE + " TEXT " + ")";
    public TricksDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
        Log.i(LOGTAG, "Table has been created");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it empty, so stored rows are lost, not migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRICKS);
        onCreate(db);
    }
}
