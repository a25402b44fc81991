/*
 * Collects a new building permit from a form and stores it through PermitsDataSource. onCreate
 * opens the data source, styles and wires the views, shows today's date and fills the building
 * department from the launching Intent's "Placename" extra. Taps are routed through onClick. The
 * date opens a managed date picker, the status opens a fixed list, and the department opens
 * BrowseActivity and ends this screen. Save checks the department, copies every field into members
 * and calls createData, which builds a Permits record and inserts it; the data source is closed in
 * onPause and reopened in onResume.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valsatix.construction.Xmlparser.Permits;
import com.valsatix.construction.db.PermitsDataSource;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NewPermitActivity extends Activity implements View.OnClickListener {

	/**
	 * Snapshot of the form taken on save; createData reads these, so they must be assigned before
	 * it runs. Building_Department also holds the Intent value set in onCreate.
	 */
	private String Permit_Number,Project_Name,Date,Address,Client_Phone,Permit_Status,Building_Department,Note;
	Button save;
	PermitsDataSource permitsSource;
	private TextView datebtn,permit_status,building_dept;
	private EditText permit_no,proj_name,add,client_no,etnotes;
	/**
	 * Holds the chosen date, starting at the current moment; it supplies both the picker's start
	 * values and the date label.
	 */
	private Calendar mCalendar;
	/**
	 * Both dialog ids are 0, so showDialog(DATE_DIALOG_ID) reaches the DATE_PICKER_DIALOG case in
	 * onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	private static final int DATE_PICKER_DIALOG = 0;
	/**
	 * Label format; the label text is also what gets stored as the permit date, so changing this
	 * changes saved data.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_permit);

		permitsSource = new PermitsDataSource(this);
		// onResume runs right after onCreate and calls open again before the first pause.
		permitsSource.open();

		//For Fonts
		Typeface ExoRegular = Typeface.createFromAsset(getAssets(), "fonts/Exo-Regular.ttf");
		Typeface ExoBold = Typeface.createFromAsset(getAssets(), "fonts/Exo-Bold.ttf");

		datebtn = (TextView) findViewById(R.id.date);		
		datebtn.setOnClickListener(this);
		datebtn.setTypeface(ExoBold);

		permit_status = (TextView) findViewById(R.id.tvPermit_status);
		permit_status.setOnClickListener(this);
		permit_status.setTypeface(ExoRegular);

		building_dept = (TextView) findViewById(R.id.Building_department);
		building_dept.setOnClickListener(this);
		building_dept.setTypeface(ExoRegular);

		permit_no = (EditText) findViewById(R.id.tvpermit_number);
		permit_no.setTypeface(ExoRegular);

		proj_name = (EditText) findViewById(R.id.tvProject_name);	
		proj_name.setTypeface(ExoRegular);

		add = (EditText) findViewById(R.id.tvAddress);	
		add.setTypeface(ExoRegular);

		client_no = (EditText) findViewById(R.id.tvClient_no);
		client_no.setTypeface(ExoRegular);

		etnotes = (EditText) findViewById(R.id.tvNotes);
		etnotes.setTypeface(ExoRegular);

		save = (Button)findViewById(R.id.bsave);
		save.setOnClickListener(this);

		mCalendar = Calendar.getInstance();
		// Puts today's date in the label before any picking, so a permit saved without touching
		// the picker gets the current date.
		updateDateButtonText();	

		//Get selected building department from the Intent
		Intent intent=getIntent();
		// With no extras, Building_Department stays null; setText(null) leaves the label empty,
		// and the save check then rejects it.
		if(intent.getExtras()!=null)
		{
			Building_Department=intent.getStringExtra("Placename");
		}
		building_dept.setText(Building_Department);  //Set building department value

	}


	private DatePickerDialog showDatePicker() {
		DatePickerDialog datePicker = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datepicker, int year,
					int month, int day) {
				// update the date TextView with the corresponding date
				mCalendar.set(Calendar.YEAR, year);
				// DatePicker months are zero-based like Calendar.MONTH, so month 0 is January and
				// is passed through unchanged.
				mCalendar.set(Calendar.MONTH, month);
				mCalendar.set(Calendar.DAY_OF_MONTH, day);

				updateDateButtonText();
			}
		}, mCalendar.get(Calendar.YEAR),
		mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

		// Managed dialogs are built once per id and then reused, so the picker's start values come
		// from mCalendar at its first showing.
		return datePicker;
	}

	private void updateDateButtonText() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		String dateForButton = dateFormat.format(mCalendar.getTime());
		datebtn.setText(dateForButton);
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()){

		case R.id.bsave:
			Building_Department=(String) building_dept.getText();
			System.out.println("HEELO WORLD");
			System.out.println(Building_Department);
			// An empty department blocks the save and shows an error dialog; the screen stays open
			// with its input intact.
			if(Building_Department.equals("")){

				new AlertDialog.Builder(this)
				.setTitle("Error").setMessage("Building Department Required")
				.setPositiveButton("OK", null).show();
			}
			else
			{	
				Permit_Number=permit_no.getText().toString();
				Project_Name=proj_name.getText().toString();
				// The stored date is the label text, already formatted as yyyy-MM-dd, not a value
				// read from mCalendar.
				Date=(String) datebtn.getText();
				Address=add.getText().toString();
				Client_Phone=client_no.getText().toString();
				// Holds the status last picked from the list, or the layout's initial text if
				// nothing was picked.
				Permit_Status=(String) permit_status.getText();
				Note=etnotes.getText().toString();
				// The insert runs before finish, so the record is written before the screen
				// closes.
				createData();
				finish();
				overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
			}
			break;

		case R.id.date:
			showDialog(DATE_DIALOG_ID);
			break;

		case R.id.Building_department:
			// Opens the department browser tagged "Permit". Finishing here discards any typed
			// fields, because a department reaches this class only through the "Placename" extra
			// read in onCreate.
			Intent i= new Intent(NewPermitActivity.this,BrowseActivity.class).putExtra("flag","Permit");
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

			break;


		case R.id.tvPermit_status:
			final CharSequence[] items = {"Doc Prep","Submitted","Plan Review","Corrections","Revisions","Closed","Expired"};			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Make your selection");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {				
					// item is the tapped row index, so tapping row 2 sets "Plan Review".
					permit_status.setText(items[item]);				
				}
			});


			AlertDialog alert = builder.create();
			alert.show();
			break;

		}	
	}
	private void createData(){
		System.out.println("in Permits ON CREATE METHOD");
		Permits permits;
		permits = new Permits();
		permits.setAddress(Address);
		permits.setBuilding_Department(Building_Department);
		permits.setClient_Phone(Client_Phone);
		permits.setDate(Date);
		permits.setNote(Note);
		permits.setPermit_Number(Permit_Number);
		permits.setPermit_Status(Permit_Status);
		permits.setProject_Name(Project_Name);
		// Each setter above takes the member captured in onClick, so createData must not run
		// before those assignments.
		permitsSource.create(permits);

	}


	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog;

		switch (id) {
		// Id 0, reached from showDialog(DATE_DIALOG_ID); any other id falls back to the platform
		// default.
		case DATE_PICKER_DIALOG:

			dialog = showDatePicker();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;

	}

	@Override
	protected void onResume() {
		super.onResume();
		permitsSource.open();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the data source whenever the screen leaves the foreground; onResume reopens it.
		permitsSource.close();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
	}



}
