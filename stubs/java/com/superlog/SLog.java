package com.superlog;

import android.util.Log;

/**
 * Stand-in for the com.superlog logging library, which is not served: logs through
 * android.util.Log under the tag "SLog", or the tag given.
 */
public class SLog {
    private static final String TAG = "SLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
