/*
 * Handles a tap in the move-target dialog. The tapped position indexes dests, whose order must
 * match the dialog's rows one to one, to find the destination book.
 */
package com.lorlatia.xswriter.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.lorlatia.xswriter.model.Document;

import java.util.List;

class MoveTargetClickListener implements AdapterView.OnItemClickListener {
	
	final VolumeManagementActivity activity;
	final List dests;
	final long volumeId;
	final Dialog dialog;
	
	MoveTargetClickListener(VolumeManagementActivity activity, List dests,
			long volumeId, Dialog dialog) {
		this.activity = activity;
		this.dests = dests;
		this.volumeId = volumeId;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long bookId = ((Document)dests.get(position)).getId();
		
		// place the moved volume after the last entry of the target book
		long sortOrder = activity.documentRepo.lastSortOrder(bookId) + 100000; 
		// The sort order is written before the node is re-parented. For example, a last sort order
		// of 300000 in the target book gives the moved volume 400000. The dialog closes before the
		// volume list is reloaded.
		activity.documentRepo.updateSortOrder(this.volumeId, sortOrder);
		activity.documentRepo.moveNode(this.volumeId, bookId);

		this.dialog.dismiss();
		activity.refreshVolumeList();
	}	
}
