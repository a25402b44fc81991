/*
 * Binds Tips to item_tips rows, each showing the tip's title and an image fetched from its photo
 * URL. getView inflates a new row for each position, fills the title and hands the row's image
 * view to the loader. One ImageLoader, built in the constructor, serves every row of this adapter.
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
import com.valsatix.construction.Xmlparser.Tips;

import java.util.List;

public class TipsAdapter extends ArrayAdapter<Tips> {

	private Context context;
	private List<Tips> tipsList;
	/**
	 * Created once with the adapter's context and shared by all rows.
	 */
	private ImageLoader imgLoader;

	public TipsAdapter(Context context, int resource,
			List<Tips> objects) {
		super(context, resource, objects);
		this.context = context;
		this.tipsList = objects;
		imgLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflate the view from XML
		View rowView = inflater.inflate(R.layout.item_tips, parent, false);

		// Fill the title and image views of the rowView
		Tips tips = tipsList.get(position);
		TextView tipstitle = (TextView) rowView.findViewById(R.id.textView1);
		tipstitle.setText(tips.getTitle());
		
		// May be any string the Tips record holds; it is passed on unchanged.
		String image_url = tips.getPhoto();
		ImageView iconImageView = (ImageView) rowView
				.findViewById(R.id.imageView1);
		// The loader gets both the URL and the target view, so it fills the view itself; when the
		// image appears depends on ImageLoader.
		imgLoader.DisplayImage(image_url, iconImageView);

		return rowView;
	}
}
