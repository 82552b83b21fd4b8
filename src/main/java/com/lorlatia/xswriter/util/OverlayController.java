/*
 * Owns one EveningOverlay: attach creates it for an activity and must run before refresh or
 * detach, which otherwise throw NullPointerException.
 */
package com.lorlatia.xswriter.util;

import android.app.Activity;

public class OverlayController {
	private EveningOverlay overlay;

	public void detach() {
		overlay.remove();
	}

	public void attach(Activity activity) {
		overlay = new EveningOverlay(activity);
	}

	/***
	 * show and hide
	 */
	public void refresh() {
		if (overlay.isEveningModeEnabled())
			overlay.show();
		else
			overlay.hide();

	}

}
