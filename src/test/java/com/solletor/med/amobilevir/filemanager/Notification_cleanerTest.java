package com.solletor.med.amobilevir.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.solletor.med.amobilevir.R;
import com.solletor.med.amobilevir.startup.MainActivityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Posts notifications with ids 0 and 1, opens the notification cleaner and presses its uninstall
 * button. Only id 1 should remain, unchanged. The test then selects the home item and expects the
 * main screen to start with FLAG_ACTIVITY_CLEAR_TOP and the cleaner to be finishing.
 */
@RunWith(RobolectricTestRunner.class)
public class Notification_cleanerTest {

    @Test
    public void cleansNotificationZeroAndUpReturnsHome() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This builder takes a channel id, here "app".
        Notification notification = new Notification.Builder(context, "app")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        manager.notify(0, notification);
        manager.notify(1, notification);

        Notification_cleaner activity = Robolectric.buildActivity(Notification_cleaner.class).setup().get();
        activity.findViewById(R.id.uninstall).performClick();
        // The shadow's size counts the notifications still posted: one left after id 0 is
        // cancelled.
        assertEquals(1, shadowOf(manager).size());
        assertEquals(notification, shadowOf(manager).getNotification(1));

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityFragment.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP brings back an existing main screen in the task and removes the screens above
        // it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}
