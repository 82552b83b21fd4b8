/*
 * Dialog button handler for the book management screen that closes the dialog without changing any
 * data.
 */
package com.lorlatia.xswriter.ui;

import android.content.DialogInterface;

class CancelBookListener implements DialogInterface.OnClickListener {
	
	final BookManagementActivity activity;
	
	CancelBookListener(BookManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
