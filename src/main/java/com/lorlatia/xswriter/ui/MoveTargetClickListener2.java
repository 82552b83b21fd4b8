package com.lorlatia.xswriter.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.lorlatia.xswriter.model.Document;

import java.util.List;

class MoveTargetClickListener2 implements AdapterView.OnItemClickListener {
    final List files;
    final Dialog dialog;
    final long targetFolderId;
    final FileListActivity activity;

    MoveTargetClickListener2(FileListActivity activity, List files, long targetFolderId, Dialog dialog) {
        this.activity = activity;
        this.files = files;
        this.targetFolderId = targetFolderId;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The new sort order is the value from lastSortOrder plus 100000, the same step used when
        // renumbering lists.
        long moveId = ((Document) this.files.get(position)).getId().longValue();
        long newOrder = this.activity.documentRepo.lastSortOrder(moveId) + 100000;
        // The order is written to targetFolderId and moveNode is called with targetFolderId first;
        // the argument order follows the shown calls.
        this.activity.documentRepo.updateSortOrder(this.targetFolderId, newOrder);
        this.activity.documentRepo.moveNode(this.targetFolderId, moveId);
        this.dialog.dismiss();
        this.activity.refresh(true);
    }
}
