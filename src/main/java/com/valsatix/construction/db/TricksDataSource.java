package com.valsatix.construction.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valsatix.construction.Xmlparser.Tricks;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the "tricks" table. open() must be called before create() or findAll().
 */
public class TricksDataSource {
    private static final String LOGTAG = "TricksDB";
    SQLiteOpenHelper dbhelper;
    SQLiteDatabase database;
    private static final String[] allColumns = {
            TricksDBOpenHelper.COLUMN_ID,
            TricksDBOpenHelper.COLUMN_DESCRIPTION,
            TricksDBOpenHelper.COLUMN_PHOTO,
            TricksDBOpenHelper.COLUMN_TITLE
    };

    public TricksDataSource(Context context) {
        // This uses DBOpenHelper rather than TricksDBOpenHelper, so "tricks" must exist in
        // DBOpenHelper's database, not only in tricks.db.
        dbhelper = new DBOpenHelper(context);
    }
 /*
 *   Creating A database Object so we can read and write
 *   Gets a writable database object for this class
 */

    public void open(){
        Log.i(LOGTAG, "Database Opened");
        database = dbhelper.getWritableDatabase();
    }

    public void close(){
        Log.i(LOGTAG, "Database Closed");
        dbhelper.close();
    }

    /*
    * Create a record in the database based on the object provided
    */

    public Tricks create(Tricks tricks){
        ContentValues values = new ContentValues();
        values.put(TricksDBOpenHelper.COLUMN_DESCRIPTION, tricks.getDescription());
        values.put(TricksDBOpenHelper.COLUMN_PHOTO, tricks.getPhoto());
        values.put(TricksDBOpenHelper.COLUMN_TITLE, tricks.getTitle());
        System.out.println(tricks.getId());

        // SQLite picks the id because none is put in the values. A failed insert returns -1, and
        // that -1 becomes the object's id.
        long insertid = database.insert(TricksDBOpenHelper.TABLE_TRICKS, null, values);
        tricks.setId(insertid);
        return tricks;
    }
    /*
    * Gets a list of all the tricks in the database
    * Log displays how many records were returned.
    */
    public List<Tricks> findAll(){
        // No selection and no order, so all rows are returned in the order SQLite yields them.
        Cursor cursor = database.query(TricksDBOpenHelper.TABLE_TRICKS, allColumns, null, null, null, null, null);
        Log.i(LOGTAG, "Returned " + cursor.getCount() + " rows");
        List<Tricks> tricksList = cursorToList(cursor);
        return tricksList;

    }
    /*
    * Create a list of Tricks and iterates over the rows, adding them to the list
    * Create a Tricks object, set the values, then adds them to the ArrayList.
    */
    private List<Tricks> cursorToList(Cursor cursor) {
        List<Tricks>  tricksList   = new ArrayList<Tricks>();
        // Zero rows give an empty list. The caller gets no cursor back and this method closes it
        // once read.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
               Tricks t    = new Tricks();
                t.setId(cursor.getLong(cursor.getColumnIndex(TricksDBOpenHelper.COLUMN_ID)));
                t.setDescription(cursor.getString(cursor.getColumnIndex(TricksDBOpenHelper.COLUMN_DESCRIPTION)));
                t.setPhoto(cursor.getString(cursor.getColumnIndex(TricksDBOpenHelper.COLUMN_PHOTO)));
                t.setTitle(cursor.getString(cursor.getColumnIndex(TricksDBOpenHelper.COLUMN_TITLE)));
                tricksList.add(t);
            }
        }
        cursor.close();
        return tricksList;
    }
}
