/*
 * Dialog button listener that does nothing, so the button only closes the dialog.
 */
package com.lorlatia.xswriter.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
