/*
 * Confirms deletion of one document: it deletes its node by id through documentRepo, refreshes the
 * file list and then closes the dialog.
 */
package com.lorlatia.xswriter.ui;

import android.content.DialogInterface;

import com.lorlatia.xswriter.model.Document;

class DeleteFileClickListener implements DialogInterface.OnClickListener {
    final Document file;
    final FileListActivity activity;

    DeleteFileClickListener(FileListActivity activity, Document file) {
        this.activity = activity;
        this.file = file;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.documentRepo.deleteNode(this.file.getId().longValue());
        // The list is refreshed before the dialog is dismissed.
        this.activity.refresh(true);
        dialog.dismiss();
    }
}
