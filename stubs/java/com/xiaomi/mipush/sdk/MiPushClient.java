package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Xiaomi's MiPush SDK (com.xiaomi.mipush.sdk.MiPushClient), which is not served.
 * There is no Xiaomi push service here: registering is logged and no registration id is handed
 * out.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        // No result reaches a PushMessageReceiver, unlike the real SDK.
        Log.i("MiPushClient", "registerPush " + appId + ": no MiPush service, no registration id");
    }
}
