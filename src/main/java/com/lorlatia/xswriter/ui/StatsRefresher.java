/*
 * Self-repeating task that fills the per-minute and hourly speed labels from the app's
 * WritingSpeed and reposts itself on the activity's handler every STATS_INTERVAL_MS.
 */
package com.lorlatia.xswriter.ui;

class StatsRefresher implements Runnable {
    final EditorActivity activity;

    StatsRefresher(EditorActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Once the activity is not resumed, the task stops rescheduling itself and must be posted
        // again to restart.
        if (this.activity.resumed) {
            this.activity.minuteSpeedView.setText("每分钟:" + this.activity.getWriterApp().getWritingSpeed().getMinuteSpeed() + "字");
            this.activity.hourSpeedView.setText("时速:" + this.activity.getWriterApp().getWritingSpeed().getHourSpeed() + "字");
            this.activity.handler.postDelayed(this, EditorActivity.STATS_INTERVAL_MS);
        }
    }
}
