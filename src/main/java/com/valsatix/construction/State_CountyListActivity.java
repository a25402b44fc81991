package com.valsatix.construction;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valsatix.construction.Xmlparser.People;
import com.valsatix.construction.db.PeopleDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice list of distinct states or counties; every check change saves an SQL IN filter
 * under "where_clause" in the "search" preferences, or removes it when nothing is checked.
 */
public class State_CountyListActivity extends ListActivity
{
	public static final String MyPREFERENCES = "search";
	SharedPreferences sharedpreferences;
	List<String> listelements = new ArrayList<String>();
	List<People> peopleListdb;
	String check;
	ListView listview;
	PeopleDataSource datasource;
	StringBuilder sb;
	ArrayAdapter customAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_state__county_list);

		datasource = new PeopleDataSource(this);
		datasource.open();

		Intent i = getIntent();

		if(i.getExtras() != null)
		{
			check = i.getStringExtra("flag");
		}

		System.out.println(check);

		// check is only set when the intent has extras; with no "flag" extra it stays null and
		// this call throws.
		if(check.equalsIgnoreCase("state"))
		{
			peopleListdb = datasource.findDistinct("placename", null);
		}
		else
		{
			peopleListdb = datasource.findDistinct("countryname", null);
		}

		for (People people : peopleListdb) 
		{
			if(check.equalsIgnoreCase("state"))
			{
				listelements.add(people.getPlacename());
			}
			else
			{
				listelements.add(people.getCountryname());	
			}
		}
		datasource.close();

		listview = getListView();
		listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listview.setTextFilterEnabled(true);
		// The list shows one adapter, while customAdapter is a second one over the same list;
		// notifyDataSetChanged on it does not redraw the list on screen.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, listelements));
		customAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked,listelements);
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)
	{
		updateList();
	}

	// Builds a SQL "IN (...)" filter from the checked items and saves it to preferences
	private void updateList() 
	{
		customAdapter.notifyDataSetChanged();
		SparseBooleanArray checked = listview.getCheckedItemPositions();
		sb = new StringBuilder();

		// If the flag is neither "state" nor "county", no column name is added and the clause
		// starts with " IN (".
		if(check.equalsIgnoreCase("state"))
		{
			sb.append("placename");
		}
		else if(check.equalsIgnoreCase("county"))
		{
			sb.append("countryname");	
		}
		sb.append(" IN ( ");
		for (int i = 0; i < listview.getAdapter().getCount(); i++)
		{
			if (checked.get(i))
			{
				String element = listelements.get(i);
				// Single quotes are doubled to escape them for SQL; a null element is added as the
				// word null inside quotes, giving 'null'.
				sb.append("'" + (element == null ? null : element.replace("'", "''")) + "',"); 
			} 
		}

		// Deletes the trailing comma, for example "placename IN ( 'A','B'," becomes "placename IN
		// ( 'A','B'". With nothing checked it deletes the space after "(" instead, giving
		// "placename IN ()"; the saved filter is then removed instead, so searches are unfiltered.
		sb.deleteCharAt(sb.length()-1);
		sb.append(")"); 

		System.out.println(sb.toString());
		sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE); 
		SharedPreferences.Editor editor = sharedpreferences.edit();
		if(listview.getCheckedItemCount() == 0)
		{
			editor.remove("where_clause");
		}
		else
		{
			editor.putString("where_clause", sb.toString());
		}
		editor.commit();
	}


	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
}
