/*
 * Schedules or cancels a repeating broadcast alarm on start commands: a START action fires the
 * detection broadcast every three seconds, and a STOP action cancels it and stops the service.
 * Binding hands out a ServiceBinder that wraps this instance.
 */
package com.lorlatia.xswriter.force;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

public class WriterService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new ServiceBinder(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart delivers a null intent, and the alarm is left as it is.
		if (intent == null)
			return START_STICKY;

		Intent iAlarm = new Intent("com.example.xswriter.APP_DETECT");
		PendingIntent alarmExec = PendingIntent.getBroadcast(this, 0, iAlarm,
				PendingIntent.FLAG_CANCEL_CURRENT);

		String action = intent.getAction();
		if ("com.example.xswriter.START".equals(action)) {
			AlarmManager service = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// ELAPSED_REALTIME counts from boot and does not wake the device; the first broadcast
			// fires now, then one every 3000 ms.
			service.setRepeating(AlarmManager.ELAPSED_REALTIME,
					SystemClock.elapsedRealtime(), 3 * 1000, alarmExec);
		} else if ("com.example.xswriter.STOP".equals(action)) {
			AlarmManager service = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			service.cancel(alarmExec);
			stopSelf();
		}

		return START_STICKY;
	}
}
