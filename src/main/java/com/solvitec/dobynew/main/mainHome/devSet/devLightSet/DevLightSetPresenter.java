/*
 * Sends light-mode reads and writes through DeviceUtils and forwards the results to the view. A
 * write is confirmed to the view only when the success message code is 2186. A read passes its
 * value to showLight only on code 2188. Failure callbacks make no view call; a read failure is
 * only logged, and only when the message is "2188".
 */
package com.solvitec.dobynew.main.mainHome.devSet.devLightSet;

import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.superlog.SLog;

public class DevLightSetPresenter implements DevLightSetContract.Presenter {
    private Context mContext;
    private DevLightSetContract.View mView;

    public DevLightSetPresenter(Context context, DevLightSetContract.View view){
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void setLightState(String devId, int mode) {
        DeviceUtils.setLightModeSetting(devId, mode, new ISettingListener<Integer>() {

            @Override
            public void onSuccess(int messageCode, Integer response) {
                if (messageCode == 2186) {
                    mView.showSuccessToast();
                }
            }

            @Override
            public void onFailure(String failureMsg) {
                failureMsg.equals("2186");//设置失败
            }
        });
    }

    @Override
    public void getLightState(String devId) {
        DeviceUtils.getLightModeSetting(devId, new ISettingListener<Integer>() {
            @Override
            public void onSuccess(int messageCode, Integer response) {
                if (messageCode == 2188) {
                    SLog.e("获取成功，当前为：" + response);
                    // The response is the mode number that DevLightSetActivity maps onto its two
                    // icons, 0 to 3.
                    mView.showLight(response);
                }
            }

            @Override
            public void onFailure(String failureMsg) {
                String error = "2188";//获取失败
                if (failureMsg.equals(error)) {
                    SLog.e("获取失败");
                }
            }
        });
    }
}
