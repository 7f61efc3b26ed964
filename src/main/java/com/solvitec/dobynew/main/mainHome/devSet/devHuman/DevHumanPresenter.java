/*
 * Forwards setting requests for one device from a DevHumanContract.View to DeviceUtils, each
 * through its own anonymous ISettingListener, and sends some replies back to the view. A reply is
 * acted on only when its responseType, or for some failures the failure string, equals the code
 * that method checks. A matching reply can show the alarm mode or the alarm gap, or a success
 * toast. The held context is used only for the failure toast in setPirGap.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devHuman;

import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

public class DevHumanPresenter implements DevHumanContract.Presenter{
    private DevHumanContract.View mView;
    private Context mContext;

    /**
     * The view receives every result this presenter passes on. Nothing here clears either
     * reference, so callbacks that arrive later still reach the same view.
     */
    public DevHumanPresenter(Context context,DevHumanContract.View view){
        this.mContext = context;
        this.mView = view;
    }


    //搜索录像类型
    @Override
    public void searchRecodeMode(String devid) {
        DeviceUtils.searchRecodeMode(devid, new ISettingListener() {
            @Override
            public void onSuccess(int responseType, Object response) {}
            @Override
            public void onFailure(String s) {}
        });
    }

    //设置体感灵敏度
    @Override
    public void setBodySensity(String devid,final int bodySensity) {
        DeviceUtils.setBodySensity(devid, bodySensity, new ISettingListener(){
            @Override
            public void onSuccess(int responseType, Object response) {}
            @Override
            public void onFailure(String s) {}
        });
    }

    //搜索体感
    @Override
    public void searchBodySensity(String devid) {
        DeviceUtils.searchBodySensity(devid, new ISettingListener() {
            @Override
            public void onSuccess(int responseType, Object response) {}
            @Override
            public void onFailure(String s) {}
        });

    }

    //获取声和灯
    @Override
    public void getVoiceLightAlarm(String deviceId) {
        DeviceUtils.getVoiceLightAlarm(deviceId,  new ISettingListener<Integer>() {
            @Override
            public void onSuccess(int responseType, Integer response) {
                // Only a reply of type 2178 reaches the view. Any other type is ignored, so the
                // view keeps what it showed before.
                if (responseType==2178){
                    SLog.e("response = "+response);
                    mView.showAlarmMode(response);
                }
            }
            @Override
            public void onFailure(String s) {
                SLog.e("fail msg = "+s);
            }
        });

    }

    //设置声和灯
    @Override
    public void setVoiceLightAlarm(String devId, int mode) {
        DeviceUtils.setVoiceLightAlarm(devId, mode, new ISettingListener<Integer>() {

            @Override
            public void onSuccess(int responseType, Integer response) {
                // The success toast and log appear only for responseType 2176. Other success types
                // do nothing.
                if (responseType== 2176){
                    mView.showSuccessToast();
                    SLog.e("success responseType = "+responseType +"; response = "+response);
                }
            }
            @Override
            public void onFailure(String s) {
                SLog.e("onFailure s = "+ s);
            }
        });

    }

    @Override
    public void setPirGap(String deviceId, int gap) {
        DeviceUtils.setPirGap(deviceId, gap, new ISettingListener<Integer>() {
            @Override
            public void onSuccess(int responseType, Integer response) {
                // Only responseType 2180 triggers the view's success toast. Any other reply type
                // passes silently.
                if (responseType == 2180){
                    mView.showSuccessToast();
                }
            }

            @Override
            public void onFailure(String s) {
                // Failures arrive as a string. A toast is shown only when that string equals
                // "2180", so other failure messages produce no feedback.
                if (s.equals("2180")){
                    ToastUtil.showMessage(mContext, "fail");
                }
            }
        });
    }

    @Override
    public void getPirGap(String deviceId) {
        DeviceUtils.getPirGap(deviceId, new ISettingListener<Integer>() {
            @Override
            public void onSuccess(int responseType, Integer response) {
                // A reply of type 2182 carries the gap value, which is logged and handed to the
                // view unchanged.
                if (responseType == 2182){
                    SLog.e("itl-s获取成功，当前为："+response);
                    mView.showAlarmGap(response);

                }
            }

            @Override
            public void onFailure(String s) {
                // When the failure string is "2182", the view is given -1 in place of a gap value.
                if (s.equals("2182")){
                    mView.showAlarmGap(-1);
                    SLog.e("itl-s获取失败");
                }
            }
        });
    }

    @Override
    public void searchDeviceInfo(String deviceId) {
        DeviceUtils.searchDeviceInfo(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int i, Object o) {

            }

            @Override
            public void onFailure(String s) {

            }
        });
    }
}
