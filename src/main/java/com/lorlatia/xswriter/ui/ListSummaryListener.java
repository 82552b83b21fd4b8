/*
 * Keeps a list preference's summary matched to its selection. On each change it shows the entry
 * label for the new value, and returning true lets the new value be saved.
 */
package com.lorlatia.xswriter.ui;

import android.preference.ListPreference;
import android.preference.Preference;

class ListSummaryListener implements Preference.OnPreferenceChangeListener {
	
	final SettingActivity activity;
	
	ListSummaryListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.setListSummary((ListPreference)preference, newValue.toString());
		return true;
	}
}
