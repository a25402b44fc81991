/*
 * Shows a title-less dialog for one People record with email, favourite and cancel buttons.
 * onCreate must run before any click, because it binds those buttons to this listener. Email
 * builds a mailto intent whose body lists the record's fields as HTML. Favourite opens a
 * PeopleDataSource, calls addToMyPeople, reports the result in a toast and closes the source.
 * Every click ends by dismissing the dialog.
 */
package com.valsatix.construction.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.valsatix.construction.R;
import com.valsatix.construction.Xmlparser.People;
import com.valsatix.construction.db.PeopleDataSource;

public class CustomDialogClass_DepartmentsShare extends Dialog implements
        android.view.View.OnClickListener {

	public Activity c;
	public Dialog d;
	public Button email, cancel,fav, edit;
	PeopleDataSource datasource;
	
	
	/**
	 * The record that onClick shares or saves; it is set once in the constructor.
	 */
	People people;
	public CustomDialogClass_DepartmentsShare(Activity a,People people) {
		super(a);
		this.c = a;
		this.people=people;
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because Android rejects window features
		// requested after the content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_department_share);
		
		email = (Button) findViewById(R.id.txt_email_dep);
		fav = (Button) findViewById(R.id.txt_fav_dep);
		cancel = (Button) findViewById(R.id.txt_cancel_dep);
		
		email.setOnClickListener(this);
		fav.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_email_dep:
			
			// ACTION_SENDTO with a bare mailto: URI offers only email apps and leaves the
			// recipient empty for the user to fill in.
			Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
			mail.putExtra(Intent.EXTRA_SUBJECT, "Contractor Connection");
			
			// Each null getter becomes an empty string so the body never shows "null". For
			// example, a null fax number gives "Fax Number : " followed by nothing. Html.fromHtml
			// turns the b and br tags into styled text with line breaks.
			mail.putExtra(
					Intent.EXTRA_TEXT,
					Html.fromHtml("<b>"
							+ (people.getCountryname() == null ? "" : people.getCountryname())
							+ " - "
							+ (people.getPlacename() == null ? "" : people.getPlacename())
									+ "</b><br><br><b>Address : </b>"
									+ (people.getAddress() == null ? "" : people.getAddress())
									+ "<br><b>Department Number : </b>"
									+ (people.getDeptno() == null ? "" : people.getDeptno())
									+ "<br><b>Email : </b>"
									+ (people.getEmail() == null ? "" : people.getEmail())
									+ "<br><b>Fax Number : </b>"
									+ (people.getFaxno()== null ? "" : people.getFaxno())
									+ "<br><b>Hour operation : </b>"
									+ (people.getHouroperation() == null ? "" : people.getHouroperation())
									+ "<br><b>Inspection Hotline: </b>"
									+ (people.getInspecthotline()== null ? "" : people.getInspecthotline())
									+ "<br><b>Website : </b>"
									+ (people.getWebsite() == null ? "" : people.getWebsite())
									+ "<br><b>Notes : </b>"
									+ (people.getNotes() == null ? "" : people.getNotes())
									+ "<br><br><br>Sent from My Android Device"));
					
					c.startActivity(mail);
				
			break;
		case R.id.txt_fav_dep:
			// The data source is opened for this click only and closed again once the insert has
			// been attempted.
			datasource = new PeopleDataSource(c);
			datasource.open();
			
			// A false result is shown to the user as a department that was already added.
			boolean flag=datasource.addToMyPeople(people);
			if(flag)
			{
				Log.i("DATABASE_FAV", "DEPARTMENT ADDED");
				Toast.makeText(c, "DEPARTMENT ADDED", Toast.LENGTH_LONG).show();
			}else{
				Log.i("DATABASE_FAV", "DEPARTMENT Not ADDED");
				Toast.makeText(c, "ALREADY ADDED DEPARTMENT", Toast.LENGTH_LONG).show();
			}
			datasource.close();
			break;
		case R.id.txt_cancel_dep:
			
			dismiss();
			break;
		default:
			break;
		}
		// This runs after every branch, including email and favourite, so any click closes the
		// dialog.
		dismiss();
	}
}
