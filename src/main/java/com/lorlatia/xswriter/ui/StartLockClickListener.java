/*
 * Starts lock mode from the settings screen. It reads the minutes and word fields and parses each
 * with parseLockValue, then shows a toast and stops if either result is negative or both are zero.
 * Otherwise it shows a confirmation dialog whose buttons are handled by CancelLockClickListener
 * and ConfirmLockClickListener.
 */
package com.lorlatia.xswriter.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.lorlatia.xswriter.R;

class StartLockClickListener implements View.OnClickListener {
    final LockModeActivity activity;

    StartLockClickListener(LockModeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String timeString = ((EditText) this.activity.findViewById(R.id.lock_setting_left_time)).getText().toString();
        String wordCountString = ((EditText) this.activity.findViewById(R.id.lock_setting_left_word)).getText().toString();
        int minute = this.activity.parseLockValue(timeString);
        int words = this.activity.parseLockValue(wordCountString);
        // Any negative result from parseLockValue is rejected. A single zero is allowed, for
        // example 0 minutes with 500 words, but not both zero.
        if (minute < 0 || words < 0) {
            this.activity.showToast("输入不合法");
        } else if (minute == 0 && words == 0) {
            this.activity.showToast("至少一项不为0");
        } else {
            AlertDialog.Builder ab = new AlertDialog.Builder(this.activity);
            ab.setTitle("启动锁定");
            ab.setIcon(android.R.drawable.ic_dialog_alert);
            ab.setMessage("锁定后将不能访问其他程序，确定锁定吗");
            ab.setNegativeButton("取消", new CancelLockClickListener(this));
            // The parsed values are fixed when the dialog is built, so edits made to the fields
            // after it opens are not used.
            ab.setPositiveButton("确定", new ConfirmLockClickListener(this, minute, words));
            ab.create().show();
        }
    }
}
