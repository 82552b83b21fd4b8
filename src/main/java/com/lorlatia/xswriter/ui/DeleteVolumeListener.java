/*
 * Confirm-button handler for deleting a volume. It removes the volume's node through the
 * activity's document DAO, reloads the volume list so the row disappears, then closes the dialog.
 */
package com.lorlatia.xswriter.ui;

import android.content.DialogInterface;

import com.lorlatia.xswriter.model.Document;

class DeleteVolumeListener implements DialogInterface.OnClickListener {
	
	final VolumeManagementActivity activity;
	final Document volume;
	
	DeleteVolumeListener(VolumeManagementActivity activity, Document volume) {
		this.activity = activity;
		this.volume = volume;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.documentRepo.deleteNode(volume.getId());
		activity.refreshVolumeList();
		dialog.dismiss();
	}
}
