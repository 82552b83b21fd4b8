/*
 * Shows color swatches, one per Integer, as the background of an ImageView in color_item rows. The
 * row whose position equals the stored selected position gets a marker icon from the host
 * activity. setSelectedPosition only stores the index and does not notify, so the caller must
 * redraw the list for the marker to move.
 */
package com.lorlatia.xswriter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.lorlatia.xswriter.R;
import com.lorlatia.xswriter.ui.BaseActivity;

import java.util.List;

public class ColorAdapter extends ArrayAdapter<Integer> {

	/**
	 * -1 matches no row, so no marker shows until a position is set; 3 would mark the fourth
	 * swatch.
	 */
	private long selectedPosition = -1;

	private BaseActivity host;
	private List<Integer> items;

	public ColorAdapter(Context context, int textViewResourceId,
			List<Integer> objects) {
		super(context, textViewResourceId, objects);
		this.items = objects;
		this.host = (BaseActivity) context;
	}

	public void setSelectedPosition(long position) {
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			view = vi.inflate(R.layout.color_item, null);

		} else {
			view = convertView;
		}
		ImageView color = (ImageView) view.findViewById(R.id.color_item);
		// Each Integer is used directly as a packed ARGB color int.
		color.setBackgroundColor(items.get(position));
		ImageView ico = (ImageView) view.findViewById(R.id.selected_menu_item_ico);
		if (position == selectedPosition) {
			ico.setVisibility(View.VISIBLE);
			ico.setImageResource(host.getMenuIconRes());
		} else {
			// Hidden explicitly because a recycled row may still carry the marker from its earlier
			// position.
			ico.setVisibility(View.GONE);
		}

		return view;
	}

}
