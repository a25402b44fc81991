/*
 * Menu screen for the toolbox. One click listener serves the tips, tricks and pictures buttons and
 * chooses the next screen by the clicked view's id. The start and its slide animation are shared
 * after the switch, and the back key plays the reverse slide.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Opens the tips, the tricks or the pictures.
 */
public class ToolboxActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toolbox);

		Button tips = (Button) findViewById(R.id.tips);
		tips.setOnClickListener(this);
		Button tricks = (Button) findViewById(R.id.tricks);
		tricks.setOnClickListener(this);
		Button pictures = (Button) findViewById(R.id.pictures);
		pictures.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tips:
			intent = new Intent(this, TipsActivity.class);
			break;
		case R.id.tricks:
			intent = new Intent(this, TricksActivity.class);
			break;
		case R.id.pictures:
			intent = new Intent(this, PictureActivity.class);
			break;
		// An unknown id returns before startActivity, so intent is never read unassigned.
		default:
			return;
		}
		// The animation override has to follow startActivity to apply to this transition.
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
	}
}
