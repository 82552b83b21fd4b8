/*
 * Handles a tap in the font size list. If the position differs from the stored font_size_position,
 * it saves the position, applies the size to the editor and moves the adapter's selection mark.
 */
package com.lorlatia.xswriter.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.lorlatia.xswriter.ui.adapter.FontSizeAdapter;

class FontSizeClickListener implements AdapterView.OnItemClickListener {
    final FontSizeAdapter adapter;
    final EditorActivity activity;

    FontSizeClickListener(EditorActivity activity, FontSizeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
        // The default here is 2, so before any choice is saved, tapping position 2 changes
        // nothing.
        if (position != this.activity.prefs.getInt("font_size_position", 2)) {
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putInt("font_size_position", position);
            editor.commit();
            this.activity.applyFontSize();
            this.adapter.setSelectedPosition(position);
            this.adapter.notifyDataSetChanged();
        }
    }
}
