/*
 * Stores reminders in a local SQLite table through an inner SQLiteOpenHelper, which creates the
 * table on first open and rebuilds it on a version change. open() puts the writable database into
 * mDb, which every query and write then uses, and close() shuts it through the helper. Rows are
 * matched by their auto-increment _id, which insert returns.
 */
package com.valsatix.construction.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps reminders.db, one row per reminder with its title, category and time text; call open()
 * before any other method.
 */
public class RemindersDbAdapter {

    private static final String LOGTAG = "DB_reminders";
    private static final String DATABASE_NAME = "reminders.db";
    /**
     * Raising this makes onUpgrade drop the table, which loses the stored reminders.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_REMINDERS = "reminders";
    /**
     * CursorAdapter requires a column named _id, so the key keeps this name.
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_DATE_TIME = "reminder_date_time";

    /**
     * Column order used by both fetch methods, so index 0 is _id and index 3 is the time text.
     */
    private static final String[] allColumns = {KEY_ROWID, KEY_TITLE, KEY_CATEGORY, KEY_DATE_TIME};

    // Database creation SQL statement
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_REMINDERS + " (" +
                    KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_TITLE + " TEXT, " +
                    KEY_CATEGORY + " TEXT, " + KEY_DATE_TIME + " TEXT " +
                    ")";

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(TABLE_CREATE);
            Log.i(LOGTAG, "Table has been created");
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // Drops and recreates the table whatever the old version was, so all rows are lost.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_REMINDERS);
            onCreate(sqLiteDatabase);
        }
    }

    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    public RemindersDbAdapter(Context context) {
        mDbHelper = new DatabaseHelper(context);
    }

    public void open() {
        // Creates the database file and table on first call; until this runs, mDb is null and
        // every other method throws.
        mDb = mDbHelper.getWritableDatabase();
    }

    public void close() {
        // Closes the helper's database, so mDb must not be used again before another open().
        mDbHelper.close();
    }

    public long createReminder(String title, String category, String reminderDateTime) {
        // SQLite insert returns the new row's id, or -1 if the insert failed.
        return mDb.insert(TABLE_REMINDERS, null, values(title, category, reminderDateTime));
    }

    public boolean updateReminder(long rowId, String title, String category, String reminderDateTime) {
        // The id is bound as an argument; the result is true only if at least one row matched.
        return mDb.update(TABLE_REMINDERS, values(title, category, reminderDateTime),
                KEY_ROWID + "=?", new String[] {Long.toString(rowId)}) > 0;
    }

    /**
     * The cursor is already on the reminder's row.
     */
    public Cursor fetchReminder(long rowId) {
        Cursor cursor = mDb.query(TABLE_REMINDERS, allColumns, KEY_ROWID + "=?",
                new String[] {Long.toString(rowId)}, null, null, null);
        // On no match, moveToFirst returns false and the cursor is empty, so reading a column from
        // it throws.
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor fetchAllReminders() {
        // No order is given, so rows come back in whatever order SQLite returns them.
        return mDb.query(TABLE_REMINDERS, allColumns, null, null, null, null, null);
    }

    /**
     * Deletes every reminder; the table itself stays.
     */
    public void deleteTable() {
        // A null where clause deletes all rows; the AUTOINCREMENT counter is not reset, so new ids
        // keep rising.
        mDb.delete(TABLE_REMINDERS, null, null);
    }

    private ContentValues values(String title, String category, String reminderDateTime) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, title);
        values.put(KEY_CATEGORY, category);
        values.put(KEY_DATE_TIME, reminderDateTime);
        return values;
    }
}
