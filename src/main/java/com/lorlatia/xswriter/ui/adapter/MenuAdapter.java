/*
 * Builds a two-level menu of documents for FileListActivity. loadData reads the root documents
 * from the activity's DocumentDao and, for each root, its direct children, keeping the two lists
 * aligned by index. loadData must run before the list asks for counts or views, because groups and
 * children stay null until then. Group rows show titles in bold when expanded, and a child row
 * shows a marker when its id equals the activity's current volume id. Clicking a child stores its
 * id as the default volume, refreshes the activity and redraws the menu.
 */
package com.lorlatia.xswriter.ui.adapter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatia.xswriter.R;
import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.dao.DocumentDao;
import com.lorlatia.xswriter.ui.FileListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups are root documents and rows are their direct children. Clicking a row makes that document
 * the current volume.
 */
public class MenuAdapter extends BaseExpandableListAdapter implements
		ExpandableListView.OnChildClickListener {

	private FileListActivity activity;
	private DocumentDao repository;
	protected SharedPreferences preferences;

	private List<Document> groups;
	/**
	 * children.get(i) holds the direct children of groups.get(i); getChildView, getChildrenCount
	 * and onChildClick all rely on this pairing.
	 */
	private List<List<Document>> children;

	public MenuAdapter(FileListActivity activity) {
		this.activity = activity;
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// documentRepo must already be set on the activity when this adapter is built.
		repository = activity.documentRepo;
	}

	public void loadData() {
		// 加载所有的根节点目录
		groups = repository.findRoots();

		// 加载所有第一目录下的所有子目录
		children = new ArrayList<List<Document>>();
		// One findChildren query runs per root, so a load costs one findRoots call plus one query
		// per root document.
		for (Document group : groups) {
			List<Document> lv2 = repository.findChildren(group.getId());
			children.add(lv2);
		}
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Returns the title string, not the Document; getChildView turns it into text with
		// toString.
		return children.get(groupPosition).get(childPosition).getTitle();
	}

	public long getChildId(int groupPosition, int childPosition) {
		// The id is the child's position within its group, not the document's id.
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			LayoutInflater vi = activity.getLayoutInflater();
			view = vi.inflate(R.layout.menu_child, null);
		} else {
			view = convertView;
		}

		// 标识当前
		ImageView selectedMenuIcon = (ImageView) view
				.findViewById(R.id.selected_menu_item_ico);
		// The row is marked when its id equals the value from getCurrentVolumeId, which is
		// called once for every child row drawn.
		if (children.get(groupPosition).get(childPosition).getId() == activity
				.getCurrentVolumeId()) {
			selectedMenuIcon.setBackgroundResource(R.drawable.book);
			selectedMenuIcon.setVisibility(View.VISIBLE);
		} else {
			// Recycled rows may carry the marker from another volume, so it is hidden here.
			selectedMenuIcon.setVisibility(View.GONE);
		}

		// 显示子节点名称
		String text = getChild(groupPosition, childPosition).toString();
		TextView tv = (TextView) view.findViewById(R.id.menu_item);
		tv.setText(text);

		return view;
	}

	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition).getTitle();
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		// As with children, the id is the position, not the document id.
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v;
		if (convertView == null) {
			LayoutInflater vi = activity.getLayoutInflater();
			v = vi.inflate(R.layout.menu_group, null);
		} else {
			v = convertView;
		}

		String text = getGroup(groupPosition).toString();
		TextView titleView = (TextView) v.findViewById(R.id.menu_group);
		// 判断分组是否打开
		if (isExpanded) {
			// Bold is set through the TextView's paint and reset in the else branch, so a recycled
			// group row does not keep bold from an expanded group.
			titleView.getPaint().setFakeBoldText(true);
		} else {
			titleView.getPaint().setFakeBoldText(false);
		}
		TextView tv = (TextView) v.findViewById(R.id.menu_group);
		tv.setText(text);

		return v;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Document volume = children.get(groupPosition).get(childPosition);
		long volumeId = volume.getId();
		// The id is stored before refresh(true) runs; notifyDataSetChanged then redraws the rows,
		// and each child compares its id against getCurrentVolumeId again.
		activity.setDefaultVolumeId(volumeId);
		activity.refresh(true);
		this.notifyDataSetChanged();
		// Returning false reports the click as not consumed by this listener.
		return false;
	}

}
