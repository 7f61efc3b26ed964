/*
 * Turns a device-info request from the view into a DeviceUtils.searchDeviceInfo call for the given
 * device ID, holding the context and view passed at construction. Both reply callbacks are empty,
 * so the screen gets nothing from this call's reply directly and instead re-reads the shared
 * MyDeviceInfo cache on its timer.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devinfo;

import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;

public class DevInfoPresenter implements DevInfoContract.Presenter {

    private Context mContext;
    private DevInfoContract.View mView;

    public DevInfoPresenter(Context context ,DevInfoContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void searchDeviceInfo(String deviceid) {
        DeviceUtils.searchDeviceInfo(deviceid, new ISettingListener() {
            @Override
            public void onSuccess(int cmd, final Object object) {
            }

            @Override
            public void onFailure(String err_msg) {
            }
        });
    }
}
