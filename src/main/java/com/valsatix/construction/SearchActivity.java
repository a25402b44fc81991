/*
 * Search form screen. Apply opens the custom search list with the typed text, and the county row
 * opens the state/county list in county mode. The saved where_clause preference is read and
 * printed only; it is not put into the form.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class SearchActivity extends Activity implements View.OnClickListener{
	EditText searchtxt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		RelativeLayout county = (RelativeLayout) findViewById(R.id.county);
		county.setOnClickListener(this);
		Button apply = (Button) findViewById(R.id.apply);
		apply.setOnClickListener(this);

		// getPreferences uses a file private to this activity.
		SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);

		if (sharedPreferences != null) {
			// With no saved value the empty default is returned.
			String savedPref = sharedPreferences.getString("where_clause", "");
			System.out.println(savedPref);

		}

		searchtxt = (EditText) findViewById(R.id.search);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply:
			//  when press apply button then go to the custom search list
			Intent applyintent = new Intent(this, CustomSearchListActivity.class);
			// The text is sent as typed, empty included, under search_str_intent.
			applyintent.putExtra("search_str_intent", searchtxt.getText().toString());
			startActivity(applyintent);
			break;
		case R.id.county:
			//  when press county then go to the county list
			Intent countyintent = new Intent(this, State_CountyListActivity.class);
			// The same list screen gets "state" from settings, so this flag is what selects the
			// county list.
			countyintent.putExtra("flag", "county");
			startActivity(countyintent);
			break;

		default:
			break;
		}

	}
}
