package com.solletor.med.amobilevir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solletor.med.amobilevir.startup.MainActivityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/**
 * Tests the phone boost screen and its animation screen under Robolectric. The first test fakes
 * memory and storage figures and checks the text. It advances the main looper by a second so the
 * bars fill and the boost button appears, then measures each bar's drawn arc. The second test uses
 * real sleeps. It checks the two animations, then checks that the main screen is started later.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PhoneBoostTest {

    @Test
    public void showsMemoryAndStorageThenFillsBarsAndBoosts() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3L << 30 and 6L << 30 are 3 and 6 GiB, shown as "3/6 GB".
        memory.availMem = 3L << 30;
        memory.totalMem = 6L << 30;
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setMemoryInfo(memory);
        // 32 GB of 4 KB blocks, 8 GB of them available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8 << 20, 2 << 20, 2 << 20);

        PhoneBoost activity = Robolectric.buildActivity(PhoneBoost.class).setup().get();
        assertEquals("3/6 GB", ((TextView) activity.findViewById(R.id.tv)).getText().toString());
        assertEquals("8/32 GB", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
        View boost = activity.findViewById(R.id.boost);
        assertEquals(View.GONE, boost.getVisibility());

        // Advancing the looper clock by one second runs the delayed steps that fill the bars and
        // show the boost button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, boost.getVisibility());
        // The arc sweeps 270 degrees when full: RAM (50%) on progressbar, storage (25%) on storagebar.
        assertEquals(135f, filledSweep(activity.findViewById(R.id.progressbar)), 0.01f);
        assertEquals(67.5f, filledSweep(activity.findViewById(R.id.storagebar)), 0.01f);

        // Clicking boost starts the animation screen.
        boost.performClick();
        assertEquals(PhoneBoosterAni.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.back).performClick();
        assertEquals(MainActivityFragment.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static float filledSweep(View bar) {
        Canvas canvas = new Canvas();
        bar.draw(canvas);
        // Index 1 is the second arc drawn, the green filled one; index 0 is the gray track.
        // Reading drawn arcs from the canvas depends on the LEGACY graphics mode set on the class.
        return shadowOf(canvas).getDrawnArc(1).sweepAngle;
    }

    @Test
    public void animationPlaysThenOpensTheMainScreen() throws InterruptedException {
        ActivityController<PhoneBoosterAni> controller = Robolectric.buildActivity(PhoneBoosterAni.class).setup();
        PhoneBoosterAni activity = controller.get();
        // After one second both animations have started, but no screen has been started yet.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf((View) activity.findViewById(R.id.fire)).getAnimations().size());
        assertEquals(1, shadowOf((View) activity.findViewById(R.id.container)).getAnimations().size());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertNull(app.getNextStartedActivity());

        // By about 2.5 seconds in total, the main screen has been started without any further
        // idling.
        Thread.sleep(1500);
        assertEquals(MainActivityFragment.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // Pausing shows that the animation screen has finished itself.
        controller.pause();
        assertTrue(activity.isFinishing());
    }
}
