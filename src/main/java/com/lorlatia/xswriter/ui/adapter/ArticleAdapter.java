/*
 * Shows a list of strings as rows built from the volume_item layout, each with a title and, when
 * enabled, an icon supplied by the hosting activity. The adapter keeps the same list it passed to
 * the base adapter, so removing a row by position edits that list and then redraws. The context
 * must be a BaseActivity, because the constructor casts it.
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

/**
 * 数据适配器
 */
public class ArticleAdapter extends ArrayAdapter<String> {

	/**
	 * Read on every getView call, so a change shows only when rows are next drawn.
	 */
	private boolean showIcon = true;

	private BaseActivity host;
	private List<String> items;

	/**
	 * 初始化数据表格
	 * 
	 * @param context
	 *            当前Activity对象
	 * @param textViewResourceId
	 *            行资源布局
	 * @param objects
	 *            数据集合
	 */
	public ArticleAdapter(Context context, int textViewResourceId,
			List<String> objects) {
		super(context, textViewResourceId, objects);
		// Holds the same list reference that was handed to super, so remove(int) and the base
		// adapter work on one set of data.
		this.items = objects;
		// Throws ClassCastException unless the context is a BaseActivity, which getView needs for
		// the icon resource.
		this.host = (BaseActivity) context;
	}

	/**
	 * 设置是否显示选中图标
	 * 
	 * @param showIcon
	 *            是否显示图标
	 */
	public void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
	}

	/**
	 * Removes the row at this position; remove(String) would take the first equal title.
	 */
	public void remove(int position) {
		// An index outside 0..size-1 throws; after removal the list view is told to redraw without
		// that row.
		items.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// A recycled row is reused as it is; only a null convertView inflates a new layout.
		if (convertView == null) {
			view = vi.inflate(R.layout.volume_item, null);

		} else {
			view = convertView;
		}
		TextView top = (TextView) view
				.findViewById(R.id.select_volume_item);
		top.setText(items.get(position));

		if (showIcon) {
			ImageView ico = (ImageView) view
					.findViewById(R.id.selected_menu_item_ico);
			ico.setVisibility(View.VISIBLE);
			ico.setImageResource(host.getSearchIconRes());
		}

		return view;
	}

}
