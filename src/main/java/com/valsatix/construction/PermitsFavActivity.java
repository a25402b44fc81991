/*
 * Lists the permits returned by findMyPermits and opens the detail screen for the one tapped. The
 * rows are read once in onCreate, with the source opened and closed around that single query. The
 * list is therefore not refreshed on returning from the detail screen, and the source is closed
 * while the list is shown.
 */
package com.valsatix.construction;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valsatix.construction.Xmlparser.Permits;
import com.valsatix.construction.adapter.PermitsAdapter;
import com.valsatix.construction.db.PermitsDataSource;

import java.util.List;

public class PermitsFavActivity extends ListActivity {
	PermitsDataSource datasource;
	/**
	 * Kept in a field because tap positions index this same list.
	 */
	List<Permits> mypermitsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_permits_fav);
		datasource = new PermitsDataSource(this);
		datasource.open();
		// The query runs before close, so the list is already loaded when the source shuts.
		mypermitsList = datasource.findMyPermits();
		datasource.close();
		updateDisplay();
	}

	protected void updateDisplay() {
		PermitsAdapter adapter = new PermitsAdapter(this,R.layout.item_picture,mypermitsList);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Permits Selected_Permit = mypermitsList.get(position);
		Intent intent = new Intent(PermitsFavActivity.this,PermitDetailActivity.class);             
		intent.putExtra("Address",Selected_Permit.getAddress());
		intent.putExtra("Building_Department",Selected_Permit.getBuilding_Department());       	
		intent.putExtra("Client_Phone",Selected_Permit.getClient_Phone());
		intent.putExtra("Date",Selected_Permit.getDate());
		intent.putExtra("Note",Selected_Permit.getNote());
		intent.putExtra("Permit_Number",Selected_Permit.getPermit_Number());
		intent.putExtra("Permit_Status",Selected_Permit.getPermit_Status());
		intent.putExtra("Project_Name",Selected_Permit.getProject_Name());
		// Uses the same extra keys as the main permit list, so the detail screen fills the permit
		// in the same way.
		intent.putExtra("Id",Selected_Permit.getId());

		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	@Override
	public void onBackPressed() { 
		super.onBackPressed();
		overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out); }
}
