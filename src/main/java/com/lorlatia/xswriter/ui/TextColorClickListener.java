/*
 * Handles a tap in the text colour list. If the position differs from the stored
 * text_color_position, it saves the position, applies the colour to the editor and moves the
 * adapter's selection mark.
 */
package com.lorlatia.xswriter.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.lorlatia.xswriter.ui.adapter.ColorAdapter;

class TextColorClickListener implements AdapterView.OnItemClickListener {
    final ColorAdapter adapter;
    final EditorActivity activity;

    TextColorClickListener(EditorActivity activity, ColorAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
        // The default is 0, so tapping position 0 before any choice is saved, or re-tapping the
        // current choice, does nothing.
        if (position != this.activity.prefs.getInt("text_color_position", 0)) {
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putInt("text_color_position", position);
            editor.commit();
            this.activity.applyTextColor();
            this.adapter.setSelectedPosition(position);
            this.adapter.notifyDataSetChanged();
        }
    }
}
