/*
 * Adapts a list of department records for a list view with sticky section headers. getView fills
 * each row with the place name and the county. getHeaderId groups rows by the first character of
 * the place name, and getHeaderView renders that character as the header text. The list passed in
 * is kept in a field and indexed by position in all three methods.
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
import com.valsatix.construction.Xmlparser.People;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Lists departments by place name and county, in the Exo Regular font, under headers that hold
 * the first letter of the place name.
 */
public class PeopleAdapter extends ArrayAdapter<People> implements StickyListHeadersAdapter {

	private Context context;
	private List<People> peopleList;

	public PeopleAdapter(Context context, int resource,
			List<People> objects) {
		super(context, resource, objects);
		this.context = context;
		this.peopleList = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on each call; convertView is not reused.
		View rowView = inflater.inflate(R.layout.list_row, parent, false);
		// The font is loaded from the app's assets on each row call.
		Typeface ExoRegular = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/Exo-Regular.ttf");
		People people = peopleList.get(position);
		TextView placename = (TextView) rowView.findViewById(R.id.title);
		placename.setText(people.getPlacename());
		placename.setTypeface(ExoRegular);
		TextView countryname = (TextView) rowView.findViewById(R.id.city);
		countryname.setText(people.getCountryname());
		countryname.setTypeface(ExoRegular);

		return rowView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View headerView = inflater.inflate(R.layout.list_header, parent, false);
		TextView header = (TextView) headerView.findViewById(R.id.header_text);
		// The header id is a character code, so casting it back gives the letter: "Bastrop" gives
		// 'B', which is shown as "B".
		header.setText(String.valueOf((char) getHeaderId(position)));
		return headerView;
	}

	/**
	 * The header is the first letter of the place name, so the list must be sorted by place name.
	 */
	@Override
	public long getHeaderId(int position) {
		// Rows whose place name is null or empty share the space header. For example, "Aurora" and
		// "Austin" both give 'A', so they sit under one header.
		String placename = peopleList.get(position).getPlacename();
		return placename == null || placename.length() == 0 ? ' ' : placename.charAt(0);
	}
}
