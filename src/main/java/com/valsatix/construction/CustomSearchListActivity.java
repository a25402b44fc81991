/*
 * Shows the departments whose place name starts with the search text passed in the intent,
 * optionally narrowed by a clause saved under "where_clause" in the "search" preferences.
 * Everything is read once in onCreate, and the data source is closed as soon as the rows are
 * loaded.
 */
package com.valsatix.construction;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;

import com.valsatix.construction.Xmlparser.People;
import com.valsatix.construction.adapter.PeopleAdapter;
import com.valsatix.construction.db.PeopleDataSource;

import java.util.List;

public class CustomSearchListActivity extends ListActivity {
		List<People> peopleList;
		PeopleDataSource datasource;
		SharedPreferences sharedpreferences;
		 String search_str ;
		String Where;
	    /** Called when the activity is first created. */
	    @Override
	    protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_custom_search_list);
	        sharedpreferences = getSharedPreferences("search", Context.MODE_PRIVATE);
	         // Null when no clause has been saved, which leaves the prefix test as the only
	         // condition.
	         Where= sharedpreferences.getString("where_clause", null);

	        Intent i = getIntent();
	        // Without extras, search_str stays null and string concatenation turns it into the
	        // text null, so the pattern becomes 'null%'.
	        if(i.getExtras()!=null)
	        {
	        	search_str = i.getStringExtra("search_str_intent");

	        }
	        datasource=new PeopleDataSource(this);
	        datasource.open();
	        System.out.println("hello "+Where);
	        // The saved clause is appended as-is, e.g. state_code='CA' gives placename like 'Ab%'
	        // AND state_code='CA'.
	        String s=Where!=null?" AND "+Where:"";
	        peopleList=datasource.findFiltered("placename like " +DatabaseUtils.sqlEscapeString(search_str+"%")+" "+ s, null);
	        datasource.close();
	        PeopleAdapter adapter = new PeopleAdapter(this,
	                R.layout.list_row, peopleList);
	        setListAdapter(adapter);

	        }


}
