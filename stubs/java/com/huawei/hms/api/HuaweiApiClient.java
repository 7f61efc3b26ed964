package com.huawei.hms.api;

import android.content.Context;

/**
 * Stand-in for Huawei's HMS SDK 2.x client (com.huawei.hms.api.HuaweiApiClient), which is not
 * served. There is no HMS Core on the phones this app is run on here: connecting reports
 * SERVICE_MISSING and no push token is ever handed out.
 */
public class HuaweiApiClient {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final Context context;
    private boolean connected;

    public HuaweiApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Returns the connection result code. */
    public int connect() {
        connected = false;
        return SERVICE_MISSING;
    }

    public boolean isConnected() {
        return connected;
    }
}
