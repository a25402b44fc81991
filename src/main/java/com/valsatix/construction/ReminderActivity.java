/*
 * Lists every stored reminder, title over time, from the reminders database. The add button opens
 * the new-reminder screen, and the menu opens the settings screen. The database is opened in
 * onResume and closed in onPause, so the list cursor is built only while the screen is in front.
 */
package com.valsatix.construction;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;

import com.valsatix.construction.reminder.RemindersDbAdapter;
import com.valsatix.construction.reminder.TaskPreferences;

/**
 * Lists the stored reminders with their times; the button adds a new one.
 */
public class ReminderActivity extends ListActivity {
	/**
	 * Made once in onCreate; open() must be called on it before any query.
	 */
	RemindersDbAdapter mDbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminder);
		mDbHelper = new RemindersDbAdapter(this);

		Button add = (Button) findViewById(R.id.add_reminder);
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(ReminderActivity.this, NewReminderActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is read again on each resume, so a reminder saved on the next screen shows
		// on return.
		mDbHelper.open();
		Cursor remindersCursor = mDbHelper.fetchAllReminders();
		// The two column names map to the two text rows of the built-in two-line item, and the
		// cursor carries the _id column that SimpleCursorAdapter requires. Flag 0 registers no
		// content observer, so changes appear only when the next resume builds a new adapter.
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2,
				remindersCursor, new String[] { "title", "reminder_date_time" },
				new int[] { android.R.id.text1, android.R.id.text2 }, 0));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the open in onResume, so each resume and pause cycle opens and closes the
		// database once.
		mDbHelper.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the settings item is handled here; any other item goes to the default handling.
		if (item.getItemId() == R.id.action_settings) {
			startActivity(new Intent(this, TaskPreferences.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
