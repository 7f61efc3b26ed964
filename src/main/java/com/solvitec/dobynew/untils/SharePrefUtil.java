/*
 * Wraps the default SharedPreferences in static helpers. Every write uses commit, which writes
 * before returning. A null Context falls back to the application context, which the list helpers
 * rely on. Lists are stored as one JSON array string so they fit a single string entry.
 */
package com.solvitec.dobynew.untils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solvitec.dobynew.base.LsvtApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's preferences, all in the default file, where the push layer reads the user token.
 */
public class SharePrefUtil {
    private static SharedPreferences getSp(Context context) {
        // With null, the application context selects the same default file, so calls with and
        // without a context see the same values.
        if (context == null) {
            context = LsvtApplication.getContext();
        }
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Saves the list as a JSON array under key, in the application's preferences.
     */
    public static void setStringArraylist(String key, ArrayList<String> list) {
        JSONArray array = new JSONArray();
        // Elements are added in order, so the list a, b is stored as the text ["a","b"].
        for (String s : list) {
            array.put(s);
        }
        // The null context makes getSp use the application context, so callers need none.
        putString(null, key, array.toString());
    }

    /**
     * The list saved by setStringArraylist, or null when none is saved.
     */
    public static ArrayList<String> getStringArrayList(String key) {
        String json = getString(null, key, null);
        // A key never written gives null, while a saved empty list gives an empty list, so callers
        // can tell the two apart.
        if (json == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A value that is not a JSON array, such as a plain string saved under the same key,
            // also gives null. Items parsed before the error are discarded.
            return null;
        }
        return list;
    }
}
