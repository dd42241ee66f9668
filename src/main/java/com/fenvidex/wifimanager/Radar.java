/*
 * Shows nearby Wi-Fi networks as coloured, labelled dots around the screen centre beneath a
 * rotating image, plus an ad banner. initViews binds the views and computes the centre.
 * getAvailable then filters the last scan results into list_info, and setImageviews places one
 * TextView per network. Each dot sits about as many pixels from the centre as its signal level's
 * magnitude, in a randomly chosen direction, so weaker networks sit farther out and positions
 * change on every launch.
 */
package com.fenvidex.wifimanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Radar extends Activity{
	WifiManager wifimanager;
	List<ScanResult> list_availablenetworks;
	ImageView im_anim;
	RelativeLayout rl_over;
	ArrayList<App_pojo_available> list_info;
	int centre_x, centre_y;
	int[] array = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
			17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 };
	SharedPreference myPrefs;
	private Handler handler1 = new Handler();
	boolean isActivityIsVisible = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.radar);
		myPrefs = new SharedPreference(this);
		// initViews must run first, because getAvailable and setImageviews rely on the list_info,
		// rl_over and centre values it sets.
		initViews();
		getAvailable();
		// adtype picks which SDK's banner, if either, goes into the adMobView container; any other
		// value adds no ad.
		if(WelcomeActivity.adtype.equals("facebook")){
	     	com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, WelcomeActivity.fbanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
				// Add the ad view to your activity layout
				RelativeLayout adContainer = findViewById(R.id.adMobView);
				adContainer.addView(adView);
				// Request an ad
				adView.loadAd();
			}
		else if(WelcomeActivity.adtype.equals("admob")){
			RelativeLayout adContainer = findViewById(R.id.adMobView);
			com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
		    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		    adView.setAdUnitId(WelcomeActivity.gbanner);
		    adContainer.addView(adView);
			adView.loadAd(new AdRequest.Builder().build());
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		isActivityIsVisible = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isActivityIsVisible = false;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		isActivityIsVisible = false;
	}

	private void initViews() {
		im_anim = findViewById(R.id.imageview_rotate);
		rl_over = findViewById(R.id.relative_layout_for_signals);
		im_anim.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotater));
		list_info = new ArrayList<App_pojo_available>();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A fixed 60 pixels is taken off the height before halving, then both halves are shifted
		// by fixed offsets; on a 1080×1920 display this gives centre_x 523 and centre_y 895.
		int actionbarHeight = 60;
		int height = metrics.heightPixels - actionbarHeight;
		int width = metrics.widthPixels;
		centre_x = (width / 2) - 17;
		centre_y = (height / 2) - 35;
        
	}

	private void getAvailable() {
		wifimanager = (WifiManager) getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
		// getScanResults returns the results of the most recent scan; no new scan is started here,
		// so the list may be empty or stale.
		list_availablenetworks = wifimanager.getScanResults();
		for (int i = 0; i < list_availablenetworks.size(); i++) {
			if (!list_availablenetworks.get(i).SSID.isEmpty()) {
				if (list_availablenetworks.get(i).level != 0) {
					App_pojo_available myApp = new App_pojo_available();
					myApp.setWifiname(list_availablenetworks.get(i).SSID);
					myApp.setLevel(list_availablenetworks.get(i).level);
					list_info.add(myApp);
				}
			}
		}
		setImageviews();
	}
	private void setImageviews() {
		for (int i = 0; i < list_info.size(); i++) {
			// val % 8 selects one of eight directions: four diagonals for 0–3 and four axes for
			// 4–7.
			int val = new Random().nextInt(32);
			final App_pojo_available myApp = list_info.get(i);
			 final TextView tv = new TextView(this);
			 tv.setText(myApp.getWifiname());
			 tv.setTextColor(Color.BLACK);
			 int color = getDotColour(myApp.getLevel());
               // Codes 2 and 3 both map to the green dot, so only three visible colours result.
               if(color==1)
            	   tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radar_red_dot,0,0,0);
			   if(color==2)
				   tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radar_green_dot,0,0,0);
               if(color==3)
            	   tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radar_green_dot,0,0,0);
               if(color==4)
            	   tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radar_blue_dot,0,0,0);

			if (val == 0 || val == 8 || val == 16 || val == 24) {
				// level is negative dBm, so for -60 the offset is (int)((-60 / 2) * 1.414f) = -42
				// on both axes, which keeps the diagonal distance near 60 to match the axis cases.
				tv.setX(centre_x + (int) ((myApp.level / 2) * 1.414f));
				tv.setY(centre_y + (int) ((myApp.level / 2) * 1.414f));
			}
			if (val == 1 || val == 9 || val == 17 || val == 25) {
				tv.setX(centre_x - (int) ((myApp.level / 2) * 1.414f));
				tv.setY(centre_y - (int) ((myApp.level / 2) * 1.414f));
			}
			if (val == 2 || val == 10 || val == 18 || val == 26) {
				tv.setX(centre_x + (int) ((myApp.level / 2) * 1.414f));
				tv.setY(centre_y - (int) ((myApp.level / 2) * 1.414f));
			}
			if (val == 3 || val == 11 || val == 19 || val == 27) {
				tv.setX(centre_x - (int) ((myApp.level / 2) * 1.414f));
				tv.setY(centre_y + (int) ((myApp.level / 2) * 1.414f));
			}
			if (val == 4 || val == 12 || val == 20 || val == 28) {
				// The axis cases use the raw level, so a -60 network sits 60 pixels from the
				// centre in a straight line.
				tv.setX(centre_x + myApp.level);
				tv.setY(centre_y + 0);
			}
			if (val == 5 || val == 13 || val == 21 || val == 29) {
				tv.setX(centre_x + 0);
				tv.setY(centre_y + myApp.level);
			}
			if (val == 6 || val == 14 || val == 22 || val == 30) {
				tv.setX(centre_x - (myApp.level));
				tv.setY(centre_y + 0);
			}
			if (val == 7 || val == 15 || val == 23 || val == 31) {
				tv.setX(centre_x + 0);
				tv.setY(centre_y - (myApp.level));
			}
			rl_over.addView(tv);

		}
	}
	@Override
	public void onBackPressed() {
		  // Back always opens MainActivity and finishes this screen.
		  Intent i = new Intent(Radar.this,MainActivity.class);
		  startActivity(i);
		  finish();
		}
	private int  getDotColour(int level){
	      // Levels of -50 or above give 1, -51 to -68 give 2, and -69 to -80 give 3; anything
	      // lower ends at 4, with the -85 branch only repeating the initial value.
	      int ret=4;

	      if(level>=-50)
	         ret=1;
	      else
	         if((level<-50)&&(level>=-68))
	            ret=2;
	         else
	            if((level<-68)&&(level>=-80))
	               ret=3;
	            else
	               if(level<-85)
	                  ret=4;
	      return ret;
	   } 
}
