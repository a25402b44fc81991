/*
 * Shows the departments kept in a local database as a list sorted by place name with sticky
 * headers, and narrows it to place names that start with the text typed in the search box. When a
 * network is present, onCreate first fetches a dates feed and compares its last-update stamp with
 * the stored one. If nothing is stored yet, or the stamp has changed, MyTask downloads the
 * departments feed, stores it and redraws the list; otherwise the stored rows are shown. The
 * "flag" extra decides what a tap on a row does. Both data sources are closed in onPause and
 * opened again in onResume and in the network callbacks.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valsatix.construction.Xmlparser.Dates;
import com.valsatix.construction.Xmlparser.DatesXmlPullParser;
import com.valsatix.construction.Xmlparser.HttpManager;
import com.valsatix.construction.Xmlparser.People;
import com.valsatix.construction.Xmlparser.PeopleXmlPullParser;
import com.valsatix.construction.adapter.PeopleAdapter;
import com.valsatix.construction.db.DatesDataSource;
import com.valsatix.construction.db.PeopleDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BrowseActivity extends Activity implements View.OnClickListener {
    /**
     * Downloads in flight; the "Fetching" spinner stays up while this list is non-empty.
     */
    List<MyTask> tasks;
    TextView output;
		/**
		 * Spinner for the dates check; progress_main is the spinner for the department download.
		 */
		private ProgressDialog progress;
	private ProgressDialog progress_main;
    /**
     * Departments parsed from the latest feed; peopleListdb holds what is displayed, always
     * re-read from the database or filtered from it.
     */
    List<People> peopleList;
	List<People> peopleListdb;
	PeopleDataSource datasource;
	DatesDataSource datesdatasource;
	List<Dates> datesList;
	List<Dates> datesListdb;
	 ImageButton IBSearch ;
	 /**
	  * The single MyTask that requestData executes.
	  */
	 MyTask task=new MyTask();
    @Override
   protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse);
		progress= new ProgressDialog(this);
		progress_main= new ProgressDialog(this);
		tasks = new ArrayList<MyTask>();
		datasource=new PeopleDataSource(this);
		datasource.open();
		datesdatasource=new DatesDataSource(this);
		datesdatasource.open();

		   // Offline, no update check runs and the list shows only what onResume loads from the
		   // database.
		   if(isOnline())
		   {
			   progress.setMessage("Checking Updates if Any... ");
		    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		    progress.setIndeterminate(true);
			datesrequestData("http://builder.example/contractor/api/dates.php");
		   }
		   else
		   {
			   Toast.makeText(this, "Network isn't available", Toast.LENGTH_LONG).show();
		   }

	      IBSearch = (ImageButton) findViewById(R.id.ivSearch);
	      IBSearch.setOnClickListener(this);
	      final EditText search = (EditText)findViewById(R.id.search);
	      search.addTextChangedListener(new TextWatcher(){

	  	    @Override
	  	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	  	    }

	  	    @Override
	  	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	  	    }

	  	    @Override
	  	    public void afterTextChanged(Editable s) {
	  	    	// Runs after every edit and replaces the displayed list with a prefix query, e.g.
	  	    	// typing Ba gives placename like 'Ba%'; sqlEscapeString quotes the text and
	  	    	// doubles any single quote in it.
	  	    	peopleListdb.clear();
	  	    	peopleListdb=datasource.findFiltered("placename like "+DatabaseUtils.sqlEscapeString(search.getText()+"%"), null);
	  	    	updateDisplay();
	  	    }
	  	});

	}
   /**
    * Starts the background download of the departments feed; MyTask stores the result and redraws
    * the list.
    */
   private void requestData(String uri) {

	   task.execute(uri);


    }
    /**
     * The click listener uses the tapped position as an index into peopleListdb, the same list the
     * adapter is built on, so both stay in the same sorted order.
     */
    protected void updateDisplay() {
		/**
		 * implementing sticky list for browse list
		 * */
    	Collections.sort(peopleListdb, new CustomComparator());
    	StickyListHeadersListView stickyList = (StickyListHeadersListView) findViewById(R.id.listadapter);
    	stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				People Selected_people = peopleListdb.get(position);
				Intent i ;

				// "Reminder" or "Permit", in any case, opens that form with the place name and
				// finishes this screen so Back skips it; any other flag, such as "Menu" from the
				// menu screen, opens the detail screen and keeps this one.
				String check=getIntent().getStringExtra("flag");
				if(check.equalsIgnoreCase("Reminder"))
				{
					i = new Intent(BrowseActivity.this, NewReminderActivity.class);
					i.putExtra("Placename", Selected_people.getPlacename());
					startActivity(i);
					finish();
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
				else if(check.equalsIgnoreCase("Permit"))
				{
					i = new Intent(BrowseActivity.this, NewPermitActivity.class);
					i.putExtra("Placename", Selected_people.getPlacename());
					startActivity(i);
					finish();
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
				else
				{
					// The detail screen receives every field of the department as a separate
					// extra.
					Intent intent = new Intent(BrowseActivity.this,
							PeopleDetailActivity.class);
					intent.putExtra("Address",Selected_people.getAddress());
					intent.putExtra("Countryname", Selected_people.getCountryname());
					intent.putExtra("Deptno",  Selected_people.getDeptno());
					intent.putExtra("Email", Selected_people.getEmail());
					intent.putExtra("Faxno", Selected_people.getFaxno());
					intent.putExtra("Houroperation",  Selected_people.getHouroperation());
					intent.putExtra("Inspecthotline",Selected_people.getInspecthotline());
					intent.putExtra("Notes", Selected_people.getNotes());
					intent.putExtra("Placename", Selected_people.getPlacename());
					intent.putExtra("State_code", Selected_people.getState_code());
					intent.putExtra("Website",  Selected_people.getWebsite());
					intent.putExtra("Id",Selected_people.getId());
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
			}
		});
    	PeopleAdapter adapter = new  PeopleAdapter(this,
        		R.layout.item_picture,
        		peopleListdb);
		Collections.sort(peopleListdb, new CustomComparator());
    	stickyList.setAdapter(adapter);

    }
    /**
     * True when an active network is connected or connecting; false when there is no active
     * network.
     */
    protected boolean isOnline() {
    	   ConnectivityManager cm = (ConnectivityManager)
    	     getSystemService(CONNECTIVITY_SERVICE);
    	   NetworkInfo netInfo = cm.getActiveNetworkInfo();
    	   if (netInfo != null && netInfo.isConnectedOrConnecting()) {
    	     return true;
    	   }
    	   return false;
    	  }

	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the sources closed in onPause, then reloads every row and redraws, so the list
		// reflects changes made while the screen was hidden.
		datasource.open();
		datesdatasource.open();
		peopleListdb=datasource.findAll();

		updateDisplay();

	}

	@Override
	protected void onPause() {
		super.onPause();
		datasource.close();
		datesdatasource.close();
	}


	private void createData() {
		for(People people: peopleList){

			datasource.create(people);

		}
	}
	/**
	 * Stores each parsed dates entry; runs only when no dates are stored yet.
	 */
	private void datescreateData() {
		for(Dates dates: datesList){
			System.out.println("in dates ON CREATE METHOD");
			datesdatasource.create(dates);

		}
	}

	/**
	 * Shows the spinner and fetches the dates feed with Volley; both listeners run on the main
	 * thread, so they can touch views and the sources directly.
	 */
	private void datesrequestData(String uri){
    	  progress.show();
    	  StringRequest request = new StringRequest(uri,
    			  /**
    			   * onResponse function called when the response of the webservice is got successfully
    			   */
    			  new Response.Listener<String>() {
    			  @Override
    			  public void onResponse(String response) {
    				  // A screen destroyed meanwhile (left, or recreated with its own request)
    				  // drops the response; a paused one has closed its sources, so they are
    				  // opened again.
    				  if (isDestroyed()) return;
    				  datasource.open();
    				  datesdatasource.open();
    				  progress.dismiss();

    				  datesList= DatesXmlPullParser.parseFeed(response);
    				  datesListdb = datesdatasource.findAll(); //ensure you have all rows and columns of the database table in datesListdb list

    				  // Stored dates mean an earlier sync took place; an empty or null result
    				  // means this is the first run.
    				  if(datesListdb!=null && datesListdb.size()>0){

    					  // Only the entry at index 1 of each list is compared, so both lists need
    					  // at least two entries. If the table names differ, neither branch runs
    					  // and the list stays as onResume drew it.
    					  if(datesList.get(1).getTablename().equals(datesListdb.get(1).getTablename()))
    					  {
    						  if(datesList.get(1).getLastupdate().equals(datesListdb.get(1).getLastupdate())){
    							  System.out.println("Dates match");
    							  // Same stamp: the stored departments are shown, and they are
    							  // downloaded only when the table is empty.
    							  peopleListdb	= datasource.findAll();
    							  if(peopleListdb.size()==0)
    							  {

    								  if(isOnline())
    								  {
    									  requestData("http://builder.example/contractor/api/departments.php");
    								  }
    								  else
    								  {
    									  Toast.makeText(getApplicationContext(), "Network isn't available", Toast.LENGTH_LONG).show();
    								  }

    							  }
    							  else
    							  {
    								  updateDisplay();
    							  }
    						  }
    						  else{

    							  System.out.println("Updating departments");
    							  // New stamp: the departments are cleared before the download,
    							  // because MyTask appends to the table.
    							  datasource.deleteTable("people");

    							  if(isOnline())
    							  {
    								  requestData("http://builder.example/contractor/api/departments.php");
    							  }
    							  else
    							  {
    								  Toast.makeText(getApplicationContext(), "Network isn't available", Toast.LENGTH_LONG).show();
    							  }

    							  // Writes the new stamp into the stored row with the same id, so
    							  // the next launch finds the stamps equal.
    							  ContentValues cv=new ContentValues();
    							  cv.put("id", Long.toString(datesList.get(1).getId()));
    							  cv.put("lastupdate",datesList.get(1).getLastupdate());
    							  cv.put("tablename",datesList.get(1).getTablename());
    							  datesdatasource.updaterow(cv, datesList.get(1).getId());

    						  }
    					  }

    				  }
    				  else
    				  {
    					  /**
    					   * Since we are getting data for the first time
    					   */
    					  datescreateData();

    					  if(isOnline())
    					  {
    						  requestData("http://builder.example/contractor/api/departments.php");
    					  }
    					  else
    					  {
    						  Toast.makeText(getApplicationContext(), "Network isn't available", Toast.LENGTH_LONG).show();
    					  }



    				  }

    			  }

    		  }, new Response.ErrorListener() {
    			  @Override
    			  public void onErrorResponse(VolleyError ex) {
    				  // On a failed request the spinner is closed and the error text is shown;
    				  // nothing is stored.
    				  progress.dismiss();
    				  Toast.makeText(BrowseActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
    				  return;
    			  }
    		  });
    	  // The queue is stopped once its request has finished.
    	  final RequestQueue queue = Volley.newRequestQueue(this);
    	  queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
    		  @Override
    		  public void onRequestFinished(Request<String> finished) {
    			  queue.stop();
    		  }
    	  });
    	  queue.add(request);
      }

	/**
	 * Sorts by place name with String.compareTo, which is case-sensitive: "Zeta" sorts before
	 * "apple" because capital letters have lower code points.
	 */
	public class CustomComparator implements Comparator<People> {
		@Override
		public int compare(People o1, People o2) {
			return o1.getPlacename().compareTo(o2.getPlacename());
		}
	}

	 @Override
  	  public void onBackPressed() {
  	    super.onBackPressed();
  	    overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
  	  }

	/**
	 * Downloads the departments feed with HttpManager.getData on a background thread;
	 * onPostExecute, on the main thread, parses it, stores it, reloads it and redraws the list.
	 */
	private class MyTask extends AsyncTask<String, String, String> {
	     @Override
	     protected void onPreExecute() {
	    	 progress_main.setMessage("Fetching All data ");
	    	 progress_main.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	 progress_main.setIndeterminate(true);


				System.out.println("in pre execute");

	             if (tasks.size() == 0) {

	            	 progress_main.show();

	            }
	            tasks.add(this);
	     }

	     @Override
	     protected String doInBackground(String... params) {

				System.out.println("in background method ");
	    	 String content = HttpManager.getData(params[0]);
	         return content;
	     }
	     @Override
	     protected void onPostExecute(String result) {
				System.out.println("in post execute");
				System.out.println("1st time database created");
				// The downloaded departments are appended to the table without clearing it, so
				// callers empty it first when refreshing. As with the dates response, a destroyed
				// screen drops them and a paused one opens its source again.
				if (isDestroyed()) return;
				datasource.open();
				peopleList = PeopleXmlPullParser.parseFeed(result);
				System.out.println("IN CALLING DATABASE CREATE METHOD FOR 1ST TIME");
				createData();
				// The list is re-read from the database rather than taken from the feed, so it
				// also contains any rows that were already stored.
				peopleListdb=datasource.findAll();
	         updateDisplay();


	         // The task is taken off the list only after the redraw, so the spinner stays up until
	         // the list is filled.
	         tasks.remove(this);
	         if (tasks.size() == 0) {

	        	 progress_main.dismiss();

	         }
	     }

	     @Override
	     protected void onProgressUpdate(String... values) {

	     }

	}


	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()){
		// The search icon opens SearchActivity and leaves this screen open beneath it.
		case R.id.ivSearch:
			intent = new Intent(BrowseActivity.this, SearchActivity.class);
			startActivity(intent);
			break;
		}


	}
}
