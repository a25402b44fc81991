/*
 * Manages a separate dates.db file with a single dates table, which pairs a text lastupdate value
 * with a table name under an auto-assigned integer id. DatesDataSource opens the file through this
 * helper.
 */
package com.valsatix.construction.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatesDBOpenHelper extends SQLiteOpenHelper {

    // Database Information
    private static final String LOGTAG = "DB_dates";
    private static final String DATABASE_NAME = "dates.db";
    private static final int DATABASE_VERSION=1;

    /**
     * Names are public so DatesDataSource can build its projection, insert values and update
     * condition from them.
     */
    public static final String TABLE_DATES = "dates";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_LASTUPDATE = "lastupdate";
    public static final String COLUMN_TABLENAME = "tablename";

    // Database creation SQL statement
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_DATES + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY, "+ COLUMN_LASTUPDATE + " TEXT, " + COLUMN_TABLENAME + " TEXT " +
                    ")";

    public DatesDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(TABLE_CREATE);
        Log.i(LOGTAG, "Table has been created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops the table with all its rows and recreates it empty through onCreate. No earlier
        // data survives an upgrade.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_DATES);
        onCreate(sqLiteDatabase);
    }
}
