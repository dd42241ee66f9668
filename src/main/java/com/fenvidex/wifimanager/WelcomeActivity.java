package com.fenvidex.wifimanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher. Fills the ad settings that every screen reads, then opens the home screen.
 */
public class WelcomeActivity extends Activity {

	/**
	 * "facebook" or "admob" picks the banner and interstitial network; read by every screen.
	 */
	public static String adtype, fbanner, gbanner;
	/**
	 * When true, the feature buttons count clicks in increment and try an interstitial once it
	 * reaches counter.
	 */
	public static boolean interstitialEnabled;
	public static int counter, increment;
	public static com.facebook.ads.InterstitialAd interstitialAd;
	public static InterstitialAd admobInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreference myPrefs = new SharedPreference(this);

		adtype = "admob";
		gbanner = myPrefs.getAddbanner();
		interstitialEnabled = true;
		counter = 3;
		increment = 1;
		admobInterstitialAd = new InterstitialAd(this);
		admobInterstitialAd.setAdUnitId(myPrefs.getAddmob());
		admobInterstitialAd.loadAd(new AdRequest.Builder().build());

		startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
		finish();
	}
}
