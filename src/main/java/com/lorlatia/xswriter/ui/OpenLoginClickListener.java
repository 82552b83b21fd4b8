/*
 * Click handler that opens LoginActivity through the file list activity's openActivity helper.
 */
package com.lorlatia.xswriter.ui;

import android.view.View;

class OpenLoginClickListener implements View.OnClickListener {
    final FileListActivity activity;

    OpenLoginClickListener(FileListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.openActivity(LoginActivity.class);
    }
}
