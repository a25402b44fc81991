/*
 * Stores and queries Permits in the permits table of construction.db, and keeps a list of chosen
 * permit ids in mypermits. It opens its own DBOpenHelper on that file, apart from the helper that
 * PictureDataSource uses. open must run before any other call, because it sets the database field
 * they all use. Query results are turned into Permits by cursorToList.
 */
package com.valsatix.construction.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valsatix.construction.Xmlparser.Permits;

import java.util.ArrayList;
import java.util.List;

public class PermitsDataSource {

    // Database fields
    SQLiteDatabase database;
    SQLiteOpenHelper dbhelper;
    private static final String LOGTAG = "PermitsDb";
    /**
     * id plus the eight text columns of permits, the same set that permits.* yields in
     * findMyPermits, so cursorToList can read either result by name.
     */
    private static final String[] allColumns = {
            DBOpenHelper.COLUMN_ID,
            DBOpenHelper.COLUMN_ADDRESS,
            DBOpenHelper.COLUMN_BUILDING_DEPARTMENT,
            DBOpenHelper.COLUMN_CLIENT_PHONE,
            DBOpenHelper.COLUMN_DATE,
            DBOpenHelper.COLUMN_NOTE,
            DBOpenHelper.COLUMN_PERMIT_NUMBER,
            DBOpenHelper.COLUMN_PERMIT_STATUS,
            DBOpenHelper.COLUMN_PROJECT_NAME
    };

    public PermitsDataSource(Context context){
        dbhelper = new DBOpenHelper(context);
    }

    public void open() {
        Log.i(LOGTAG, "Permits Database Opened");
        database = dbhelper.getWritableDatabase();
    }

    public void close() {
        Log.i(LOGTAG, "Permits Database Closed");
        dbhelper.close();
    }

    /**
     * Copies eight fields and lets SQLite assign the id. The returned object is the argument,
     * carrying the new id, or -1 after a failed insert.
     */
    public Permits create(Permits permits){
        ContentValues values = new ContentValues();
        values.put(DBOpenHelper.COLUMN_ADDRESS, permits.getAddress());
        values.put(DBOpenHelper.COLUMN_BUILDING_DEPARTMENT, permits.getBuilding_Department());
        values.put(DBOpenHelper.COLUMN_CLIENT_PHONE, permits.getClient_Phone());
        values.put(DBOpenHelper.COLUMN_DATE, permits.getDate());
        values.put(DBOpenHelper.COLUMN_NOTE, permits.getNote());
        values.put(DBOpenHelper.COLUMN_PERMIT_NUMBER, permits.getPermit_Number());
        values.put(DBOpenHelper.COLUMN_PERMIT_STATUS, permits.getPermit_Status());
        values.put(DBOpenHelper.COLUMN_PROJECT_NAME, permits.getProject_Name());
        // assign to a contentvalues object
        // insert into the named table
        // assign to -1 if error
        long insertid = database.insert(DBOpenHelper.TABLE_PERMITS, null, values);
        permits.setId(insertid);
        return permits;
    }

    public List<Permits> findAll(){
        Cursor cursor = database.query(DBOpenHelper.TABLE_PERMITS, allColumns,
                null, null, null, null, null);

        Log.i(LOGTAG,"Returned "+ cursor.getCount() + " rows");
        List<Permits> permitsList = cursorToList(cursor);
        return permitsList;
    }

    /**
     * Both fragments go into the query unchanged. With both set to null this returns the same rows
     * as findAll.
     */
    public List<Permits> findFiltered(String where, String orderby){
        //query the database, filtered and sorted
        Cursor cursor = database.query(DBOpenHelper.TABLE_PERMITS, allColumns,
                where, null, null, null, orderby);

        Log.i(LOGTAG,"Returned "+ cursor.getCount() + " rows");
        List<Permits> permitsList = cursorToList(cursor);
        return permitsList;
    }

    /**
     * Expects every permits column in the cursor and looks each one up by name. If a column is
     * missing, getColumnIndex gives -1 and the read fails.
     */
    private List<Permits> cursorToList(Cursor cursor) {
        List<Permits> permitsList = new ArrayList<Permits>();
        // An empty cursor gives an empty list; the cursor is closed once read.
        if(cursor.getCount() > 0) {
            while(cursor.moveToNext()) {
                Permits permits = new Permits();
                permits.setId(cursor.getLong(cursor.getColumnIndex(DBOpenHelper.COLUMN_ID)));
                permits.setAddress(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_ADDRESS)));
                permits.setBuilding_Department(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_BUILDING_DEPARTMENT)));
                permits.setClient_Phone(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_CLIENT_PHONE)));
                permits.setDate(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_DATE)));
                permits.setNote(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_NOTE)));
                permits.setPermit_Number(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_PERMIT_NUMBER)));
                permits.setPermit_Status(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_PERMIT_STATUS)));
                permits.setProject_Name(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_PROJECT_NAME)));
                permitsList.add(permits);
            }
        }
        cursor.close();
        return permitsList;
    }

    /**
     * Records the permit's id in mypermits. It returns false when the insert fails, as it does
     * when the same id is added twice, because id is the primary key there.
     */
    public boolean addToMyPermits(Permits permit) {
        ContentValues values = new ContentValues();
        values.put(DBOpenHelper.COLUMN_ID, permit.getId());
        // assign to a contentvalues object
        // insert into the named table
        // assign to -1 if error
        return database.insert(DBOpenHelper.TABLE_MYPERMITS, null, values) != -1;
    }

    /**
     * Joins on id, so only permits listed in mypermits come back, with all their columns. Listed
     * ids with no permits row are left out.
     */
    public List<Permits> findMyPermits(){
        String query = "SELECT "+DBOpenHelper.TABLE_PERMITS+".* FROM "+DBOpenHelper.TABLE_PERMITS +" JOIN "+ DBOpenHelper.TABLE_MYPERMITS +  " ON " + DBOpenHelper.TABLE_PERMITS+"."+DBOpenHelper.COLUMN_ID + " = " + DBOpenHelper.TABLE_MYPERMITS+"."+DBOpenHelper.COLUMN_ID ;

        Cursor cursor = database.rawQuery(query, null);
        Log.i(LOGTAG,"Returned "+ cursor.getCount() + " rows");
        List<Permits> permitsList = cursorToList(cursor);
        return permitsList;
    }

    /**
     * Returns true when a row was removed; since id is the primary key, at most one row can match.
     * The matching mypermits entry stays, but the join in findMyPermits then drops it.
     */
    public boolean deletePermit(long rowId) {
        // delete a permit by its id
        return database.delete(DBOpenHelper.TABLE_PERMITS, DBOpenHelper.COLUMN_ID + "=" + rowId, null) > 0;
    }

    /**
     * Empties the named table but keeps its schema. The name is placed into the statement as given
     * and must name an existing table, or execSQL throws.
     */
    public void deleteTable(String tablename) {
        database.execSQL("delete from " + tablename);
    }

}
