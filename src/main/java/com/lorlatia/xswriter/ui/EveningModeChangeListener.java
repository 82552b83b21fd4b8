/*
 * Toggles evening mode from its checkbox preference: it flips the activity's eveningMode flag,
 * saves it under evening_mode, sets the checkbox itself and asks the overlay controller to
 * refresh.
 */
package com.lorlatia.xswriter.ui;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

class EveningModeChangeListener implements Preference.OnPreferenceChangeListener {
    final CheckBoxPreference preference;
    final SettingActivity activity;

    EveningModeChangeListener(SettingActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    public boolean onPreferenceChange(Preference arg0, Object arg1) {
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        this.activity.eveningMode = !this.activity.eveningMode;
        editor.putBoolean("evening_mode", this.activity.eveningMode);
        editor.commit();
        this.preference.setChecked(this.activity.eveningMode);
        this.activity.overlayController.refresh();
        // Returning false stops the framework from storing the passed value, because the flag and
        // the checkbox were already set here from the flipped field.
        return false;
    }
}
