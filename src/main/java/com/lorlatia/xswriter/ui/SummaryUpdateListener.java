/*
 * Sets an EditTextPreference's summary to the newly entered value through the activity, and
 * returns true so the framework also saves the value.
 */
package com.lorlatia.xswriter.ui;

import android.preference.EditTextPreference;
import android.preference.Preference;

class SummaryUpdateListener implements Preference.OnPreferenceChangeListener {
    final SettingActivity activity;

    SummaryUpdateListener(SettingActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceChange(Preference arg0, Object newValue) {
        this.activity.setEditSummary((EditTextPreference) arg0, newValue.toString());
        return true;
    }
}
