/*
 * Opens the editor for the tapped article, looking up its Document in the activity's articles list
 * by row position and passing its id.
 */
package com.lorlatia.xswriter.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lorlatia.xswriter.model.Document;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileListActivity activity;

    FileItemClickListener(FileListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView arg0, View v, int i, long l) {
        // The row position indexes articles directly, so the list must be in the same order as the
        // adapter rows.
        this.activity.openEditor(((Document) this.activity.articles.get(i)).getId().longValue());
    }
}
