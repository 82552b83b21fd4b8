/*
 * Settings screen built from the settings XML. onCreate reads preferences, attaches an overlay and
 * wires listeners for evening mode, the pattern password checkbox, two list preferences and the
 * save-location text. List summaries show the readable entry label for the stored value. The
 * pattern checkbox follows results from the lock pattern library's activity: request 1 creates a
 * pattern, request 2 compares one, and onActivityResult ticks or unticks the box only on an OK
 * result.
 */
package com.lorlatia.xswriter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.lorlatia.xswriter.R;
import com.lorlatia.xswriter.util.OrientationHelper;
import com.lorlatia.xswriter.util.OverlayController;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

public class SettingActivity extends SherlockPreferenceActivity {

	boolean eveningMode = false;
	protected OverlayController overlayController;
	SharedPreferences prefs;

	void setEditSummary(EditTextPreference pref, String value) {
		pref.setSummary(value);
	}

	void setListSummary(ListPreference pref, String value) {
		// Falls back to index 0 when no entry value equals the given value, for example a null or
		// unknown value, so the first entry's label is shown.
		int index = 0;

		for (int i = 0; i < pref.getEntryValues().length; i++) {
			if (pref.getEntryValues()[i].equals(value)) {
				index = i;
				break;
			}
		}

		pref.setSummary(pref.getEntries()[index]);
	}

	private void initListPreference(String key) {
		ListPreference listPref = (ListPreference) this.findPreference(key);
		this.setListSummary(listPref, listPref.getValue());
		listPref.setOnPreferenceChangeListener(new ListSummaryListener(
				this));
	}

	protected void startPatternSetup(CheckBoxPreference box) {
		// Starts pattern creation. Its result comes back to onActivityResult with request code 1.
		Intent i = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, this,
				LockPatternActivity.class);
		this.startActivityForResult(i, 1);
	}

	public void startPatternVerify(CheckBoxPreference box) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		Boolean hasPattern = prefs.getBoolean("password_protection_v2", false);
		// Comparison starts only when the stored flag says a pattern is in use; otherwise nothing
		// happens. Request code 2 routes the result.
		if (hasPattern) {
			Intent i = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, this,
					LockPatternActivity.class);
			this.startActivityForResult(i, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		CheckBoxPreference box = (CheckBoxPreference) findPreference("password_protection_v2");

		switch (requestCode) {
		// pattern set up
		case 1: {
			// Only a successful creation ticks the box; a cancelled one leaves it unchanged.
			if (resultCode == RESULT_OK) {
				box.setChecked(true);
			}
			break;
		}
		// pattern verified
		case 2: {
			switch (resultCode) {
			// A verified pattern unticks the box. A failed or cancelled verification leaves it
			// ticked.
			case RESULT_OK:
				box.setChecked(false);
				break;
			}

			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		eveningMode = prefs.getBoolean("evening_mode", false);

		overlayController = new OverlayController();
		overlayController.attach(this);

		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		this.getSupportActionBar().setDisplayShowHomeEnabled(false);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		CheckBoxPreference eveningPref = (CheckBoxPreference) findPreference("evening_mode");
		eveningPref
				.setOnPreferenceChangeListener(new EveningModeChangeListener(
						this, eveningPref));

		CheckBoxPreference pass = (CheckBoxPreference) findPreference("password_protection_v2");
		pass.setOnPreferenceChangeListener(new PreferenceToggleListener(this,
				pass));

		// Each key gets its current summary now and a listener for later changes. Each key must
		// name a ListPreference in the settings XML, or the cast fails.
		this.initListPreference("editor_speed_unit");
		this.initListPreference("screen_orientation");

		EditTextPreference editPref = (EditTextPreference) findPreference("save_root_location");
		// The summary starts as the stored text and is then kept current by SummaryUpdateListener.
		this.setEditSummary(editPref, editPref.getText());

		editPref.setOnPreferenceChangeListener(new SummaryUpdateListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		overlayController.detach();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		if (itemId == android.R.id.home) {
			this.finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Orientation is reset on pause and applied again on every resume.
		OrientationHelper.resetOrientation(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		OrientationHelper.applyScreenOrientation(this);
		overlayController.refresh();
		super.onResume();
	}
}
