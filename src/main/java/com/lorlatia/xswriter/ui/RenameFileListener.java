/*
 * Positive-button handler for the name dialog in FileListActivity. It reads the typed name,
 * falling back to defaultName when it is blank. It then either appends a new node to the current
 * volume or renames the article at the given position, and finally refreshes the list.
 */
package com.lorlatia.xswriter.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lorlatia.xswriter.model.Document;

class RenameFileListener implements DialogInterface.OnClickListener {
    final String defaultName;
    final EditText input;
    final FileListActivity activity;
    final int position;

    RenameFileListener(FileListActivity activity, EditText input, String defaultName, int position) {
        this.activity = activity;
        this.input = input;
        this.defaultName = defaultName;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        // trim strips surrounding whitespace, so an entry made only of spaces becomes empty and
        // takes defaultName.
        String name = this.input.getText().toString().trim();
        if (name == null || name.trim().length() == 0) {
            name = this.defaultName;
        }
        // A negative position means a new node is created in the current volume; otherwise the
        // article at that position is renamed.
        if (this.position < 0) {
            this.activity.documentRepo.appendNode(this.activity.currentVolumeId, name);
        } else {
            this.activity.documentRepo.renameNode(((Document) this.activity.articles.get(this.position)).getId().longValue(), name);
        }
        this.activity.refresh(true);
    }
}
