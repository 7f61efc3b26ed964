/*
 * Holds the process-wide instance and HTTP client in statics set in onCreate. Application.onCreate
 * runs before any activity, service or receiver is created, so those can read the getters. It then
 * starts DeviceUtils and hooks AppManager into every activity's lifecycle.
 */
package com.solvitec.dobynew.base;

import android.app.Application;
import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.mirelia.master.http.MasterRequest;
import com.solvitec.dobynew.untils.AppManager;

/**
 * The application: builds the HTTP client on the main thread (its replies are posted to the
 * thread that built it) and starts the camera layer.
 */
public class LsvtApplication extends Application {
    private static LsvtApplication instance;
    /**
     * Public as well as reachable through getMasterRequest, so other code can also replace it.
     */
    public static MasterRequest masterRequest;
    /** Whether the app shows its own event notifications; false once a vendor push has a token. */
    public static boolean sIsNotifyDD = true;
    /** Whether a third-party push service was already started in this process. */
    public static boolean isThirdPushSelect = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getContext and getInstance already work inside the MasterRequest and
        // DeviceUtils setup that follows.
        instance = this;
        masterRequest = new MasterRequest(this);
        DeviceUtils.init(this);
        // Registered in onCreate, so AppManager sees the lifecycle of every activity, from the
        // first one on.
        registerActivityLifecycleCallbacks(AppManager.get());
    }

    public static Context getContext() {
        return instance;
    }

    public static LsvtApplication getInstance() {
        return instance;
    }

    public static MasterRequest getMasterRequest() {
        return masterRequest;
    }
}
