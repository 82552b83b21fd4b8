/*
 * Applies the screen_orientation preference to an activity, or resets it to unspecified.
 */
package com.lorlatia.xswriter.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;

public class OrientationHelper {

	/**
	 * Maps default to unspecified, portrait and landscape to fixed orientations, and auto to
	 * sensor-driven rotation. An unset preference counts as default, and any other value leaves
	 * the activity's current request unchanged.
	 */
	public static void applyScreenOrientation(Activity activity) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		String orientation = prefs.getString("screen_orientation", "default");
		if (orientation.equals("default")) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else if (orientation.equals("portrait")) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation.equals("landscape")) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (orientation.equals("auto")) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}

	public static void resetOrientation(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
}
