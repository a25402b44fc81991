/*
 * Shows every stored permit in a list and keeps the list in step with the database. The data
 * source is opened in onCreate and in each onResume, and closed in onPause. updateDisplay re-reads
 * all rows into permitsList and builds a fresh adapter from that same list, so list positions
 * index permitsList. A long press asks for confirmation and then deletes that row by id. A tap
 * sends the row's fields as extras to the detail screen, and the save button opens the new-permit
 * screen.
 */
package com.valsatix.construction;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.valsatix.construction.Xmlparser.Permits;
import com.valsatix.construction.adapter.PermitsAdapter;
import com.valsatix.construction.db.PermitsDataSource;

import java.util.List;

public class PermitActivity extends ListActivity implements View.OnClickListener {
	PermitsDataSource datasource;
	List<Permits> permitsList;
	/**
	 * Set on long press and read later by the dialog's OK handler, so the delete acts on the row
	 * pressed when the dialog opened.
	 */
	Permits selected_permit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_permit);
		datasource = new PermitsDataSource(this);
		datasource.open();
		updateDisplay();

		ImageButton save = (ImageButton) findViewById(R.id.ivsave);
		save.setOnClickListener(this);

		getListView().setLongClickable(true);


		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long id) {
				// The position indexes permitsList because the adapter shown was built from this
				// same list in updateDisplay.
				selected_permit = permitsList.get(position);
				System.out.println(selected_permit.getId());
				AlertDialog.Builder builder = new AlertDialog.Builder(PermitActivity.this);
				builder.setTitle("Do you want to DELETE ?");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {  			
					@Override
					public void onClick(DialogInterface dialog, int which) {						
						 datasource.deletePermit(selected_permit.getId());						
						// Re-reading after the delete keeps later positions in line with the
						// shortened list.
						updateDisplay();
					}
				});
				builder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.cancel();
					}
				});

				builder.show();

				// Returning true marks the long press as handled, so it is not also treated as a
				// plain item click.
				return true;
			}
		});


	}
	protected void updateDisplay() {

		permitsList = datasource.findAll();
		// A new adapter is set on each refresh instead of notifying the old one, because findAll
		// returns a new list.
		PermitsAdapter adapter = new PermitsAdapter(this,R.layout.list_row,permitsList);
		setListAdapter(adapter);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onPause closed the source, so it must be reopened before querying. Reloading here also
		// shows rows added or removed while another screen was in front.
		datasource.open();
		updateDisplay();
	}

	@Override
	protected void onPause() {
		super.onPause();
		datasource.close();
	}
	@Override
	public void onBackPressed() { 
		super.onBackPressed();
		overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out); }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivsave:
			Intent intent = new Intent (this,NewPermitActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			break;


		}


	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Permits permit = permitsList.get(position);
		Intent intent = new Intent(PermitActivity.this,PermitDetailActivity.class);
		// The detail screen reads these same keys, and takes the id with getLongExtra, falling
		// back to 1.
		intent.putExtra("Id",permit.getId());
		intent.putExtra("Address",permit.getAddress());
		intent.putExtra("Building_Department",permit.getBuilding_Department());       	
		intent.putExtra("Client_Phone",permit.getClient_Phone());
		intent.putExtra("Date",permit.getDate());
		intent.putExtra("Note",permit.getNote());
		intent.putExtra("Permit_Number",permit.getPermit_Number());
		intent.putExtra("Permit_Status",permit.getPermit_Status());
		intent.putExtra("Project_Name",permit.getProject_Name());    	

		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

	}
}
