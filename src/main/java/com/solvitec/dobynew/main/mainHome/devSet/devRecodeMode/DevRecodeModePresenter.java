/*
 * Forwards the recording-mode screen's two device requests to DeviceUtils with the given device
 * id: one sets a mode and one queries the current mode. Neither listener's callbacks do anything,
 * so the activity learns the outcome only by polling MyRecodeMode.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devRecodeMode;

import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;

/**
 * 录音模式
 *
 */
public class DevRecodeModePresenter implements DevRecodeModeContract.Presenter {

    private Context mContext;
    private DevRecodeModeContract.View mView;

    public DevRecodeModePresenter(Context context, DevRecodeModeContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void setRecodeMode(String devId, int mode){
        // The mode is passed through as given; the activity sends 2 for all, 1 for alarm and 0 for
        // disabled.
        DeviceUtils.setRecordMode(devId, mode, new ISettingListener() {
            @Override
            public void onSuccess(int deviceOnline, Object data) {

            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    @Override
    public void searchRecordMode(String devId) {
        // The activity calls this on every poll tick, so the query repeats about once a second
        // until a reply is seen or the dialog is cancelled.
        DeviceUtils.searchRecodeMode(devId, new ISettingListener() {
            @Override
            public void onSuccess(int deviceOnline, Object data) {

            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }
}
