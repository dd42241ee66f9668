/*
 * Renders each scanned Wi-Fi network as one list row, filling the row layout from an
 * App_pojo_available entry. Each row shows the network's name, security and channel, plus a bar
 * icon chosen from the signal level. It also shows a status of Connected, known, secure or
 * unsecure, checked in that order. The status uses the entry's connected-name text and the list of
 * configured network names passed to the constructor.
 */
package com.fenvidex.wifimanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter_info extends BaseAdapter {
	Context context;
	ArrayList<App_pojo_available> list_info;
	/**
	 * Names of configured networks; a row whose name appears here shows as known unless it is the
	 * connected one.
	 */
	ArrayList<String> configuredname;

	public Adapter_info(Context context, ArrayList<App_pojo_available> list_info,ArrayList<String> configured)

	{
		this.context = context;
		this.list_info = list_info;
		this.configuredname = configured;

	}

	@Override
	public int getCount() {
		return list_info.size();
	}

	/**
	 * Returns the position itself rather than the list entry, so callers receive an Integer.
	 */
	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Inflates only when no recycled row is passed in; a reused row keeps its old content, so
		// every view below is set again on each call.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.customview_available, null);

		}

		TextView tv_security = v.findViewById(R.id.textview_security);
		TextView tv_channel = v.findViewById(R.id.textview_wifi_channel);
		ImageView iv_status = v.findViewById(R.id.imageview_status);
		ImageView iv_level = v.findViewById(R.id.imageview_level);
		TextView tv_status = v.findViewById(R.id.textview_connectedstatus);

		App_pojo_available pojo_available = list_info.get(position);
		TextView tv_wifiname = v.findViewById(R.id.textview_wifiname);
		tv_wifiname.setText(pojo_available.getWifiname());

		tv_security.setText(pojo_available.getSecurity());

		tv_channel.setText(String.valueOf(pojo_available.getChannel()));

		// Four ranges split the level: -50 and above shows four bars, -60 to -51 three, -88 to -61
		// two, below -88 one; for example -55 gets signal_level_3.
		if (pojo_available.getLevel() >= -50) {
			iv_level.setImageResource(R.drawable.signal_level_4);
		}
		if (pojo_available.getLevel() < -50 && (pojo_available.getLevel() >= -60)) {
			iv_level.setImageResource(R.drawable.signal_level_3);
		}
		if (pojo_available.getLevel() < -60 && (pojo_available.getLevel() >= -88)) {
			iv_level.setImageResource(R.drawable.signal_level_2);
		}
		if (pojo_available.getLevel() < -88) {
			iv_level.setImageResource(R.drawable.signal_level_1);
		}
		// The entry counts as connected only when its connected-name text contains both this
		// network's name and the word connected.
		if (pojo_available.getConnectedName().contains(pojo_available.getWifiname())&&pojo_available.getConnectedName().contains("connected")) {
			
			iv_status.setImageResource(R.drawable.img_connected);
			tv_status.setText("Connected");
		} 
		else if(configuredname.contains(list_info.get(position).getWifiname())) {
			iv_status.setImageResource(R.drawable.img_known);
			tv_status.setText("known");
		}
		else {
			// Any of WPA, WEP, PSK or EAP anywhere in the security text marks the network as
			// secure.
			if (pojo_available.getSecurity().contains("WPA") || pojo_available.getSecurity().contains("WEP")
					|| pojo_available.getSecurity().contains("PSK") || pojo_available.getSecurity().contains("EAP")) {
				iv_status.setImageResource(R.drawable.img_locked);
				tv_status.setText("secure");
			} 
			else {
				iv_status.setImageResource(R.drawable.img_unlocked);
				tv_status.setText("unsecure");
			}
		}
		return v;
	}
}
