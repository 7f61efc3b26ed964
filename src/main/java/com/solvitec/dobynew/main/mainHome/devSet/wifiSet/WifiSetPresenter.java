/*
 * Passes the device ID, network name and password from the Wi-Fi screen unchanged to
 * DeviceUtils.setDeviceWifi.
 */
package com.solvitec.dobynew.main.mainHome.devSet.wifiSet;

import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;

/**
 * 设置设备wifi
 */

public class WifiSetPresenter implements WifiSetContract.Presenter {

    private Context mContext;
    private WifiSetContract.View mView;

    public WifiSetPresenter(Context mContext, WifiSetContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void setDeviceWifi(String deviceId, String wifiSSid, String wifiPwd) {
        // The result arrives through this listener; neither callback acts on it, so mView and
        // mContext are never told.
        DeviceUtils.setDeviceWifi(deviceId, wifiSSid, wifiPwd, new ISettingListener() {
            @Override
            public void onSuccess(int messageId, Object object) {
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }
}
