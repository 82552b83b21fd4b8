package com.lorlatia.xswriter.ui;

class StatsRefresher implements Runnable {
    final EditorActivity activity;

    StatsRefresher(EditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Reschedules itself only while the activity is running, so clearing the flag ends the refresh
     * loop.
     */
    public void run() {
        if (this.activity.running) {
            this.activity.minuteView.setText("每分钟:" + this.activity.getStats().getCounter().getPerMinute() + "字");
            this.activity.speedView.setText("时速:" + this.activity.getStats().getCounter().getSpeed() + "字");
            this.activity.handler.postDelayed(this, EditorActivity.STATS_REFRESH_INTERVAL_MS);
        }
    }
}
