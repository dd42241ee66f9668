package com.fenvidex.wifimanager;

/**
 * One network of the last scan as the list, its dialogs and the radar show it. Radar reads level
 * directly.
 */
public class App_pojo_available {
	String wifiname, connectedName, bssid, security;
	int level, channel;

	public String getWifiname() {
		return wifiname;
	}

	public void setWifiname(String wifiname) {
		this.wifiname = wifiname;
	}

	public String getConnectedName() {
		return connectedName;
	}

	public void setConnectedName(String connectedName) {
		this.connectedName = connectedName;
	}

	public String getBssid() {
		return bssid;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public String getSecurity() {
		return security;
	}

	public void setSecurity(String security) {
		this.security = security;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
}
