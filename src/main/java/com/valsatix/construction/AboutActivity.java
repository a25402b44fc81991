/*
 * Displays the about screen by setting its layout as the content view; it holds no state and
 * handles no input.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the about text.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
