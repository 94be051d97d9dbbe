/*
 * Shows free RAM and free external storage against their totals, both as text and as percentages
 * on two arc bars. onCreate reads memory from ActivityManager and reads storage through
 * readStorageSize, which fills the total and aval fields in kilobytes. It then formats both to
 * gigabytes with at most two decimals. The bars and the boost button appear only after a
 * one-second delay. The button opens the booster animation, the back image opens the main screen,
 * and an ad banner is loaded last.
 */
package com.solletor.med.amobilevir;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletor.med.amobilevir.library.ArcProgressBar;
import com.solletor.med.amobilevir.startup.MainActivityFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class PhoneBoost extends Activity {
    private ArcProgressBar ramBar;
    private ArcProgressBar storageBar;
    private Button boost_b;
    private ImageView back_i;
    TextView ramText;
    TextView storageText;
    String totals;
    String avals;
    double total;
    double aval;
    AdView adView;
    /**
     * Divisor that turns block sizes in bytes into kilobytes.
     */
    int kb = 1024;
    int ramPercent;
    int storagePercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        boost_b = (Button) findViewById(R.id.boost);
        back_i = (ImageView) findViewById(R.id.back);
        boost_b.setVisibility(View.GONE);

        ramBar = (ArcProgressBar) findViewById(R.id.progressbar);
        storageBar = (ArcProgressBar) findViewById(R.id.storagebar);

        back_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneBoost.this, MainActivityFragment.class);
                startActivity(intent);
            }
        });
        DecimalFormat twoDecimalForm = new DecimalFormat("#.##");
        String lastValue = "";

        ActivityManager actManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);

        // Dividing the long by 2^20 before widening truncates to whole megabytes: 1,610,612,736
        // bytes gives 1536 MB, which is 1.5 GB.
        double avmb = (memInfo.availMem / 0x100000L);
        double avgb = avmb / 1024.0d;

        double tlmb = memInfo.totalMem / 0x100000L;
        double totalGb = tlmb / 1024.0d;
        // The total appears in the RAM text only above 1 GB; otherwise nothing follows the slash.
        if (totalGb > 1.0) {
            lastValue = twoDecimalForm.format(totalGb);
        }
        storageText = (TextView) findViewById(R.id.tv1);
        ramText = (TextView) findViewById(R.id.tv);
        ramText.setText(twoDecimalForm.format(avgb) + "/" + lastValue
                + " GB");
        readStorageSize();

        // This is the share of RAM that is free, not used: 1536 of 3072 MB gives 50.
        ramPercent = (int) (avmb / tlmb * 100d);
        // The fields hold kilobytes, so dividing by 1048576 (1024 squared) yields gigabytes.
        avals = twoDecimalForm.format(aval / 1048576);
        totals = twoDecimalForm.format(total / 1048576);
        storagePercent = (int) (aval / total * 100d);


        storageText.setText(avals + "/" + totals + " GB");

        // This handler is bound to the main thread, so the runnable may change the views; the bars
        // are filled after one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ramBar.setMaxValue(100);
                ramBar.setProgress(ramPercent);
                storageBar.setMaxValue(100);
                storageBar.setProgress(storagePercent);
                boost_b.setVisibility(View.VISIBLE);
            }
        }, 1000);

        boost_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneBoost.this, PhoneBoosterAni.class);
                startActivity(intent);
            }
        });
        showAdd();
    }


    public void readStorageSize() {
        // Block size is divided by 1024 first, so a 4096-byte block counts as 4 KB, and blocks
        // under 1024 bytes would count as zero.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        total = (stat.getBlockCount() * (stat.getBlockSize() / kb)); //Total storage in KB
        aval = (stat.getAvailableBlocks() * (stat.getBlockSize() / kb)); //Available storage in KB
    }


    /**
     * Loads a default ad request into the banner declared in the phone boost layout.
     */
    public void showAdd() {
        adView = (AdView) findViewById(R.id.adViewPhoneBoost);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }
}
