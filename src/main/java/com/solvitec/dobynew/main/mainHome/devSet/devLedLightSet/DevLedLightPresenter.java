/*
 * Bridges the LED light-out screen to DeviceUtils: each call issues a device request and turns its
 * listener result into view callbacks. Success is reported only when the message code matches the
 * request, 2190 for a write and 2192 for a read. Failure is reported only when the failure message
 * equals that same code as text. Any other result produces no view call.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devLedLightSet;

import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;

/**
 * 智能设备补光灯设置P层
 */
public class DevLedLightPresenter implements DevLedLightContract.Presenter {
    private Context mContext;
    private DevLedLightContract.View mView;

    /**
     * Last value received by getLedOutTime, stored before the message code is checked.
     */
    private Integer mResponse;

    public DevLedLightPresenter(Context context,DevLedLightContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 设置补光灯时间
     *
     * @param deviceId 设备ID
     * @param time 补光灯时长
     */
    public void setLedOutTime(String deviceId, int time) {
        DeviceUtils.setPirLedTimeOut(deviceId, time, new ISettingListener<Integer>() {
            @Override
            public void onSuccess(int messageCode, Integer response) {
                if (messageCode == 2190) {
                    mView.showSetSuccess();
                    // Echoes the requested time rather than the response value; for example, 40 is
                    // shown as "40S".
                    mView.showCurrentTime(time);
                }
            }

            @Override
            public void onFailure(String failureMsg) {
                if (failureMsg.equals("2190")) {
                    mView.showSetFail();
                }
            }
        });
    }

    /**
     * 请求获取字段
     *
     * @param deviceId 设备ID
     */
    public void getLedOutTime(String deviceId) {
        DeviceUtils.getPirLedTimeOut(deviceId, new ISettingListener<Integer>() {
            @Override
            public void onSuccess(int messageCode, Integer response) {
                mResponse = response;
                if (messageCode == 2192) {
                    mView.showGetSuccess(response);
                }
            }

            @Override
            public void onFailure(String failureMsg) {
                if (failureMsg.equals("2192")) {
                    mView.showGetFail();
                }
            }
        });
    }
}
