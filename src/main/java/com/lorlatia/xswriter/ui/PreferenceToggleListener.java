/*
 * Handles a checkbox preference toggle: turning it on starts pattern setup and turning it off
 * starts pattern verification, and both get the preference.
 */
package com.lorlatia.xswriter.ui;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class PreferenceToggleListener implements Preference.OnPreferenceChangeListener {
    final SettingActivity activity;
    final CheckBoxPreference preference;

    PreferenceToggleListener(SettingActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    public boolean onPreferenceChange(Preference arg0, Object newValue) {
        if (((Boolean) newValue).booleanValue()) {
            this.activity.startPatternSetup(this.preference);
        } else {
            this.activity.startPatternVerify(this.preference);
        }
        // Returning false leaves the checkbox state unchanged by the framework; the preference is
        // handed to the started flow instead.
        return false;
    }
}
