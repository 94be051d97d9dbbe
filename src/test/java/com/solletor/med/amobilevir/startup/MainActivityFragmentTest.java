package com.solletor.med.amobilevir.startup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.solletor.med.amobilevir.CpuCoolerActivity;
import com.solletor.med.amobilevir.PhoneBoost;
import com.solletor.med.amobilevir.R;
import com.solletor.med.amobilevir.filemanager.Notification_cleaner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks that the package's launch intent resolves to MainActivityFragment. Paging through the
 * ViewPager must show ImageOne, ImageFour and ImageFive in that order. Each of the four tool
 * buttons must start its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityFragmentTest {

    @Test
    public void launcherPagesTheImagesAndOpensEachTool() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivityFragment.class.getName(), launch.getComponent().getClassName());
        MainActivityFragment activity =
                Robolectric.buildActivity(MainActivityFragment.class, launch).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        List<Class<?>> shown = new ArrayList<>();
        for (int page = 0; page < 3; page++) {
            // Passing false skips the smooth-scroll animation, so the page change completes
            // without animation frames.
            pager.setCurrentItem(page, false);
            // Idling lets the pager's fragment transactions run, so the current page's fragment
            // has its view.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // FragmentPagerAdapter also keeps neighbouring pages alive and sets their visible
                // hint false. Checking the hint picks out only the current page.
                if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                    shown.add(fragment.getClass());
                }
            }
        }
        assertEquals(Arrays.asList(ImageOneFragment.class, ImageFourFragment.class, ImageFiveFragment.class), shown);

        int[] buttons = {R.id.phoneBoost, R.id.cpuCooler, R.id.batterySaver, R.id.notificationCleaner};
        // Screens are listed in the same order as buttons, so index i pairs each button with the
        // screen it must start.
        Class<?>[] screens = {PhoneBoost.class, CpuCoolerActivity.class, Btsave.class, Notification_cleaner.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own started screen.
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
