/*
 * Checks runtime permissions against the application context and stops at the first one that is
 * denied.
 */
package com.solvitec.dobynew.main.mainHome.devSet.wifiSet.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether some of the given permissions are not granted yet.
 */
public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        // The application context is kept, so the checker holds no reference to an activity that
        // was passed in.
        mContext = context.getApplicationContext();
    }

    /**
     * With no permissions given, the loop never runs and the result is false.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
