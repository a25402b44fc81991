/*
 * Shows a list of tricks, read from the local database and fetched from a web feed only when the
 * table is empty. A fetched XML response is parsed and every trick is inserted. The table is then
 * re-read, so the adapter and click handler use the stored rows. When the table starts empty, no
 * adapter is set until that response arrives. The data source is opened in onCreate and onResume,
 * closed in onPause, and opened again by the response callback.
 */
package com.valsatix.construction;

import android.app.ListActivity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valsatix.construction.Xmlparser.Tricks;
import com.valsatix.construction.Xmlparser.TricksXmlPullParser;
import com.valsatix.construction.adapter.TricksAdapter;
import com.valsatix.construction.db.TricksDataSource;

import java.util.List;

public class TricksActivity extends ListActivity 
{
	/**
	 * tricksList is the parsed feed waiting to be inserted; tricksListDB backs the adapter and
	 * item clicks.
	 */
	List<Tricks> tricksList,tricksListDB;
	TricksDataSource trickssource;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tricks);
		trickssource = new TricksDataSource(this);
		trickssource.open();
		tricksListDB = trickssource.findAll();
		// Only an empty table leads to a fetch; with no network a toast is shown and no adapter is
		// set.
		if(tricksListDB.size() == 0)
		{
			if (isOnline())
			{
				String tricksURL = "http://api.example/contractor/api/tricks.php";
				requestData(tricksURL);
			}
			else
			{
				Toast.makeText(this, "Network isn't available", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			updateDisplay();
		}
	}
	
	private void requestData(String uri) 
	{
		StringRequest request = new StringRequest(uri,new Response.Listener<String>()
        {
            public void onResponse(String response)
            {
                // A screen destroyed meanwhile (left, or recreated with its own request) drops the
                // response; a paused one has closed its source, so it is opened again.
                if (isDestroyed()) return;
                trickssource.open();
                tricksList = TricksXmlPullParser.parseFeed(response);
                createData();
                tricksListDB = trickssource.findAll();
                updateDisplay();
            }
        },new Response.ErrorListener()
        {
        	public void onErrorResponse(VolleyError ex)
        	{
        		Toast.makeText(TricksActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
        	}
        });
		 
		// A new request queue is created on each call, and stopped once its request has finished.
		final RequestQueue queue = Volley.newRequestQueue(this);
		queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>()
		{
			public void onRequestFinished(Request<String> finished)
			{
				// Stops this per-call queue once its only request finishes, whether it succeeded
				// or failed.
				queue.stop();
			}
		});
	    queue.add(request);		
	}
	
	protected void updateDisplay()
	{
		// Each trick row reuses the tips item layout; a new adapter is set on every call.
		TricksAdapter adapter = new TricksAdapter(this,R.layout.item_tips,tricksListDB);
        setListAdapter(adapter);
	}

	private void createData()
	{
		// Inserts every parsed trick in feed order; the source must be open, which onResponse
		// ensures before calling this.
		System.out.println("in Tips ON CREATE METHOD");
		for (Tricks tricks : tricksList)
		{
			trickssource.create(tricks);
		}
	}

	@Override
    protected void onResume()
    {
    	super.onResume();
    	// Reopens the source closed in onPause, so reads and inserts work after the screen
    	// returns.
    	trickssource.open();
    }
    
    @Override
    protected void onPause()
    {
    	super.onPause();
    	trickssource.close();
    }
    
    protected boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting())
		{
			return true;
		}
		return false;
	}
	
    @Override
	 protected void onListItemClick(ListView l, View v, int position, long id)
	 {
		super.onListItemClick(l, v, position, id);
		// The position maps into tricksListDB, the list the adapter was built from.
		Tricks selected_tricks = tricksListDB.get(position);
		Intent intent = new Intent(this, TricksDetailActivity.class);
		intent.putExtra("photourl", selected_tricks.getPhoto());
		intent.putExtra("description", selected_tricks.getDescription());
		intent.putExtra("title", selected_tricks.getTitle());		
		startActivity(intent);
		// A slide animation replaces the default transition; onBackPressed plays the reverse pair.
		this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	 }
	 
	 @Override
	 public void onBackPressed()
	 {
		 super.onBackPressed();
		 this.overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
	 }
}
