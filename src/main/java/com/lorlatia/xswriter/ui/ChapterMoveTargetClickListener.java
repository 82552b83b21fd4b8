package com.lorlatia.xswriter.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.lorlatia.xswriter.model.Document;

import java.util.List;

class ChapterMoveTargetClickListener implements AdapterView.OnItemClickListener {
    final List volumes;
    final Dialog dialog;
    final long chapterId;
    final FileListActivity activity;

    ChapterMoveTargetClickListener(FileListActivity activity, List volumes, long chapterId, Dialog dialog) {
        this.activity = activity;
        this.volumes = volumes;
        this.chapterId = chapterId;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The new sort order is the target volume's last sort order plus 100000, the same step
        // used when renumbering lists.
        long volumeId = ((Document) this.volumes.get(position)).getId().longValue();
        long newOrder = this.activity.documentRepo.lastSortOrder(volumeId) + 100000;
        // The chapter takes the order after the target volume's last chapter, then moves into it.
        this.activity.documentRepo.updateSortOrder(this.chapterId, newOrder);
        this.activity.documentRepo.moveNode(this.chapterId, volumeId);
        this.dialog.dismiss();
        this.activity.refresh(true);
    }
}
