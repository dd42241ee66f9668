/*
 * Checks the home screen that the launcher opens: the ad settings the launcher fills, the Wi-Fi
 * toggle and its colours, the location permission request, where each button leads, the
 * interstitial click counter and the banners. Each Phone.launch builds a new home screen, so a
 * test that relaunches sees a fresh toggle and a new permission check.
 */
package com.fenvidex.wifimanager;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Text colour of the toggle while it is checked; black is used while it is unchecked.
     */
    private static final int GREEN = Color.parseColor("#5AF52B");
    private final WifiManager wifi = Phone.wifi();

    /**
     * Returns the started intent, or null when the click started nothing.
     */
    private static Intent click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return Phone.next(screen);
    }

    private static String opened(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return Phone.nextScreen(screen);
    }

    @Test
    public void startOpensHomeWithTheAdSettings() {
        MainActivity home = Phone.launch();

        assertEquals("admob", WelcomeActivity.adtype);
        assertEquals(new SharedPreference(home).getAddbanner(), WelcomeActivity.gbanner);
        assertTrue(WelcomeActivity.interstitialEnabled);
        assertEquals(3, WelcomeActivity.counter);
        assertEquals(1, WelcomeActivity.increment);
        assertTrue(WelcomeActivity.admobInterstitialAd.isLoaded());
        for (int id : new int[]{R.id.togglebutton_activator, R.id.button_wifi, R.id.button_radar, R.id.button_tackip,
                R.id.button_checkSpeed, R.id.button_scheduler, R.id.button_rateus, R.id.button_about}) {
            assertNotNull(home.findViewById(id));
        }
    }

    @Test
    public void toggleShowsAndSwitchesWifi() {
        // Wi-Fi is switched off before launch, so the toggle must start unchecked and black.
        wifi.setWifiEnabled(false);
        ToggleButton toggle = Phone.launch().findViewById(R.id.togglebutton_activator);
        assertFalse(toggle.isChecked());
        assertEquals(Color.BLACK, toggle.getCurrentTextColor());

        toggle.performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(GREEN, toggle.getCurrentTextColor());
        toggle.performClick();
        assertFalse(wifi.isWifiEnabled());
        assertEquals(Color.BLACK, toggle.getCurrentTextColor());
        // Switched on elsewhere while home is open: checking the toggle keeps it on
        wifi.setWifiEnabled(true);
        toggle.performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(GREEN, toggle.getCurrentTextColor());

        // Relaunching with Wi-Fi on must show the toggle checked and green from the start.
        wifi.setWifiEnabled(true);
        toggle = Phone.launch().findViewById(R.id.togglebutton_activator);
        assertTrue(toggle.isChecked());
        assertEquals(GREEN, toggle.getCurrentTextColor());
    }

    @Test
    public void homeAsksForCoarseLocationOnlyWhenNotGranted() {
        PermissionsRequest request = shadowOf(Phone.launch()).getLastRequestedPermission();
        // With the permission not granted, home asks for coarse location once with request code 1;
        // after it is granted, a new launch asks nothing.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{ACCESS_COARSE_LOCATION}, request.requestedPermissions);

        shadowOf(Phone.app()).grantPermissions(ACCESS_COARSE_LOCATION);
        assertNull(shadowOf(Phone.launch()).getLastRequestedPermission());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity home = Phone.launch();
        assertEquals(Available_networks.class.getName(), opened(home, R.id.button_wifi));
        assertEquals(Radar.class.getName(), opened(home, R.id.button_radar));
        assertEquals(Track_ip.class.getName(), opened(home, R.id.button_tackip));
        assertEquals(Add_Scheduler.class.getName(), opened(home, R.id.button_scheduler));
        Intent rate = click(home, R.id.button_rateus);
        // Rate us opens the app's store page with a view intent and leaves home open.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fenvidex.wifimanager", rate.getDataString());
        assertFalse(home.isFinishing());
        assertEquals(CheckSpeed.class.getName(), opened(home, R.id.button_checkSpeed));
        // Opening the speed screen, unlike the other screens, finishes home.
        assertTrue(home.isFinishing());

        home = Phone.launch();
        // About starts no screen and finishes home, which returns to the previous screen.
        assertNull(click(home, R.id.button_about));
        assertTrue(home.isFinishing());

        home = Phone.launch();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void interstitialCounterResetsOnlyWhenAnAdIsShown() {
        MainActivity home = Phone.launch();
        assertEquals(Radar.class.getName(), opened(home, R.id.button_radar));
        opened(home, R.id.button_radar);
        assertEquals(3, WelcomeActivity.increment);

        assertEquals(Radar.class.getName(), opened(home, R.id.button_radar));
        assertEquals(1, WelcomeActivity.increment);
        assertFalse(WelcomeActivity.admobInterstitialAd.isLoaded());

        WelcomeActivity.increment = 3;
        assertEquals(Radar.class.getName(), opened(home, R.id.button_radar));
        assertEquals(3, WelcomeActivity.increment);
    }

    @Test
    public void everyScreenWithABannerSlotShowsTheBanner() {
        MainActivity home = Phone.launch();
        // The add-schedule screen is opened from the scheduler, so the scheduler is opened first
        // and reused in the list.
        Activity scheduler = Phone.open(click(home, R.id.button_scheduler));
        Activity[] screens = {home, Phone.open(click(home, R.id.button_wifi)), Phone.open(click(home, R.id.button_radar)),
                Phone.open(click(home, R.id.button_tackip)), scheduler, Phone.open(click(scheduler, R.id.button_addSchedule))};
        for (Activity screen : screens) {
            ViewGroup slot = screen.findViewById(R.id.adMobView);
            // Each screen's banner slot must hold an AdView as its first child, whatever the ad
            // network setting.
            assertTrue(screen.toString(), slot.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        }
    }
}
