/*
 * Shows the device's battery state on one screen: a percentage, a remaining-time estimate looked
 * up from fixed text bands, a charging-state label, and a progress bar, plus an interstitial ad
 * that appears as soon as it loads. Two ACTION_BATTERY_CHANGED receivers update the views on the
 * main thread, and the level receiver also writes the shared volatile level field. A background
 * thread reads level and posts it to the progress bar every 100 ms until destroyed is set. Both
 * receivers are replaced on each call in onCreate, onStart and onResume, and onDestroy unregisters
 * them.
 */
package com.solletor.med.amobilevir.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.solletor.med.amobilevir.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Btsave extends AppCompatActivity {

    private String TAG = Btsave.class.getSimpleName();
    TextView textview;
    TextView batteryPercent;
    TextView txtBattery;
    Switch switch2;

    /**
     * Written by the level receiver on the main thread and read by the progress thread, so
     * volatile makes each new value visible across threads; -1 means the last broadcast had no
     * usable level or scale.
     */
    volatile int level;
    String temp;
    Switch switchButton;
    Intent intent1, intent2;
    Context context;
    TextView txtBatteryRemainingTime;
    InterstitialAd mInterstitialAd;
    ImageView button, back;
    ImageView switch3;
    private ProgressBar progressBar;
    int i = 1;
    /**
     * Both stay null until the first registration, which is why the two register methods check for
     * null before unregistering.
     */
    private BroadcastReceiver batteryLevelReceiver, batteryStatusReceiver;
    /**
     * Set only in onDestroy and polled by the progress thread as its stop signal, so volatile lets
     * the thread see the change without locking.
     */
    private volatile boolean destroyed;
    /**
     * Created during field initialization, while the activity is built on the main thread, so the
     * Handler binds to the main looper and posted Runnables may touch views.
     */
    private Handler handler = new Handler();


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batterysaverlayout);
        // The ad is created and its request sent before any view lookup; when it loads, the
        // listener set further down shows it right away.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_antivirus));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Every view lookup must come before getBatteryPercentage, because its receiver writes to
        // batteryPercent and txtBatteryRemainingTime as soon as the sticky broadcast is delivered.
        back = (ImageView) findViewById(R.id.back);
        textview = (TextView) findViewById(R.id.textView1);
        batteryPercent = (TextView) findViewById(R.id.batteryLevel);
        txtBatteryRemainingTime = (TextView) findViewById(R.id.batteryRemainingTime);
        txtBattery = (TextView) findViewById(R.id.btrytxt);
        getBatteryPercentage();
        // Keeps the application context rather than the activity, so this field outlives the
        // screen without holding on to it.
        context = getApplicationContext();
        // Sends a one-off broadcast with a fixed action string; whatever is registered for that
        // action in the app reacts to it, and this screen does not wait for a result.
        initialize();


        // The back icon opens MainActivityFragment and then finishes this screen, so it is not
        // left on the back stack; the hardware back key only finishes.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent, so only that activity class is started, with no extras
                // passed.
                Intent intent = new Intent(Btsave.this, MainActivityFragment.class);
                startActivity(intent);
                // Without finish, returning from MainActivityFragment would bring back this screen
                // and its running receivers.
                finish();

            }
        });
        // Each of these calls replaces its receiver with a new one, which gets the sticky intent.
        btryChargingStatus();
        // This second call unregisters the receiver registered a few lines up, so only one level
        // receiver is active at a time.
        getBatteryPercentage();
        //ads;
        mInterstitialAd.setAdListener(new AdListener() {
            // Fires once the request started in onCreate succeeds; showInterstitial checks
            // isLoaded again before showing.
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                showInterstitial();
            }

            // On a failed request nothing is retried or shown, and the battery views keep working
            // on their own.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
            }
        });

        // Must be assigned before the thread starts, since the first posted Runnable dereferences
        // progressBar on the UI thread.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Keep the progress bar in sync with the battery level from a background thread
        new Thread(new Runnable() {
            // Runs off the UI thread, so it may sleep without freezing the screen, but must not
            // touch views directly.
            public void run() {
                // The loop ends once level goes above 100 or the screen is destroyed. Both -1 (no
                // valid reading) and 0..100 keep it running, with one update posted every 100 ms.
                while (level <= 100 && !destroyed) {
                    // Update the progress bar on the UI thread
                    handler.post(new Runnable() {
                        public void run() {
                            // Reads level when the Runnable runs, not when it was posted, so it
                            // always shows the latest value the receiver wrote.
                            progressBar.setProgress(level);
                        }
                    });
                    // The 100 ms pause bounds the loop to about ten posts a second.
                    try {
                        // Sleep for 100 milliseconds
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop goes on, so it stops only through
                        // level or destroyed.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }


    /**
     * Uses the application context for the broadcast, so the send is not bound to this activity's
     * lifetime.
     */
    private void initialize() {
        getBaseContext().getApplicationContext().sendBroadcast(new Intent(
                "StartupReceiver_Manual_Start"));
    }


    /**
     * Reuses the app-lock menu resource but hides its unlock item, which has no action on this
     * screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_app_lock, menu);
        menu.findItem(R.id.action_bar_unlock).setVisible(false);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Reads the saved password from the SharedPreferences; the value is not used.
     */
    private void displayAboutDialog() {
        // The result is discarded and nothing else changes, so the call has no effect on the
        // screen.
        PreferenceManager.getDefaultSharedPreferences(this).getString("Password", "");
    }


    /**
     * Finishes without calling super or starting another activity, so the previous screen on the
     * back stack, if any, comes back.
     */
    public void onBackPressed() {

        finish();
    }


    // Registers a receiver that shows the battery level and an estimated remaining time, in place
    // of the one registered before.
    private void getBatteryPercentage() {
        // Registering a new receiver without removing the old one would leave several live
        // receivers, each writing the same views on every broadcast.
        if (batteryLevelReceiver != null) unregisterReceiver(batteryLevelReceiver);
        batteryLevelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both extras default to -1 when the broadcast lacks them, which the check below
                // treats as no reading.
                int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                // Reset first so a broadcast without a usable level and scale shows "-1%" rather
                // than keeping a stale value.
                level = -1;

                // scale > 0 prevents division by zero. Integer division truncates, e.g. rawLevel 45
                // with scale 50 gives 90, and 199 with 200 gives 99.
                if (rawLevel >= 0 && scale > 0) {
                    level = (rawLevel * 100) / scale;
                }
                // Every branch below compares this displayed string, not the integer, so only
                // exact matches of "1%" to "100%" set a remaining time.
                batteryPercent.setText(level + "%");

                // At most one of the following comparisons can match, because the text equals one
                // value; for example rawLevel 87 with scale 100 gives level 87, text "87%", and
                // only the 87% branch fires, setting "15 h 45 m". A reading of 0% or "-1%" matches
                // none, so the remaining-time text keeps whatever it showed before.
                if (batteryPercent.getText().toString().equals("100%")) {

                    // 100% through 97% each get their own value, in 5-minute steps from 16 h 45 m
                    // down to 16 h 30 m.
                    txtBatteryRemainingTime.setText("16 h 45 m");

                }


                if (batteryPercent.getText().toString().equals("99%")) {

                    txtBatteryRemainingTime.setText("16 h 40 m");

                }


                if (batteryPercent.getText().toString().equals("98%")) {

                    txtBatteryRemainingTime.setText("16 h 35 m");

                }


                if (batteryPercent.getText().toString().equals("97%")) {

                    txtBatteryRemainingTime.setText("16 h 30 m");

                }


                // From here the values form bands of several percents sharing one text: 96 and 95
                // share one, then 94 to 90, then 89 to 81.
                if (batteryPercent.getText().toString().equals("96%")) {

                    txtBatteryRemainingTime.setText("16 h 20 m");

                }


                if (batteryPercent.getText().toString().equals("95%")) {

                    txtBatteryRemainingTime.setText("16 h 20 m");

                }


                if (batteryPercent.getText().toString().equals("94%")) {

                    txtBatteryRemainingTime.setText("16 h  00m");

                }


                if (batteryPercent.getText().toString().equals("93%")) {

                    txtBatteryRemainingTime.setText("16 h  00m");

                }


                if (batteryPercent.getText().toString().equals("92%")) {

                    txtBatteryRemainingTime.setText("16 h  00m");

                }


                if (batteryPercent.getText().toString().equals("91%")) {

                    txtBatteryRemainingTime.setText("16 h  00m");

                }


                if (batteryPercent.getText().toString().equals("90%")) {

                    txtBatteryRemainingTime.setText("16 h  00m");

                }


                if (batteryPercent.getText().toString().equals("89%")) {

                    txtBatteryRemainingTime.setText("15 h 45 m");

                }


                if (batteryPercent.getText().toString().equals("88%")) {

                    txtBatteryRemainingTime.setText("15 h 45 m");

                }


                if (batteryPercent.getText().toString().equals("87%")) {

                    txtBatteryRemainingTime.setText("15 h 45 m");

                }


                if (batteryPercent.getText().toString().equals("86%")) {

                    txtBatteryRemainingTime.setText("15 h 45 m");

                }


                if (batteryPercent.getText().toString().equals("85%")) {

                    txtBatteryRemainingTime.setText("15 h 45 m");

                }


                if (batteryPercent.getText().toString().equals("84%")) {

                    txtBatteryRemainingTime.setText("15 h 45 m");

                }


                if (batteryPercent.getText().toString().equals("83%")) {

                    txtBatteryRemainingTime.setText("15 h 45 m");

                }


                if (batteryPercent.getText().toString().equals("82%")) {

                    txtBatteryRemainingTime.setText("15 h 45 m");

                }


                if (batteryPercent.getText().toString().equals("81%")) {

                    txtBatteryRemainingTime.setText("15 h 45 m");

                }


                // 80% to 76% share "15 h 20 m", and the next band, 75% to 71%, shares "15 h 00 m".
                if (batteryPercent.getText().toString().equals("80%")) {

                    txtBatteryRemainingTime.setText("15 h 20 m");

                }


                if (batteryPercent.getText().toString().equals("79%")) {

                    txtBatteryRemainingTime.setText("15 h 20 m");

                }


                if (batteryPercent.getText().toString().equals("78%")) {

                    txtBatteryRemainingTime.setText("15 h 20 m");

                }


                if (batteryPercent.getText().toString().equals("77%")) {

                    txtBatteryRemainingTime.setText("15 h 20 m");

                }


                if (batteryPercent.getText().toString().equals("76%")) {

                    txtBatteryRemainingTime.setText("15 h 20 m");

                }


                if (batteryPercent.getText().toString().equals("75%")) {

                    txtBatteryRemainingTime.setText("15 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("74%")) {

                    txtBatteryRemainingTime.setText("15 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("73%")) {

                    txtBatteryRemainingTime.setText("15 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("72%")) {

                    txtBatteryRemainingTime.setText("15 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("71%")) {

                    txtBatteryRemainingTime.setText("15 h 00 m");

                }


                // 70% to 66% show "14 h 50 m"; the next band, starting at 65%, drops to "8 h 30
                // m".
                if (batteryPercent.getText().toString().equals("70%")) {

                    txtBatteryRemainingTime.setText("14 h 50 m");

                }


                if (batteryPercent.getText().toString().equals("69%")) {

                    txtBatteryRemainingTime.setText("14 h 50 m");

                }


                if (batteryPercent.getText().toString().equals("68%")) {

                    txtBatteryRemainingTime.setText("14 h 50 m");

                }


                if (batteryPercent.getText().toString().equals("67%")) {

                    txtBatteryRemainingTime.setText("14 h 50 m");

                }


                if (batteryPercent.getText().toString().equals("66%")) {

                    txtBatteryRemainingTime.setText("14 h 50 m");

                }


                // From 65% down to 21% the bands are five percents wide, each with its own text,
                // for example 60% to 56% all show "8 h 00 m".
                if (batteryPercent.getText().toString().equals("65%")) {

                    txtBatteryRemainingTime.setText("8 h 30 m");

                }


                if (batteryPercent.getText().toString().equals("64%")) {

                    txtBatteryRemainingTime.setText("8 h 30 m");

                }


                if (batteryPercent.getText().toString().equals("63%")) {

                    txtBatteryRemainingTime.setText("8 h 30 m");

                }


                if (batteryPercent.getText().toString().equals("62%")) {

                    txtBatteryRemainingTime.setText("8 h 30 m");

                }


                if (batteryPercent.getText().toString().equals("61%")) {

                    txtBatteryRemainingTime.setText("8 h 30 m");

                }


                if (batteryPercent.getText().toString().equals("60%")) {

                    txtBatteryRemainingTime.setText("8 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("59%")) {

                    txtBatteryRemainingTime.setText("8 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("58%")) {

                    txtBatteryRemainingTime.setText("8 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("57%")) {

                    txtBatteryRemainingTime.setText("8 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("56%")) {

                    txtBatteryRemainingTime.setText("8 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("55%")) {

                    txtBatteryRemainingTime.setText("7 h 30 m");

                }


                if (batteryPercent.getText().toString().equals("54%")) {

                    txtBatteryRemainingTime.setText("7 h 30 m");

                }


                if (batteryPercent.getText().toString().equals("53%")) {

                    txtBatteryRemainingTime.setText("7 h 30 m");

                }


                if (batteryPercent.getText().toString().equals("52%")) {

                    txtBatteryRemainingTime.setText("7 h 30 m");

                }


                if (batteryPercent.getText().toString().equals("51%")) {

                    txtBatteryRemainingTime.setText("7 h 30 m");

                }


                if (batteryPercent.getText().toString().equals("50%")) {

                    txtBatteryRemainingTime.setText("7 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("49%")) {

                    txtBatteryRemainingTime.setText("7 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("48%")) {

                    txtBatteryRemainingTime.setText("7 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("47%")) {

                    txtBatteryRemainingTime.setText("7 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("46%")) {

                    txtBatteryRemainingTime.setText("7 h 00 m");

                }


                // 45% to 41% show "4 h 00 m", then 40% to 36% "3 h 40 m", and 35% to 31% "3 h 00
                // m".
                if (batteryPercent.getText().toString().equals("45%")) {

                    txtBatteryRemainingTime.setText("4 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("44%")) {

                    txtBatteryRemainingTime.setText("4 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("43%")) {

                    txtBatteryRemainingTime.setText("4 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("42%")) {

                    txtBatteryRemainingTime.setText("4 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("41%")) {

                    txtBatteryRemainingTime.setText("4 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("40%")) {

                    txtBatteryRemainingTime.setText("3 h 40 m");

                }


                if (batteryPercent.getText().toString().equals("39%")) {

                    txtBatteryRemainingTime.setText("3 h 40 m");

                }


                if (batteryPercent.getText().toString().equals("38%")) {

                    txtBatteryRemainingTime.setText("3 h 40 m");

                }


                if (batteryPercent.getText().toString().equals("37%")) {

                    txtBatteryRemainingTime.setText("3 h 40 m");

                }


                if (batteryPercent.getText().toString().equals("36%")) {

                    txtBatteryRemainingTime.setText("3 h 40 m");

                }


                if (batteryPercent.getText().toString().equals("35%")) {

                    txtBatteryRemainingTime.setText("3 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("34%")) {

                    txtBatteryRemainingTime.setText("3 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("33%")) {

                    txtBatteryRemainingTime.setText("3 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("32%")) {

                    txtBatteryRemainingTime.setText("3 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("31%")) {

                    txtBatteryRemainingTime.setText("3 h 00 m");

                }


                // 30% to 26% show "2 h 10 m" and 25% to 21% "2 h 00 m", the last five-percent
                // bands.
                if (batteryPercent.getText().toString().equals("30%")) {

                    txtBatteryRemainingTime.setText("2 h 10 m");

                }


                if (batteryPercent.getText().toString().equals("29%")) {

                    txtBatteryRemainingTime.setText("2 h 10 m");

                }


                if (batteryPercent.getText().toString().equals("28%")) {

                    txtBatteryRemainingTime.setText("2 h 10 m");

                }


                if (batteryPercent.getText().toString().equals("27%")) {

                    txtBatteryRemainingTime.setText("2 h 10 m");

                }


                if (batteryPercent.getText().toString().equals("26%")) {

                    txtBatteryRemainingTime.setText("2 h 10 m");

                }


                if (batteryPercent.getText().toString().equals("25%")) {

                    txtBatteryRemainingTime.setText("2 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("24%")) {

                    txtBatteryRemainingTime.setText("2 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("23%")) {

                    txtBatteryRemainingTime.setText("2 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("22%")) {

                    txtBatteryRemainingTime.setText("2 h 00 m");

                }


                if (batteryPercent.getText().toString().equals("21%")) {

                    txtBatteryRemainingTime.setText("2 h 00 m");

                }


                // From 20% down each percent has its own text, in steps of 5 or 20 minutes from 1
                // h 55 m to 1 h 20 m.
                if (batteryPercent.getText().toString().equals("20%")) {

                    txtBatteryRemainingTime.setText("1 h 55 m");

                }


                if (batteryPercent.getText().toString().equals("19%")) {

                    txtBatteryRemainingTime.setText("1 h 50 m");

                }


                if (batteryPercent.getText().toString().equals("18%")) {

                    txtBatteryRemainingTime.setText("1 h 45 m");

                }


                if (batteryPercent.getText().toString().equals("17%")) {

                    txtBatteryRemainingTime.setText("1 h 40 m");

                }


                if (batteryPercent.getText().toString().equals("16%")) {

                    txtBatteryRemainingTime.setText("1 h 20 m");

                }


                // From 15% down the text drops the hours and shows minutes only, with a leading
                // space, and from 14% a trailing space too.
                if (batteryPercent.getText().toString().equals("15%")) {

                    txtBatteryRemainingTime.setText(" 51 m");

                }


                if (batteryPercent.getText().toString().equals("14%")) {

                    txtBatteryRemainingTime.setText(" 50 m ");

                }


                if (batteryPercent.getText().toString().equals("13%")) {

                    txtBatteryRemainingTime.setText(" 45 m ");

                }


                if (batteryPercent.getText().toString().equals("12%")) {

                    txtBatteryRemainingTime.setText(" 40 m ");

                }


                if (batteryPercent.getText().toString().equals("11%")) {

                    txtBatteryRemainingTime.setText(" 30 m ");

                }


                if (batteryPercent.getText().toString().equals("10%")) {

                    txtBatteryRemainingTime.setText(" 25 m ");

                }


                if (batteryPercent.getText().toString().equals("9%")) {

                    txtBatteryRemainingTime.setText(" 20 m ");

                }


                if (batteryPercent.getText().toString().equals("8%")) {

                    txtBatteryRemainingTime.setText(" 15 m ");

                }


                if (batteryPercent.getText().toString().equals("7%")) {

                    txtBatteryRemainingTime.setText(" 12 m ");

                }


                if (batteryPercent.getText().toString().equals("6%")) {

                    txtBatteryRemainingTime.setText(" 10 m ");

                }


                // 6% and 5% share the same " 10 m " text; every other value from here down to 1%
                // is distinct.
                if (batteryPercent.getText().toString().equals("5%")) {

                    txtBatteryRemainingTime.setText(" 10 m ");

                }


                if (batteryPercent.getText().toString().equals("4%")) {

                    txtBatteryRemainingTime.setText(" 8 m ");

                }


                if (batteryPercent.getText().toString().equals("3%")) {

                    txtBatteryRemainingTime.setText(" 7 m ");

                }


                if (batteryPercent.getText().toString().equals("2%")) {

                    txtBatteryRemainingTime.setText(" 5 m ");

                }


                // This is the lowest branch; 0% matches nothing in the chain.
                if (batteryPercent.getText().toString().equals("1%")) {

                    txtBatteryRemainingTime.setText(" 2 m ");

                }

            }
        };


        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last battery
        // state right away and the views fill without waiting for the next change.
        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registered on the activity context, so it must be unregistered before the activity goes
        // away; onDestroy and the null check above do that.
        registerReceiver(batteryLevelReceiver, batteryLevelFilter);
    }


    /**
     * Called from onAdLoaded; the isLoaded check keeps show from running on an ad that is not
     * ready.
     */
    private void showInterstitial() {

        // If the ad is not loaded, nothing is shown and no new request is made.
        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
        }

    }


    /**
     * Registers a receiver that shows the charging state. Only CHARGING and FULL get their own
     * text. Every other status, including a missing extra (-1), shows "Not Charging...". It takes
     * the place of the one registered before.
     */
    public void btryChargingStatus() {
        // Same replace-before-register step as the level receiver, so repeated lifecycle calls
        // never stack receivers.
        if (batteryStatusReceiver != null) unregisterReceiver(batteryStatusReceiver);
        batteryStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // EXTRA_STATUS is read from the same sticky battery broadcast as the level, so
                // both labels reflect one state.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // For example a battery that is discharging or reporting an unknown status falls
                // to the final else branch.
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    txtBattery.setText("Charging...");
                } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                    txtBattery.setText("Charged Fully....");
                } else {
                    txtBattery.setText("Not Charging...");
                }
            }
        };

        // A separate filter instance for the same action; this receiver gets the sticky intent on
        // registration just like the level receiver.
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryStatusReceiver, ifilter);
    }


    /**
     * On first launch onStart and then onResume also run after onCreate, so each renews the pair
     * of receivers; onDestroy unregisters them.
     */
    @Override
    protected void onResume() {
        // Called after onStart, so on each return to the foreground the receivers from onStart are
        // replaced a second time.
        super.onResume();
        // The charging label is set up before the level receiver, but each receiver writes only
        // its own views, so the order between them does not change the result.
        btryChargingStatus();
        getBatteryPercentage();
    }


    /**
     * Runs before onResume on every return to the foreground, so each return renews both
     * receivers.
     */
    @Override
    protected void onStart() {
        // Unlike onCreate, this runs on each return from another screen, so receivers are renewed
        // even when the activity was only stopped.
        super.onStart();
        btryChargingStatus();
        getBatteryPercentage();
    }

    @Override
    protected void onDestroy() {
        // Set before anything else so the progress thread stops on its next loop check, within
        // about 100 ms; a Runnable already posted may still run once.
        destroyed = true;
        // Both receivers are non-null here because onCreate registered them, and each was kept as
        // the only live registration of its kind.
        unregisterReceiver(batteryStatusReceiver);
        unregisterReceiver(batteryLevelReceiver);
        // super.onDestroy runs last, after the receivers are removed and the thread is told to
        // stop.
        super.onDestroy();
    }


}
