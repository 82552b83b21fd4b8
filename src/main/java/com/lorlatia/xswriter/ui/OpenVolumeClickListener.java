/*
 * Opens the volume screen for the tapped book and passes the book's id as the parent_id extra that
 * VolumeManagementActivity reads. The position indexes activity.documents, so that list must match
 * the rows.
 */
package com.lorlatia.xswriter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorlatia.xswriter.model.Document;

class OpenVolumeClickListener implements AdapterView.OnItemClickListener {

	final BookManagementActivity activity;
	
	OpenVolumeClickListener(BookManagementActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, VolumeManagementActivity.class);
		long parentId = ((Document)activity.documents.get(position)).getId();
		
		intent.putExtra("parent_id", parentId);
		activity.startActivity(intent);
	}
}
