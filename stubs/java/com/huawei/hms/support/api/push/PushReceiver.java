package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Huawei's HMS SDK 2.x push receiver (com.huawei.hms.support.api.push.PushReceiver),
 * which is not served. It hands the broadcasts its subclass is registered for to the callbacks:
 * ACTION_TOKEN with the extra EXTRA_TOKEN to onToken, ACTION_MESSAGE with EXTRA_MESSAGE to
 * onPushMsg. Nothing on these phones sends them, so no token arrives.
 */
public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MESSAGE = "msg_data";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, intent.getStringExtra(EXTRA_TOKEN));
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            byte[] msg = intent.getByteArrayExtra(EXTRA_MESSAGE);
            onPushMsg(context, msg != null ? msg : new byte[0], intent.getStringExtra(EXTRA_TOKEN));
        }
    }

    public void onToken(Context context, String token) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
