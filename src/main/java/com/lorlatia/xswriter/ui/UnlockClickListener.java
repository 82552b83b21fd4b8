/*
 * Ends lock mode by setting the stored deadline ten seconds in the past and the word quota to
 * zero, then restarting the LockModeActivity.
 */
package com.lorlatia.xswriter.ui;

import android.content.SharedPreferences;
import android.view.View;

class UnlockClickListener implements View.OnClickListener {
    final LockModeActivity activity;

    UnlockClickListener(LockModeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        // Ten seconds before now, so the stored deadline has already passed when it is next read.
        editor.putLong("lock_mode_deadline", System.currentTimeMillis() - 10000);
        editor.putLong("lock_mode_word_left", 0);
        editor.commit();
        this.activity.restartActivity();
    }
}
