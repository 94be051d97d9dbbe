/*
 * Robolectric tests for the CPU cooler and battery saver screens, driven by sticky
 * ACTION_BATTERY_CHANGED broadcasts. Each test sends a battery state and builds the screen. It
 * then checks the text, the number of battery receivers and the progress bar. Last, it closes the
 * screen and calls destroyReleases. The sleep-then-idle helper gives the screen's worker thread
 * real time to post to the main looper, which the test then drains.
 */
package com.solletor.med.amobilevir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solletor.med.amobilevir.startup.Btsave;
import com.solletor.med.amobilevir.startup.MainActivityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BatteryScreensTest {

    private static void sendBattery(Intent extras) {
        // Because the broadcast is sticky, a receiver registered later by the screen gets this
        // last state as soon as it registers. That is why tests send it before setup.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(extras.setAction(Intent.ACTION_BATTERY_CHANGED));
        // Idling runs any receiver delivery queued on the main looper before the test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's background thread post its next progress update, then runs it. */
    private static void nextProgressUpdate() throws InterruptedException {
        // The wait is wall-clock time, not looper time, because the update comes from another
        // thread. Idle then runs whatever it posted.
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int batteryReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Only receivers whose filter has the battery action are counted, so other receivers
            // do not change the counts asserted.
            if (wrapper.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)) count++;
        }
        return count;
    }

    /** Destroys the screen, then checks that its receivers are gone and its thread sets the bar no more. */
    private static void destroyReleases(ActivityController<?> controller) throws InterruptedException {
        controller.destroy();
        nextProgressUpdate();
        assertEquals(0, batteryReceivers());
        ProgressBar bar = controller.get().findViewById(R.id.progressBar);
        // The bar is set by hand to 50. If the thread were still running, its next post would
        // overwrite this value, so an unchanged 50 shows it has stopped.
        bar.setProgress(50);
        nextProgressUpdate();
        assertEquals(50, bar.getProgress());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cpuCoolerShowsBatteryTemperatureAndUpCloses() throws InterruptedException {
        // The temperature extra is in tenths of a degree: 365 becomes 36.5 °C. The bar then shows
        // 36, the whole part.
        sendBattery(new Intent().putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));
        ActivityController<CpuCoolerActivity> controller = Robolectric.buildActivity(CpuCoolerActivity.class).setup();
        CpuCoolerActivity activity = controller.get();
        assertEquals(1, batteryReceivers());
        assertEquals("36.5 °C", text(activity, R.id.txtMsg));
        nextProgressUpdate();
        assertEquals("36.5 %", text(activity, R.id.txtProgress));
        assertEquals(36, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());

        // The up arrow must be enabled in the action bar. Calling onSupportNavigateUp must then
        // finish the screen.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
        destroyReleases(controller);
    }

    @Test
    public void batterySaverShowsLevelTimeAndChargingState() throws InterruptedException {
        // A level of 45 on a scale of 50 gives 45 * 100 / 50 = 90%.
        sendBattery(new Intent().putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        ActivityController<Btsave> controller = Robolectric.buildActivity(Btsave.class).setup();
        Btsave activity = controller.get();
        assertEquals(2, batteryReceivers());
        assertEquals("90%", text(activity, R.id.batteryLevel));
        assertEquals("16 h  00m", text(activity, R.id.batteryRemainingTime));
        assertEquals("Charging...", text(activity, R.id.btrytxt));
        nextProgressUpdate();
        assertEquals(90, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // The unlock item is hidden on this screen after the menu is created.
        assertFalse(menu.findItem(R.id.action_bar_unlock).isVisible());

        // Without a level the screen shows -1% and keeps the last estimate.
        sendBattery(new Intent().putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        assertEquals("-1%", text(activity, R.id.batteryLevel));
        assertEquals("16 h  00m", text(activity, R.id.batteryRemainingTime));
        assertEquals("Charged Fully....", text(activity, R.id.btrytxt));
        // Returning to the screen keeps one receiver of each kind.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, batteryReceivers());

        // Back starts the main screen and finishes this one.
        activity.findViewById(R.id.back).performClick();
        assertEquals(MainActivityFragment.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        destroyReleases(controller);
    }
}
