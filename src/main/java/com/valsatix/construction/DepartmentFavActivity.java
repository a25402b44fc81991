/*
 * Lists the departments that the data source's findMyPeople returns, loaded once in onCreate, so
 * the list does not refresh when the user comes back to this screen. A tap opens the detail screen
 * with the same set of extras that the browse screen sends, and Back plays the reverse slide
 * animation.
 */
package com.valsatix.construction;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valsatix.construction.Xmlparser.People;
import com.valsatix.construction.adapter.PeopleAdapter;
import com.valsatix.construction.db.PeopleDataSource;

import java.util.List;

public class DepartmentFavActivity extends ListActivity {
	List<People> mypeopleList;
	PeopleDataSource datasource;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_department_fav);
		datasource=new PeopleDataSource(this);
		datasource.open();
		// The rows are copied into the list before the source is closed, so the adapter never
		// needs an open database.
		mypeopleList=datasource.findMyPeople();
		datasource.close();
		updateDisplay();

	}

	/**
	 * Builds the adapter over mypeopleList, so list positions match indexes in that list.
	 */
	protected void updateDisplay() {

			PeopleAdapter adapter = new  PeopleAdapter(this,
	        		R.layout.item_picture,
	        		mypeopleList);
	        setListAdapter(adapter);
	       
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The position indexes mypeopleList directly, because the adapter was built on that same
		// list.
		People Selected_people = mypeopleList.get(position);
		Intent intent = new Intent(DepartmentFavActivity.this,
				PeopleDetailActivity.class);
		intent.putExtra("Address",Selected_people.getAddress());
		intent.putExtra("Countryname", Selected_people.getCountryname());
		intent.putExtra("Deptno",  Selected_people.getDeptno());
		intent.putExtra("Email", Selected_people.getEmail());
		intent.putExtra("Faxno", Selected_people.getFaxno());
		intent.putExtra("Houroperation",  Selected_people.getHouroperation());
		intent.putExtra("Inspecthotline",Selected_people.getInspecthotline());
		intent.putExtra("Notes", Selected_people.getNotes());
		intent.putExtra("Placename", Selected_people.getPlacename());
		intent.putExtra("State_code", Selected_people.getState_code());
		intent.putExtra("Website",  Selected_people.getWebsite());
		intent.putExtra("Id",Selected_people.getId());
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	  @Override
	  public void onBackPressed() {
	    super.onBackPressed();
	    overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
}
}
