package com.lorlatia.xswriter.ui;

class IdleChecker implements Runnable {
    final EditorActivity activity;

    IdleChecker(EditorActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.running) {
            // A lastEditTime of -1 means the idle state has already been handled, so onIdle fires
            // once for each pause in typing.
            if (this.activity.lastEditTime != -1 && this.activity.lastEditTime + EditorActivity.IDLE_TIMEOUT_MS < System.currentTimeMillis()) {
                this.activity.onIdle();
                this.activity.hintView.setVisibility(0);
                this.activity.lastEditTime = -1;
            }
            this.activity.handler.postDelayed(this, EditorActivity.IDLE_CHECK_INTERVAL_MS);
        }
    }
}
