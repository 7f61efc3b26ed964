/*
 * Passes SD card requests for a device id to DeviceUtils. Format results go back to the view as
 * text: success through msg.toString() and failure as the given message. Device-info callbacks
 * forward nothing, so the activity reads the outcome from MyDeviceInfo by polling.
 */
package com.solvitec.dobynew.main.mainHome.devSet.sdCard;

import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;

public class SdCardPresenter implements SdCardContract.Presenter{

    private Context mContext;
    private SdCardContract.View mView;

    public SdCardPresenter(Context mContext, SdCardContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void searchDeviceInfo(String deviceId) {
        DeviceUtils.searchDeviceInfo(deviceId, new ISettingListener() {

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(int code, Object msg) {

            }
        });
    }

    @Override
    public void setFormatSDcard(String deviceId) {
        DeviceUtils.setFormatSDcard(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int code, Object msg) {
                // The view compares this text with one exact success string, so any other wording
                // only closes the loading dialog.
                mView.showFormatSuccess(msg.toString());
            }

            @Override
            public void onFailure(String msg) {
                mView.showFormatFailure(msg);
            }
        });
    }
}
