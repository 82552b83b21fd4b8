package com.lorlatia.xswriter.ui;

import android.view.View;

class IdleChecker implements Runnable {
    final EditorActivity activity;

    IdleChecker(EditorActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.resumed) {
            // A lastEditTime of -1 means the idle state has already been handled, so the save runs
            // once for each pause in typing.
            if (this.activity.lastEditTime != -1 && this.activity.lastEditTime + EditorActivity.AUTO_SAVE_DELAY_MS < System.currentTimeMillis()) {
                this.activity.saveContent();
                this.activity.statusView.setVisibility(View.VISIBLE);
                this.activity.lastEditTime = -1;
            }
            this.activity.handler.postDelayed(this, EditorActivity.STATUS_DELAY_MS);
        }
    }
}
