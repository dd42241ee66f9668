/*
 * After boot completes, if Mypreference has the schedule enabled, registers a repeating wake-up
 * alarm that starts MyAlarmService now and then every 4 seconds (4 * 1000 ms), using request code
 * 0 for its PendingIntent.
 */
package com.fenvidex.wifimanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class BootReciver extends BroadcastReceiver{

	Mypreference myPref;
	private Context mContext;
	@Override
	public void onReceive(Context context, Intent intent) {
		
		mContext = context;
		myPref = new Mypreference(context);
		
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && myPref.isSchedulestatus()) {

            Calendar calendar = Calendar.getInstance();
            Intent i = new Intent(mContext, MyAlarmService.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 4 * 1000, PendingIntent.getService(mContext, 0, i, 0));

        }
	}

}
