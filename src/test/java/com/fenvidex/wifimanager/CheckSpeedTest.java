/*
 * Opens the speed screen from the home button and checks a full measurement against the local
 * speed test server, a failed download, a start without Wi-Fi, and how the speed is formatted and
 * passed to the gauge. The last two tests skip the download and hand the handler a message built
 * from calculate.
 */
package com.fenvidex.wifimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class CheckSpeedTest {

    private static CheckSpeed open() {
        MainActivity home = Phone.launch();
        home.findViewById(R.id.button_checkSpeed).performClick();
        return (CheckSpeed) Phone.follow(home);
    }

    @Test
    public void startMeasuresTheDownloadFromTheSpeedTestServer() throws Exception {
        // The download goes to the local test server started here, and Phone.connect makes Wi-Fi
        // look connected so that the start button measures.
        SpeedTestServer.start();
        Phone.connect("Home", 1);
        CheckSpeed screen = open();
        Button start = screen.findViewById(R.id.btnStart);
        GaugeView gauge = screen.findViewById(R.id.gaugeview);

        start.performClick();
        // The button stays disabled while a measurement runs, so a second click cannot start
        // another.
        assertFalse(start.isEnabled());
        assertEquals(screen.getString(R.string.network_detecting), Phone.text(screen, R.id.networktype));
        Phone.waitUntil(() -> Phone.text(screen, R.id.networktype).equals("Status: Detection Completed"));
        String speed = Phone.text(screen, R.id.speed);
        assertTrue(speed, speed.startsWith("Speed is: "));
        // The number is parsed from the shown text and must equal the gauge value exactly, so the
        // text and the gauge show the same figure.
        float shown = Float.parseFloat(speed.substring("Speed is: ".length()).split(" ")[0]);
        assertTrue(shown > 0);
        assertEquals(shown, gauge.targetValue, 0);

        // Two seconds of main-looper time later, the gauge is expected back at 0 and the button
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, gauge.targetValue, 0);
        assertTrue(start.isEnabled());

        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), Phone.nextScreen(screen));
    }

    @Test
    public void aFailedDownloadGivesTheButtonBack() throws Exception {
        // The server is stopped at once, so the download fails. The button must still be enabled
        // again, and the status must say the detection failed.
        SpeedTestServer.start().stop(0);
        Phone.connect("Home", 1);
        CheckSpeed screen = open();
        Button start = screen.findViewById(R.id.btnStart);
        start.performClick();
        Phone.waitUntil(start::isEnabled);
        assertEquals("Status: Detection Failed", Phone.text(screen, R.id.networktype));
    }

    @Test
    public void startWithoutWifiOnlyAsksForIt() {
        // A disconnected Wi-Fi network info makes start show only a toast and leave the button
        // enabled.
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) Phone.app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, off);
        CheckSpeed screen = open();
        screen.findViewById(R.id.btnStart).performClick();
        assertEquals("Connect to Wifi to detect the Speed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.btnStart).isEnabled());
    }

    @Test
    public void speedKeepsTheFractionOfABytePerMillisecond() {
        CheckSpeed screen = open();
        // 15500 bytes in 1000 ms is 15500 bytes/s, 121.09 kbit/s, shown as 1.21
        screen.mHandler.handleMessage(Message.obtain(screen.mHandler, 2, screen.calculate(1000, 15500)));
        assertTrue(Phone.text(screen, R.id.speed), Phone.text(screen, R.id.speed).startsWith("Speed is: 1.21 "));
    }

    @Test
    @Config(qualifiers = "de")
    public void speedWithADecimalCommaMovesTheGaugeToo() {
        CheckSpeed screen = open();
        screen.mHandler.handleMessage(Message.obtain(screen.mHandler, 0, screen.calculate(1000, 15500)));
        assertTrue(Phone.text(screen, R.id.speed), Phone.text(screen, R.id.speed).startsWith("Speed is: 1,21 "));
        assertEquals(1.21f, ((GaugeView) screen.findViewById(R.id.gaugeview)).targetValue, 0);
    }
}
