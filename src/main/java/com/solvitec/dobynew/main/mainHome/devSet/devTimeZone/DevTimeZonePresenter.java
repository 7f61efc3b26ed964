/*
 * Passes a time-zone request for the given device id to DeviceUtils.setTimeZone. The listener's
 * success and failure callbacks take no action, so callers get no result through this class. The
 * constructor keeps the context and view it is given.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devTimeZone;

import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;

/**
 * 设备时区设置
 *
 */
public class DevTimeZonePresenter implements DevTimeZoneContract.Presenter {

    private Context mContext;
    private DevTimeZoneContract.View mView;

    public DevTimeZonePresenter(Context context, DevTimeZoneContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void setTimeZone(String devId){
        DeviceUtils.setTimeZone(devId, new ISettingListener() {
            @Override
            public void onSuccess(int deviceOnline, Object data) {

            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }
}
