/*
 * Opens the network list from the home screen with two saved networks, a connection to Home and a
 * six-entry scan, then checks the rows, the refresh from newer scans, the Wi-Fi toggle, the info
 * dialog's actions and the connect dialog. The tests read rows and dialogs through the shadowed
 * WifiManager and the views, and every test starts from the same setup.
 */
package com.fenvidex.wifimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AvailableNetworksTest {

    private final WifiManager wifi = Phone.wifi();
    private ActivityController<Available_networks> controller;
    private Available_networks screen;
    private ListView list;
    private int homeId;

    /**
     * Configured SSIDs are stored in quotes, so the name is wrapped the same way; the returned id
     * is what Phone.connect and the shadow checks refer to.
     */
    private int save(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        return wifi.addNetwork(config);
    }

    @Before
    public void openTheList() throws Exception {
        // Launching comes first because Phone.launch empties the scan; the saved networks, the
        // connection and the scan set after it are what the list screen sees.
        MainActivity home = Phone.launch();
        homeId = save("Home");
        save("Office");
        Phone.connect("Home", homeId);
        // Six results but four expected rows: the entry with an empty SSID and the one at level 0
        // are expected to be left out of the list.
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(
                Phone.scan("Home", "[WPA2-PSK-CCMP][ESS]", -45, 2437),
                Phone.scan("Office", "[WPA2-PSK-CCMP][ESS]", -55, 2412),
                Phone.scan("Cafe", "[WPS][ESS]", -70, 5180),
                Phone.scan("Lab", "[WPA-PSK-TKIP][ESS]", -90, 2462),
                Phone.scan("", "[ESS]", -40, 2412),
                Phone.scan("Zero", "[ESS]", 0, 2412))));
        home.findViewById(R.id.button_wifi).performClick();
        // The list screen is built from the intent that the home button started, so it gets the
        // same extras a real launch would.
        controller = Robolectric.buildActivity(Available_networks.class, Phone.next(home)).setup();
        screen = controller.get();
        list = screen.findViewById(R.id.listview_available);
    }

    /**
     * Each row becomes "name channel status level;". The level is the row's drawable id minus
     * signal_level_1 plus one, which assumes the level drawables have consecutive ids.
     */
    private String rows() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the recycled view makes the adapter inflate a fresh row, so no state
            // from an earlier call leaks in.
            View row = list.getAdapter().getView(i, null, list);
            rows.append(text(row, R.id.textview_wifiname)).append(' ').append(text(row, R.id.textview_wifi_channel))
                    .append(' ').append(text(row, R.id.textview_connectedstatus)).append(' ')
                    .append(image(row, R.id.imageview_level) - R.drawable.signal_level_1 + 1).append(';');
        }
        return rows.toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int image(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the latest dialog, which is the one this click opened only if the click opened one.
     */
    private Dialog tap(int row) {
        list.performItemClick(null, row, row);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the password into this connect dialog and presses Connect. */
    private WifiConfiguration connect(Dialog dialog, String password) {
        // Counting before and after proves that exactly one configuration was added; the last one
        // in the list is taken to be that one.
        int saved = wifi.getConfiguredNetworks().size();
        ((EditText) dialog.findViewById(R.id.connectdialog_edittext_password)).setText(password);
        dialog.findViewById(R.id.connectdialog_button_connection).performClick();
        List<WifiConfiguration> configured = wifi.getConfiguredNetworks();
        assertEquals(saved + 1, configured.size());
        return configured.get(configured.size() - 1);
    }

    @Test
    public void listShowsTheScanAndIsRebuiltFromTheNewestOne() throws Exception {
        // Channels come from frequencies: 2437 MHz gives 6, 2412 gives 1, 5180 gives 36, 2462
        // gives 11. The levels fall into bands: -45 gives 4, -55 gives 3, -70 gives 2, -90 gives
        // 1. Home is connected and Office is saved. Cafe has no WPA entry and shows as unsecure.
        assertEquals("Home 6 Connected 4;Office 1 known 3;Cafe 36 unsecure 2;Lab 11 secure 1;", rows());

        List<android.net.wifi.ScanResult> scan = new ArrayList<>(wifi.getScanResults());
        // "Hom" is a prefix of Home, so it must not be taken for the connected or saved network.
        // It gets channel 3 from 2422 MHz and level 3 from -60.
        scan.add(Phone.scan("Hom", "[ESS]", -60, 2422));
        shadowOf(wifi).setScanResults(scan);
        // The screen rebuilds its list on its own from the newest scan, so the test waits for the
        // row count to change.
        Phone.waitUntil(() -> list.getAdapter().getCount() != 4);
        assertEquals("Home 6 Connected 4;Office 1 known 3;Cafe 36 unsecure 2;Lab 11 secure 1;Hom 3 unsecure 3;", rows());
        // The fifth row, Hom, opens the connect dialog with its password section, not the info
        // dialog that the connected Home opens.
        assertNotNull(tap(4).findViewById(R.id.linear_password));

        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), Phone.nextScreen(screen));
        assertTrue(screen.isFinishing());
        // Once the screen is gone, nothing rebuilds its list
        controller.pause().stop().destroy();
        // Runs the work left by teardown before the scan changes, so that anything run later can
        // only come from a refresh.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(wifi).setScanResults(new ArrayList<>());
        // Real time passes here and the looper then runs. Five rows still means nothing refilled
        // the list from the empty scan.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void toggleOffClearsTheListAndOnSearchesThenFillsIt() throws Exception {
        ToggleButton toggle = screen.findViewById(R.id.togglebutton_activator_available);
        toggle.performClick();
        assertFalse(wifi.isWifiEnabled());
        // Switching Wi-Fi off is expected to empty the list at once, not at the next refresh.
        assertEquals(0, list.getAdapter().getCount());

        toggle.performClick();
        assertTrue(wifi.isWifiEnabled());
        ProgressDialog searching = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Searching for networks...", shadowOf(searching).getMessage());
        // The progress dialog stays up until a scan fills the list, which is the setup scan again,
        // giving four rows.
        Phone.waitUntil(() -> !searching.isShowing());
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void infoDialogShowsTheConnectedNetworkAndItsActions() {
        Dialog info = tap(0);
        assertEquals("Network: Home", text(info.getWindow().getDecorView(), R.id.dialog_wifiname));
        assertEquals(R.drawable.signal_level_4, image(info.getWindow().getDecorView(), R.id.dialog_imageview_level));
        assertEquals("Channel: 6", text(info.getWindow().getDecorView(), R.id.dialog_textview_channel));
        // Link speed, address and BSSID come from the connection info set by Phone.connect; the
        // security text comes from Home's scan entry.
        assertEquals("72 Mbps", text(info.getWindow().getDecorView(), R.id.dialog_textview_speed));
        assertEquals("02:00:00:00:00:45", text(info.getWindow().getDecorView(), R.id.dialog_textview_bss));
        assertEquals("192.168.1.23", text(info.getWindow().getDecorView(), R.id.dialog_textview_ipaddress));
        assertEquals("[WPA2-PSK-CCMP][ESS]", text(info.getWindow().getDecorView(), R.id.dialog_textview_security));
        info.findViewById(R.id.dialog_button_cancel).performClick();
        assertFalse(info.isShowing());

        tap(0).findViewById(R.id.dialog_button_connection).performClick();
        // Pressing the connection button on the connected network is expected to leave it
        // disabled, which means it disconnects.
        assertFalse(shadowOf(wifi).isNetworkEnabled(homeId));

        tap(0).findViewById(R.id.dialog_button_forget).performClick();
        assertNull(shadowOf(wifi).getWifiConfiguration(homeId));
        // Forget must both remove the configuration and save the configured list.
        assertTrue(shadowOf(wifi).wasConfigurationSaved());
    }

    @Test
    public void connectAddsANewNetworkOnceWithTheTypedPassword() {
        // A saved "Lab 2" must not count as Lab being saved, so Lab still asks for a password.
        save("Lab 2");
        assertEquals(View.VISIBLE, tap(3).findViewById(R.id.linear_password).getVisibility());
        WifiConfiguration added = connect(tap(3), "secret");
        assertEquals("\"Lab\"", added.SSID);
        // The typed password is stored in quotes, as a WPA pre-shared key.
        assertEquals("\"secret\"", added.preSharedKey);
        assertTrue(shadowOf(wifi).isNetworkEnabled(added.networkId));
        assertEquals("Connecting", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectToASavedNetworkSendsNoKey() {
        assertEquals(View.GONE, tap(1).findViewById(R.id.linear_password).getVisibility());
        // Office is saved, so its password section is hidden and the new configuration carries no
        // key.
        WifiConfiguration added = connect(tap(1), "");
        assertEquals("\"Office\"", added.SSID);
        assertNull(added.preSharedKey);
    }

    @Test
    public void connectToTheOpenNetworkAsksNoPassword() {
        assertEquals(View.GONE, tap(2).findViewById(R.id.linear_password).getVisibility());
        WifiConfiguration added = connect(tap(2), "");
        // Cafe is open, so the configuration allows no key management.
        assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals("Connecting", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectGoesToTheNetworkItsDialogShowsAfterTheListChanged() throws Exception {
        // The dialog is opened while Lab is row 3. After the scan shrinks to one row that index no
        // longer exists, so Connect must use the network the dialog was opened for.
        Dialog lab = tap(3);
        shadowOf(wifi).setScanResults(Arrays.asList(Phone.scan("Lab", "[WPA-PSK-TKIP][ESS]", -90, 2462)));
        Phone.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("\"Lab\"", connect(lab, "secret").SSID);
    }
}
