/*
 * Stand-in for the Umeng feedback agent: a plain replacement written from the app's callers
 * (AboutActivity). No feedback screen exists; the call logs one line.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "feedback screen not available for " + context.getPackageName());
	}
}
