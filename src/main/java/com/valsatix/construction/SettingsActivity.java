/*
 * Settings menu with three tappable rows. They open the state list, the favorites settings and the
 * reminder settings. One click handler picks the target by view id. The label views get the Exo
 * font, and the three label fields are kept only for that.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SettingsActivity extends Activity implements View.OnClickListener {
	TextView fav_tv,rem_tv,state_tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// Loaded once from assets and shared by the three labels.
		Typeface ExoRegular = Typeface.createFromAsset(getAssets(),"fonts/Exo-Regular.ttf");

		RelativeLayout state = (RelativeLayout) findViewById(R.id.set_your_state);
		state.setOnClickListener(this);
		RelativeLayout fav = (RelativeLayout) findViewById(R.id.set_Favorites);
		fav.setOnClickListener(this);
		RelativeLayout rem = (RelativeLayout) findViewById(R.id.set_Reminders);
		rem.setOnClickListener(this);

		fav_tv = (TextView) findViewById(R.id.fav_tv);
		fav_tv.setTypeface(ExoRegular);

		rem_tv = (TextView) findViewById(R.id.reminder_tv);
		rem_tv.setTypeface(ExoRegular);

		state_tv = (TextView) findViewById(R.id.state_tv);
		state_tv.setTypeface(ExoRegular);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_your_state:
			// when press set your state then go to the state list
			Intent stateintent = new Intent(this, State_CountyListActivity.class);
			// "state" here and "county" from the search screen are the two flag values the list
			// screen is opened with.
			stateintent.putExtra("flag", "state");
			startActivity(stateintent);
			break;
		case R.id.set_Favorites:
			// when press Favorites then go to SettingsFavorites Activity 
			Intent favIntent = new Intent(this, SettingsFavoritesActivity.class);
			startActivity(favIntent);
			break;
		case R.id.set_Reminders:
			// when press Reminders then go to SettingsReminder Activity 
			Intent rem_intent = new Intent(this, SettingsReminderActivity.class);
			startActivity(rem_intent);
			break;

		default:
			break;
		}
	}
}
