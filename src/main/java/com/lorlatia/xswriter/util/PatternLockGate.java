/*
 * Starts the pattern comparison screen when the password_protection_v2 preference is on.
 */
package com.lorlatia.xswriter.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

/***
 * 密码保护
 */
public class PatternLockGate {
	/**
	 * Launches with request code 2, so the parent's onActivityResult receives the outcome; returns
	 * true only when the screen was launched.
	 */
	public static boolean launchLockIfEnabled(Activity parent) {

		boolean result;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parent);

		if (prefs.getBoolean("password_protection_v2", false)) {
			parent.startActivityForResult(new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, parent, LockPatternActivity.class),
					2);
			result = true;
		} else {
			result = false;
		}

		return result;
	}
}
