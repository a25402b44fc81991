/*
 * Shows a title-less dialog for one Permits record with email, favourite, edit and cancel buttons.
 * A PermitsDataSource is opened in onCreate and closed in onStop, and the favourite button relies
 * on that open source. Email sends a mailto intent whose body lists the permit's fields. Favourite
 * calls addToMyPermits and reports in a toast whether the permit was saved or was already there.
 * Edit and cancel only dismiss, and every click dismisses.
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
import com.valsatix.construction.Xmlparser.Permits;
import com.valsatix.construction.db.PermitsDataSource;

public class CustomDialogClass_PermitsShare extends Dialog implements
        android.view.View.OnClickListener {

	public Activity c;
	public Dialog d;
	public Button email, cancel, fav, edit;
	PermitsDataSource datasource;
	/**
	 * This default instance is replaced by the constructor's argument before it is used.
	 */
	Permits permits = new Permits();

	public CustomDialogClass_PermitsShare(Activity a,Permits permits) {
		super(a);
		this.c = a;
		this.permits=permits;
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Opened when the dialog is created and closed when it is dismissed.
		datasource = new PermitsDataSource(c);
		// Opened before any button can be clicked, because the favourite branch uses the source
		// without opening it itself.
		datasource.open();
		setContentView(R.layout.custom_dialog_permits_share);
		
		email = (Button) findViewById(R.id.txt_email);
		fav = (Button) findViewById(R.id.txt_fav);
		edit = (Button) findViewById(R.id.txt_edit);
		cancel = (Button) findViewById(R.id.txt_cancel);
		
		email.setOnClickListener(this);
		fav.setOnClickListener(this);
		edit.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_email:
			
			Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
			mail.putExtra(Intent.EXTRA_SUBJECT, "Contractor Connection");
			// Null fields become empty strings. For example, a permit with no note ends with "Note
			// : " and then the signature line.
			mail.putExtra(
					Intent.EXTRA_TEXT,
					Html.fromHtml("<b>Building Department : </b>"
							+ (permits.getBuilding_Department() == null ? "" : permits.getBuilding_Department())
							+ "<br><b>Address : </b>"
							+ (permits.getAddress() == null ? "" : permits.getAddress())
							+ "<br><b>Client Phone : </b>"
							+ (permits.getClient_Phone() == null ? "" : permits.getClient_Phone())
							+ "<br><b>Date : </b>"
							+ (permits.getDate() == null ? "" : permits.getDate())
									+ "<br><b>Permit Number : </b>"
									+ (permits.getPermit_Number() == null ? "" : permits.getPermit_Number())
									+ "<br><b>Permit Status : </b>"
									+ (permits.getPermit_Status()== null ? "" : permits.getPermit_Status())
									+ "<br><b>Project Name : </b>"
									+ (permits.getProject_Name() == null ? "" : permits.getProject_Name())
									+ "<br><b>Note : </b>"
									+ (permits.getNote() == null ? "" : permits.getNote())
									+ "<br><br><br>Sent from My Android Device"));
					
					c.startActivity(mail);
				
			break;
		case R.id.txt_fav:
			
			// This relies on the source opened in onCreate; a false result is reported as a permit
			// that was already added.
			boolean flag=datasource.addToMyPermits(permits);
			if(flag)
			{
				Log.i("DATABASE_FAV", "Permit ADDED");
				Toast.makeText(c, "Permit ADDED", Toast.LENGTH_LONG).show();
			}else{
				Log.i("DATABASE_FAV", "Permit Not ADDED");
				Toast.makeText(c, "ALREADY ADDED Permit", Toast.LENGTH_LONG).show();
			}
			
			break;
		case R.id.txt_edit:
			
			dismiss();
			break;
		case R.id.txt_cancel:
			
			dismiss();
			break;
		default:
			break;
		}
		// Runs after every branch, so edit closes the dialog just as cancel does.
		dismiss();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dialog.onStop runs when the dialog is dismissed, so this pairs with the open in
		// onCreate.
		datasource.close();
	}
}
