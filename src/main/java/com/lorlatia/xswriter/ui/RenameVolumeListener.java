/*
 * OK handler for the volume name dialog. A negative position appends a new volume under the
 * activity's parentId; otherwise the volume at that list position is renamed. Blank input falls
 * back to the default name, and the list is reloaded afterwards.
 */
package com.lorlatia.xswriter.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class RenameVolumeListener implements DialogInterface.OnClickListener {
	
	final VolumeManagementActivity activity;
	final EditText input;
	final String defaultName;
	final int position;
	
	RenameVolumeListener(VolumeManagementActivity activity,
			EditText input,
			String defaultName,
			int position) {
		this.activity = activity;
		this.input = input;
		this.defaultName = defaultName;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String newName = input.getText().toString().trim();
		if (newName == null || newName.trim().length() == 0) {
			newName = defaultName;
		}

		if (position < 0) {
			activity.documentRepo.appendNode(activity.parentId, newName);
		} else {
			activity.documentRepo.renameNode(
					activity.volumes.get(position).getId(), newName);
		}

		activity.refreshVolumeList();
	}
}
