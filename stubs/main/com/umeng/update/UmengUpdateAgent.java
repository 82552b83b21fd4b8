/*
 * Stand-in for the Umeng update agent: a plain replacement written from the app's callers
 * (FileListActivity). No update check is made; the call logs one line.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update check skipped for " + context.getPackageName());
	}
}
