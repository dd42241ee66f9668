/*
 * Home screen of the app: it mirrors the Wi-Fi on/off state in a toggle and routes button clicks
 * to the other screens. On Android 6.0 and later it also asks for coarse location. onCreate binds
 * every button to this activity as one click listener, syncs the toggle with WifiManager, then
 * adds a Facebook or AdMob banner depending on WelcomeActivity.adtype. Opening the Wi-Fi list,
 * radar, IP tracking or scheduler may show an interstitial, counted through static fields on
 * WelcomeActivity that all four buttons share. Checking speed and the about button finish this
 * screen, and back closes every activity of the task's affinity.
 */
package com.fenvidex.wifimanager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Reflects and sets the Wi-Fi state; green text means on and black means off, in both
     * checkwifiState and onClick.
     */
    ToggleButton bt_activator;
    /**
     * True from onResume until onPause or onStop.
     */
    boolean isActivityIsVisible = true;
    Button bt_wifi, bt_about, bt_trackip, bt_radar, bt_checkspeed,bt_scheduler,bt_rate,bt_moreapps,bt_no,bt_yes;
    WifiManager wifi;
    ImageView iv_promotedappimage;
    TextView tv_promotedappdesc;
    LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll7,ll8;
    View view,view1;
    AlertDialog alertDialog;
    Dialog myDialog;
    SharedPreference myPrefs;
    RelativeLayout rl_promotionback;
    String URL="http://promotion.example/AppsPromotion.asmx/appsAppId?appName=WifiManager",backcampid,playstorelink;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);

        myPrefs = new SharedPreference(this);

        // initViews must run first, because checkwifiState reads both the WifiManager and the
        // toggle it sets up.
        initViews();
        checkwifiState();

        // Runtime permission requests exist only from API 23; earlier versions grant the
        // permission at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            coarseLocationPermission();

        }




        // A banner is added only for adtype "facebook" or "admob"; any other value leaves
        // adMobView empty. Both take their unit IDs from WelcomeActivity.
        if (WelcomeActivity.adtype.equals("facebook")){
            AdView adView=new AdView(MainActivity.this,WelcomeActivity.fbanner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout rl=findViewById(R.id.adMobView);
            rl.addView(adView);

            adView.loadAd();
        }else if (WelcomeActivity.adtype.equals("admob")){
            RelativeLayout rl=findViewById(R.id.adMobView);
            com.google.android.gms.ads.AdView adView=new com.google.android.gms.ads.AdView(MainActivity.this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(WelcomeActivity.gbanner);
            rl.addView(adView);
            // A plain request; the size and ad unit ID must already be set on the view before
            // loadAd.
            AdRequest adRequest=new AdRequest
                    .Builder()
                    .build();
            adView.loadAd(adRequest);

        }



    }

    @Override
    public void onResume() {

        super.onResume();

        isActivityIsVisible=true;

    }

    @Override
    public void onPause() {
        super.onPause();

        isActivityIsVisible=false;

    }

    @Override
    public void onStop() {
        super.onStop();

        isActivityIsVisible=false;
    }


    @Override
    public void onClick(View v) {

        // One listener serves every button, so each block compares the clicked view by identity
        // and only one of them matches per click.
        if (v==bt_activator){

            // The toggle's new state alone decides, so Wi-Fi switched on elsewhere stays on.
            if (bt_activator.isChecked()){

                // The switch goes through WifiManager, and the text color changes to match without
                // re-reading the real state.
                wifi.setWifiEnabled(true);
                bt_activator.setTextColor(Color.parseColor("#5AF52B"));

            }
            else{
                wifi.setWifiEnabled(false);
                bt_activator.setTextColor(Color.BLACK);
            }

        }

        if (v==bt_wifi){

            // Ad gating: when interstitialEnabled is false, the screen always opens directly.
            // Otherwise increment counts clicks across the Wi-Fi, radar, track-IP and scheduler
            // buttons, since it is static. An interstitial is tried when it reaches counter. With
            // counter 3, after a reset to 1 the third click shows the ad.
            if (!WelcomeActivity.interstitialEnabled){
                startActivity(new Intent(MainActivity.this,Available_networks.class));
            }else if (WelcomeActivity.counter==WelcomeActivity.increment){

                if (WelcomeActivity.adtype.equals("facebook")){
                    // Only when an ad has loaded is the count reset to 1. If none is ready the
                    // screen still opens and increment stays equal to counter, so the next gated
                    // click tries the ad again.
                    if (WelcomeActivity.interstitialAd.isAdLoaded()){

                        WelcomeActivity.increment=1;

                        // The target screen is started first and the interstitial is shown right
                        // after.
                        startActivity(new Intent(MainActivity.this,Available_networks.class));
                        WelcomeActivity.interstitialAd.show();
                    }else {
                        startActivity(new Intent(MainActivity.this,Available_networks.class));
                    }
                }else if (WelcomeActivity.adtype.equals("admob")){
                    // Same rule for AdMob, checked with isLoaded.
                    if (WelcomeActivity.admobInterstitialAd.isLoaded()){

                        WelcomeActivity.increment=1;
                        startActivity(new Intent(MainActivity.this,Available_networks.class));
                        WelcomeActivity.admobInterstitialAd.show();
                    }else {
                        startActivity(new Intent(MainActivity.this,Available_networks.class));
                    }
                }

            }else{
                // Below the threshold: count this click and open the screen without an ad.
                WelcomeActivity.increment++;
                startActivity(new Intent(MainActivity.this,Available_networks.class));
            }

        }
        // This screen finishes here; CheckSpeed starts it again when back is pressed there.
        if (v==bt_checkspeed){
            startActivity(new Intent(MainActivity.this,CheckSpeed.class));
            finish();
        }
        // Same ad gating and shared count as the Wi-Fi button, opening Radar.
        if (v==bt_radar){

            if (!WelcomeActivity.interstitialEnabled){
                startActivity(new Intent(MainActivity.this,Radar.class));
            }else if (WelcomeActivity.counter==WelcomeActivity.increment){

                if (WelcomeActivity.adtype.equals("facebook")){
                    if (WelcomeActivity.interstitialAd.isAdLoaded()){

                        WelcomeActivity.increment=1;

                        startActivity(new Intent(MainActivity.this,Radar.class));
                        WelcomeActivity.interstitialAd.show();
                    }else {
                        startActivity(new Intent(MainActivity.this,Radar.class));
                    }
                }else if (WelcomeActivity.adtype.equals("admob")){
                    if (WelcomeActivity.admobInterstitialAd.isLoaded()){

                        WelcomeActivity.increment=1;
                        startActivity(new Intent(MainActivity.this,Radar.class));
                        WelcomeActivity.admobInterstitialAd.show();
                    }else {
                        startActivity(new Intent(MainActivity.this,Radar.class));
                    }
                }

            }else{
                WelcomeActivity.increment++;
                startActivity(new Intent(MainActivity.this,Radar.class));
            }

        }
        // Closes this screen only; no other activity is started.
        if (v==bt_about){
            finish();
        }
        // Same ad gating and shared count, opening Track_ip.
        if (v==bt_trackip){

            if (!WelcomeActivity.interstitialEnabled){
                startActivity(new Intent(MainActivity.this,Track_ip.class));
            }else if (WelcomeActivity.counter==WelcomeActivity.increment){

                if (WelcomeActivity.adtype.equals("facebook")){
                    if (WelcomeActivity.interstitialAd.isAdLoaded()){

                        WelcomeActivity.increment=1;

                        startActivity(new Intent(MainActivity.this,Track_ip.class));
                        WelcomeActivity.interstitialAd.show();
                    }else {
                        startActivity(new Intent(MainActivity.this,Track_ip.class));
                    }
                }else if (WelcomeActivity.adtype.equals("admob")){
                    if (WelcomeActivity.admobInterstitialAd.isLoaded()){

                        WelcomeActivity.increment=1;
                        startActivity(new Intent(MainActivity.this,Track_ip.class));
                        WelcomeActivity.admobInterstitialAd.show();
                    }else {
                        startActivity(new Intent(MainActivity.this,Track_ip.class));
                    }
                }

            }else{
                WelcomeActivity.increment++;
                startActivity(new Intent(MainActivity.this,Track_ip.class));
            }



        }
        if (v == bt_moreapps){

        }
        // Same ad gating and shared count, opening Add_Scheduler.
        if (v==bt_scheduler){

            if (!WelcomeActivity.interstitialEnabled){
                startActivity(new Intent(MainActivity.this,Add_Scheduler.class));
            }else if (WelcomeActivity.counter==WelcomeActivity.increment){

                if (WelcomeActivity.adtype.equals("facebook")){
                    if (WelcomeActivity.interstitialAd.isAdLoaded()){

                        WelcomeActivity.increment=1;

                        startActivity(new Intent(MainActivity.this,Add_Scheduler.class));
                        WelcomeActivity.interstitialAd.show();
                    }else {
                        startActivity(new Intent(MainActivity.this,Add_Scheduler.class));
                    }
                }else if (WelcomeActivity.adtype.equals("admob")){
                    if (WelcomeActivity.admobInterstitialAd.isLoaded()){

                        WelcomeActivity.increment=1;
                        startActivity(new Intent(MainActivity.this,Add_Scheduler.class));
                        WelcomeActivity.admobInterstitialAd.show();
                    }else {
                        startActivity(new Intent(MainActivity.this,Add_Scheduler.class));
                    }
                }

            }else{
                WelcomeActivity.increment++;
                startActivity(new Intent(MainActivity.this,Add_Scheduler.class));
            }
        }
        if (v==bt_rate){

            // Opens this app's Play Store page through whichever app handles ACTION_VIEW for the
            // URL; getPackageName makes the link follow the installed package id.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);

  }
    }


    /**
     * Looks up each button from activity_main and registers this activity as its click listener,
     * which is what lets onClick tell them apart by reference.
     */
    private void initViews() {

        // Taken from the application context, so the manager is not tied to this activity's
        // lifetime.
        wifi=(WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        bt_activator=findViewById(R.id.togglebutton_activator);
        bt_wifi=findViewById(R.id.button_wifi);
        bt_checkspeed = findViewById(R.id.button_checkSpeed);
        bt_radar =findViewById(R.id.button_radar) ;
        bt_about =findViewById(R.id.button_about);
        bt_trackip=findViewById(R.id.button_tackip);
        bt_moreapps = findViewById(R.id.button_moreapps);
        bt_scheduler=findViewById(R.id.button_scheduler);
        bt_rate=findViewById(R.id.button_rateus);



        bt_activator.setOnClickListener(this);
        bt_wifi.setOnClickListener(this);
        bt_checkspeed.setOnClickListener(this);
        bt_radar.setOnClickListener(this);
        bt_about.setOnClickListener(this);
        bt_trackip.setOnClickListener(this);
        bt_moreapps.setOnClickListener(this);
        bt_scheduler.setOnClickListener(this);
        bt_rate.setOnClickListener(this);







    }

    /**
     * Sets the toggle from the current Wi-Fi state without firing onClick, since setChecked is not
     * a click.
     */
    private void checkwifiState() {

        if (wifi.isWifiEnabled()){

            bt_activator.setChecked(true);
            bt_activator.setTextColor(Color.parseColor("#5AF52B"));

        }else {
            bt_activator.setChecked(false);
            bt_activator.setTextColor(Color.BLACK);
        }

    }

    /**
     * Does nothing if the permission is already granted. Otherwise it asks, taking the same path
     * whether or not a rationale should be shown. The answer arrives in
     * onRequestPermissionsResult.
     */
    private void coarseLocationPermission() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {


        } else {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);


            }
        }

    }


    /**
     * Request code tying the request in coarseLocationPermission to its result in
     * onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION=1;


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION: {

                // grantResults can be empty when the request is interrupted, hence the length
                // check. On a grant, the call back into coarseLocationPermission finds the
                // permission held and returns.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    coarseLocationPermission();

                }

            }
        }
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // Finishes this activity and those below it in the task with the same affinity, leaving
        // the app rather than going back to an earlier screen.
        finishAffinity();

    }


    private Handler handler1 = new Handler();


}
