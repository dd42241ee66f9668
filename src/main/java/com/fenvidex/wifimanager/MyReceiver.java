/*
 * Switches Wi-Fi on or off on a weekly schedule whenever a broadcast arrives. It reads the stored
 * start time, stop time and day set from Mypreference, and acts only when the current hour and
 * minute match one of the times exactly.
 */
package com.fenvidex.wifimanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import java.util.Calendar;

public class MyReceiver extends BroadcastReceiver {
	Mypreference myPref;
	Calendar calendar;
	String[] starttime, stoptime;
	WifiManager wifi;
	@Override
	public void onReceive(Context context, Intent intent) {
	
		myPref = new Mypreference(context);
		calendar = Calendar.getInstance();
		wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		
		if (myPref.getStartTime() != null)
			starttime = myPref.getStartTime().split(":");

		if (myPref.getStopTime() != null)
			stoptime = myPref.getStopTime().split(":");

		// Times are stored as "H:M" text: index 0 is compared with the hour and index 1 with the
		// minute.
		if (starttime != null && calendar.get(Calendar.HOUR_OF_DAY) == Integer.parseInt(starttime[0])) {
			if (calendar.get(Calendar.MINUTE)== Integer.parseInt(starttime[1])) {
				// DAY_OF_WEEK runs from 1 (Sunday) to 7, so the digit 0–6 is looked for in the
				// decimal text of the stored number; with 135, Monday gives "1" and matches, while
				// the default 9 matches no day.
				if (String.valueOf(myPref.getNumber()).contains(
						String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1))) {
					if (!wifi.isWifiEnabled())
						wifi.setWifiEnabled(true);
				}
			}
		}
		if (stoptime != null && calendar.get(Calendar.HOUR_OF_DAY) == Integer.parseInt(stoptime[0])) {
			if (calendar.get(Calendar.MINUTE) == Integer.parseInt(stoptime[1])) {
				if (String.valueOf(myPref.getNumber()).contains(
						 String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1))) {
					if (wifi.isWifiEnabled())
						wifi.setWifiEnabled(false);
				}
			}
		}
	}
}
