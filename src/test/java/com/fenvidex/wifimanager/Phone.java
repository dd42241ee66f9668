package com.fenvidex.wifimanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Drives the app as a user on the phone does: starts it from its launcher entry and opens each
 * screen that the current one starts.
 */
class Phone {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Starts the launcher activity from the launch intent, then opens the screen it starts. The
     * radio has found nothing yet: like a phone's, its scan is empty rather than missing.
     */
    static MainActivity launch() {
        shadowOf(wifi()).setScanResults(new ArrayList<>());
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return (MainActivity) follow(open(launch));
    }

    /** Opens the activity that this intent names. */
    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen that this one started, passing over the system's permission prompt. */
    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Opens the next screen that this one started. */
    static Activity follow(Activity from) {
        Intent next = next(from);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return open(next);
    }
}
