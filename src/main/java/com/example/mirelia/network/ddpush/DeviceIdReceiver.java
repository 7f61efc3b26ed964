/*
 * A broadcast receiver whose onReceive, like readDeviceId, reads the "deviceId" string extra from
 * the intent without keeping the value.
 */
package com.example.mirelia.network.ddpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeviceIdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("deviceId");
    }

    public void readDeviceId(Context context, Intent intent) {
        intent.getStringExtra("deviceId");
    }

}
