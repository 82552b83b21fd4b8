/*
 * Lists font size labels in fontsize_item rows and marks the row at the selected position with the
 * host activity's menu icon. setSelectedPosition only stores the index without notifying the list,
 * so the caller must trigger a redraw. The context must be a BaseActivity, because the constructor
 * casts it to fetch that icon.
 */
package com.lorlatia.xswriter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatia.xswriter.R;
import com.lorlatia.xswriter.ui.BaseActivity;

import java.util.List;

public class FontSizeAdapter extends ArrayAdapter<String> {

	/**
	 * -1 equals no row index, so no label is marked at first.
	 */
	private long selectedPosition = -1;

	private BaseActivity host;
	private List<String> items;

	public FontSizeAdapter(Context context, int textViewResourceId,
			List<String> objects) {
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
			view = vi.inflate(R.layout.fontsize_item, null);

		} else {
			view = convertView;
		}
		TextView label = (TextView) view.findViewById(R.id.fontsize_item);
		label.setText(items.get(position));
		ImageView ico = (ImageView) view.findViewById(R.id.selected_menu_item_ico);
		// The int position widens to long, so only an exact index match shows the marker, e.g.
		// selection 2 marks the third label.
		if (position == selectedPosition) {
			ico.setVisibility(View.VISIBLE);
			ico.setImageResource(host.getMenuIconRes());
		} else {
			// Hidden explicitly, since a recycled row may still show the marker from another
			// position.
			ico.setVisibility(View.GONE);
		}

		return view;
	}

}
