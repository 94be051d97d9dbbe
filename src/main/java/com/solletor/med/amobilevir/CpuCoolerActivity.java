/*
 * Shows the battery temperature in degrees Celsius, as text and on a progress bar. A
 * battery-changed receiver is registered anew on create, start, resume and restart, and it writes
 * tempCelsius and the message text. A background thread polls that field every 100 ms and posts it
 * to the progress bar through the main-thread handler. The volatile fields tempCelsius and
 * destroyed are the only link between the two threads. onDestroy sets destroyed and unregisters
 * the receiver, so the polling loop ends and the updates stop.
 */
package com.solletor.med.amobilevir;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CpuCoolerActivity extends AppCompatActivity {

    int temp;
    TextView textView;
    private ProgressBar progressBar;
    /**
     * Written on the main thread by the receiver and read by the polling thread; it is volatile so
     * that thread sees each new value.
     */
    volatile float tempCelsius;
    private int pStatus = 0;
    /**
     * Created on the main thread, so the runnables posted to it change the views on that thread.
     */
    private Handler handler = new Handler();
    private TextView txtProgress;
    Context context;
    private BroadcastReceiver broadcastReceiver;
    private volatile boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler);
        context = this;
        textView = (TextView) findViewById(R.id.txtMsg);
        txtProgress = (TextView) findViewById(R.id.txtProgress);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Start long running operation in a background thread
        new Thread(new Runnable() {

            public void run() {
                // Keeps posting the current reading until tempCelsius goes above 100 or the screen
                // is destroyed; tempCelsius is only written by the battery receiver.
                while (tempCelsius <= 100 && !destroyed) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cast drops the fraction, so 31.5 °C shows as 31 on the bar.
                            progressBar.setProgress((int) tempCelsius);
                            txtProgress.setText(tempCelsius + " %");
                        }

                    });
                    try {
                        // The pause keeps the loop from flooding the main thread's queue, giving
                        // about ten updates a second.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        getCpuTemperature();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the last battery state is delivered right
     * after registration and a reading appears without waiting for a change.
     */
    public void getCpuTemperature() {

        // Only the newest receiver stays registered.
        if (broadcastReceiver != null) unregisterReceiver(broadcastReceiver);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Defaults to 0 when the extra is missing; a value of 315 becomes 31.5 °C.
                temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // battery temperature is reported in tenths of a degree
                tempCelsius = temp / 10f;
                textView.setText(tempCelsius + " °C");
            }
        };
        IntentFilter batteryLevelFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(broadcastReceiver, batteryLevelFilter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        getCpuTemperature();
    }

    protected void onResume() {
        super.onResume();
        getCpuTemperature();
    }

    protected void onRestart() {
        super.onRestart();
        getCpuTemperature();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Removes the one receiver still registered, since each getCpuTemperature call has already
        // dropped the previous one.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
