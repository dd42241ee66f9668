/*
 * Measures Wi-Fi download speed by fetching one image over HTTP on a background thread and showing
 * the rate on a text view, a gauge and the window progress bar. A button click checks that Wi-Fi
 * is connected, disables the button and starts mWorker. mWorker reads the stream byte by byte and
 * posts interim and final readings to mHandler. Because mHandler is created with the activity, its
 * messages are handled on the UI thread, where every view update happens. calculate turns a byte
 * count and a duration into rates, and the completion message resets the gauge and button two
 * seconds later.
 */
package com.fenvidex.wifimanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.ParsePosition;

public class CheckSpeed extends Activity
{


    /**
     * Converts bytes per second to kilobits per second: 0.0078125 is 8/1024, so 1024 B/s becomes 8
     * kbit/s.
     */
    private static final double BYTE_TO_KILOBIT = 0.0078125;

    private static final double EDGE_THRESHOLD = 176;
    /**
     * Multiplying by 1/1024 turns kilobits into megabits; only calculate uses it.
     */
    private static final double KILOBIT_TO_MEGABIT = 0.0009765625;
    /**
     * Divisor for the progress percentage, so the bar reads 100 once 1048576 bytes (1 MiB) have
     * been read; the figure is not capped if more arrive.
     */
    private static final int EXPECTED_SIZE_IN_BYTES = 1048576;
    /**
     * Minimum milliseconds between interim speed messages, so the UI does not get one message per
     * byte.
     */
    private static final int UPDATE_THRESHOLD = 300;
    /**
     * Values for Message.what, matched by the switch in mHandler.
     */
    private final int MSG_UPDATE_STATUS = 0;
    private final int MSG_UPDATE_CONNECTION_TIME = 1;
    private final int MSG_COMPLETE_STATUS = 2;
    public static final String TAG = "CheckSpeed";
    /**
     * Runs the delayed reset after a completed test; being built with the activity, it posts to
     * the UI thread.
     */
    Handler handler=new Handler();
    private Handler handler1 = new Handler();

    public TextView mTxtSpeed;
    public DecimalFormat mDecimalFormater;
    public TextView mTxtNetwork;

    public Button mBtnStart;

    ConnectivityManager connManager;
    NetworkInfo networkInfo;
    GaugeView gaugeView;
    /**
     * Result of calculate: downspeed in bytes per second, plus kilobits and megabits derived from
     * it.
     */
    private static class SpeedInfo
    {
        public double kilobits = 0;
        public double megabits = 0;
        public double downspeed=0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // At most two decimals, used both for the text and for the value handed to the gauge.
        mDecimalFormater = new DecimalFormat("##.##");
        // Must be requested before setContentView; it enables the window progress that setProgress
        // and setProgressBarVisibility drive.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.check_speed);
        gaugeView=findViewById(R.id.gaugeview);
        connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        llmain = findViewById(R.id.main);

        bindListeners();



    }LinearLayout llmain;

    private void bindListeners()
    {
        mBtnStart = findViewById(R.id.btnStart);
        mTxtSpeed = findViewById(R.id.speed);
        mTxtNetwork = findViewById(R.id.networktype);

        // Only a connected Wi-Fi network starts a test, and the button stays disabled until the
        // test completes or the download fails, so two workers cannot run from repeated taps.
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckSpeed.this.setProgressBarVisibility(true);
                // Queried on each click, so the check reflects the current state rather than the
                // one at startup.
                networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo.isConnected()) {
                    mTxtSpeed.setText(
                            "Test started");
                    mBtnStart.setEnabled(false);
                    mTxtNetwork.setText(R.string.network_detecting);
                    // The network work runs off the UI thread; the worker reports back only
                    // through mHandler.
                    new Thread(mWorker).start();
                } else {
                    Toast.makeText(CheckSpeed.this, "Connect to Wifi to detect the Speed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Created on the UI thread, so messages sent from mWorker are handled there and may touch
     * views.
     */
    public final Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg) {
            SpeedInfo info;
            switch (msg.what) {
                case MSG_UPDATE_STATUS:
                    // Interim reading, displayed as kilobits/100: 150000 bytes in 1000 ms gives
                    // 1171.875 kilobits, shown as 11.72.
                    info = (SpeedInfo) msg.obj;
                    mTxtSpeed.setText("Speed is: "+
                            String.format(getResources().getString(R.string.update_speed),
                                    mDecimalFormater.format(info.kilobits/100)));
                    // The gauge gets the same two-decimal value as the text, parsed back from the
                    // formatted string by the same locale's format.
                    gaugeView.setTargetValue(mDecimalFormater.parse(mDecimalFormater.format(info.kilobits/100), new ParsePosition(0)).floatValue());
                    // arg1 is a percentage and the window progress scale runs to 10000, so 50
                    // becomes 5000.
                    setProgress(msg.arg1* 100);
                    break;

                case MSG_COMPLETE_STATUS:
                    // The final reading is the average over the whole download, not the last
                    // interval.
                    info = (SpeedInfo) msg.obj;
                    mTxtSpeed.setText("Speed is: "+ String.format(getResources().getString(R.string.update_downloaded_complete),
                            mDecimalFormater.format(info.kilobits/100)));
                    gaugeView.setTargetValue(mDecimalFormater.parse(mDecimalFormater.format(info.kilobits/100), new ParsePosition(0)).floatValue());
                    

                    mTxtNetwork.setText("Status: Detection Completed");
                    // Leaves the final value visible for two seconds, then zeroes the gauge and
                    // lets the user start another test.
                    handler.postDelayed( new Runnable() {

                        public void run() {
                           gaugeView.setTargetValue(0);
                            mBtnStart.setEnabled(true);
                            CheckSpeed.this.setProgressBarVisibility(false);
                        }
                        }, 2000 );
                    



                    break;

                // Other codes, including the connection-time message, go to the base Handler.
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * Runs on the thread started by the button; it owns the input stream and closes it in finally
     * on every exit path.
     */
    public final Runnable mWorker = new Runnable(){
        public void run() {
            InputStream in     = null;

            try {
                // Only openConnection is timed; the actual connect happens in getInputStream,
                // after endCon is taken.
                long startCon     = System.currentTimeMillis();
                URL url             = new URL("http://speedtest.example/images/200.png");
                URLConnection conn     = url.openConnection();
                // Bypasses any cache so the bytes come over the network.
                conn.setUseCaches(false);
                long endCon         = System.currentTimeMillis();
                long resultCon         = endCon - startCon;
                in = conn.getInputStream();

                /** Update status in connection **/
                Message msg     = Message.obtain(mHandler, MSG_UPDATE_CONNECTION_TIME);
                msg.arg1     = (int) resultCon;
                mHandler.sendMessage(msg);

                long size         = 0;
                long start     = System.currentTimeMillis();
                long startTmp     = System.currentTimeMillis();
                int byteReaded     = 0;
                long timeInterval     = 0;

                // Reads one byte per call until end of stream (-1).
                while (in.read() != -1) {
                    size++;

                    byteReaded         = byteReaded + 1;

                    // timeInterval is measured after the previous byte, so a message goes out on
                    // the first byte seen at least 300 ms after startTmp; 30000 bytes in 300 ms
                    // gives 100000 B/s.
                    if (timeInterval >= UPDATE_THRESHOLD) {
                        /** Update status in a current interval **/
                        msg     = Message.obtain(mHandler, MSG_UPDATE_STATUS, calculate(timeInterval, byteReaded));
                        // Resetting the count and the start time makes each interim reading cover
                        // only the last interval.
                        byteReaded     = 0;
                        startTmp     = System.currentTimeMillis();
                        // Percentage of the expected size: 524288 bytes gives 50.
                        msg.arg1     = (int) ((size / (double) EXPECTED_SIZE_IN_BYTES) * 100);
                        msg.arg2     = (int) size;

                        mHandler.sendMessage(msg);
                    }

                    timeInterval     = System.currentTimeMillis() - startTmp;
                }

                long end     = System.currentTimeMillis();
                long result = end - start;
                // calculate divides by this value, so a zero duration counts as 1 ms.
                if (result == 0) {
                    result = 1;
                }

                /** Update complete status **/
                msg     = Message.obtain(mHandler, MSG_COMPLETE_STATUS, calculate(result, size));
                msg.arg1 = (int) size;

                mHandler.sendMessage(msg);
            } catch (MalformedURLException e) {
                Log.e(TAG, e.getMessage());
            } catch (IOException e) {
                // A failed download ends the test too, so the button comes back.
                mHandler.post(new Runnable() {
                    public void run() {
                        mTxtNetwork.setText("Status: Detection Failed");
                        mBtnStart.setEnabled(true);
                        CheckSpeed.this.setProgressBarVisibility(false);
                    }
                });
                Log.e(TAG, e.getMessage());
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Closes the stream whatever happened above; a failure to close is only printed.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The rate is computed in floating point: 1500 bytes in 1000 ms gives 1500 bytes/s.
     */
    public SpeedInfo calculate(final long totalTimeInMs,
                               final long bytes)    {
        SpeedInfo info     = new SpeedInfo();
        // Bytes per millisecond times 1000 gives bytes per second; totalTimeInMs is never zero
        // here, because interim calls pass at least 300 ms and the final call is guarded to at
        // least 1.
        double bytespersecond = ((double) bytes/totalTimeInMs)*1000;
        // 150000 B/s times 1/128 gives 1171.875 kilobits, and times 1/1024 after that about 1.144
        // megabits.
        double bits=bytespersecond*BYTE_TO_KILOBIT;
        info.downspeed      = bytespersecond;
            info.kilobits     = bits;
            info.megabits     = bits*KILOBIT_TO_MEGABIT;
        return (info);
    }

    @Override
    public void onBackPressed() {

        // MainActivity finishes itself when it opens this screen, so back starts a fresh one
        // instead of returning to an existing one.
        startActivity(new Intent(CheckSpeed.this,MainActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
