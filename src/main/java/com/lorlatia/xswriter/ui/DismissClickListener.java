/*
 * Dialog button handler for FileListActivity that only dismisses the dialog; the activity
 * reference is stored but not read here.
 */
package com.lorlatia.xswriter.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FileListActivity activity;

    DismissClickListener(FileListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
