/*
 * Plays a short launch animation and then moves to the main screen. A background thread loads the
 * animations and hands them to the main thread to start on the flame image and the container. It
 * then sleeps 1.8 seconds before starting MainActivityFragment. Pausing this screen finishes it,
 * so it closes as soon as another screen covers it.
 */
package com.solletor.med.amobilevir;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solletor.med.amobilevir.startup.MainActivityFragment;

public class PhoneBoosterAni extends Activity {

    ImageView launcherImage;
    ImageView fireImage;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phoneboosterani);
        launcherImage = (ImageView) findViewById(R.id.launcherimg);
        fireImage = (ImageView) findViewById(R.id.fire);
        relativeLayout = (RelativeLayout) findViewById(R.id.container);

        Thread timer = new Thread() {
            public void run() {


                try {

                    final Animation animFastBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fastblink);

                    final Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                    final Animation animBottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);

                    // Views may only be touched on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fireImage.startAnimation(animFastBlink);
                            relativeLayout.startAnimation(animSlideUp);
                        }
                    });

                    // This is how long the animations are given to run before moving on.
                    sleep(1800);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {

                    // Placed in the finally block, so the main screen starts even if the sleep is
                    // interrupted.
                    Intent i = new Intent(PhoneBoosterAni.this, MainActivityFragment.class);
                    startActivity(i);


                }

            }
        };
        timer.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means returning from the main screen does not show this animation
        // again.
        finish();
    }
}
