/*
 * Stores and queries People records in the people table of people.db, and keeps a list of chosen
 * people in the mypeople table. Callers call open first, which sets the database field shared by
 * every method, and close afterwards; until open runs that field is null. Inserts copy object
 * fields into ContentValues, and every query result goes through cursorToList. findMyPeople joins
 * mypeople to people so the chosen list comes back as full records.
 */
package com.valsatix.construction.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valsatix.construction.Xmlparser.People;

import java.util.ArrayList;
import java.util.List;

public class PeopleDataSource {

    // Database fields
    SQLiteDatabase database;
    SQLiteOpenHelper dbhelper;
    private static final String LOGTAG = "PeopleDB";

    /**
     * Every People column. findDistinct applies DISTINCT over all of them, and cursorToList needs
     * each one present because it reads every column by name.
     */
    private static final String[] allColumns = {
            PeopleDBOpenHelper.COLUMN_ID,
            PeopleDBOpenHelper.COLUMN_ADDRESS,
            PeopleDBOpenHelper.COLUMN_COUNTRYNAME,
            PeopleDBOpenHelper.COLUMN_DEPTNO,
            PeopleDBOpenHelper.COLUMN_EMAIL,
            PeopleDBOpenHelper.COLUMN_FAXNO,
            PeopleDBOpenHelper.COLUMN_HOURSOPERATION,
            PeopleDBOpenHelper.COLUMN_INSPECTHOTLINE,
            PeopleDBOpenHelper.COLUMN_NOTES,
            PeopleDBOpenHelper.COLUMN_PLACENAME,
            PeopleDBOpenHelper.COLUMN_STATE_CODE,
            PeopleDBOpenHelper.COLUMN_WEBSITE
    };

    public PeopleDataSource(Context context){
        dbhelper = new PeopleDBOpenHelper(context);
    }

    /**
     * getWritableDatabase creates or upgrades people.db on first use, so the first open may run
     * PeopleDBOpenHelper.onCreate or onUpgrade.
     */
    public void open() {
        Log.i(LOGTAG, "Database Opened");
        database = dbhelper.getWritableDatabase();
    }

    /**
     * Closes the helper and with it the database. The database field still refers to the closed
     * object, so open must run again before any further call.
     */
    public void close() {
        Log.i(LOGTAG, "Database Closed");
        dbhelper.close();
    }

    /**
     * Copies all eleven text fields and leaves the id to SQLite. The argument receives the new id
     * and is returned, so callers detect a failed insert by an id of -1.
     */
    public People create(People people){
        ContentValues values = new ContentValues();
        values.put(PeopleDBOpenHelper.COLUMN_ADDRESS, people.getAddress());
        values.put(PeopleDBOpenHelper.COLUMN_COUNTRYNAME, people.getCountryname());
        values.put(PeopleDBOpenHelper.COLUMN_DEPTNO, people.getDeptno());
        values.put(PeopleDBOpenHelper.COLUMN_EMAIL, people.getEmail());
        values.put(PeopleDBOpenHelper.COLUMN_FAXNO, people.getFaxno());
        values.put(PeopleDBOpenHelper.COLUMN_HOURSOPERATION, people.getHouroperation());
        values.put(PeopleDBOpenHelper.COLUMN_INSPECTHOTLINE, people.getInspecthotline());
        values.put(PeopleDBOpenHelper.COLUMN_NOTES, people.getNotes());
        values.put(PeopleDBOpenHelper.COLUMN_PLACENAME, people.getPlacename());
        values.put(PeopleDBOpenHelper.COLUMN_STATE_CODE, people.getState_code());
        values.put(PeopleDBOpenHelper.COLUMN_WEBSITE, people.getWebsite());
        // assign to a contentvalues object
        // insert into the named table
        // assign to -1 if error
        long insertid = database.insert(PeopleDBOpenHelper.TABLE_PEOPLE, null, values);
        people.setId(insertid);
        return people;
    }

    public List<People> findAll(){
        Cursor cursor = database.query(PeopleDBOpenHelper.TABLE_PEOPLE, allColumns,
                null, null, null, null, null);

        Log.i(LOGTAG,"Returned "+ cursor.getCount() + " rows");
        List<People> peopleList = cursorToList(cursor);
        return peopleList;
    }

    /**
     * where and orderby are raw SQL fragments passed to the query unchanged. A null where returns
     * every row, and a null orderby leaves the order to SQLite.
     */
    public List<People> findFiltered(String where, String orderby){
        //query the database, filtered and sorted
        Cursor cursor = database.query(PeopleDBOpenHelper.TABLE_PEOPLE, allColumns,
                where, null, null, null, orderby);

        Log.i(LOGTAG,"Returned "+ cursor.getCount() + " rows");
        List<People> peopleList = cursorToList(cursor);
        return peopleList;
    }

    /**
     * The where argument filters the rows as a raw SQL fragment, null for all rows; distinct
     * applies over all columns, and grouping uses columnname.
     */
    public List<People> findDistinct(String columnname,String where){
        //query distinct rows, grouped by the given column
        Cursor cursor = database.query(true,PeopleDBOpenHelper.TABLE_PEOPLE, allColumns,
                where, null, columnname, null, null, null);

        Log.i(LOGTAG,"Returned "+ cursor.getCount() + " rows");
        List<People> peopleList = cursorToList(cursor);
        return peopleList;
    }

    /**
     * Reads each column by name rather than by position. That lets it accept both the projection
     * used by the find methods and the people.* result of findMyPeople.
     */
    private List<People> cursorToList(Cursor cursor) {
        List<People> peopleList = new ArrayList<People>();
        // Zero rows give an empty list, never null; the cursor is closed once read.
        if(cursor.getCount() > 0) {
            while(cursor.moveToNext()) {
                People people = new People();
                people.setId(cursor.getLong(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_ID)));
                people.setAddress(cursor.getString(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_ADDRESS)));
                people.setCountryname(cursor.getString(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_COUNTRYNAME)));
                people.setDeptno(cursor.getString(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_DEPTNO)));
                people.setEmail(cursor.getString(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_EMAIL)));
                people.setFaxno(cursor.getString(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_FAXNO)));
                people.setHouroperation(cursor.getString(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_HOURSOPERATION)));
                people.setInspecthotline(cursor.getString(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_INSPECTHOTLINE)));
                people.setNotes(cursor.getString(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_NOTES)));
                people.setPlacename(cursor.getString(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_PLACENAME)));
                people.setState_code(cursor.getString(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_STATE_CODE)));
                people.setWebsite(cursor.getString(cursor.getColumnIndex(PeopleDBOpenHelper.COLUMN_WEBSITE)));
                peopleList.add(people);
            }
        }
        cursor.close();
        return peopleList;
    }

    /**
     * Saves only the person's id. It returns false when the insert fails, for example when that id
     * is already in mypeople, since id is the primary key there.
     */
    public boolean addToMyPeople(People people) {
        ContentValues values = new ContentValues();
        values.put(PeopleDBOpenHelper.COLUMN_ID, people.getId());
        // assign to a contentvalues object
        // insert into the named table
        // assign to return -1 if error
        return database.insert(PeopleDBOpenHelper.TABLE_MYPEOPLE, null, values) != -1;
    }

    /**
     * Inner join, so only ids present in both tables come back; a mypeople id whose people row is
     * gone is skipped. Each person appears at most once because mypeople ids are unique.
     */
    public List<People> findMyPeople(){
        String query = "SELECT "+PeopleDBOpenHelper.TABLE_PEOPLE+".* FROM "+PeopleDBOpenHelper.TABLE_PEOPLE +" JOIN "+
                PeopleDBOpenHelper.TABLE_MYPEOPLE + " ON " +
                PeopleDBOpenHelper.TABLE_PEOPLE+"."+PeopleDBOpenHelper.COLUMN_ID + " = " +
                PeopleDBOpenHelper.TABLE_MYPEOPLE+"."+PeopleDBOpenHelper.COLUMN_ID ;

        Cursor cursor = database.rawQuery(query, null);
        Log.i(LOGTAG,"Returned "+ cursor.getCount() + " rows");
        List<People> peopleList = cursorToList(cursor);
        return peopleList;
    }

    /**
     * Removes every row of the named table but keeps the table. The name goes into the statement
     * as given, so it must name an existing table or execSQL throws.
     */
    public void deleteTable(String tablename) {
        database.execSQL("delete from " + tablename);
    }
}
