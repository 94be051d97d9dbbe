/*
 * Builds the launcher screen: a ViewPager pages through three image fragments, and four buttons
 * each start a tool screen. The pager's adapter makes the fragment for each position. Each button
 * gets its listener through open, which captures the screen class to start.
 */
package com.solletor.med.amobilevir.startup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.solletor.med.amobilevir.CpuCoolerActivity;
import com.solletor.med.amobilevir.PhoneBoost;
import com.solletor.med.amobilevir.R;
import com.solletor.med.amobilevir.filemanager.Notification_cleaner;

/**
 * Main screen and launcher: pages the three image fragments and opens each tool screen.
 */
public class MainActivityFragment extends AppCompatActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter keeps the fragments it has made in the fragment manager. It calls
        // getItem only when no fragment exists yet for a position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new ImageOneFragment();
                    case 1:
                        return new ImageFourFragment();
                    default:
                        // With getCount at 3, this default branch serves only position 2.
                        return new ImageFiveFragment();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });

        open(R.id.phoneBoost, PhoneBoost.class);
        open(R.id.cpuCooler, CpuCoolerActivity.class);
        open(R.id.batterySaver, Btsave.class);
        open(R.id.notificationCleaner, Notification_cleaner.class);
    }

    /**
     * Makes the button with the given id start the given screen.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer this is needed because a plain this inside the anonymous listener
                // would be the listener itself.
                startActivity(new Intent(MainActivityFragment.this, screen));
            }
        });
    }
}
