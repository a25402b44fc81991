package com.valsatix.construction.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valsatix.construction.Xmlparser.Tips;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the "tips" table. open() must be called before create() or findAll(), since both
 * use the database field it sets.
 */
public class TipsDataSource {
    private static final String LOGTAG = "TipsDB";
    SQLiteOpenHelper dbhelper;
    SQLiteDatabase database;
    private static final String[] allColumns = {
            "id",
            "description",
            "photo",
            "title"
    };

    public TipsDataSource(Context context) {
        // The helper is DBOpenHelper, not TricksDBOpenHelper, so the "tips" table must exist in
        // the database DBOpenHelper creates.
        dbhelper = new DBOpenHelper(context);
    }
 /*
 *   Creating A database Object so we can read and write
 *   Gets a writable database object for this class
 */

    public void open(){
        Log.i(LOGTAG, "Database Opened");
        // Each call replaces the database reference. close() goes through the helper, so the old
        // reference is closed as well.
        database = dbhelper.getWritableDatabase();
    }

    public void close(){
        Log.i(LOGTAG, "Database Closed");
        dbhelper.close();
    }

    /*
    * Create a record in the database based on the object provided
    */

    public Tips create(Tips tips){

        ContentValues values = new ContentValues();
        values.put("description", tips.getDescription());
        values.put("photo", tips.getPhoto());
        values.put("title", tips.getTitle());
        System.out.println(tips.getId());

        // The id is left out of the values so that SQLite assigns it. insert returns -1 on
        // failure, and that -1 is then stored as the id.
        long insertid = database.insert("tips", null, values);
        tips.setId(insertid);
        return tips;
    }
    /*
    * Gets a list of all the tips in the database
    * Log displays how many records were returned.
    */
    public List<Tips> findAll(){
        // Column names here are literals and must match the "tips" schema, or getColumnIndex below
        // returns -1.
        Cursor cursor = database.query("tips", allColumns, null, null, null, null, null);
        Log.i(LOGTAG, "Returned " + cursor.getCount() + " rows");
        List<Tips> tipsList = cursorToList(cursor);
        return tipsList;

    }
    /*
    * Create a list of Tips and iterates over the rows, adding them to the list
    * Create a Tips object, set the values, then adds them to the ArrayList.
    */
    private List<Tips> cursorToList(Cursor cursor) {
        List<Tips> tipsList   = new ArrayList<Tips>();
        // An empty cursor gives an empty list, never null. The cursor is closed once read.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Tips t    = new Tips();//new tips
                t.setId(cursor.getLong(cursor.getColumnIndex("id")));
                t.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                t.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                t.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                tipsList.add(t);
            }
        }
        cursor.close();
        return tipsList;
    }
}
