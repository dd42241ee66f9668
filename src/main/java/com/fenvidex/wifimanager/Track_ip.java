/*
 * Shows details of the Wi-Fi network the device is connected to: its name, IP address, security
 * capabilities, MAC address, two DNS servers and gateway. setvalues runs once, in onCreate. It
 * reads the current connection and the latest scan results, and fills the views only when a scan
 * entry's SSID matches the connected network. Addresses come from WifiInfo and DhcpInfo as packed
 * ints and are turned into dotted text by the same arithmetic in each helper. A banner ad is
 * attached as on the scheduler screen, and Back returns to MainActivity.
 */
package com.fenvidex.wifimanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class Track_ip extends Activity {
	WifiManager wifimanger;
	List<ScanResult> listAvailable;
	TextView tv_name,tv_ip_address,tv_capabilities,tv_mac_address,tv_dns1,tv_dns2,tv_gateway;
	WifiInfo wifiinfo;
	Handler handle=new Handler();
	ConnectivityManager connManager;
	NetworkInfo networkInfo;
	public Handler handler1 = new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.trackip);
		initViews();

		setvalues();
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
		}	
	private void initViews() 
	{
		tv_name=findViewById(R.id.track_textview_wifiname);
		tv_ip_address=findViewById(R.id.track_textview_ip_address);
		tv_capabilities=findViewById(R.id.track_textview_capabilities);
		tv_mac_address=findViewById(R.id.track_textview_macaddress);
		tv_dns1=findViewById(R.id.track_textview_dns1);
		tv_dns2=findViewById(R.id.track_textview_dns2);
		tv_gateway=findViewById(R.id.track_textview_gatewayip);		
	}

	private void setvalues() 
	{
		wifimanger=(WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		
		networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	
		// The connection info is fetched before the loop because setIpAddress and the MAC line
		// read wifiinfo.
		wifiinfo=wifimanger.getConnectionInfo();
		listAvailable=wifimanger.getScanResults();
		
				// Entries with an empty SSID or a level of 0 are skipped. Every remaining entry
				// whose SSID matches rewrites all the fields, so when several access points share
				// a name the last match wins. If Wi-Fi is not connected or no entry matches, the
				// views keep their layout text.
				for(int i=0;i<listAvailable.size();i++)
				{
		if (!listAvailable.get(i).SSID.isEmpty() && listAvailable.get(i).level!=0) {
					if(networkInfo.isConnected())
					{
						// getExtraInfo holds the SSID in double quotes, which are stripped
						// before the names are compared.
						if(networkInfo.getExtraInfo().replaceAll("^\"|\"$","").equals(listAvailable.get(i).SSID)){
							
						tv_name.setText(networkInfo.getExtraInfo().replaceAll("^\"|\"$",""));
						setIpAddress(tv_ip_address);
						tv_capabilities.setText(listAvailable.get(i).capabilities);
						tv_mac_address.setText(wifiinfo.getMacAddress());
					
						// The DNS and gateway helpers read DhcpInfo themselves and do not use the
						// matched scan entry.
						setdns1();
						setdns2();
						setgateway();
						}
					}
				}
				}
		 
			}
		
	
		 

	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	// addresses are stored low byte first, so the last octet is printed first
	private void setdns1() 
	{
		// Masking with 0xFFFFFFFFL reads the int as unsigned, and the low byte is printed first.
		// For 0x0101A8C0 (16885952): %16777216 gives 108736, %65536 gives 43200, %256 gives 192
		// and /256 gives 168; then 108736/65536 is 1 and 16885952/16777216 is 1, so the text is
		// 192.168.1.1.
		long dns1 =wifimanger.getDhcpInfo().dns1 & 0xFFFFFFFFL;
String dns1Value=String.valueOf(((dns1%16777216)%65536)%256)+"."+String.valueOf(((dns1%16777216)%65536)/256)+"."+String.valueOf((dns1%16777216)/65536)+"."+String.valueOf(dns1/16777216);
			tv_dns1.setText(dns1Value);
	}
private void setdns2() 
{
	// Same conversion as setdns1, applied to the second DNS server.
	long dns2 =wifimanger.getDhcpInfo().dns2 & 0xFFFFFFFFL;
String dns2Value=String.valueOf(((dns2%16777216)%65536)%256)+"."+String.valueOf(((dns2%16777216)%65536)/256)+"."+String.valueOf((dns2%16777216)/65536)+"."+String.valueOf(dns2/16777216);
	tv_dns2.setText(dns2Value);
	
		
}
private void setgateway() {
	// Same conversion as setdns1, applied to the gateway address.
	long gateway =wifimanger.getDhcpInfo().gateway & 0xFFFFFFFFL;
	String gatewayValue=String.valueOf(((gateway%16777216)%65536)%256)+"."+String.valueOf(((gateway%16777216)%65536)/256)+"."+String.valueOf((gateway%16777216)/65536)+"."+String.valueOf(gateway/16777216);
	tv_gateway.setText(gatewayValue);
	}
	/**
	 * Takes the target view as a parameter but reads the wifiinfo field, so setvalues must fetch
	 * the connection info first; the octets come out in the same order as in setdns1.
	 */
	private void setIpAddress(TextView textview)
	{

		long ip_address =wifiinfo.getIpAddress() & 0xFFFFFFFFL;
		String ipaddress=String.valueOf(((ip_address%16777216)%65536)%256)+"."+String.valueOf(((ip_address%16777216)%65536)/256)+"."+String.valueOf((ip_address%16777216)/65536)+"."+String.valueOf(ip_address/16777216);
	textview.setText(ipaddress);
		
	}
	
	/**
	 * Back opens MainActivity and finishes this screen.
	 */
	@Override
	public void onBackPressed() {

		Intent intent = new Intent(Track_ip.this, MainActivity.class);
		startActivity(intent);
		this.finish();
	}




}
