/*
 * Positive-button handler for the lock confirmation dialog. It stores a deadline and a word quota
 * built from the values parsed in StartLockClickListener, starts the service by its action, shows
 * a toast and then restarts the LockModeActivity.
 */
package com.lorlatia.xswriter.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class ConfirmLockClickListener implements DialogInterface.OnClickListener {
    final int minutes;
    final int wordLimit;
    final StartLockClickListener parent;

    ConfirmLockClickListener(StartLockClickListener parent, int minutes, int wordLimit) {
        this.parent = parent;
        this.minutes = minutes;
        this.wordLimit = wordLimit;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SharedPreferences.Editor editor = this.parent.activity.prefs.edit();
        // The deadline is an absolute time in milliseconds. For example, 30 minutes gives now plus
        // 1,800,000 ms, and 0 minutes gives a deadline of now.
        editor.putLong("lock_mode_deadline", System.currentTimeMillis() + 60000L * this.minutes);
        editor.putLong("lock_mode_word_left", this.wordLimit);
        editor.commit();
        // setPackage limits the action intent to this app's own package.
        this.parent.activity.startService(new Intent("com.example.xswriter.START").setPackage(this.parent.activity.getPackageName()));
        this.parent.activity.showToast("已锁定");
        this.parent.activity.restartActivity();
    }
}
