/*
 * Wraps one private SharedPreferences file named "myDatabase" with a typed getter and setter for
 * each key, covering the Wi-Fi schedule, a policy flag, a counter, and ad and promotion values.
 * Getters return a fixed default when a key was never written. Each setter opens a fresh editor,
 * writes one key and commits it synchronously, so the value is stored by the time the setter
 * returns. The constructor must run with a Context before any accessor, because all of them go
 * through sp.
 */
package com.fenvidex.wifimanager;

import android.content.Context;
import android.content.SharedPreferences;

public class Mypreference {
	SharedPreferences sp;
	/**
	 * These are the key names inside the preferences file; renaming one leaves values already
	 * stored under the old key unreachable.
	 */
	private final String	ADBUDDIZ_ID = "adbuddizId",
	                        ADMOB_BANNER_ID = "admobBannerId",
							ADMOB_FULLPAGE_ID = "admobFullpageId",
	                        BACKCAMPAIGNAPPID = "backCampaignAppId",
	                        COUNT = "count",
	                        DATABASE = "myDatabase",
	                        NUMBER = "number",
	                        POLICY_READ = "policyRead",
	                        PROMOTEDAPPDESC = "promotedappdesc",
	                        PROMOTEDAPPIMAGE = "promotedappimage",
	                        PROMOTEDAPPURL = "promotedappurl",
	                        SCHEDULERNAME = "schedulername",
	                        SCHEDULESTATUS = "schedulestatus",
	                        SHOWBACKADS = "showbackads",
	                        STARTTIME = "startTime",
	                        STOPTIME = "stopTime",
	                        VALUEENTERED = "valueEntered";
	/**
	 * The editor is kept as a field, and each setter replaces it with a new one from sp.edit()
	 * before writing.
	 */
	SharedPreferences.Editor spEdit;
	
	public boolean isPolicyRead() {
		  return sp.getBoolean(POLICY_READ, false);
		}

	public void setPolicyRead(boolean policyRead) {
		spEdit = sp.edit();
		spEdit.putBoolean(POLICY_READ, policyRead);
		spEdit.commit();
	}

	public String getSchedulername() {
		return sp.getString(SCHEDULERNAME, null);
	}

	public void setSchedulername(String schedulername) {
		spEdit = sp.edit();
		spEdit.putString(SCHEDULERNAME, schedulername);
		spEdit.commit();
	}

	public int getNumber() {
		// Defaults to 9 when unset; MyReceiver matches weekdays by looking for the digits 0–6 in
		// this number's text, so 9 selects no day.
		return sp.getInt(NUMBER, 9);
	}

	public void setNumber(int number) {
		spEdit = sp.edit();
		spEdit.putInt(NUMBER, number);
		spEdit.commit();
	}

	public String getStartTime() {
		// Null until set; MyReceiver skips the start check when this is null, and otherwise splits
		// it on ':' into hour and minute.
		return sp.getString(STARTTIME, null);
	}

	public void setStartTime(String startTime) {
		spEdit = sp.edit();
		spEdit.putString(STARTTIME, startTime);
		spEdit.commit();
	}

	public String getStopTime() {
		// Follows the same null and "H:M" rule as the start time, and is used for switching Wi-Fi
		// off.
		return sp.getString(STOPTIME, null);
	}

	public void setStopTime(String stopTime) {
		spEdit = sp.edit();
		spEdit.putString(STOPTIME, stopTime);
		spEdit.commit();
	}

	public boolean isSchedulestatus() {
		return sp.getBoolean(SCHEDULESTATUS, false);
	}

	public void setSchedulestatus(boolean schedulestatus) {
		spEdit = sp.edit();
		spEdit.putBoolean(SCHEDULESTATUS, schedulestatus);
		spEdit.commit();
	}

	public boolean isValueEntered() {
		return sp.getBoolean(VALUEENTERED, false);
	}
	public void setValueEntered(boolean valueEntered) {
		spEdit = sp.edit();
		spEdit.putBoolean(VALUEENTERED, valueEntered);
		spEdit.commit();
	}
	
	public int getCount(){
		// Zero until first set, and stored as a plain int with no bounds.
		return sp.getInt(COUNT, 0);
	}
	public void setCount(int count){
		spEdit = sp.edit();
		spEdit.putInt(COUNT, count);
		spEdit.commit();
	}
	
	public String getAdmobFullpageId() {
		// The ad and promotion getters fall back to built-in placeholder strings until a setter
		// stores a real value.
		return sp.getString(ADMOB_FULLPAGE_ID, "ADMOB_FULLPAGE_AD_UNIT_ID");
	}
	public void setAdmobFullpageId(String admobFullpageId) {
		spEdit = sp.edit();
		spEdit.putString(ADMOB_FULLPAGE_ID, admobFullpageId);
		spEdit.commit();
	}

	public String getAdmobBannerId() {
		return sp.getString(ADMOB_BANNER_ID, "ADMOB_BANNER_AD_UNIT_ID");
	}
	public void setAdmobBannerId(String admobBannerId) {
		spEdit = sp.edit();
		spEdit.putString(ADMOB_BANNER_ID, admobBannerId);
		spEdit.commit();
	}
	
	public String getAdbuddizId() {
		return sp.getString(ADBUDDIZ_ID, "ADBUDDIZ_PUBLISHER_KEY");
	}
	public void setAdbuddizId(String adbuddizId) {
		spEdit = sp.edit();
		spEdit.putString(ADBUDDIZ_ID, adbuddizId);
		spEdit.commit();
	}
	public String getShowbackads() {
		return sp.getString(SHOWBACKADS, "");
	}
	public void setShowbackads(String showbackads) {
		spEdit = sp.edit();
		spEdit.putString(SHOWBACKADS, showbackads);
		spEdit.commit();
	}
	public String getPromotedappimage() {
		return sp.getString(PROMOTEDAPPIMAGE, "http://promo.example/images/banner.png");
	}
	public void setPromotedappimage(String promotedappimage) {
		spEdit = sp.edit();
		spEdit.putString(PROMOTEDAPPIMAGE, promotedappimage);
		spEdit.commit();
	}
	public String getPromotedappdesc() {
		return sp.getString(PROMOTEDAPPDESC, "For recording your calls,Download the app Now!");
	}
	public void setPromotedappdesc(String promotedappdesc) {
		spEdit = sp.edit();
		spEdit.putString(PROMOTEDAPPDESC, promotedappdesc);
		spEdit.commit();
	}
	public String getPromotedappurl() {
		return sp.getString(PROMOTEDAPPURL, "https://play.google.com/store/apps/details?id=com.example.promotedapp&hl=en");
	}
	public void setPromotedappurl(String promotedappurl) {
		spEdit = sp.edit();
		spEdit.putString(PROMOTEDAPPURL, promotedappurl);
		spEdit.commit();
	}
	public String getBackCampaignAppId() {
		return sp.getString(BACKCAMPAIGNAPPID, "1");
	}
	public void setBackCampaignAppId(String backcampappid) {
		spEdit = sp.edit();
		spEdit.putString(BACKCAMPAIGNAPPID, backcampappid);
		spEdit.commit();
	}
	public Mypreference(Context context) {
		// MODE_PRIVATE limits the file to this app, and every instance opened on the same name
		// sees the same stored values.
		sp = context.getSharedPreferences(DATABASE, Context.MODE_PRIVATE);

	}
}
