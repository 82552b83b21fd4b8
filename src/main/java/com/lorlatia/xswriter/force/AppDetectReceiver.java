package com.lorlatia.xswriter.force;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.lorlatia.xswriter.ui.BaseActivity;
import com.lorlatia.xswriter.ui.FileListActivity;

/**
 * Receives the writing lock's repeating APP_DETECT alarm. A lock that has run out stops the
 * service; otherwise, while another app is in front, the app is brought back.
 */
public class AppDetectReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BaseActivity.isLockExpired(PreferenceManager.getDefaultSharedPreferences(context))) {
			context.startService(new Intent("com.example.xswriter.STOP").setPackage(context.getPackageName()));
		} else if (!isInForeground(context)) {
			Intent front = new Intent(context, FileListActivity.class);
			front.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(front);
		}
	}

	private boolean isInForeground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.processName.equals(context.getPackageName())) {
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}
}
