/*
 * Keeps a shared static Context so any code can look up string resources.
 */
package com.solletor.med.amobilevir.util;

import android.content.Context;

public class ContextUtil {
    public static Context sApplicationContext;

    public static String getString(int stringResId) {
        // Throws NullPointerException unless sApplicationContext was assigned first.
        return sApplicationContext.getResources().getString(stringResId);
    }

}
