/*
 * Lets the user name a Wi-Fi schedule, pick start and stop times from time-picker dialogs and tick
 * the weekdays it applies to. It then saves the result through Mypreference and returns to
 * Add_Scheduler. onCreate attaches a banner ad, wires the views and seeds both time fields with
 * the current time. Tapping a time field opens a picker whose listener writes the chosen time back
 * through updateDisplay. pHour and pMinute are shared by both pickers, so a newly built dialog
 * starts from the last time picked in either one. Save validates the form, packs the checked days
 * into one integer and may show an interstitial ad before leaving.
 */
package com.fenvidex.wifimanager;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Calendar;

public class Select_daytime extends Activity implements View.OnClickListener {
	EditText et_start,et_stop,et_schedulername;
	Mypreference myPref;
	private Button save;
	RelativeLayout rl_sunday,rl_monday,rl_tuesday,rl_wednesday,rl_thursday,rl_friday,rl_saturday;
	private Button cancel;
	/**
	 * Ids passed to showDialog and matched again in onCreateDialog; they only need to differ from
	 * each other.
	 */
	static final int START_TIME_DIALOG_ID = 1;
	static final int STOP_TIME_DIALOG_ID = 2;
	public CheckBox sunday;
	public CheckBox monday;
	public CheckBox tuesday;
	public CheckBox wednesday;
	public CheckBox thursday;
	public CheckBox friday;
	public CheckBox saturday;
	/**
	 * count and number are scratch values for the day encoding in the Save handler, cleared before
	 * and after each use.
	 */
	int count =0;
	int countad=0;
	/**
	 * Hour (0–23) and minute of the most recent time set, read when a picker dialog is built and
	 * when a field is formatted.
	 */
	public int pHour;
	public int pMinute;
	int number=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_daytime);

		// Only "facebook" and "admob" add a banner to the adMobView container; any other adtype
		// value leaves it empty.
		switch (WelcomeActivity.adtype) {
			case "facebook":

				com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, WelcomeActivity.fbanner, AdSize.BANNER_HEIGHT_50);
				RelativeLayout relativeLayout = findViewById(R.id.adMobView);
				relativeLayout.addView(adView);
				adView.loadAd();

				break;

			case "admob":

				RelativeLayout adContainerView = findViewById(R.id.adMobView);
				// Create an AdView and set the ad unit ID on it.
				com.google.android.gms.ads.AdView admobview = new com.google.android.gms.ads.AdView(this);
				admobview.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
				admobview.setAdUnitId(WelcomeActivity.gbanner);
				adContainerView.addView(admobview);
				AdRequest adRequest = new AdRequest.Builder().build();
				admobview.loadAd(adRequest);
				break;
		}

		// initViews must run first, because it assigns et_start, et_stop and myPref, which the
		// lines below use.
		initViews();
		daysSelection();
		// Both fields start at the current time, e.g. 9:05 shows as "09:05" in each; because they
		// are equal, Save rejects the form until at least one is changed.
		final Calendar c = Calendar.getInstance();
		pHour = c.get(Calendar.HOUR_OF_DAY);
		pMinute = c.get(Calendar.MINUTE);

		et_start.setText(new StringBuilder().append(pad(pHour)).append(":").append(pad(pMinute)));
		et_stop.setText(new StringBuilder().append(pad(pHour)).append(":").append(pad(pMinute)));

		adMobFullPageAd();
		// daysSelection has already run, but its row listeners read these checkbox fields only
		// when a row is tapped, and by then they are assigned here.
		sunday=findViewById(R.id.sunday);
		monday=findViewById(R.id.monday);
		tuesday=findViewById(R.id.tuesday);
		wednesday=findViewById(R.id.wednesday);
		thursday=findViewById(R.id.thursday);
		friday=findViewById(R.id.friday);
		saturday=findViewById(R.id.saturday);
		save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Index order matters: 0 is Sunday through 6 is Saturday, and that index becomes
				// the digit stored for the day.
				ArrayList<Boolean> arrayList=new ArrayList<>();
				arrayList.add(sunday.isChecked());
				arrayList.add(monday.isChecked());
				arrayList.add(tuesday.isChecked());
				arrayList.add(wednesday.isChecked());
				arrayList.add(thursday.isChecked());
				arrayList.add(friday.isChecked());
				arrayList.add(saturday.isChecked());

				// encode the selected day indexes as decimal digits
				number=0;
				count=0;
				// Each checked day's index fills the next decimal place, lowest first. Monday (1)
				// and Wednesday (3) give 1 + 3*10 = 31. Sunday's index 0 adds nothing but still
				// moves later days up one place, so Sunday plus Monday gives 0 + 1*10 = 10. With
				// all seven checked the result, 6543210, fits in an int.
				for (int i=0;i<7;i++){
					if (arrayList.get(i)){
						number = (int) (number + i * Math.pow(10 , count));
						count++;
					}
				}

				// Checks run in order and stop at the first failure: empty name, then equal start
				// and stop text, then no day checked. Nothing is saved unless all three pass.
				if(et_schedulername.getText().toString().equals("")){
					et_schedulername.requestFocus();
					et_schedulername.setError("Enter Scheduler name");
				}
				else if (et_start.getText().toString().equals(et_stop.getText().toString())) {
					// Equality is tested on the displayed HH:MM strings, which pad always writes
					// in the same two-digit form.
					Toast.makeText(Select_daytime.this,"You can't on off wifi at same time",Toast.LENGTH_SHORT).show();
				}

				else
				{
				    if (!sunday.isChecked()&&!monday.isChecked()&&!tuesday.isChecked()&&
								!wednesday.isChecked()&&!thursday.isChecked()&&!friday.isChecked()&&!saturday.isChecked()){
						Toast.makeText(Select_daytime.this,"Select atleast one day",Toast.LENGTH_SHORT).show();
                    }
                else {
				// These writes happen only after validation; number and count are cleared again
				// afterwards so the next Save starts from zero.
				myPref.setSchedulername(et_schedulername.getText().toString());
				myPref.setNumber(number);
				myPref.setStartTime(et_start.getText().toString());
				myPref.setStopTime(et_stop.getText().toString());
				myPref.setValueEntered(true);
				myPref.setCount(1);
                number=0;
                count=0;



                // With interstitials off, the activity goes straight back to Add_Scheduler.
                if (!WelcomeActivity.interstitialEnabled) {
                    Intent intent = new Intent(Select_daytime.this, Add_Scheduler.class);
                    startActivity(intent);
                    Select_daytime.this.finish();
                } else {
                    // WelcomeActivity.increment counts Saves toward WelcomeActivity.counter. When
                    // they are equal and an interstitial is loaded, the ad is shown and increment
                    // resets to 1. When they are equal but no ad is loaded, increment stays put,
                    // so the next Save tries again. Otherwise increment grows by one.
                    if (WelcomeActivity.counter == WelcomeActivity.increment) {
                    	switch (WelcomeActivity.adtype) {
							case "facebook":
								if (WelcomeActivity.interstitialAd.isAdLoaded()) {
									WelcomeActivity.increment = 1;
									Intent intent = new Intent(Select_daytime.this, Add_Scheduler.class);
									startActivity(intent);
									Select_daytime.this.finish();
									WelcomeActivity.interstitialAd.show();
								} else {
									Intent intent = new Intent(Select_daytime.this, Add_Scheduler.class);
									startActivity(intent);
									Select_daytime.this.finish();
								}
								break;
							case "admob":
								if (WelcomeActivity.admobInterstitialAd.isLoaded()) {
									WelcomeActivity.increment = 1;
									Intent intent = new Intent(Select_daytime.this, Add_Scheduler.class);
									startActivity(intent);
									Select_daytime.this.finish();
									WelcomeActivity.admobInterstitialAd.show();
								} else {
									Intent intent = new Intent(Select_daytime.this, Add_Scheduler.class);
									startActivity(intent);
									Select_daytime.this.finish();
								}
								break;
						}
                    } else {
                        WelcomeActivity.increment++;
                        Intent intent = new Intent(Select_daytime.this, Add_Scheduler.class);
                        startActivity(intent);
                        Select_daytime.this.finish();
                    }
					}

				}
			}
				}
		});
		
		// Cancel discards the form and returns to Add_Scheduler without writing any preference.
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(Select_daytime.this, Add_Scheduler.class);
				startActivity(intent);
				Select_daytime.this.finish();
			}
		});

	}
	/**
	 * Looks up the name field, the time fields and the buttons, creates the Mypreference store,
	 * and routes taps on both time fields to this activity's onClick.
	 */
	private void initViews() {
		et_schedulername = findViewById(R.id.edittext_scheduler_name);
		et_start = findViewById(R.id.edittext_start);
		et_stop = findViewById(R.id.edittext_off);
		save=findViewById(R.id.Clickhere);
		cancel=findViewById(R.id.cancel);
		myPref = new Mypreference(this);
		et_start.setOnClickListener(this);
		et_stop.setOnClickListener(this);
	}
	
	private void adMobFullPageAd() 
	{
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Opens the picker for whichever time field was tapped; the id ties each field to its own
	 * listener in onCreateDialog. Activity.showDialog builds a dialog once per id and then reuses
	 * it, so a picker that is reopened later shows its own last time.
	 */
	@Override
	public void onClick(View v) {
		if (v == et_start)
			showDialog(START_TIME_DIALOG_ID);
		if(v== et_stop)
			showDialog(STOP_TIME_DIALOG_ID);
			
		
	}
	// Time Picker Dialog
			public TimePickerDialog.OnTimeSetListener mStartTimeSetListener =
			    new TimePickerDialog.OnTimeSetListener() {
			        // Stores the chosen time in the shared fields, then has updateDisplay format
			        // it into the start field.
			        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			            pHour = hourOfDay;
			            pMinute = minute;
			            updateDisplay(mStartTimeSetListener);
			        }
			                    };
			public TimePickerDialog.OnTimeSetListener mStopTimeSetListener =
				    new TimePickerDialog.OnTimeSetListener() {
				        // Same as the start listener, but updateDisplay writes the stop field
				        // instead.
				        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				            pHour = hourOfDay;
				            pMinute = minute;
				            updateDisplay(mStopTimeSetListener);
				        }
				                    };
				                    
				                    /**
				                     * The chosen time is shown in its field; Save stores it. Any
				                     * listener other than mStartTimeSetListener updates the stop field.
				                     */
				                    public void updateDisplay(TimePickerDialog.OnTimeSetListener time) {
										if (time == mStartTimeSetListener) {
											et_start.setText(new StringBuilder()
													.append(pad(pHour)).append(":")
													.append(pad(pMinute)));
										} else {
											et_stop.setText(new StringBuilder()
													.append(pad(pHour)).append(":")
													.append(pad(pMinute)));
                                        }
									}
				                    /**
				                     * Zero-pads single digits to two characters: 7 becomes "07",
				                     * 12 stays "12".
				                     */
				                    private static String pad(int c) {
				            			if (c >= 10)
				            				return String.valueOf(c);
				            			else
				            				return "0" + String.valueOf(c);
				            		}
				                    /**
				                     * The false argument makes the picker show a 12-hour clock,
				                     * yet onTimeSet still receives a 0–23 hour, so the fields are
				                     * always written as 24-hour HH:MM. Unknown ids yield null.
				                     */
				                    @Override
				                    public Dialog onCreateDialog(int id) {
				                        switch (id) {
				                        case START_TIME_DIALOG_ID:
				                            return new TimePickerDialog(this, mStartTimeSetListener, pHour, pMinute,
				                                    false);
				                        case STOP_TIME_DIALOG_ID:
				                        	return new TimePickerDialog(this, mStopTimeSetListener, pHour, pMinute,
				                                    false);
				                        }
				                        return null;
				                    }
				                
				                /**
				                 * Back behaves like Cancel: it opens Add_Scheduler and finishes
				                 * without saving.
				                 */
				                @Override
				public void onBackPressed() {

				    Intent intent = new Intent(Select_daytime.this, Add_Scheduler.class);
				    startActivity(intent);
				    this.finish();
				}
					/**
					 * Makes each day's whole row a toggle: a tap flips the matching checkbox,
					 * which the Save handler reads later.
					 */
					private void daysSelection(){
						   rl_sunday = findViewById(R.id.relative_sunday);
						   rl_monday = findViewById(R.id.relative_monday);
						   rl_tuesday = findViewById(R.id.relative_tuesday);
						   rl_wednesday = findViewById(R.id.relative_wednesday);
						   rl_thursday = findViewById(R.id.relative_thursday);
						   rl_friday = findViewById(R.id.relative_friday);
						   rl_saturday = findViewById(R.id.relative_saturday);

						   rl_sunday.setOnClickListener(new View.OnClickListener() {
						      @Override
						      public void onClick(View o) {
						         if (sunday.isChecked() == false){
						            sunday.setChecked(true);
						         }else {
						            sunday.setChecked(false);
						         }
						      }
						   });
						   rl_monday.setOnClickListener(new View.OnClickListener() {
						      @Override
						      public void onClick(View o) {
						         if (monday.isChecked() == false){
						            monday.setChecked(true);
						         }else {
						            monday.setChecked(false);
						         }
						      }
						   });
						   rl_tuesday.setOnClickListener(new View.OnClickListener() {
						      @Override
						      public void onClick(View o) {
						         if (tuesday.isChecked() == false){
						            tuesday.setChecked(true);
						         }else {
						            tuesday.setChecked(false);
						         }
						      }
						   });
						   rl_wednesday.setOnClickListener(new View.OnClickListener() {
						      @Override
						      public void onClick(View o) {
						         if (wednesday.isChecked() == false){
						            wednesday.setChecked(true);
						         }else {
						            wednesday.setChecked(false);
						         }
						      }
						   });
						   rl_thursday.setOnClickListener(new View.OnClickListener() {
						      @Override
						      public void onClick(View o) {
						         if (thursday.isChecked() == false){
						            thursday.setChecked(true);
						         }else {
						            thursday.setChecked(false);
						         }
						      }
						   });
						   rl_friday.setOnClickListener(new View.OnClickListener() {
						      @Override
						      public void onClick(View o) {
						         if (friday.isChecked() == false){
						            friday.setChecked(true);
						         }else {
						            friday.setChecked(false);
						         }
						      }
						   });
						   rl_saturday.setOnClickListener(new View.OnClickListener() {
						      @Override
						      public void onClick(View o) {
						         if (saturday.isChecked() == false){
						            saturday.setChecked(true);
						         }else {
						            saturday.setChecked(false);
						         }
						      }
						   });
						}

				                
				}
