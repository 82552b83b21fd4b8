/*
 * Negative-button handler for the lock confirmation dialog built in StartLockClickListener; it
 * only dismisses the dialog and writes no lock settings.
 */
package com.lorlatia.xswriter.ui;

import android.content.DialogInterface;

class CancelLockClickListener implements DialogInterface.OnClickListener {
    final StartLockClickListener parent;

    CancelLockClickListener(StartLockClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
