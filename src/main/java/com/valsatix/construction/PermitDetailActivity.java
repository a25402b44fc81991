/*
 * Rebuilds a permit from the extras sent by the permit lists and shows its fields in text views in
 * one font. Each empty field is hidden, except the status. The permit object is kept in a field so
 * the share button can hand it to the share dialog, which opens at the bottom of the screen with
 * its own animation. The data source is opened in onCreate and closed in onDestroy, and this
 * screen runs no query on it.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valsatix.construction.Xmlparser.Permits;
import com.valsatix.construction.adapter.CustomDialogClass_PermitsShare;
import com.valsatix.construction.db.PermitsDataSource;

public class PermitDetailActivity extends Activity implements View.OnClickListener {
	PermitsDataSource datasource;
	/**
	 * Built when the activity is constructed so the setters in onCreate can fill it. The same
	 * instance is later passed to the share dialog.
	 */
	Permits permits = new Permits();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_permit_detail);
		// get intent from Permits list activity
		Intent intent = getIntent();

		datasource = new PermitsDataSource(this);
		datasource.open();

		permits.setAddress(intent.getStringExtra("Address"));
		permits.setBuilding_Department(intent.getStringExtra("Building_Department"));       	
		permits.setClient_Phone(intent.getStringExtra("Client_Phone"));
		permits.setDate(intent.getStringExtra("Date"));
		// If the sender put no Id extra, the id falls back to 1.
		permits.setId(intent.getLongExtra("Id", 1));
		permits.setNote(intent.getStringExtra("Note"));
		permits.setPermit_Number(intent.getStringExtra("Permit_Number"));
		permits.setPermit_Status(intent.getStringExtra("Permit_Status"));  
		permits.setProject_Name(intent.getStringExtra("Project_Name"));    	
		// Loaded once from assets and applied to every field view below.
		Typeface ExoRegular = Typeface.createFromAsset(getAssets(),"fonts/Exo-Regular.ttf");

		TextView Building_department = (TextView) findViewById(R.id.Building_Department);
		Building_department.setText(permits.getBuilding_Department());
		Building_department.setTypeface(ExoRegular);
		// A missing extra gives null, which the view shows as empty text, so length() is 0 and the
		// row is removed from the layout.
		if((Building_department.length() == 0)){
			Building_department.setVisibility(View.GONE);
		}

		TextView permit_number = (TextView) findViewById(R.id.Permit_Number);
		permit_number.setText(permits.getPermit_Number());
		permit_number.setTypeface(ExoRegular);
		if((permit_number.length() == 0)){
			permit_number.setVisibility(View.GONE);
		}

		TextView Project_Name_tv = (TextView) findViewById(R.id.Project_Name);
		Project_Name_tv.setText(permits.getProject_Name());
		Project_Name_tv.setTypeface(ExoRegular);
		if((Project_Name_tv.length() == 0)){
			Project_Name_tv.setVisibility(View.GONE);
		}

		// The status has no empty check, so its view stays visible even when blank.
		TextView Permit_Status_tv = (TextView) findViewById(R.id.Permit_Status);
		Permit_Status_tv.setText(permits.getPermit_Status());
		Permit_Status_tv.setTypeface(ExoRegular);

		TextView Date_Input_tv = (TextView) findViewById(R.id.Date_Input);
		Date_Input_tv.setText(permits.getDate());
		Date_Input_tv.setTypeface(ExoRegular);
		if((Date_Input_tv.length() == 0)){
			Date_Input_tv.setVisibility(View.GONE);
		}
		
		// Both date views show the same Date value, so they are either both shown or both hidden.
		TextView Date_Submit_tv = (TextView) findViewById(R.id.Date_Submit);
		Date_Submit_tv.setText(permits.getDate());
		Date_Submit_tv.setTypeface(ExoRegular);
		if((Date_Submit_tv.length() == 0)){
			Date_Submit_tv.setVisibility(View.GONE);
		}

		TextView Address_tv = (TextView) findViewById(R.id.Address);
		Address_tv.setText(permits.getAddress());
		Address_tv.setTypeface(ExoRegular);
		if((Address_tv.length() == 0)){
			Address_tv.setVisibility(View.GONE);
		}

		TextView Client_Phone_tv = (TextView) findViewById(R.id.Client_Phone);
		Client_Phone_tv.setText(permits.getClient_Phone());
		Client_Phone_tv.setTypeface(ExoRegular);
		if((Client_Phone_tv.length() == 0)){
			Client_Phone_tv.setVisibility(View.GONE);
		}
		ImageButton permitsfav = (ImageButton) findViewById(R.id.share);
		permitsfav.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			// The dialog gets the permit rebuilt from the extras, not a row read back from the
			// database.
			CustomDialogClass_PermitsShare cdd = new CustomDialogClass_PermitsShare(PermitDetailActivity.this,permits);
			// The window animation and gravity are set before show() so they apply when the dialog
			// first appears.
			cdd.getWindow().getAttributes().windowAnimations= R.style.DialogAnimation;	
			cdd.getWindow().setGravity(Gravity.BOTTOM);
			cdd.show();

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the open in onCreate, so the source stays open for the whole life of this
		// screen.
		datasource.close();
	}
}
