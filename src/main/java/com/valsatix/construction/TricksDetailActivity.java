/*
 * Shows one trick's details. onCreate reads the photo URL, title and description extras from the
 * launching Intent, puts the two texts into their TextViews, and passes the URL and image view to
 * ImageLoader to fill the picture. Back navigation plays a reverse slide animation.
 */
package com.valsatix.construction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsatix.construction.Xmlparser.ImageLoader;

public class TricksDetailActivity extends Activity {
	ImageView imgView;
	TextView title,description;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tricks_detail);
		ImageLoader imgLoader=new ImageLoader(TricksDetailActivity.this);
		Intent myintent=getIntent();
		String photourl=myintent.getStringExtra("photourl");
		String title_text=myintent.getStringExtra("title");
		String description_text=myintent.getStringExtra("description");
		
		ImageView imgView=(ImageView) findViewById(R.id.imageView1);
		title=(TextView) findViewById(R.id.title);
		title.setText(title_text);
		description=(TextView) findViewById(R.id.description);
		description.setText(description_text);
		
		
		// Runs after the texts are set. Missing extras arrive here as null strings.
		imgLoader.DisplayImage(photourl, imgView);
		
	}
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// Called after super.onBackPressed so the finishing activity leaves with the back slide
		// pair of animations.
		overridePendingTransition(R.anim.back_slide_in,R.anim.back_slide_out);
	}

}
