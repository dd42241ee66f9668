/*
 * Shows and manages a single stored schedule whose name, start and stop times and weekday digits
 * are kept in Mypreference. Each resume registers the receiver and redraws the screen from those
 * preferences through checkForValue. The toggle starts or stops MyAlarmService and records the
 * on/off state. Tapping the schedule row offers to delete it, which resets the preferences to
 * their empty form. The add button opens Select_daytime, sometimes behind an interstitial ad paced
 * by counters shared on WelcomeActivity, and a banner ad of the configured type is added to the ad
 * container.
 */
package com.fenvidex.wifimanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class Add_Scheduler extends Activity implements View.OnClickListener {
	Button bt_addSchedule, bt_back;
	ToggleButton bt_schedulestatus;
	RelativeLayout rl_schedule1;
	TextView tv_schedulename, tv_startime, tv_stoptime, tv_days;
	Mypreference myPref;
	MyReceiver receiver;
	final Activity activity = this;
	int count = 0;
	private Handler handler1 = new Handler();
	boolean isActivityIsVisible=true;
	SharedPreference myPrefs;
	/**
	 * Comma-separated weekday labels built by setvalue; cleared on each resume so labels do not
	 * pile up across returns to this screen.
	 */
	String days="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myPrefs=new SharedPreference(this);
		setContentView(R.layout.add_scheduler);
		initViews();
		// The banner type follows WelcomeActivity.adtype; any value other than facebook or admob
		// adds no banner.
		if(WelcomeActivity.adtype.equals("facebook"))
		{
			AdView adView = new AdView(this,WelcomeActivity.fbanner, AdSize.BANNER_HEIGHT_50);
			((RelativeLayout) findViewById(R.id.adMobView)).addView(adView);
			adView.loadAd();
		}
		else if(WelcomeActivity.adtype.equals("admob")){
			RelativeLayout adContainer = findViewById(R.id.adMobView);
			com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
			mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			mAdView.setAdUnitId(WelcomeActivity.gbanner);
			adContainer.addView(mAdView);
			mAdView.loadAd(new AdRequest.Builder().build());
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
		isActivityIsVisible=true;
		// Must be reset before checkForValue because setvalue appends to days rather than
		// replacing it.
		days="";
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_MAIN));
		checkForValue();
	}

	
	@Override
	public void onPause() {
		super.onPause();
		isActivityIsVisible = false;
		// Pairs with onResume's registration; switching the schedule off here has already
		// unregistered the receiver.
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		isActivityIsVisible = false;
	}
	/**
	 * Reads the stored number as digits 0 to 6, each one weekday starting with Sunday at 0, and
	 * appends labels in week order whatever the digit order; for example 531 gives mon,wed,fri,
	 * with no comma before the first label.
	 */
	private void setvalue() {
		  if(String.valueOf(myPref.getNumber()).contains("0")){
			  
			  days=days+"sun";
		   }
				  if(String.valueOf(myPref.getNumber()).contains("1")){
				if(days.length()>0){
					 days=days+",mon";
				}else{
					 days=days+"mon";
				  }
			   }
		  if(String.valueOf(myPref.getNumber()).contains("2")){
				if(days.length()>0){
					 days=days+",tue";
				}else{
				 days=days+"tue";
				}
			 }
		  if(String.valueOf(myPref.getNumber()).contains("3")){
				if(days.length()>0){
					 days=days+",wed";
				}else{
					 days=days+"wed";
				  }
			   }
		  if(String.valueOf(myPref.getNumber()).contains("4")){
				if(days.length()>0){
					 days=days+",thur";
				}else{
				 days=days+"thur";
				}
			 }
		  if(String.valueOf(myPref.getNumber()).contains("5")){
				if(days.length()>0){
					 days=days+",fri";

				}else{
				 days=days+"fri";
				}
			 }
		  if(String.valueOf(myPref.getNumber()).contains("6")){
				if(days.length()>0){
					 days=days+",sat";
				}else{
				 days=days+"sat";
				}
			 }
		 tv_days.setText(days);
		
	 }

	/**
	 * Must run after setContentView because it looks views up; it also creates the receiver that
	 * onResume and onOffService register.
	 */
	private void initViews() {
		myPref = new Mypreference(this);
		receiver = new MyReceiver();
		bt_addSchedule = findViewById(R.id.button_addSchedule);
		bt_back = findViewById(R.id.button_back);
		bt_schedulestatus = findViewById(R.id.togglebutton_scheduler);
		tv_schedulename = findViewById(R.id.textview_schedulename);
		tv_startime = findViewById(R.id.textview_starttime);
		tv_stoptime = findViewById(R.id.textview_stoptime);
		tv_days = findViewById(R.id.textview_days);
		rl_schedule1 = findViewById(R.id.relative_layout_schedule);

		bt_addSchedule.setOnClickListener(this);
		bt_back.setOnClickListener(this);
		bt_schedulestatus.setOnClickListener(this);
		rl_schedule1.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == bt_addSchedule) {
			if(!WelcomeActivity.interstitialEnabled)
			{
				startActivity(new Intent(Add_Scheduler.this, Select_daytime.class));
			}
			else
			{
				// An interstitial is tried only when the shared counter equals increment;
				// otherwise increment grows by one. For example, with counter 3 and increment 1,
				// two taps raise increment to 3 and the third tries the ad. Once an ad is shown,
				// increment goes back to 1; if the ad is not loaded, increment stays at 3 and the
				// next tap tries again.
				if(WelcomeActivity.counter==WelcomeActivity.increment)
				{
					if(WelcomeActivity.adtype.equals("facebook"))
					{
						if (WelcomeActivity.interstitialAd.isAdLoaded()) {
							WelcomeActivity.increment = 1;
							// The next screen is started before show is called, so the ad appears
							// over Select_daytime.
							startActivity(new Intent(Add_Scheduler.this, Select_daytime.class));
							WelcomeActivity.interstitialAd.show();

						} else {
							startActivity(new Intent(Add_Scheduler.this, Select_daytime.class));
						}

					}
					else if(WelcomeActivity.adtype.equals("admob"))
					{

						if (WelcomeActivity.admobInterstitialAd.isLoaded()) {
							WelcomeActivity.increment = 1;
							startActivity(new Intent(Add_Scheduler.this, Select_daytime.class));
							WelcomeActivity.admobInterstitialAd.show();


						} else {
							startActivity(new Intent(Add_Scheduler.this, Select_daytime.class));
						}

					}

				}
				else{
					WelcomeActivity.increment = WelcomeActivity.increment + 1;
					startActivity(new Intent(Add_Scheduler.this, Select_daytime.class));
				}
			}

		}
		if (v == bt_back) {
			startActivity(new Intent(Add_Scheduler.this, MainActivity.class));
			finish();

		}
		if (v == bt_schedulestatus) {
			// Without a saved schedule the toggle's click is undone and the user is asked to add
			// one first.
			if (!myPref.isValueEntered()) {
				bt_schedulestatus.setChecked(false);
				Toast.makeText(this, "Add the Scheduler", Toast.LENGTH_SHORT).show();
			} else {
				onOffService();
			}

		}
		if (v == rl_schedule1) {
			if (myPref.isValueEntered()) {
				alertDialog();
			}
		}

	}

	private void onOffService() {

		// When this runs the click has already flipped the toggle. The schedule turns on only when
		// the toggle is now checked and the stored status is off. Every other case turns it off,
		// unregistering the receiver and stopping the service.
		if (bt_schedulestatus.isChecked() && !myPref.isSchedulestatus()) {
			bt_schedulestatus.setChecked(true);
			myPref.setSchedulestatus(true);
			registerReceiver(receiver, new IntentFilter(Intent.ACTION_MAIN));
			startService(new Intent(Add_Scheduler.this, MyAlarmService.class));

		} else {
			bt_schedulestatus.setChecked(false);
			myPref.setSchedulestatus(false);
			unregisterReceiver(receiver);
			stopService(new Intent(Add_Scheduler.this, MyAlarmService.class));
		}

	}

	private void alertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light));
		builder.setTitle("Wifi Manager");
		builder.setIcon(R.drawable.icon);
		builder.setMessage("Do you want to delete the Schedule?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// The service is stopped when the toggle is off or the stored status is on.
				if (!(bt_schedulestatus.isChecked()) || myPref.isSchedulestatus()) {
					bt_schedulestatus.setChecked(false);
					myPref.setSchedulestatus(false);
					stopService(new Intent(Add_Scheduler.this, MyAlarmService.class));
				}
				// Null name and times with 9 as the number form the empty state that checkForValue
				// treats as no schedule.
				myPref.setSchedulername(null);
				myPref.setStartTime(null);
				myPref.setStopTime(null);
				myPref.setNumber(9);
				myPref.setValueEntered(false);
				checkForValue();
			}

		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});
		builder.show();
	}

	public void checkForValue() {
		// All three strings must be set and the number must differ from 9 for the stored schedule
		// to be shown; otherwise placeholder text fills the views.
		if ((myPref.getStartTime() != null) && (myPref.getStopTime() != null) && (myPref.getSchedulername() != null)&&(myPref.getNumber()!=9)) {
			tv_startime.setText(myPref.getStartTime());
			tv_stoptime.setText(myPref.getStopTime());
			tv_schedulename.setText(myPref.getSchedulername());
			setvalue();
		} else {
			
			tv_startime.setText("start time");
			tv_stoptime.setText("stop time");
			tv_schedulename.setText("Scheduler Name");
			tv_days.setText("week days");
		}
		// The toggle always mirrors the stored status, whichever branch ran above.
		if (myPref.isSchedulestatus()) {
			bt_schedulestatus.setChecked(true);
		} else {
			bt_schedulestatus.setChecked(false);
		}
	}

	/**
	 * Back opens MainActivity explicitly and closes this screen, the same as the back button.
	 */
	@Override
	public  void onBackPressed() {
			startActivity(new Intent(Add_Scheduler.this, MainActivity.class));
			finish();
	}
	
	
	
}
