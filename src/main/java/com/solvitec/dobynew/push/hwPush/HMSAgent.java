/*
 * Keeps one lazily created HuaweiApiClient and the application in static fields, and delivers
 * every result through a Handler on the main looper, so callbacks run on the UI thread wherever
 * the call came from. When connect gets no activity, the client is built from sApplication, so
 * init must run first. Push.getPushState and getToken post clientCode(), which is SUCCESS or
 * RESULT_NOT_CONNECTED, to their handler through CallbackCodeRunnable.
 */
package com.solvitec.dobynew.push.hwPush;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.api.HuaweiApiClient;
import com.solvitec.dobynew.push.hwPush.common.CallbackCodeRunnable;
import com.solvitec.dobynew.push.hwPush.common.HMSAgentLog;
import com.solvitec.dobynew.push.hwPush.common.handler.ConnectHandler;
import com.solvitec.dobynew.push.hwPush.handler.GetPushStateHandler;
import com.solvitec.dobynew.push.hwPush.handler.GetTokenHandler;

/**
 * Entry to Huawei push: connects to HMS and asks for the push state and token, which arrive in
 * HwHmsPushReceiver. Results go to the handlers on the main thread.
 */
public final class HMSAgent {
    /** The client is not connected. */
    public static final int RESULT_NOT_CONNECTED = -1005;

    private static Application sApplication;
    private static HuaweiApiClient sClient;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        if (app == null) {
            HMSAgentLog.e("init: application is null");
            return false;
        }
        sApplication = app;
        return true;
    }

    public static void connect(Activity activity, final ConnectHandler callback) {
        if (sClient == null) {
            // The client is created once, from the first context given; later connect calls reuse
            // it even when they pass a different activity.
            sClient = new HuaweiApiClient(activity != null ? activity : sApplication);
        }
        final int result = sClient.connect();
        HMSAgentLog.d("connect: " + result);
        if (callback != null) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnect(result);
                }
            });
        }
    }

    /**
     * Worked out when getPushState or getToken is called, not when the posted runnable runs, so a
     * connection made in between is not seen.
     */
    private static int clientCode() {
        return sClient != null && sClient.isConnected() ? HuaweiApiClient.SUCCESS : RESULT_NOT_CONNECTED;
    }

    public static final class Push {

        public static void getPushState(GetPushStateHandler handler) {
            sHandler.post(new CallbackCodeRunnable(handler, clientCode()));
        }

        public static void getToken(GetTokenHandler handler) {
            sHandler.post(new CallbackCodeRunnable(handler, clientCode()));
        }
    }
}
