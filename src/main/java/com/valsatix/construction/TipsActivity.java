/*
 * Shows a list of tips, read from the local database and fetched from a web feed only when the
 * table is empty. A fetched XML response is parsed and each tip is inserted. The table is then
 * re-read, so tipsListDB, the adapter and item clicks all use the same stored rows. The data
 * source is opened in onCreate and onResume and closed in onPause. Tapping an item opens the
 * detail screen with that tip's photo URL, title and description as extras.
 */
package com.valsatix.construction;

import android.app.ListActivity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valsatix.construction.Xmlparser.Tips;
import com.valsatix.construction.Xmlparser.TipsXmlPullParser;
import com.valsatix.construction.adapter.TipsAdapter;
import com.valsatix.construction.db.TipsDataSource;

import java.util.List;

public class TipsActivity extends ListActivity
{
	ProgressBar pb;
	TextView output;
	TipsDataSource tipssource;
    /**
     * tipsList holds the freshly parsed feed only until it is stored; tipsListDB is the list
     * actually displayed and clicked.
     */
    List<Tips> tipsList,tipsListDB;
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips);
		
		pb = (ProgressBar)findViewById(R.id.progressBar1);
		pb.setVisibility(View.INVISIBLE);
		
		tipssource = new TipsDataSource(this);
		tipssource.open();
		tipsListDB = tipssource.findAll();
		// An empty table is the only trigger for a network fetch; once tips are stored, later
		// launches read them from the database instead.
		if(tipsListDB.size() == 0)
		{
			if (isOnline())
			{
				String tipsURL = "http://api.example/contractor/api/tips.php";
				requestData(tipsURL);
				// Runs before the response arrives, so the list first shows the empty database
				// result; onResponse sets a new adapter later.
				updateDisplay();    	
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
                // Runs on the main thread after Volley delivers the response; parsed tips are
                // stored first, and the list is re-read so it matches the DB. A screen destroyed
                // meanwhile (left, or recreated with its own request) drops it; a paused one has
                // closed its source, so it is opened again.
                if (isDestroyed()) return;
                tipssource.open();
                tipsList = TipsXmlPullParser.parseFeed(response); 
                createData();
                tipsListDB = tipssource.findAll();
                updateDisplay();
            }
        },new Response.ErrorListener()
        {
        	public void onErrorResponse(VolleyError ex)
        	{
        		Toast.makeText(TipsActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
        	}
        });
		 
		// A new request queue is created on each call, and stopped once its request has finished.
		final RequestQueue queue = Volley.newRequestQueue(this);
		// Stopping the queue from its own finished listener ends its worker threads once the
		// single request completes, whether it succeeded or failed.
		queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>()
		{
			public void onRequestFinished(Request<String> finished)
			{
				queue.stop();
			}
		});
	    queue.add(request);			 
	}
	
    protected void updateDisplay()
    {
    	TipsAdapter adapter = new TipsAdapter(this,R.layout.item_tips,tipsListDB);
        setListAdapter(adapter);
    }

    /**
     * Inserts each parsed tip in feed order; it needs tipsList set and the source open, which
     * onResponse arranges before calling it.
     */
    private void createData()
    {
    	for (Tips tips : tipsList)
    	{
    		System.out.println("in Tips ON CREATE METHOD");
    		tipssource.create(tips);
    	}
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	// Pairs with the close in onPause, so database reads work again after the screen returns
    	// to the foreground.
    	tipssource.open();
    }
    
    @Override
    protected void onPause()
    {
    	super.onPause();
    	tipssource.close();
    }
    
    
	protected boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as online, so a fetch can start before the
		// connection is fully up.
		if (netInfo != null && netInfo.isConnectedOrConnecting())
		{
			return true;
		}
		return false;
	}
	 
	@Override	 
	protected void onRestoreInstanceState(Bundle state)
	{
	  super.onRestoreInstanceState(state); 
	}
	
	 @Override
	 protected void onListItemClick(ListView l, View v, int position, long id)
	 {
		super.onListItemClick(l, v, position, id);
		// The position indexes tipsListDB, the same list the adapter was built from.
		Tips selected_tips = tipsListDB.get(position);
		Intent intent = new Intent(this, TipsDetailActivity.class);
		intent.putExtra("photourl", selected_tips.getPhoto());
		intent.putExtra("description", selected_tips.getDescription());
		intent.putExtra("title", selected_tips.getTitle());		
		startActivity(intent);
		// A slide animation replaces the default transition; onBackPressed uses the matching back
		// animations.
		this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	 }
	 
	 @Override
	 public void onBackPressed()
	 {
		 super.onBackPressed();
		 this.overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
	 }
}
