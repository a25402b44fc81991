/*
 * Menu screen for favourites. Both buttons share this activity as their click listener, and
 * onClick picks the next screen from the clicked view's id. Forward moves play the slide-in
 * animation pair, and the back key plays the reverse pair.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Opens the saved departments or the saved permits.
 */
public class FavoritesActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);

		Button departments = (Button) findViewById(R.id.fav_departments);
		departments.setOnClickListener(this);
		Button permits = (Button) findViewById(R.id.fav_permits);
		permits.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Ids other than the two buttons match no case, so nothing is started.
		switch (v.getId()) {
		case R.id.fav_departments:
			intent = new Intent(this, DepartmentFavActivity.class);
			startActivity(intent);
			// Must follow startActivity so that it replaces the default transition for that start.
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			break;
		case R.id.fav_permits:
			intent = new Intent(this, PermitsFavActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed so the reverse slide applies to the closing transition.
		overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
	}
}
