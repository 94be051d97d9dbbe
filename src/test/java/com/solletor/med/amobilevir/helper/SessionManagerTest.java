package com.solletor.med.amobilevir.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solletor.med.amobilevir.R;
import com.solletor.med.amobilevir.util.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Checks that SessionManager's login flag starts false. After setLogin(true) a new instance sees
 * it as true, and it is stored as isLoggedIn in the innoexcel preferences file. Also checks that
 * ContextUtil.getString returns an app string once its static context is set.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void loginFlagIsFalseUntilSetAndPersists() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(context);
        assertFalse(session.isLoggedIn());
        session.setLogin(true);
        // A fresh instance reads the flag back, so the value must be persisted and not only held
        // in the first object.
        assertTrue(new SessionManager(context).isLoggedIn());
        assertTrue(context.getSharedPreferences("innoexcel", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false));
    }

    @Test
    public void contextUtilReturnsTheAppsString() {
        // The static context is set before the call so getString has an application to read from.
        ContextUtil.sApplicationContext = RuntimeEnvironment.getApplication();
        assertEquals("Phone boost", ContextUtil.getString(R.string.phone_boost));
    }
}
