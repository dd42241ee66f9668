/*
 * Opens the radar and the address screen from the home screen with a chosen scan and checks what
 * each shows. The radar draws one labelled dot per kept network; its distance from the centre
 * follows the signal level, and its colour follows the level band. The address screen shows the
 * connected network's addresses from the shadowed connection and DHCP info.
 */
package com.fenvidex.wifimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RadarTrackIpTest {

    /**
     * The scan is set after launching because Phone.launch empties it.
     */
    private static Activity open(int button, ScanResult... scan) {
        MainActivity home = Phone.launch();
        shadowOf(Phone.wifi()).setScanResults(Arrays.asList(scan));
        home.findViewById(button).performClick();
        return Phone.follow(home);
    }

    /**
     * Every child of the signals layout is taken as a dot label, in the order the radar added
     * them.
     */
    private static TextView[] dots(Radar radar) {
        ViewGroup signals = radar.findViewById(R.id.relative_layout_for_signals);
        TextView[] dots = new TextView[signals.getChildCount()];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = (TextView) signals.getChildAt(i);
        }
        return dots;
    }

    /**
     * The dot image is the drawable at the label's left, index 0 of the compound drawables.
     */
    private static int dot(TextView label) {
        return shadowOf(label.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** An address as the platform stores it in an int: lowest byte first. */
    private static int address(String dotted) throws Exception {
        return ByteBuffer.wrap(InetAddress.getByName(dotted).getAddress()).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    @Test
    public void radarPlacesEachNetworkByItsLevelOverTheSweep() {
        // Four results but two dots: the empty name and the level-0 entry are expected to be left
        // out.
        Radar radar = (Radar) open(R.id.button_radar, Phone.scan("Home", "[ESS]", -45, 2437),
                Phone.scan("Far", "[ESS]", -90, 2412), Phone.scan("", "[ESS]", -50, 2412), Phone.scan("Zero", "[ESS]", 0, 2412));
        Animation sweep = radar.findViewById(R.id.imageview_rotate).getAnimation();
        // The sweep image keeps rotating, repeating with no end.
        assertEquals(Animation.INFINITE, sweep.getRepeatCount());

        TextView[] dots = dots(radar);
        assertEquals(2, dots.length);
        int[] levels = {-45, -90};
        for (int i = 0; i < dots.length; i++) {
            double distance = Math.hypot(dots[i].getX() - radar.centre_x, dots[i].getY() - radar.centre_y);
            // A dot sits at the absolute value of its level from the radar's centre, within 3 px:
            // -45 at 45 and -90 at 90.
            assertEquals(Math.abs(levels[i]), distance, 3);
        }
        assertEquals("Home", dots[0].getText().toString());
        assertEquals("Far", dots[1].getText().toString());

        radar.onBackPressed();
        assertEquals(MainActivity.class.getName(), Phone.nextScreen(radar));
    }

    @Test
    public void dotColourFollowsTheLevelBands() {
        // Only the level matters for the colour. -50 is red, -51 to -80 are green, and -81 and -86
        // are blue, so the tests cover both edges of the green band.
        Radar radar = (Radar) open(R.id.button_radar, Phone.scan("a", "", -50, 1), Phone.scan("b", "", -51, 1),
                Phone.scan("c", "", -80, 1), Phone.scan("d", "", -81, 1), Phone.scan("e", "", -86, 1));
        int[] expected = {R.drawable.radar_red_dot, R.drawable.radar_green_dot, R.drawable.radar_green_dot,
                R.drawable.radar_blue_dot, R.drawable.radar_blue_dot};
        TextView[] dots = dots(radar);
        for (int i = 0; i < expected.length; i++) {
            assertEquals(dots[i].getText().toString(), expected[i], dot(dots[i]));
        }
    }

    @Test
    public void trackIpShowsTheConnectedNetworksAddresses() throws Exception {
        Phone.connect("Home", 1);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.dns1 = address("8.8.8.8");
        dhcp.dns2 = address("1.0.0.1");
        dhcp.gateway = address("192.168.1.254");
        shadowOf(Phone.wifi()).setDhcpInfo(dhcp);
        Activity track = open(R.id.button_tackip, Phone.scan("Other", "[ESS]", -60, 2412),
                Phone.scan("Home", "[WPA2-PSK-CCMP][ESS]", -45, 2437));

        String[] shown = new String[7];
        int[] fields = {R.id.track_textview_wifiname, R.id.track_textview_ip_address, R.id.track_textview_capabilities,
                R.id.track_textview_macaddress, R.id.track_textview_dns1, R.id.track_textview_dns2, R.id.track_textview_gatewayip};
        for (int i = 0; i < fields.length; i++) {
            shown[i] = ((TextView) track.findViewById(fields[i])).getText().toString();
        }
        assertEquals(Arrays.asList("Home", "192.168.1.23", "[WPA2-PSK-CCMP][ESS]", "02:aa:bb:cc:dd:ee", "8.8.8.8",
                "1.0.0.1", "192.168.1.254"), Arrays.asList(shown));

        track.onBackPressed();
        assertEquals(MainActivity.class.getName(), Phone.nextScreen(track));
    }

    @Test
    public void trackIpKeepsTheLayoutTextWhileNotConnected() {
        // With no connection set, the name field keeps the text from its layout.
        Activity track = open(R.id.button_tackip, Phone.scan("Home", "[ESS]", -45, 2437));
        TextView name = track.findViewById(R.id.track_textview_wifiname);
        assertEquals("Wi-Fi name", name.getText().toString());
    }
}
