/*
 * Defines the people.db file. Its people table stores text columns such as address, email, fax
 * number, website, hours and notes under an integer id. Its mypeople table holds only ids that
 * refer to people rows. PeopleDataSource queries both tables and joins them on id.
 */
package com.valsatix.construction.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PeopleDBOpenHelper extends SQLiteOpenHelper {

    // Database Information
    private static final String LOGTAG = "DB_people";
    private static final String DATABASE_NAME = "people.db";
    /**
     * Set to 2, so a people.db stored at a lower version is upgraded on open, and onUpgrade then
     * drops both tables and their rows.
     */
    private static final int DATABASE_VERSION=2;
    /**
     * Primary key in both tables. A mypeople id carries a people id rather than a sequence of its
     * own.
     */
    public static final String COLUMN_ID = "id";

    //Table 1
    public static final String TABLE_PEOPLE = "people";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_COUNTRYNAME = "countryname";
    public static final String COLUMN_DEPTNO = "deptno";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_FAXNO = "faxno";
    public static final String COLUMN_HOURSOPERATION = "hoursoperation";
    public static final String COLUMN_INSPECTHOTLINE = "inspecthotline";
    public static final String COLUMN_NOTES = "notes";
    public static final String COLUMN_PLACENAME = "placename";
    public static final String COLUMN_STATE_CODE = "state_code";
    public static final String COLUMN_WEBSITE = "website";

    //Table 2
    public static final String TABLE_MYPEOPLE = "mypeople";



    // Database creation SQL statement
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_PEOPLE + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY, "+ COLUMN_PLACENAME + " TEXT, " + COLUMN_COUNTRYNAME + " TEXT, " +
                    COLUMN_DEPTNO + " TEXT, " + COLUMN_FAXNO + " TEXT, " + COLUMN_INSPECTHOTLINE + " TEXT, " + COLUMN_ADDRESS + " TEXT, " +
                    COLUMN_WEBSITE + " TEXT, " + COLUMN_EMAIL + " TEXT, " + COLUMN_HOURSOPERATION + " TEXT, " + COLUMN_NOTES + " TEXT, " +
                    COLUMN_STATE_CODE + " TEXT " +
                    ")";

    // Database creation SQL statement
    private static final String TABLE_MYPEOPLE_CREATE =
            "CREATE TABLE " + TABLE_MYPEOPLE + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY" +
                    ")";


    public PeopleDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Creates both tables on first open. mypeople declares no foreign key, so nothing ties its
        // ids to existing people rows.
        sqLiteDatabase.execSQL(TABLE_CREATE);
        sqLiteDatabase.execSQL(TABLE_MYPEOPLE_CREATE);
        Log.i(LOGTAG, "Table has been created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate runs again, because its CREATE TABLE statements
        // fail on existing tables. Saved mypeople ids are lost along with the people rows.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_PEOPLE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MYPEOPLE);
        onCreate(sqLiteDatabase);
    }
}
