/*
 * Offers five buttons that wipe or email the saved departments and permits. onCreate wires each
 * button to this activity and builds the two data sources. onClick switches on the view id and
 * opens a source only around its reads or deletes. The per-list clear buttons first read the list
 * to choose between a success and an error dialog. The email buttons format every saved record as
 * simple HTML and hand it to a mail app, while the combined clear button empties both tables
 * without reading them or showing a dialog.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.valsatix.construction.Xmlparser.People;
import com.valsatix.construction.Xmlparser.Permits;
import com.valsatix.construction.db.PeopleDataSource;
import com.valsatix.construction.db.PermitsDataSource;

import java.util.List;

public class SettingsFavoritesActivity extends Activity implements android.view.View.OnClickListener
{
	/**
	 * Source for saved departments, backed by the "mypeople" table; it is created in onCreate and
	 * opened only for the span of each click case.
	 */
	PeopleDataSource datasource;
	PermitsDataSource permitssource;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_favorites);
		
		// The font is loaded from assets once here and shared by all five buttons.
		Typeface ExoRegular = Typeface.createFromAsset(getAssets(), "fonts/Exo-Regular.ttf");
		
		Button clear_all = (Button) findViewById(R.id.clear_all);
		clear_all.setOnClickListener(this);
		clear_all.setTypeface(ExoRegular);
		
		Button clear_all_dep = (Button) findViewById(R.id.clear_all_dep);
		clear_all_dep.setOnClickListener(this);
		clear_all_dep.setTypeface(ExoRegular);
		
		Button clear_all_permits = (Button) findViewById(R.id.clear_all_permits);
		clear_all_permits.setOnClickListener(this);
		clear_all_permits.setTypeface(ExoRegular);
		
		Button Email_all_dept = (Button) findViewById(R.id.email_all_dep);
		Email_all_dept.setOnClickListener(this);
		Email_all_dept.setTypeface(ExoRegular);
		
		Button Email_all_permits = (Button) findViewById(R.id.email_all_permits);
		Email_all_permits.setOnClickListener(this);
		Email_all_permits.setTypeface(ExoRegular);
		
		// Both sources are only constructed here; each click case opens and closes them itself, so
		// no connection stays open between clicks.
		datasource = new PeopleDataSource(this);
		permitssource = new PermitsDataSource(this);
		
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		// Empties both tables unconditionally, one source at a time, with no feedback dialog.
		case R.id.clear_all:
			datasource.open();
			datasource.deleteTable("mypeople");
			datasource.close();

			
			permitssource.open();
			permitssource.deleteTable("mypermits");
			permitssource.close();
			
			break;
		case R.id.clear_all_dep:
			datasource.open();
			// The list is read only to decide which dialog follows; its contents are not otherwise
			// used.
			List<People> listpeople = datasource.findMyPeople();
			if(listpeople.size() > 0 && listpeople != null)
			{
				datasource.deleteTable("mypeople");
				new AlertDialog.Builder(this)
				.setTitle("Cleared")
		        .setMessage("Successfully Cleared All Departments")
		        .setPositiveButton("OK", null)
		        .show();
			}
			else
			{
				new AlertDialog.Builder(this)
				.setTitle("Error")
		        .setMessage("You don't have any Departments")
		        .setPositiveButton("OK", null)
		        .show();
			}

			// Closing after either branch keeps the open and close calls paired; show() returns at
			// once and the dialogs do not use the source.
			datasource.close();
			break;
		case R.id.clear_all_permits:
			permitssource.open();
			List<Permits> listpermits = permitssource.findMyPermits();
			if(listpermits.size() > 0 && listpermits != null)
			{
				permitssource.deleteTable("mypermits");
				new AlertDialog.Builder(this)
				.setTitle("Cleared")
		        .setMessage("Successfully Cleared All Permits")
		        .setPositiveButton("OK", null)
		        .show();
			}
			else
			{
				new AlertDialog.Builder(this)
				.setTitle("Error")
		        .setMessage("You don't have any Permits")
		        .setPositiveButton("OK", null)
		        .show();
			}
			permitssource.close();
			break;
		case R.id.email_all_dep:
			
			StringBuilder sb = new StringBuilder();
			datasource.open();
			List<People> peopleList = datasource.findMyPeople();
			// Closed straight after the read, since the loop below works only on the returned
			// objects.
			datasource.close();
			
			if(peopleList.size() > 0 && peopleList != null)
			{			
				for (People people : peopleList)
				{
					// Each null field becomes an empty string, because concatenating null would
					// print "null". A record renders as a bold "country - place" heading, then one
					// labelled line per field, then three breaks before the next record.
					sb.append("<b>" + ((people.getCountryname() == null) ? "" : people.getCountryname()))
					.append(" - " + ( (people.getPlacename() == null) ? "" : people.getPlacename() ) + "</b>")
					.append("<br><br><b>Address : </b>" + ( (people.getAddress() == null) ? "" : people.getAddress() ))
					.append("<br><b>Department Number : </b>" + ( (people.getDeptno() == null) ? "" : people.getDeptno() ))
					.append("<br><b>Email : </b>" + ( (people.getEmail() == null) ? "" : people.getEmail() ))
					.append("<br><b>Fax Number : </b>" + ( (people.getFaxno() == null) ? "" : people.getFaxno() ))
					.append("<br><b>Hour operation : </b>" + ( (people.getHouroperation() == null) ? "" : people.getHouroperation() ))
					.append("<br><b>Inspection Hotline: </b>" + ( (people.getInspecthotline() == null) ? "" : people.getInspecthotline() ))
					.append("<br><b>Website : </b>" + ( (people.getWebsite() == null) ? "" : people.getWebsite() ))
					.append("<br><b>Notes : </b>" + ( (people.getNotes() == null) ? "" : people.getNotes() ))
					.append("<br><br><br>");
					
				}
				// ACTION_SENDTO with a bare mailto: URI limits the choice to email apps and leaves
				// the recipient empty.
				Intent shareIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:"));
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Contractor Connection");
				// Html.fromHtml turns the markup into styled text, so the mail body carries bold
				// labels and line breaks instead of raw tags; the signature is appended to the
				// same builder just before conversion.
				shareIntent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(sb.append("<br><br><br>Sent from My Android Device").toString() ));
				
				startActivity(shareIntent);
			}
			else
			{
				new AlertDialog.Builder(this)
				.setTitle("Error")
		        .setMessage("You don't have any Departments")
		        .setPositiveButton("OK", null)
		        .show();
			}
			break;
		case R.id.email_all_permits:
			
			StringBuilder sb_permits = new StringBuilder();
			permitssource.open();
			List<Permits> permitsList = permitssource.findMyPermits();
			permitssource.close();
			
			if(permitsList.size() > 0 && permitsList != null)
			{
				for (Permits permits : permitsList)
				{
					// Same null-to-empty handling as the department email, but with no heading:
					// each permit starts with its bold building-department line.
					sb_permits.append("<b>Building Department : </b>" 
					+ ( (permits.getBuilding_Department() == null) ? "" :  permits.getBuilding_Department() ))
					.append("<br><b>Address : </b>" +  ( (permits.getAddress() == null) ? "" : permits.getAddress() ))
					.append("<br><b>Client Phone : </b>" +  ( (permits.getClient_Phone() == null) ? "" : permits.getClient_Phone() ))
					.append("<br><b>Date : </b>" +  ( (permits.getDate() == null) ? "" : permits.getDate() ))
					.append("<br><b>Permit Number : </b>" + ( (permits.getPermit_Number() == null) ? "" : permits.getPermit_Number() ))
					.append("<br><b>Permit Status : </b>" + ( (permits.getPermit_Status() == null) ? "" : permits.getPermit_Status() ))
					.append("<br><b>Project Name : </b>" +  ( (permits.getProject_Name() == null) ? "" : permits.getProject_Name() ))
					.append("<br><b>Note : </b>" +  ( (permits.getNote() == null) ? "" : permits.getNote() ))
					.append("<br><br><br>");
				}
				
				Intent shareIntent_permits = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:"));
				shareIntent_permits.putExtra(Intent.EXTRA_SUBJECT, "Contractor Connection");
				shareIntent_permits.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(sb_permits.append("<br><br><br>Sent from My Android Device").toString() ));
				
				startActivity(shareIntent_permits);
			}
			else
			{
				new AlertDialog.Builder(this)
				.setTitle("Error")
		        .setMessage("You don't have any Permits")
		        .setPositiveButton("OK", null)
		        .show();
			}
			break;
		}
	}	
}
