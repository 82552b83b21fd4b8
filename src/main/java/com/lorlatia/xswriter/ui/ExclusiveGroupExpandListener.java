/*
 * Collapses the previously expanded group of menuList whenever a different group expands, and
 * remembers the newly expanded group in expandedGroupPosition.
 */
package com.lorlatia.xswriter.ui;

import android.widget.ExpandableListView;

class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final FileListActivity activity;

    ExclusiveGroupExpandListener(FileListActivity activity) {
        this.activity = activity;
    }

    public void onGroupExpand(int groupPosition) {
        // -1 means no group is recorded; expanding the recorded group again collapses nothing.
        if (this.activity.expandedGroupPosition != -1 && groupPosition != this.activity.expandedGroupPosition) {
            this.activity.menuList.collapseGroup(this.activity.expandedGroupPosition);
        }
        this.activity.expandedGroupPosition = groupPosition;
    }
}
