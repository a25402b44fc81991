/*
 * Shows pictures in a grid and fills the local picture table from a web feed only when that table
 * is empty. If onCreate finds stored rows, it shows them without any network request. Otherwise,
 * when a network is active, Volley fetches the XML feed; it is parsed, each picture is inserted,
 * the table is read back and the grid is rebuilt. A tap on a cell passes that picture's photo URL
 * to the full-screen screen.
 */
package com.valsatix.construction;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valsatix.construction.Xmlparser.Picture;
import com.valsatix.construction.Xmlparser.PictureXmlPullParser;
import com.valsatix.construction.adapter.PictureAdapter;
import com.valsatix.construction.db.PictureDataSource;

import java.util.List;

public class PictureActivity extends ActionBarActivity {

	List<Picture> pictureList;
	/**
	 * The grid adapter is built from this list, so cell positions index it. pictureList holds only
	 * the latest parse.
	 */
	List<Picture> pictureListDB;
	GridView gridView;
	PictureDataSource picturesource;
	ProgressBar pb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture);
		
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		pb.setVisibility(View.INVISIBLE);
		
		picturesource = new PictureDataSource(this);
		picturesource.open();

		gridView = (GridView) findViewById(R.id.gridview);
		
		pictureListDB = picturesource.findAll();
		
		// Stored rows are never refreshed from the server here. Only an empty table starts a
		// fetch.
		if(pictureListDB.size() == 0)
		{
			if (isOnline()) {
				requestData("http://contractor-api.example/contractor/api/pictures.php");
			}else
			{
				// With no network and an empty table, no adapter is set and the grid stays blank.
				Toast.makeText(this, "Network isn't available", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			updateDisplay();
		}
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // open the selected picture full screen
                Intent i = new Intent(getApplicationContext(), PictureDetailActivity.class);
                // Reads pictureListDB, the list the adapter shows, so the position picks the
                // tapped picture.
                i.putExtra("photourl", pictureListDB.get(position).getPhoto());
                startActivity(i);
            }
        });

	}
	
	
	//request data from the url
	private void requestData(String uri) {
		StringRequest request = new StringRequest(uri, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				// Parsed rows are stored first and then read back, so the grid always shows what
				// the database holds. A screen destroyed meanwhile (left, or recreated with its own
				// request) drops the response; a paused one has closed its source, so it is opened
				// again.
				if (isDestroyed()) return;
				picturesource.open();
				pictureList = PictureXmlPullParser.parseFeed(response);
				createData();
				pictureListDB = picturesource.findAll();
				updateDisplay();
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError ex) {

				// Nothing is stored on failure, so the table stays empty and the next onCreate
				// tries the fetch again.
				Toast.makeText(PictureActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		});

		// create the request queue, stopped once its request has finished
		final RequestQueue queue = Volley.newRequestQueue(this);
		queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
			@Override
			public void onRequestFinished(Request<String> finished) {
				queue.stop();
			}
		});

		// add the request to the queue
		queue.add(request);	

	}


	private void createData() {
	
		// Inserts the parsed pictures one at a time, and the grid then shows whatever the table
		// holds afterwards.
		for (Picture picture: pictureList){
			System.out.println("in Picture ON CREATE METHOD");
			picturesource.create(picture);
		}
	
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the source closed in onPause. It is opened in onCreate as well, which runs just
		// before the first onResume.
		picturesource.open();
	}

	@Override
	protected void onPause() {
		super.onPause();
		picturesource.close();
	}
	protected void updateDisplay() {
		// Setting a new adapter replaces the grid's contents with pictureListDB.
		PictureAdapter adapter = new PictureAdapter(this, this,R.layout.item_picture,pictureListDB);
		gridView.setAdapter(adapter);
	}
	protected boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as online. No network at all gives null and
		// returns false.
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}
	@Override
	public void onBackPressed() { 
		super.onBackPressed();
		overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out); }


}
