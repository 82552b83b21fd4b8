/*
 * Dialog button handler for the volume management screen that closes the dialog without changing
 * any data.
 */
package com.lorlatia.xswriter.ui;

import android.content.DialogInterface;

class CancelVolumeListener implements DialogInterface.OnClickListener {
	
	final VolumeManagementActivity activity;
	
	CancelVolumeListener(VolumeManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
