/*
 * Binds a list of Permits to list rows, each showing the project name and the permit status in the
 * Exo-Regular font. getView inflates a new list_row for each position. It reads the Permits at
 * that index from the same list that was handed to the constructor.
 */
package com.valsatix.construction.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valsatix.construction.R;
import com.valsatix.construction.Xmlparser.Permits;

import java.util.List;

public class PermitsAdapter extends ArrayAdapter<Permits> {

	private Context context;
	/**
	 * The same list given to the ArrayAdapter superclass, so getView's positions index it
	 * directly.
	 */
	private List<Permits> permitsList;

	public PermitsAdapter(Context context, int resource,
			List<Permits> objects) {
		super(context, resource, objects);
		this.context = context;
		this.permitsList = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflate the view from XML
		View rowView = inflater.inflate(R.layout.list_row, parent, false);
		// Loaded from the app's assets on each getView call; a missing file makes createFromAsset
		// throw.
		Typeface ExoRegular = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/Exo-Regular.ttf"); 
		// Get the two text views from the rowView
		Permits permits = permitsList.get(position);
		TextView Proj_name = (TextView) rowView.findViewById(R.id.title);
		Proj_name.setText(permits.getProject_Name());
		Proj_name.setTypeface(ExoRegular);
		// The view with id city holds the permit status here, not a city.
		TextView Proj_status = (TextView) rowView.findViewById(R.id.city);
		Proj_status.setText(permits.getPermit_Status());
		Proj_status.setTypeface(ExoRegular);

		return rowView;
	}
}
