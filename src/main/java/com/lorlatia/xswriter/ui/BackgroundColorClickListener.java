/*
 * Handles a tap in the background colour list. When the tapped position differs from the stored
 * one, it saves the new position under background_color_position, redraws the editor and moves the
 * adapter's selection mark, all through fields of the owning EditorActivity.
 */
package com.lorlatia.xswriter.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.lorlatia.xswriter.ui.adapter.ColorAdapter;

class BackgroundColorClickListener implements AdapterView.OnItemClickListener {
    final ColorAdapter adapter;
    final EditorActivity activity;

    BackgroundColorClickListener(EditorActivity activity, ColorAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
        // The stored default is 0. So re-tapping the current choice, or tapping position 0 before
        // any choice is saved, skips the write and every redraw below.
        if (position != this.activity.prefs.getInt("background_color_position", 0)) {
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putInt("background_color_position", position);
            // commit stores the value synchronously, before the editor and the adapter are
            // updated.
            editor.commit();
            this.activity.editText.invalidate();
            this.activity.applyBackgroundColor();
            this.adapter.setSelectedPosition(position);
            this.adapter.notifyDataSetChanged();
        }
    }
}
