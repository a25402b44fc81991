/*
 * Manages a standalone tips.db file with one tips table that has the same id, description, photo
 * and title layout as the tips table in construction.db. The two files are separate, so rows
 * written to one are not seen in the other.
 */
package com.valsatix.construction.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TipsDBOpenHelper extends SQLiteOpenHelper {

    // Database Information
    private static final String LOGTAG = "DB_tips";
    private static final String DATABASE_NAME = "tips.db";
    private static final int DATABASE_VERSION=1;

    /**
     * Public names let code outside this helper build queries against the table.
     */
    public static final String TABLE_TIPS = "tips";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_PHOTO = "photo";

    // Database creation SQL statement
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_TIPS + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY, "+ COLUMN_DESCRIPTION + " TEXT, " + COLUMN_PHOTO + " TEXT, " +
                    COLUMN_TITLE + " TEXT " +
                    ")";

    public TipsDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(TABLE_CREATE);
        Log.i(LOGTAG, "Table has been created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops the tips table with its rows, then recreates it empty through onCreate.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TIPS);
        onCreate(sqLiteDatabase);
    }
}
