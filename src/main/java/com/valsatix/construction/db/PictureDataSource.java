/*
 * Saves and lists Picture records, each an id plus a photo string, in the picture table of
 * construction.db through its own DBOpenHelper. Callers call open before create or findAll,
 * because both use the database field set there, and call close afterwards.
 */
package com.valsatix.construction.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valsatix.construction.Xmlparser.Picture;

import java.util.ArrayList;
import java.util.List;

public class PictureDataSource {

    // Database fields
    SQLiteDatabase database;
    SQLiteOpenHelper dbhelper;
    private static final String LOGTAG = "PictureDB";

    /**
     * Only these two columns are read back, and cursorToList looks them up by name.
     */
    private static final String[] allColumns = {
            DBOpenHelper.COLUMN_ID,
            DBOpenHelper.COLUMN_PHOTO
    };

    public PictureDataSource(Context context){
        dbhelper = new DBOpenHelper(context);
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
     * Writes only the photo. The printed id of the incoming object is not stored; the object
     * instead gets the id SQLite assigns, or -1 if the insert fails.
     */
    public Picture create(Picture picture){
        ContentValues values = new ContentValues();
        values.put(DBOpenHelper.COLUMN_PHOTO, picture.getPhoto());
        System.out.println(picture.getId());
        // assign to a contentvalues object
        // insert into the named table
        // assign to -1 if error
        long insertid = database.insert(DBOpenHelper.TABLE_PICTURE, null, values);
        picture.setId(insertid);
        return picture;
    }

    /**
     * Returns every stored picture in no guaranteed order, or an empty list when the table has
     * none.
     */
    public List<Picture> findAll(){
        Cursor cursor = database.query(DBOpenHelper.TABLE_PICTURE, allColumns,
                null, null, null, null, null);

        Log.i(LOGTAG,"Returned "+ cursor.getCount() + " rows");
        List<Picture> pictureList = cursorToList(cursor);
        return pictureList;
    }

    private List<Picture> cursorToList(Cursor cursor) {
        List<Picture> pictureList = new ArrayList<Picture>();
        // No rows give an empty list; the cursor is closed once read.
        if(cursor.getCount() > 0) {
            while(cursor.moveToNext()) {
                Picture picture = new Picture();
                picture.setId(cursor.getLong(cursor.getColumnIndex(DBOpenHelper.COLUMN_ID)));
                picture.setPhoto(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_PHOTO)));
                pictureList.add(picture);
            }
        }
        cursor.close();
        return pictureList;
    }
}
