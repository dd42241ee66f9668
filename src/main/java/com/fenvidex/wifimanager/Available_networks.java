/*
 * Shows nearby Wi-Fi access points in a list, lets the user switch Wi-Fi on or off, and opens a
 * dialog per network to connect to it, forget it or disable it. On creation, and then every three
 * seconds from a Timer, the rows in list_info are cleared and, while Wi-Fi is enabled,
 * checkwifiState requests a scan and getAvailable rebuilds the rows from the latest scan results
 * and the saved networks. Tapping a row opens infoDialog for the network currently connected and
 * connectDialog for any other. connect then builds a WifiConfiguration and hands it to the
 * WifiManager. The list_info and mWifi fields are shared by all of these paths, and every list
 * update runs on the UI thread.
 */
package com.fenvidex.wifimanager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Available_networks extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    WifiManager wifimanager;
    WifiInfo wifiInfo;
    ConnectivityManager conManager;
    /**
     * Connection state from the latest getAvailable pass, which assigns it once per kept scan
     * result; onItemClick and setipaddress read it later without refreshing it.
     */
    NetworkInfo mWifi;
    Adapter_info adapter;
    /**
     * Kept as fields so the button listeners created inside infoDialog and connectDialog can
     * dismiss their own dialog.
     */
    Dialog connectDialog, infodialog;
    ToggleButton bt_activator;
    /**
     * Raw results of the latest scan; only the filtered App_pojo_available copies in list_info
     * reach the screen.
     */
    List<ScanResult> list_available;
    SharedPreference myPrefs;
    ListView lv_available;
    Mypreference mypref;
    int count = 0, count2 = 0;
    /**
     * Rows behind the ListView. Click positions and both dialogs index into it, so it must stay in
     * step with what the adapter shows.
     */
    ArrayList<App_pojo_available> list_info;
    private Handler handler1 = new Handler();
    /**
     * True from onResume, false after onPause or onStop.
     */
    boolean isActivityIsVisible = true;
    /**
     * Refresh timer created by time() and cancelled in onDestroy.
     */
    Timer t;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.available_networks);

        myPrefs = new SharedPreference(this);
        // initViews must run first: checkwifiState needs wifimanager and the toggle it sets up.
        initViews();
        checkwifiState();
        // The banner comes from the Facebook Audience Network SDK or the Google Mobile Ads SDK,
        // chosen by WelcomeActivity.adtype; any other value shows no ad.
        if (WelcomeActivity.adtype.equals("facebook")) {

            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(Available_networks.this,
                    WelcomeActivity.fbanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.adMobView);
            adContainer.addView(adView);
            adView.loadAd();
        } else if (WelcomeActivity.adtype.equals("admob")) {
            RelativeLayout adContainer = findViewById(R.id.adMobView);
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(WelcomeActivity.gbanner);
            adContainer.addView(adView);

            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

            adView.loadAd(adRequest);
        }
        // The periodic refresh starts only after the first list has been built above.
        time();

    }

    private void initViews() {

        wifimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        mypref = new Mypreference(this);
        // infoDialog reads the connection again, so its link speed and IP address are current.
        wifiInfo = wifimanager.getConnectionInfo();
        bt_activator = findViewById(R.id.togglebutton_activator_available);
        lv_available = findViewById(R.id.listview_available);
        list_info = new ArrayList<>();

        // listeners
        bt_activator.setOnClickListener(this);
        lv_available.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        isActivityIsVisible = true;
    }

    public void onPause() {
        super.onPause();
        isActivityIsVisible = false;
    }

    public void onStop() {
        super.onStop();
        isActivityIsVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The refresh timer lives as long as the screen.
        t.cancel();
    }

    public void checkwifiState() {

        // While Wi-Fi is off nothing happens, so the list that the timer has just cleared stays
        // empty. startScan only requests a scan, so getAvailable reads the results of the last
        // completed scan.
        if (wifimanager.isWifiEnabled()) {
            bt_activator.setChecked(true);
            wifimanager.startScan();
            getAvailable();
        }

    }

    // to get available wifis in list view is got from here.......
    public void getAvailable() {

        // Appends to list_info without clearing it, so callers empty it first. A null configured
        // list, which the platform may return, skips the whole refresh, and the old adapter stays
        // in place.
        ArrayList<String> configurednetworks = getConfigured();

        if (configurednetworks != null) {
            list_available = wifimanager.getScanResults();

            for (int i = 0; i < list_available.size(); i++) {

                // Hidden networks (empty SSID) and results with a level of exactly 0 get no row.
                if (list_available.get(i).SSID.isEmpty() || list_available.get(i).level == 0) {
                    continue;
                }

                // For example, 2437 MHz becomes channel 6.
                int channel = convertFrequencyToChannel(list_available.get(i).frequency);
                App_pojo_available pojo = new App_pojo_available();

                mWifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (mWifi.isConnected()) {

                    // The extra info is the connected SSID in double quotes.
                    if (mWifi.getExtraInfo().replaceAll("^\"|\"$", "").equals(list_available.get(i).SSID)) {
                        // The connected name is the SSID behind a "connected" or "not" prefix,
                        // e.g. "connectedHome" for the current network and "notHome" otherwise.
                        pojo.setConnectedName("connected" + list_available.get(i).SSID);
                    } else
                        pojo.setConnectedName("not" + list_available.get(i).SSID);
                } else
                    pojo.setConnectedName("not" + list_available.get(i).SSID);

                pojo.setWifiname(list_available.get(i).SSID);
                pojo.setBssid(list_available.get(i).BSSID);
                pojo.setSecurity(list_available.get(i).capabilities);
                pojo.setLevel(list_available.get(i).level);
                pojo.setChannel(channel);
                list_info.add(pojo);
            }
            // A fresh adapter is built on each pass and given the saved SSIDs next to the rows.
            adapter = new Adapter_info(this, list_info, configurednetworks);
            lv_available.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {

        if (v == bt_activator) {

            // Enabling is the only case that waits and refreshes through Load. The toggle's new
            // state alone decides, as on the home screen.
            if (bt_activator.isChecked()) {
                wifimanager.setWifiEnabled(true);
                wifimanager.startScan();
                // Load shows a blocking spinner, waits in the background while Wi-Fi is still
                // coming up, then calls getAvailable.
                Load load = new Load();
                load.execute("");
            } else {
                wifimanager.setWifiEnabled(false);
                // Clearing and notifying empties the visible list at once instead of waiting for
                // the next timer tick.
                list_info.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Decides from mWifi as of the last refresh, so the connected check can be up to one
        // refresh interval old.
        if (mWifi.isConnected()) {
            if (mWifi.getExtraInfo().replaceAll("^\"|\"$", "").equals(list_info.get(position).getWifiname())) {
                infoDialog(position);
            } else connectDialog(position);
        } else connectDialog(position);
    }

    public void onBackPressed() {
        // Back always goes to MainActivity and finishes this screen, rather than returning to
        // whatever screen came before.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();

    }

    /**
     * Examples: 2437 MHz gives (2437 - 2412) / 5 + 1 = 6, 2484 MHz is channel 14, and 5180 MHz
     * gives (5180 - 5170) / 5 + 34 = 36. Frequencies outside both bands give -1.
     */
    public static int convertFrequencyToChannel(int freq) {

        // 2484 MHz lies 12 MHz above channel 13 (2472 MHz), off the 5 MHz grid, so it is matched
        // on its own. Frequencies between grid points round down through integer division, e.g.
        // 2414 gives 1.
        if (freq == 2484)
            return 14;

        else if (freq >= 2412 && freq < 2484)
            return (freq - 2412) / 5 + 1;

        else if (freq >= 5170 && freq <= 5825)
            return (freq - 5170) / 5 + 34;

        else return -1;
    }

    private void time() {
        // A new Timer on each call; only the one held in t is cancelled in onDestroy.
        t = new Timer();
        //Set the schedule function and rate
        t.scheduleAtFixedRate(new TimerTask() {

                                  @Override
                                  public void run() {
                                      // TimerTask.run executes on the Timer's own thread, so the
                                      // work is posted to the UI thread, where views and list_info
                                      // may be touched.
                                      runOnUiThread(new Runnable() {

                                          @Override
                                          public void run() {
                                              // Clear and notify first so the view never shows
                                              // stale rows. If Wi-Fi is off, checkwifiState adds
                                              // nothing and the list stays empty.
                                              list_info.clear();
                                              if (adapter != null)
                                                  adapter.notifyDataSetChanged();
                                              checkwifiState();

                                          }

                                      });
                                  }

                              },

                //Set how long before to start calling the TimerTask (in milliseconds)
                1000,
                //Set the amount of time between each execution (in milliseconds)
                3000);
    }

    public ArrayList<String> getConfigured() {

        // Returns saved SSIDs with their surrounding quotes stripped, e.g. "\"Home\"" becomes
        // Home, to match scan-result SSIDs. Returns null when the platform gives no list, which
        // getAvailable treats as "skip refresh".
        ArrayList<String> names = new ArrayList<>();
        List<WifiConfiguration> configuredwifi = wifimanager.getConfiguredNetworks();

        if (configuredwifi == null) {
            return null;
        } else {
            for (int i = 0; i < configuredwifi.size(); i++)
                names.add(configuredwifi.get(i).SSID.replaceAll("^\"|\"$", ""));
        }

        return names;

    }

    // dialog at listview_item click .............................................

    private void infoDialog(final int position) {
        // Only opened for the row that matches the current connection, so the link speed and IP
        // address shown below belong to this network.
        infodialog = new Dialog(this);
        infodialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infodialog.setContentView(R.layout.information_dialog);
        infodialog.setCancelable(true);
        infodialog.setCanceledOnTouchOutside(true);
        infodialog.show();
        Window window = infodialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_wifiname = infodialog.findViewById(R.id.dialog_wifiname);
        ImageView iv_level = infodialog.findViewById(R.id.dialog_imageview_level);
        TextView tv_channel = infodialog.findViewById(R.id.dialog_textview_channel);
        TextView tv_speed = infodialog.findViewById(R.id.dialog_textview_speed);
        TextView tv_bss = infodialog.findViewById(R.id.dialog_textview_bss);
        TextView tv_ipaddress = infodialog.findViewById(R.id.dialog_textview_ipaddress);
        TextView tv_security = infodialog.findViewById(R.id.dialog_textview_security);
        Button bt_cancel = infodialog.findViewById(R.id.dialog_button_cancel);
        Button bt_forget = infodialog.findViewById(R.id.dialog_button_forget);
        Button bt_connection = infodialog.findViewById(R.id.dialog_button_connection);

        App_pojo_available pojoavailable = list_info.get(position);
        wifiInfo = wifimanager.getConnectionInfo();

        tv_wifiname.setText("Network: " + pojoavailable.getWifiname());
        // The signal icon comes from the scan level stored in the row, not from the live
        // connection.
        setlevel(pojoavailable, iv_level);

        // Filled only while mWifi reports connected; otherwise the field keeps its layout text.
        setipaddress(tv_ipaddress);

        tv_channel.setText("Channel: " + String.valueOf(pojoavailable.getChannel()));
        tv_speed.setText(String.valueOf(wifiInfo.getLinkSpeed()) + " Mbps");
        tv_bss.setText(pojoavailable.getBssid());
        tv_security.setText(pojoavailable.getSecurity());


        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                infodialog.dismiss();
            }
        });
        bt_forget.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                infodialog.dismiss();
                // Forget deletes the saved configuration of whatever network is connected now,
                // looked up by its network id, and then persists the change.
                wifimanager.removeNetwork(wifimanager.getConnectionInfo().getNetworkId());
                wifimanager.saveConfiguration();
            }
        });
        bt_connection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                infodialog.dismiss();
                // The connection button disconnects and then disables the current network id, so
                // the platform will not rejoin it on its own.
                wifimanager.saveConfiguration();
                wifimanager.disconnect();
                wifimanager.disableNetwork(wifimanager.getConnectionInfo().getNetworkId());

            }
        });
    }

    //CONNECT DIALOG................
    private void connectDialog(final int position) {
        connectDialog = new Dialog(this);
        connectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectDialog.setContentView(R.layout.connect_dialog);
        connectDialog.setCancelable(true);
        connectDialog.setCanceledOnTouchOutside(true);
        connectDialog.show();
        Window window = connectDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_wifiname = connectDialog.findViewById(R.id.connectdialog_wifiname);
        ImageView iv_level = connectDialog.findViewById(R.id.connectdialog_imageview_level);
        TextView tv_channel = connectDialog.findViewById(R.id.connectdialog_textview_channel);
        TextView tv_bss = connectDialog.findViewById(R.id.connectdialog_textview_bss);
        TextView tv_security = connectDialog.findViewById(R.id.connectdialog_textview_security);
        LinearLayout ll_password = connectDialog.findViewById(R.id.linear_password);
        final EditText et_password = connectDialog.findViewById(R.id.connectdialog_edittext_password);
        Button bt_cancel = connectDialog.findViewById(R.id.connectdialog_button_cancel);
        Button bt_connect = connectDialog.findViewById(R.id.connectdialog_button_connection);

        // Captured as final so the connect listener uses the row as it was when the dialog opened,
        // even if the timer rebuilds list_info meanwhile.
        final App_pojo_available pojoavailable = list_info.get(position);
        tv_wifiname.setText("Network: " + list_info.get(position).getWifiname());
        setlevel(pojoavailable, iv_level);

        tv_channel.setText("Channel: " + String.valueOf(pojoavailable.getChannel()));
        tv_bss.setText(pojoavailable.getBssid());
        tv_security.setText(pojoavailable.getSecurity());

        // The platform may return null here (e.g. while Wi-Fi turns off): then nothing is saved.
        List<WifiConfiguration> configured = wifimanager.getConfiguredNetworks();
        final List<WifiConfiguration> configuredwifi = configured != null ? configured : new ArrayList<WifiConfiguration>();
        final ArrayList<String> configurednetworks = new ArrayList<>();
        for (int i = 0; i < configuredwifi.size(); i++) {
            // Quotes are stripped here the same way as in getConfigured, so contains() below
            // compares bare SSIDs.
            configurednetworks.add(configuredwifi.get(i).SSID.replaceAll("^\"|\"$", ""));
        }

        // Saved networks and open networks need no password.
        if (configurednetworks.contains(list_info.get(position).getWifiname()) || isOpen(pojoavailable.getSecurity())) {
            ll_password.setVisibility(View.GONE);
        } else {
            ll_password.setVisibility(View.VISIBLE);
        }
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                connectDialog.dismiss();
            }
        });
        bt_connect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                connectDialog.dismiss();

                // The password is read from the field only now, at tap time. The configured list
                // is the one captured when the dialog opened.
                connect(pojoavailable, et_password, position, configuredwifi);
            }
        });


    }

    public void connect(App_pojo_available pojoavailable, EditText et_password, int pos, List<WifiConfiguration> configuredwifi) {

        String ssid = pojoavailable.getWifiname();
        // Surrounding spaces are trimmed, so a key that starts or ends with a space cannot be
        // entered.
        String password = et_password.getText().toString().trim();

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration wifiConfig = new WifiConfiguration();
        // WifiConfiguration expects a plain-text SSID wrapped in double quotes, e.g. Home becomes
        // "\"Home\"".
        wifiConfig.SSID = "\"" + ssid + "\"";

        // A network that is neither WPA nor open (such as WEP) gets no connection attempt.
        if (pojoavailable.getSecurity().contains("WPA")) {
            boolean saved = false;
            for (int i = 0; i < configuredwifi.size(); i++) {
                if (configuredwifi.get(i).SSID.replaceAll("^\"|\"$", "").equals(ssid)) {
                    saved = true;
                }
            }
            // A saved network connects with its stored key; only a new one takes the typed
            // password.
            if (!saved) {
                wifiConfig.preSharedKey = "\"" + password + "\"";
            }
            // The WPA path adds and enables the network through connectafterstatus. Capabilities
            // containing WPA make isOpen false, so at most one of the two branches runs.
            connectafterstatus(wifiConfig, wifiManager);
        }
        if (isOpen(pojoavailable.getSecurity())) {
            // KeyMgmt.NONE marks the configuration as having no key.
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiManager.disconnect();
            // addNetwork returns the new network id, or -1 when the platform refuses the
            // configuration.
            int netId = wifiManager.addNetwork(wifiConfig);
            wifiManager.enableNetwork(netId, true);
            wifiManager.reconnect();

            // The toast is picked by a second enableNetwork call on the same id: true shows
            // "Connecting", false shows the password message.
            if (wifiManager.enableNetwork(netId, true)) {
                Toast.makeText(this, "Connecting", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Incorrect Password.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Open as the list's "unsecure" status has it: no WPA, WEP, PSK or EAP in the capabilities.
     */
    private static boolean isOpen(String security) {
        return !(security.contains("WPA") || security.contains("WEP") || security.contains("PSK") || security.contains("EAP"));
    }

    private void connectafterstatus(WifiConfiguration wifiConfig, WifiManager wifiManager) {
        // Permits both TKIP and CCMP for group and pairwise ciphers with WPA-PSK key management
        // over RSN, so the same configuration covers either cipher.
        wifiConfig.status = WifiConfiguration.Status.ENABLED;

        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

        wifiManager.disconnect();
        int netId = wifiManager.addNetwork(wifiConfig);
        // enableNetwork with true also disables other saved networks, so the device tries this one
        // first. reconnect then starts the attempt.
        wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();

        // As in connect, the outcome toast rests on a repeat enableNetwork call. An id of -1 from
        // a rejected addNetwork makes it false and shows the password message.
        if (wifiManager.enableNetwork(netId, true)) {
            Toast.makeText(this, "Connecting", Toast.LENGTH_SHORT).show();
        } else Toast.makeText(this, "Incorrect Password.", Toast.LENGTH_SHORT).show();
    }

    private void setipaddress(TextView tv_ipaddress) {
        if (mWifi.isConnected()) {
            int ip = wifiInfo.getIpAddress();
            // the address is stored little-endian, lowest byte first
            tv_ipaddress.setText(String.valueOf(ip & 0xFF) + "." +
                    String.valueOf((ip >> 8) & 0xFF) + '.' +
                    String.valueOf((ip >> 16) & 0xFF) + '.' +
                    String.valueOf((ip >> 24) & 0xFF));
        }
    }

    private void setlevel(App_pojo_available pojoavailable, ImageView iv_level) {

        // Levels are in dBm, and exactly one of the four ranges matches: -50 and above shows 4
        // bars, -51 to -60 shows 3, -61 to -88 shows 2, and below -88 shows 1. For example, -70
        // gives signal_level_2.
        if (pojoavailable.getLevel() >= -50)
            iv_level.setImageResource(R.drawable.signal_level_4);
        if (pojoavailable.getLevel() < -50 && pojoavailable.getLevel() >= -60)
            iv_level.setImageResource(R.drawable.signal_level_3);
        if (pojoavailable.getLevel() < -60 && pojoavailable.getLevel() >= -88)
            iv_level.setImageResource(R.drawable.signal_level_2);
        if (pojoavailable.getLevel() < -88)
            iv_level.setImageResource(R.drawable.signal_level_1);

    }

    /**
     * Used only when the toggle turns Wi-Fi on, to give the radio time before the list is rebuilt.
     */
    class Load extends AsyncTask<String, String, String> {

        ProgressDialog m_Dialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The Holo-themed spinner cannot be cancelled, so it covers the screen until
            // onPostExecute dismisses it.
            m_Dialog = new ProgressDialog(new ContextThemeWrapper(Available_networks.this,
                    android.R.style.Theme_Holo));
            m_Dialog.setMessage("Searching for networks...");
            m_Dialog.setIndeterminate(false);
            m_Dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            m_Dialog.setCancelable(false);
            m_Dialog.show();

        }

        @Override
        public String doInBackground(String... arg0) {
            // Sleeps once for 2.5 s only if Wi-Fi is not yet enabled, then returns without
            // checking again. An interrupt just ends the wait early.
            if (!wifimanager.isWifiEnabled()) {
                try {
                    Thread.sleep(2500);
                } catch (Exception e) {
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPreExecute();
            m_Dialog.dismiss();

            // Rebuilds the list on the UI thread after the wait; rows are appended to whatever
            // list_info already holds.
            getAvailable();
        }

    }


}
