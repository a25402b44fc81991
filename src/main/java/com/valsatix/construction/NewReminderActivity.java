/*
 * Creates a reminder with a title, date and time, stores it through RemindersDbAdapter and hands
 * it to ReminderManager. onCreate prefills the title from the Intent's "Placename" extra, then
 * registerButtonListenersAndSetDefaultText wires the buttons and shows the current date and time
 * from mCalendar. The date and time buttons open managed pickers through onCreateDialog, and each
 * picker writes its fields back into mCalendar and refreshes its label. Confirm runs saveState,
 * which formats mCalendar, inserts or updates the row depending on mRowId, and schedules the
 * reminder. The adapter is opened in onResume and closed in onPause.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.valsatix.construction.reminder.ReminderManager;
import com.valsatix.construction.reminder.RemindersDbAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewReminderActivity extends Activity {
	/**
	 * Storage format for reminder times, with the 24-hour field, so 14:30 is written as
	 * "14:30:00".
	 */
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private EditText mTitleText;
	private Button mDateButton;
	private Button mTimeButton;
	private Button mConfirmButton;
	private Button cancel;
	private Button Department;
	private Button Permits;
	/**
	 * Null until saveState receives a positive id from createReminder; while it is null, saveState
	 * inserts rather than updates.
	 */
	private Long mRowId;
	private RemindersDbAdapter mDbHelper;
	/**
	 * Shared by both pickers, both labels and saveState; it starts at the moment onCreate runs.
	 */
	private Calendar mCalendar;
	private String mTitle;

	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	private static final int TIME_PICKER_DIALOG = 1;
	private static final int DATE_PICKER_DIALOG = 0;
	private static final String TIME_FORMAT = "HH:mm";
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * Default title when the Intent has no extras; with extras but no "Placename" key,
	 * getStringExtra gives null and the title shows empty.
	 */
	String Placename="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Only constructed here; onResume, which always follows onCreate, opens it before any save
		// can run.
		mDbHelper = new RemindersDbAdapter(this);

		setContentView(R.layout.activity_new_reminder);

		mCalendar = Calendar.getInstance();

		mTitleText = (EditText) findViewById(R.id.title);

		Department = (Button) findViewById(R.id.departmentbtn);
		
		mDateButton = (Button) findViewById(R.id.reminder_date);
		mTimeButton = (Button) findViewById(R.id.reminder_time);
		cancel = (Button) findViewById(R.id.cancel);
		mConfirmButton = (Button) findViewById(R.id.confirm);

		//Get selected place name from the Intent
		Intent intent=getIntent();		
		if(intent.getExtras()!=null)
		{
			Placename=intent.getStringExtra("Placename");	
		}
	    mTitleText.setText(Placename);
		registerButtonListenersAndSetDefaultText();

	}

	@Override
	protected void onPause() {

		super.onPause();
		mDbHelper.close();
	}

	@Override
	protected void onResume() {

		super.onResume();
		mDbHelper.open();
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog;

		switch (id) {

		case DATE_PICKER_DIALOG:

			dialog = showDatePicker();
			break;
		case TIME_PICKER_DIALOG:

			// Id 1; any id other than 0 or 1 goes to the platform default.
			dialog = showTimePicker();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	private DatePickerDialog showDatePicker() {

		DatePickerDialog datePicker = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker datepicker, int year,
					int month, int day) {

				mCalendar.set(Calendar.YEAR, year);
				mCalendar.set(Calendar.MONTH, month);
				mCalendar.set(Calendar.DAY_OF_MONTH, day);

				updateDateButtonText();
			}
		}, mCalendar.get(Calendar.YEAR),
		mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

		// Managed dialogs are cached per id, so the date first shown comes from mCalendar at the
		// picker's first opening.
		return datePicker;
	}

	private TimePickerDialog showTimePicker() {

		// The final true argument shows a 24-hour picker, matching the HH:mm label.
		TimePickerDialog timePicker = new TimePickerDialog(this,
				new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker timePicker, int hourOfDay,
					int minute) {

				// Only hour and minute change. Seconds and milliseconds stay as captured when
				// mCalendar was created, so picking 14:30 can save as "14:30:17".
				mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				mCalendar.set(Calendar.MINUTE, minute);

				updateTimeButtonText();
			}
		}, mCalendar.get(Calendar.HOUR_OF_DAY),
		mCalendar.get(Calendar.MINUTE), true);

		return timePicker;
	}

	private void registerButtonListenersAndSetDefaultText() {

		Department.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Opens the browser tagged "Reminder" and finishes, so a place name reaches this
				// class only through the Intent read in onCreate.
				Intent i= new Intent(NewReminderActivity.this,BrowseActivity.class).putExtra("flag","Reminder");
				startActivity(i);

				finish();
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

			}
		});

		mDateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				showDialog(DATE_PICKER_DIALOG);
			}
		});

		mTimeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				showDialog(TIME_PICKER_DIALOG);
			}
		});

		mConfirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Saving first means the row exists before RESULT_OK is reported and the screen
				// closes.
				saveState();
				setResult(RESULT_OK);
				Toast.makeText(NewReminderActivity.this,
						getString(R.string.task_saved_message),
						Toast.LENGTH_SHORT).show();

				finish();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View view) {

				// Finishes without calling setResult, so the caller receives RESULT_CANCELED.
				finish();
			}
		});

		// Shows the starting date and time, the current moment, before any picker is used.
		updateDateButtonText();
		updateTimeButtonText();
	}

	private void populateFields() {

		if (mRowId != null) {

			Cursor reminder = mDbHelper.fetchReminder(mRowId);
			startManagingCursor(reminder);
			mTitleText.setText(reminder.getString(
					reminder.getColumnIndexOrThrow("title")));

			SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_FORMAT);
			try {

				String dateString = reminder.getString(
						reminder.getColumnIndexOrThrow(
								"reminder_date_time"));
				Date date = dateTimeFormat.parse(dateString);
				mCalendar.setTime(date);

			} catch (ParseException e) {

				Log.e("NewReminderActivity", e.getMessage(), e);
			}
		}

		updateDateButtonText();
		updateTimeButtonText();
	}

	private void updateTimeButtonText() {

		SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT);
		// HH prints the 24-hour field, so 9:05 in the evening shows as "21:05".
		String timeForButton = timeFormat.format(mCalendar.getTime());
		mTimeButton.setText(timeForButton);
	}

	private void updateDateButtonText() {

		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		String dateForButton = dateFormat.format(mCalendar.getTime());
		mDateButton.setText(dateForButton);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	private void saveState() {

		// Every reminder saved here uses the fixed category "default".
		String category = "default";
		String title = mTitleText.getText().toString();
		mTitle = title;
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_FORMAT);
		// The value is formatted with DATE_TIME_FORMAT, for example "2026-12-12 14:30:00".
		String reminderDateTime = dateTimeFormat.format(mCalendar.getTime());

		// The first confirm inserts; any later save with mRowId set updates that same row.
		if (mRowId == null) {

			long id = mDbHelper.createReminder(title, category, reminderDateTime);
			// Only a positive id is kept; otherwise mRowId keeps its previous value.
			if (id > 0) {
				mRowId = id;
			}

		} else {

			mDbHelper.updateReminder(mRowId, title, category, reminderDateTime);
		}

		// Runs after either branch with the current row id, title and mCalendar.
		new ReminderManager(this).setReminder(mRowId, mTitle, mCalendar);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
	}
}
