/*
 * Reads and writes Dates records in dates.db through a DatesDBOpenHelper. Callers must call open
 * first, because it sets the database field that every other method uses; until then that field is
 * null and any query throws. Call close when done. Query results become Dates objects in
 * cursorToList, which maps the columns by name.
 */
package com.valsatix.construction.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valsatix.construction.Xmlparser.Dates;

import java.util.ArrayList;
import java.util.List;

public class DatesDataSource {

    // Database fields
    SQLiteDatabase database;
    /**
     * Kept so that close can release the connection that open obtained from it.
     */
    SQLiteOpenHelper dbhelper;
    private static final String LOGTAG = "DatesDB";

    /**
     * Projection for both find methods. cursorToList looks columns up by name, so the order of
     * this list does not matter.
     */
    private static final String[] allColumns = {
            DatesDBOpenHelper.COLUMN_ID,
            DatesDBOpenHelper.COLUMN_LASTUPDATE,
            DatesDBOpenHelper.COLUMN_TABLENAME
    };

    public DatesDataSource(Context context){
        dbhelper = new DatesDBOpenHelper(context);
    }

    public void open() {
        Log.i(LOGTAG, "Database Opened");
        database = dbhelper.getWritableDatabase();
    }

    public void close() {
        Log.i(LOGTAG, "Database Closed");
        dbhelper.close();
    }

    /**
     * Writes only lastupdate and tablename and leaves the id for SQLite to assign. The argument
     * itself is changed and returned, so a caller spots a failed insert by its id being -1.
     */
    public Dates create(Dates dates){
        ContentValues values = new ContentValues();
        values.put(DatesDBOpenHelper.COLUMN_LASTUPDATE, dates.getLastupdate());
        values.put(DatesDBOpenHelper.COLUMN_TABLENAME, dates.getTablename());
        // assign to a contentvalues object
        // insert into the named table
        // assign to -1 if error
        long insertid = database.insert(DatesDBOpenHelper.TABLE_DATES, null, values);
        dates.setId(insertid);
        return dates;
    }

    public List<Dates> findAll(){
        Cursor cursor = database.query(DatesDBOpenHelper.TABLE_DATES, allColumns,
                null, null, null, null, null);

        Log.i(LOGTAG,"Returned "+ cursor.getCount() + " rows");
        List<Dates> datesList = cursorToList(cursor);
        return datesList;
    }

    /**
     * where is a raw SQL condition and orderby a raw ORDER BY clause, both given without their
     * keywords. A null where returns every row, and a null orderby leaves the order to SQLite.
     */
    public List<Dates> findFiltered(String where, String orderby){
        //query the database, filtered and sorted
        Cursor cursor = database.query(DatesDBOpenHelper.TABLE_DATES, allColumns,
                where, null, null, null, orderby);

        Log.i(LOGTAG,"Returned "+ cursor.getCount() + " rows");
        List<Dates> datesList = cursorToList(cursor);
        return datesList;
    }

    private List<Dates> cursorToList(Cursor cursor) {
        List<Dates> datesList = new ArrayList<Dates>();
        // With zero rows the loop never runs and an empty list is returned, never null; the cursor
        // is closed once read.
        if(cursor.getCount() > 0) {
            while(cursor.moveToNext()) {
                Dates dates = new Dates();
                dates.setId(cursor.getLong(cursor.getColumnIndex(DatesDBOpenHelper.COLUMN_ID)));
                dates.setLastupdate(cursor.getString(cursor.getColumnIndex(DatesDBOpenHelper.COLUMN_LASTUPDATE)));
                dates.setTablename(cursor.getString(cursor.getColumnIndex(DatesDBOpenHelper.COLUMN_TABLENAME)));
                datesList.add(dates);
            }
        }
        cursor.close();
        return datesList;
    }

    /**
     * Applies the columns in cv to the row whose id equals id. It prints the number of changed
     * rows to standard output, which is 0 when no row has that id, and returns nothing.
     */
    public  void updaterow(ContentValues cv,long id){
        System.out.println("in updaterows \n rows affected");
        System.out.println(database.update(DatesDBOpenHelper.TABLE_DATES, cv,  DatesDBOpenHelper.COLUMN_ID+" ="+Long.toString(id), null));

    }




}
