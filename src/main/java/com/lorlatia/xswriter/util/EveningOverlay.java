/*
 * Covers the activity window with a full-size view tinted with the evening_overlay color, which
 * lets touches and focus pass through. The view is added once at construction and starts hidden.
 * show and hide toggle it, remove detaches it, and the evening_mode preference tells the caller
 * which to pick.
 */
package com.lorlatia.xswriter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lorlatia.xswriter.R;

/**
 * 夜间护眼模式view
 */
class EveningOverlay {
	private Context context;
	private WindowManager windowManager;
	private View view;

	public EveningOverlay(Context context) {
		this.context = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// Not focusable and not touchable, so input still reaches the activity underneath.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		params.format = PixelFormat.TRANSLUCENT;
		params.gravity = Gravity.BOTTOM;
		params.y = 10;

		view = new View(context);
		view.setBackgroundColor(context.getResources().getColor(R.color.evening_overlay));
		windowManager.addView(view, params);
		// Added hidden, so nothing shows until show is called.
		view.setVisibility(View.GONE);
	}

	public void remove() {
		windowManager.removeView(view);
	}

	public void hide() {
		view.setVisibility(View.GONE);
	}

	public void show() {
		view.setVisibility(View.VISIBLE);
	}

	/***
	 * is enabled
	 * @return true it is enabled
	 */
	public boolean isEveningModeEnabled() {
		// Read on each call, so a changed setting applies at the next check; false when unset.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("evening_mode", false);
	}
}
