/*
 * Forwards the upgrade screen's request to DeviceUtils.requestDeviceUpgrade for the given device
 * ID, holding the context and view passed at construction. Both reply callbacks are empty, so the
 * request's own success or failure is not reported back; FirmUpgradeActivity follows progress by
 * polling the upgrade status instead.
 */
package com.solvitec.dobynew.main.mainHome.devSet.firmUpgrade;

import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;

public class FirmUpgradePresenter implements FirmUpgradeContract.Presenter {

    private Context mContext;
    private FirmUpgradeContract.View mView;

    public FirmUpgradePresenter(Context context ,FirmUpgradeContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void requestDeviceUpgrade(String deviceid) {
        DeviceUtils.requestDeviceUpgrade(deviceid, new ISettingListener() {
            @Override
            public void onSuccess(int cmd, final Object object) {


            }
            @Override
            public void onFailure(String err_msg) {
            }
        });
    }

}
