/*
 * Defines and manages the schema of the construction.db SQLite file, which holds five tables: tips
 * and tricks share an id, description, photo and title layout; permits holds project and permit
 * details as text; mypermits holds only ids; and picture holds an id and a photo. Android's
 * SQLiteOpenHelper calls onCreate the first time the file is opened through this helper. It calls
 * onUpgrade when the stored version is lower than DATABASE_VERSION. PermitsDataSource and
 * PictureDataSource build their SQL from the public table and column names here, so renaming one
 * changes what they send.
 */
package com.valsatix.construction.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBOpenHelper extends SQLiteOpenHelper {

    // Database Information
    private static final String LOGTAG = "DATABASE_HELPER";
    /**
     * File name in the app's database directory. PermitsDataSource and PictureDataSource each open
     * their own helper on this same file, so both see these tables.
     */
    private static final String DATABASE_NAME = "construction.db";
    /**
     * Raising this makes the framework run onUpgrade on an existing file, which drops every table
     * and its rows.
     */
    private static final int DATABASE_VERSION=1;
    /**
     * Shared id column for all five tables. It is declared INTEGER PRIMARY KEY, so SQLite fills in
     * the next row id when an insert leaves it out.
     */
    public static final String COLUMN_ID = "id";

    //Table 1 (tips)
    public static final String TABLE_TIPS = "tips";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_PHOTO = "photo";

    //Table 2 (tricks)
    public static final String TABLE_TRICKS = "tricks";

    //Table 3 (Permits)
    public static final String TABLE_PERMITS = "permits";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_BUILDING_DEPARTMENT = "building_department";
    public static final String COLUMN_CLIENT_PHONE = "client_phone";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_NOTE = "note";
    public static final String COLUMN_PERMIT_NUMBER = "permit_number";
    public static final String COLUMN_PERMIT_STATUS = "permit_status";
    public static final String COLUMN_PROJECT_NAME = "project_name";

    //Table 4 (Mypermits)
    public static final String TABLE_MYPERMITS = "mypermits";

    //Table 5 (Picture)
    public static final String TABLE_PICTURE = "picture";

    // Database creation SQL statement
    private static final String TABLE_TIPS_CREATE =
            "CREATE TABLE " + TABLE_TIPS + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY, "+ COLUMN_DESCRIPTION + " TEXT, " + COLUMN_PHOTO + " TEXT, " +
                    COLUMN_TITLE + " TEXT " +
                    ")";

    // Database creation SQL statement
    private static final String TABLE_TRICKS_CREATE =
            "CREATE TABLE " + TABLE_TRICKS + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY, "+ COLUMN_DESCRIPTION + " TEXT, " + COLUMN_PHOTO + " TEXT, " +
                    COLUMN_TITLE + " TEXT " +
                    ")";

    // Database creation SQL statement
    private static final String TABLE_PERMITS_CREATE =
            "CREATE TABLE " + TABLE_PERMITS + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY, " + COLUMN_ADDRESS + " TEXT, " + COLUMN_BUILDING_DEPARTMENT + " TEXT, " +
                    COLUMN_CLIENT_PHONE + " TEXT, " + COLUMN_DATE + " TEXT, " + COLUMN_PERMIT_NUMBER + " TEXT, " + COLUMN_PERMIT_STATUS + " TEXT, " +
                    COLUMN_PROJECT_NAME + " TEXT, " + COLUMN_NOTE + " TEXT " +
                    ")";

    // Database creation SQL statement
    private static final String TABLE_MYPERMITS_CREATE =
            "CREATE TABLE " + TABLE_MYPERMITS + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY" +
                    ")";

    // Database creation SQL statement
    private static final String TABLE_PICTURE_CREATE =
            "CREATE TABLE " + TABLE_PICTURE + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY, "+ COLUMN_PHOTO + " TEXT " +
                    ")";
    /**
     * Only records the file name and version. The file is not opened or created until
     * getWritableDatabase or getReadableDatabase is called.
     */
    public DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs once, when construction.db has no schema yet. The CREATE TABLE statements lack IF
        // NOT EXISTS, so running them again on a populated file would fail.
        Log.i(LOGTAG, "ON CREATE");
        sqLiteDatabase.execSQL(TABLE_TIPS_CREATE);
        sqLiteDatabase.execSQL(TABLE_TRICKS_CREATE);
        sqLiteDatabase.execSQL(TABLE_PERMITS_CREATE);
        sqLiteDatabase.execSQL(TABLE_MYPERMITS_CREATE);
        sqLiteDatabase.execSQL(TABLE_PICTURE_CREATE);


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Discards the data rather than migrating it: every table is dropped with its rows, then
        // onCreate rebuilds an empty schema. The drops must come first because the create
        // statements fail on tables that already exist.
        Log.i(LOGTAG, "ON UPGRADE");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TIPS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TRICKS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_PERMITS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MYPERMITS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_PICTURE);
        onCreate(sqLiteDatabase);
    }
}
