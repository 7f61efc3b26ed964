/*
 * Reads the stored user token. getUserToken gives an empty string, not the missing value, when the
 * login has stored nothing under USER_TOKEN_KEY.
 */
package com.example.mirelia.network.ddpush;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads what the push frames carry from the app's stored session.
 */
public class FrameType {
    /**
     * The key under which the login stores the user token in the default shared preferences.
     */
    public static final String USER_TOKEN_KEY = "userToken";

    public static String getUserToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(USER_TOKEN_KEY, "");
    }
}
