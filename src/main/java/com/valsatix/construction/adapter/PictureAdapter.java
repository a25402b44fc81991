/*
 * Fills a grid from picture records. Each cell is inflated through the activity's inflater, and
 * its image view is handed with the picture's URL to one ImageLoader. The loader sets the image
 * later from a background load, so a cell first shows the placeholder unless its URL is already
 * cached.
 */
package com.valsatix.construction.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valsatix.construction.R;
import com.valsatix.construction.Xmlparser.ImageLoader;
import com.valsatix.construction.Xmlparser.Picture;

import java.util.List;

/**
 * Grid cells of pictures, each image loaded from the picture's photo URL.
 */
public class PictureAdapter extends ArrayAdapter<Picture> {

	private Activity activity;
	private List<Picture> pictureList;
	/**
	 * Made once per adapter, so all cells share its memory cache and its pool of three loader
	 * threads.
	 */
	private ImageLoader imgLoader;

	public PictureAdapter(Context context, Activity activity, int resource,
			List<Picture> objects) {
		super(context, resource, objects);
		this.activity = activity;
		this.pictureList = objects;
		imgLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated fresh for each position, without reusing convertView.
		View cellView = activity.getLayoutInflater().inflate(R.layout.item_picture, parent, false);
		ImageView imageView = (ImageView) cellView.findViewById(R.id.imageView1);
		imgLoader.DisplayImage(pictureList.get(position).getPhoto(), imageView);
		return cellView;
	}
}
