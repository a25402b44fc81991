/*
 * Clears or emails all saved reminders from a settings screen. onCreate builds the reminders
 * adapter and wires both buttons to onClick. Each click case opens the adapter and fetches every
 * reminder through a cursor, then acts on the row count. It closes the cursor, then the adapter,
 * before leaving the case.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.valsatix.construction.reminder.RemindersDbAdapter;

public class SettingsReminderActivity extends Activity implements android.view.View.OnClickListener
{
	/**
	 * Opened and closed within each click case rather than held open for the activity's lifetime.
	 */
	RemindersDbAdapter dbadapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_reminder);
		dbadapter = new RemindersDbAdapter(this);
		Typeface ExoRegular = Typeface.createFromAsset(getAssets(), "fonts/Exo-Regular.ttf");
		
		Button clear_all_reminders = (Button) findViewById(R.id.clear_all_reminders);
		clear_all_reminders.setOnClickListener(this);
		clear_all_reminders.setTypeface(ExoRegular);
		
		Button email_all_reminders = (Button) findViewById(R.id.email_all_reminders);
		email_all_reminders.setOnClickListener(this);
		email_all_reminders.setTypeface(ExoRegular);
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.clear_all_reminders:
			dbadapter.open();
			// The row count is only used to pick which dialog to show; the cursor is closed
			// before the adapter is closed.
			Cursor c = dbadapter.fetchAllReminders();			
			if(c != null && c.getCount() > 0)
			{
				dbadapter.deleteTable();
				new AlertDialog.Builder(this)
				.setTitle("Cleared")
		        .setMessage("Successfully Cleared All Reminders")
		        .setPositiveButton("OK", null)
		        .show();
			}
			else
			{
				new AlertDialog.Builder(this)
				.setTitle("Error")
		        .setMessage("You don't have any Reminders")
		        .setPositiveButton("OK", null)
		        .show();
			}
			c.close();
			dbadapter.close();
			break;
		case R.id.email_all_reminders:
			
			StringBuilder sb = new StringBuilder();
			dbadapter.open();
			Cursor cursor = dbadapter.fetchAllReminders();
			// Rows are read before the check below; with zero rows the builder stays empty and the
			// error dialog is shown instead of a mail.
			if(cursor.getCount() > 0)
			{
				while(cursor.moveToNext())
				{
					// Columns are looked up by name on every row; each reminder becomes a bold
					// Title line and a bold Time line, preceded by a blank line.
					sb.append("<br><br><b>Title : </b>" + (cursor.getString(cursor.
							getColumnIndex("title"))))
							.append("<br><b>Time : </b>" + (cursor.getString(cursor
									.getColumnIndex("reminder_date_time"))));
				}
			}
			
			if(cursor != null && cursor.getCount() > 0)
			{	
				// Same mail-only intent as the favorites screen; the collected HTML is converted
				// to styled text before it goes into the body.
				Intent shareIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:"));
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Contractor Connection");
				shareIntent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(sb.append("<br><br><br>Sent from My Android Device").toString() ));
				
				startActivity(shareIntent);
			}
			else
			{
				new AlertDialog.Builder(this)
				.setTitle("Error")
		        .setMessage("You don't have any Reminders")
		        .setPositiveButton("OK", null)
		        .show();
			}
			// The cursor is closed before the adapter, matching the order in the clear case.
			cursor.close();
			dbadapter.close();
			break;
		}
		
	}
	
}
