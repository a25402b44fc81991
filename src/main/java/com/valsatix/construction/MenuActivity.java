/*
 * Main menu screen. It sets a font from the app assets on the tile labels, sends a tap on each of
 * the six tiles or on the settings icon to its own screen, and reports to Google Analytics. Each
 * onCreate sends one app-view hit, and onStart and onStop report the activity's visible period.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.valsatix.construction.analytics.AnalyticsHelper;

public class MenuActivity extends Activity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Loaded from assets each time the screen is created and shared by all of the labels
        // below.
        Typeface ExoRegular = Typeface.createFromAsset(getAssets(),"fonts/Exo-Regular.ttf");
        
        TextView Departments_head = (TextView) findViewById(R.id.Departments_head);
  	  	Departments_head.setTypeface(ExoRegular);
  	  	TextView Departments_desc = (TextView) findViewById(R.id.Departments_desc);
	  	Departments_desc.setTypeface(ExoRegular);
	  	TextView Permits_head = (TextView) findViewById(R.id.Permits_head);
	  	Permits_head.setTypeface(ExoRegular);
	  	TextView Permits_desc = (TextView) findViewById(R.id.Permits_desc);
	  	Permits_desc.setTypeface(ExoRegular);
	  	TextView Favorites_head = (TextView) findViewById(R.id.Favorites_head);
	  	Favorites_head.setTypeface(ExoRegular);
	  	TextView Favorites_desc = (TextView) findViewById(R.id.Favorites_desc);
	  	Favorites_desc.setTypeface(ExoRegular);
	  	TextView Toolbox_head = (TextView) findViewById(R.id.Toolbox_head);
	  	Toolbox_head.setTypeface(ExoRegular);
	  	TextView Toolbox_desc = (TextView) findViewById(R.id.Toolbox_desc);
	  	Toolbox_desc.setTypeface(ExoRegular);
	  	TextView Reminder_head = (TextView) findViewById(R.id.Reminder_head);
	  	Reminder_head.setTypeface(ExoRegular);
	  	TextView Reminder_desc = (TextView) findViewById(R.id.Reminder_desc);
	  	Reminder_desc.setTypeface(ExoRegular);
	  	TextView About_head = (TextView) findViewById(R.id.About_head);
	  	About_head.setTypeface(ExoRegular);
       
        // Each tile is a whole layout with this activity as its listener, so a tap anywhere on the
        // tile is handled by onClick.
        LinearLayout BrowseBttn = (LinearLayout)findViewById(R.id.browselayout);
  	    BrowseBttn.setOnClickListener(this);
  	    LinearLayout permitsBttn = (LinearLayout)findViewById(R.id.permitslayout);
	    permitsBttn.setOnClickListener(this);
	    LinearLayout favoritesBttn = (LinearLayout)findViewById(R.id.favoriteslayout);
	    favoritesBttn.setOnClickListener(this);
	    LinearLayout toolboxBttn = (LinearLayout)findViewById(R.id.toolboxlayout);
	    toolboxBttn.setOnClickListener(this);
	    LinearLayout reminderBttn = (LinearLayout)findViewById(R.id.reminderlayout);
	    reminderBttn.setOnClickListener(this);
	    LinearLayout aboutBttn = (LinearLayout)findViewById(R.id.aboutlayout);
	    aboutBttn.setOnClickListener(this);
	    ImageView settingsbtn = (ImageView)findViewById(R.id.ivSettings);
	    settingsbtn.setOnClickListener(this);
	    // Casts the Application object, so the app's application class must be AnalyticsHelper or
	    // this line throws ClassCastException.
	    Tracker t = ((AnalyticsHelper)getApplication()).getTracker(AnalyticsHelper.TrackerName.APP_TRACKER);
        // One app-view hit is sent on each creation of this screen.
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The settings item is reported as handled and does nothing else; other items go to the
        // default handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()){
		// The "Menu" flag makes a tap in BrowseActivity open the detail screen instead of
		// returning a place name to a form.
		case R.id.browselayout:
			intent = new Intent(MenuActivity.this, 
                    BrowseActivity.class);
			intent.putExtra("flag", "Menu");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			break;
		// Permits, reminders, about and settings open with the default transition; browse,
		// favorites and toolbox use the slide animation.
		case R.id.permitslayout:
			intent = new Intent(MenuActivity.this, PermitActivity.class); 
			startActivity(intent);
			break;
		case R.id.favoriteslayout:
			 intent = new Intent(MenuActivity.this, FavoritesActivity.class); 
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			break;
		case R.id.toolboxlayout:
			intent = new Intent(MenuActivity.this, ToolboxActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			break;
		case R.id.reminderlayout:
			intent = new Intent(MenuActivity.this, ReminderActivity.class);
			startActivity(intent);
			break;
		case R.id.aboutlayout:
			intent = new Intent(MenuActivity.this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.ivSettings:
			intent = new Intent(MenuActivity.this, SettingsActivity.class);
			startActivity(intent);
			break;
		}
		
	}
    /**
     * Back plays the reverse slide, matching the forward slide used by most of the tiles.
     */
    @Override
	  public void onBackPressed() {
	    super.onBackPressed();
	    overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
	  }
    
    /**
     * Paired with reportActivityStop in onStop so that analytics sees when this screen is visible.
     */
    @Override
	  protected void onStart() {
		  super.onStart();
		  GoogleAnalytics.getInstance(this).reportActivityStart(this);
	  }

	@Override
	  protected void onStop() {
		  super.onStop();
		  GoogleAnalytics.getInstance(this).reportActivityStop(this);
	  }

}
