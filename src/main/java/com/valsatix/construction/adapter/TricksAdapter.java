/*
 * Binds Tricks to rows that use the tips layout, each showing a title and an image loaded from the
 * trick's photo URL. getView inflates a new row for each position and reads the matching Tricks
 * from the constructor's list. It passes the image view to one ImageLoader that is shared by all
 * rows.
 */
package com.valsatix.construction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsatix.construction.R;
import com.valsatix.construction.Xmlparser.ImageLoader;
import com.valsatix.construction.Xmlparser.Tricks;

import java.util.List;

public class TricksAdapter extends ArrayAdapter<Tricks> {

	private Context context;
	private List<Tricks> tricksList;
	private ImageLoader imgLoader;

	public TricksAdapter(Context context, int resource,
			List<Tricks> objects) {
		super(context, resource, objects);
		this.context = context;
		this.tricksList = objects;
		// One loader per adapter, reused by every getView call.
		imgLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflate the view from XML
		View rowView = inflater.inflate(R.layout.item_tips, parent, false);

		// Fill the title and image views of the rowView
		Tricks tricks = tricksList.get(position);
		TextView trickstitle = (TextView) rowView.findViewById(R.id.textView1);
		trickstitle.setText(tricks.getTitle());
		
		String image_url = tricks.getPhoto();
		ImageView iconImageView = (ImageView) rowView
				.findViewById(R.id.imageView1);
		// The loader fills iconImageView itself once it has the image for this URL.
		imgLoader.DisplayImage(image_url, iconImageView);

		return rowView;
	}
}
