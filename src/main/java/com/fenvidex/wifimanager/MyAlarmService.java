package com.fenvidex.wifimanager;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class MyAlarmService extends Service {
     Timer timer;
    MyReceiver receiver;
    Mypreference myPref;
    public MyAlarmService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A start while running (the boot alarm repeats) keeps the receiver and timer it has.
        if (receiver != null) {
            return;
        }
         receiver = new MyReceiver();
         myPref = new Mypreference(getApplicationContext());
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_MAIN));
 //broadcasts repeatedly while the schedule is enabled, until the timer is cancelled
        time();

    }
    public void time() {
        timer = new Timer();
        // First run after 1 s, then every 30 s. The broadcast is sent only while the schedule
        // status preference is on, and the receiver registered in onStart listens for the same
        // action.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
            if(myPref.isSchedulestatus()){
                sendBroadcast(new Intent(Intent.ACTION_MAIN));
            }
            }
        }, 1000,30000);
    }

    @Override
    //stops the scheduled broadcasts when the service is destroyed
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Must follow onStart; timer and receiver are created only there.
        timer.cancel();

    }
}
