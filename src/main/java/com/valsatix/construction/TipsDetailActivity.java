/*
 * Displays one tip passed in as intent extras: the title and description go straight into text
 * views, and ImageLoader loads the image at the photo URL into the image view.
 */
package com.valsatix.construction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsatix.construction.Xmlparser.ImageLoader;

public class TipsDetailActivity extends ActionBarActivity 
{
	ImageView imgView;
	TextView title;
	TextView description;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips_detail);
		
		ImageLoader imgLoader = new ImageLoader(TipsDetailActivity.this);
		
		Intent intent = getIntent();
		String imageUrl = intent.getStringExtra("photourl");
		String title_text = intent.getStringExtra("title");
		String description_text = intent.getStringExtra("description");
		
		imgView  = (ImageView) findViewById(R.id.imageView1);
		title  = (TextView) findViewById(R.id.title);
		title.setText(title_text);
		
		description  = (TextView) findViewById(R.id.description);
		description.setText(description_text);
		// The image load is started last, after both text views are filled.
		imgLoader.DisplayImage(imageUrl,imgView);
	}
	
	@Override
	 public void onBackPressed()
	 {
		 super.onBackPressed();
		 // The back transition uses the reverse slide animations, mirroring the forward slide the
		 // list screen applied.
		 this.overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
	 }

}
