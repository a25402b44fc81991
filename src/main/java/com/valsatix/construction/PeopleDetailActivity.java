/*
 * Shows one department's contact details, passed in through Intent extras, and offers share, dial
 * and map actions. onCreate copies each extra into a member and into a People object, fills one
 * styled TextView per field and hides any view that ends up empty. onClick dispatches taps by view
 * id. The share button opens a bottom dialog built from the People object, the department number
 * row opens the dialer, and the address row opens a web map search. A PeopleDataSource is opened
 * in onCreate and onResume and closed in onPause.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsatix.construction.Xmlparser.People;
import com.valsatix.construction.adapter.CustomDialogClass_DepartmentsShare;
import com.valsatix.construction.db.PeopleDataSource;

public class PeopleDetailActivity extends Activity implements View.OnClickListener{


	/**
	 * Raw extras as received; onClick reads Deptno and Address again for dialing and the map
	 * search.
	 */
	String Address,Countryname,Deptno,Email,Faxno,Houroperation,Inspecthotline,Placename,Notes,State_code,Website;	
	/**
	 * Filled in onCreate and handed whole to the share dialog, so the fields set below are what
	 * gets shared.
	 */
	People people=new People();
	PeopleDataSource datasource;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_people_detail);

		//Get People Data from the Intent
		Intent in = getIntent();
		Address = in.getStringExtra("Address");
		Countryname = in.getStringExtra("Countryname");					
		Deptno = in.getStringExtra("Deptno");
		Email = in.getStringExtra("Email");
		Faxno = in.getStringExtra("Faxno");
		Houroperation= in.getStringExtra("Houroperation");
		Inspecthotline = in.getStringExtra("Inspecthotline");
		Notes = in.getStringExtra("Notes");
		Placename = in.getStringExtra("Placename");
		// Defaults to 1 when the Intent carries no "Id" extra.
		long Id = in.getLongExtra("Id", 1);
		State_code = in.getStringExtra("State_code");
		Website = in.getStringExtra("Website");

		//Set People Data to the People Parser Class
		people.setAddress(Address);
		people.setCountryname(Countryname);
		people.setDeptno(Deptno);			
		people.setEmail(Email);
		people.setFaxno(Faxno);
		people.setHouroperation(Houroperation);
		people.setId(Id);
		people.setInspecthotline(Inspecthotline);		
		people.setState_code(State_code);
		people.setWebsite(Website);			
		people.setPlacename(Placename);
		people.setNotes(Notes);


		//For Fonts
		Typeface ExoRegular = Typeface.createFromAsset(getAssets(), "fonts/Exo-Regular.ttf");

		// Create a DataSource and open it; it is closed in onPause()
		datasource = new PeopleDataSource(this);
		datasource.open();


		//SET All People Data On PeopleDetails Activity
		TextView Placename_tv = (TextView) findViewById(R.id.Placename);	
		// A missing extra gives null, setText(null) leaves the view empty, and the length check
		// below then hides it. The same pattern repeats for each field.
		Placename_tv.setText(Placename);
		Placename_tv.setTypeface(ExoRegular);
		if(Placename_tv.length() ==0)
			Placename_tv.setVisibility(View.GONE);

		TextView countryname_tv = (TextView) findViewById(R.id.countryname);			
		countryname_tv.setText(Countryname);
		countryname_tv.setTypeface(ExoRegular);
		if(countryname_tv.length() ==0)
			countryname_tv.setVisibility(View.GONE);

		TextView Address_tv = (TextView) findViewById(R.id.Address);	
		Address_tv.setText(Address) ;
		Address_tv.setTypeface(ExoRegular);
		if(Address_tv.length() ==0)
			Address_tv.setVisibility(View.GONE);

		TextView Deptno_tv = (TextView) findViewById(R.id.Deptno);	
		Deptno_tv.setText(Deptno) ;	
		Deptno_tv.setTypeface(ExoRegular);
		if(Deptno_tv.length() ==0)
			Deptno_tv.setVisibility(View.GONE);

		TextView Faxno_tv = (TextView) findViewById(R.id.Faxno);	
		Faxno_tv.setText(Faxno) ;
		Faxno_tv.setTypeface(ExoRegular);
		if(Faxno_tv.length() ==0)
			Faxno_tv.setVisibility(View.GONE);

		TextView Website_tv = (TextView) findViewById(R.id.Website);	
		Website_tv.setText(Website) ;	
		Website_tv.setTypeface(ExoRegular);
		if(Website_tv.length() ==0)
			Website_tv.setVisibility(View.GONE);

		TextView Inspecthotline_tv = (TextView) findViewById(R.id.Inspecthotline);	
		Inspecthotline_tv.setText(Inspecthotline) ;		
		Inspecthotline_tv.setTypeface(ExoRegular);
		if(Inspecthotline_tv.length() ==0)
			Inspecthotline_tv.setVisibility(View.GONE);

		TextView Email_tv = (TextView) findViewById(R.id.Email);	
		Email_tv.setText(Email);		
		Email_tv.setTypeface(ExoRegular);
		if(Email_tv.length() ==0)
			Email_tv.setVisibility(View.GONE);

		TextView HoursOperation_tv = (TextView) findViewById(R.id.HoursOperation);	
		HoursOperation_tv.setText(Houroperation);
		HoursOperation_tv.setTypeface(ExoRegular);
		if(HoursOperation_tv.length() ==0)
			HoursOperation_tv.setVisibility(View.GONE);

		TextView Notes_tv = (TextView) findViewById(R.id.Notes);	
		Notes_tv.setText(Notes);					
		Notes_tv.setTypeface(ExoRegular);
		if(Notes_tv.length() ==0)
			Notes_tv.setVisibility(View.GONE);

		// Taps on these rows and on the share button all go to onClick, which tells them apart by
		// view id.
		LinearLayout Addresslayout = (LinearLayout)findViewById(R.id.lladdress);
		Addresslayout.setOnClickListener(this);

		LinearLayout DepartmentNo = (LinearLayout)findViewById(R.id.lldeptno);
		DepartmentNo.setOnClickListener(this);

		ImageButton Fav_department = (ImageButton) findViewById(R.id.share);
		Fav_department.setOnClickListener(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		datasource.close();
	}

	@Override
	protected void onResume() {
		super.onResume();
		datasource.open();
	}


	@Override
	public void onClick(View view) {

		switch(view.getId())
		{		

		case R.id.share:	// SHOW SHARE DIALOG

			CustomDialogClass_DepartmentsShare cdd=new CustomDialogClass_DepartmentsShare(PeopleDetailActivity.this,people);
			// Animation and bottom gravity are set on the window before show(), so the first
			// display already uses them.
			cdd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			cdd.getWindow().setGravity(Gravity.BOTTOM);	
			cdd.show();
			break;


		case R.id.lldeptno:	// OPEN DIALER WITH DEPARTMENT NUMBER

			// ACTION_DIAL only fills the dialer with the number; the user still places the call,
			// so no call permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL);			
			// The number is prefixed with the tel scheme, so a Deptno of 12345 becomes tel:12345.
			intent.setData(Uri.parse("tel:" + Deptno));
			startActivity(intent);
			break;

		case R.id.lladdress:
			// The address is appended as the q query of a map search page, which is opened by
			// whichever app handles the link.
			String map = "http://maps.google.co.in/maps?q=" + Address;
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
			startActivity(i);
			// Replaces the default transition as the map view opens over this screen.
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			break;
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super so the reverse slide replaces the default exit animation.
		overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
	}

}
