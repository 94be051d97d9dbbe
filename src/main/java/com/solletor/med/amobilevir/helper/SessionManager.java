/*
 * Stores a logged-in flag in a private SharedPreferences file and reads it back. The editor is
 * created once in the constructor and reused by every setLogin call.
 */
package com.solletor.med.amobilevir.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SessionManager {

        private static String TAG = SessionManager.class.getSimpleName();

        private static final String PREF_NAME = "innoexcel";

        private static final String KEY_IS_LOGGED_IN = "isLoggedIn";
        SharedPreferences pref;

        SharedPreferences.Editor editor;
        Context _context;
        // shared pref mode
        int PRIVATE_MODE = Context.MODE_PRIVATE;

        public SessionManager(Context context)
        {
            this._context = context;
            pref = _context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
            editor = pref.edit();
        }

        /**
         * commit writes synchronously on the calling thread, so the new value is stored when this
         * returns.
         */
        public void setLogin(boolean isLoggedIn) {

            editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);

            // commit changes
            editor.commit();

            Log.d(TAG, "User login session modified!");
        }

        public boolean isLoggedIn(){
            // Returns false until setLogin has stored a value.
            return pref.getBoolean(KEY_IS_LOGGED_IN, false);
        }

    }
