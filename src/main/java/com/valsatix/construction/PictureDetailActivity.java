/*
 * Shows one picture full screen: the photourl extra from the picture grid and the image view are
 * handed to ImageLoader.DisplayImage, which fills the view.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.valsatix.construction.Xmlparser.ImageLoader;

public class PictureDetailActivity extends Activity {
	ImageView imgView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_detail);
		ImageLoader imgLoader = new ImageLoader(this);
		
		// Is null if the sender put no photourl extra.
		String imageUrl = getIntent().getStringExtra("photourl");

		imgView = (ImageView) findViewById(R.id.FullScreenImage);

		imgLoader.DisplayImage(imageUrl, imgView);
		
	}
	@Override
	public void onBackPressed() { 
		super.onBackPressed();
		overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out); }
}
