/*
 * Forwards the motion screen's requests to DeviceUtils, with one call to set a device's
 * sensitivity and one to query it, each using an ISettingListener.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devMotion;

import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MyMoveInfo;

public class DevMotionPresenter implements DevMotionContract.Presenter {

    private Context mContext;
    private DevMotionContract.View mView;

    public DevMotionPresenter(Context context, DevMotionContract.View view){

        mContext = context;
        mView = view;

    }

    @Override
    public void setMoveInfo(String deviceId, int sensity) {

        // Both callbacks are empty, so nothing is reported back here; the activity watches
        // MyMoveInfo instead.
        DeviceUtils.setMoveInfo(deviceId, sensity, new ISettingListener() {
            @Override
            public void onSuccess(int type, Object data) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });

    }

    @Override
    public void searchMoveInfo(String deviceId) {

        DeviceUtils.searchMoveInfo(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int type, Object data) {
                // Only replies of type 2029 are handled; any other type falls through with nothing
                // done.
                if (type == 2029){
                    MyMoveInfo moveInfo = (MyMoveInfo)data;

                }

            }
            @Override
            public void onFailure(String errorMsg) {

            }
        });

    }
}
