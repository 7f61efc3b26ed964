/*
 * Connects a device settings view to the device and account layers. Each search and tone method
 * hands the device id to DeviceUtils with an ISettingListener, and the replies are either checked
 * against a message id and cast to an entity type or only logged; none of them reach the view.
 * deleteDev is the one path back: it sends the account credentials to the master request, parses
 * the errinfo code from the JSON reply, reports it to the view and then sends an unbind over the
 * push channel. The view and context are given once in the constructor and used from those
 * callbacks.
 */
package com.solvitec.dobynew.main.mainHome.devSet;

import android.content.Context;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.ddpush.YeePushUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MyBodySensity;
import com.example.mirelia.network.entity.MyDeviceWifi;
import com.example.mirelia.network.entity.MyMoveInfo;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DevSetPresenter implements DevSetContract.Presenter {

    /**
     * Set by the constructor; deleteDev reports its parsed result to this view.
     */
    public DevSetContract.View mView;
    /**
     * Used by the deleteDev callbacks for the unbind push call and for reading the failure text
     * from resources.
     */
    public Context mContext;
    /**
     * Because this is a field and not a local, a reply that fails to parse leaves the earlier
     * value in place, and that value is still passed to the view.
     */
    private int errinfo;

    private String bodySensitivity;
    private String moveSensitivity;
    private String recordMode;
    private String wifi_ssid;
    private int shareErrinfo;

    public DevSetPresenter( Context mContext, DevSetContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }


    @Override
    public void searchDeviceWifi(String mDeviceId) {
        // Only a reply with id 2043 is cast to MyDeviceWifi, and a mismatched object would throw
        // ClassCastException; the cast value goes no further and failures are dropped. The
        // searches below follow the same shape.
        DeviceUtils.searchDeviceWifi(mDeviceId, new ISettingListener() {
            @Override
            public void onSuccess(int msgId, Object obj) {
                if (msgId == 2043) {
                    MyDeviceWifi myDeviceWifi = (MyDeviceWifi) obj;
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void searchMoveInfo(String deviceId) {
        DeviceUtils.searchMoveInfo(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int msgId, Object obj) {
                if (msgId == 2029) {
                    MyMoveInfo myMoveInfo = (MyMoveInfo) obj;
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void searchBodySensity(String deviceId) {
        DeviceUtils.searchBodySensity(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int msgId, Object obj) {
                if (msgId == 2033) {
                    MyBodySensity myBodySensity = (MyBodySensity) obj;
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void searchRecodeMode(String deviceId) {
        DeviceUtils.searchRecodeMode(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int msgId, Object obj) {
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void searchTimeZone(String deviceId) {
        DeviceUtils.searchTimeZone(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int msgId, Object obj) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void searchDeviceInfo(String deviceId) {
        DeviceUtils.searchDeviceInfo(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int msgId, Object obj) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void deleteDev(String userId, String userPsw, String did, String access) {
        // Arguments go to msDeleteDevice in the order user id, password, device id, access token.
        LsvtApplication.getMasterRequest().msDeleteDevice(userId, userPsw, did, access, new OnConnListener() {
            @Override
            public void onSuccess(String result) {
                try {

                    // The reply must be a JSON object with an integer errinfo; bad JSON or a
                    // missing key throws JSONException, which is only printed before the view call
                    // still runs.
                    JSONObject jsonObject = new JSONObject(result);
                    errinfo = jsonObject.getInt("errinfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The view is told first and the unbind is sent afterwards whatever errinfo holds;
                // the push IP comes from the camera that DeviceUtils returns for the same device
                // id.
                mView.deleteDeviceSuccess(errinfo);
                //发送解绑信息
                YeePushUtils.sendUnbindTcp(mContext, DeviceUtils.getCamera(did).getPushIp(),
                        did, false,userId);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A request failure never reaches the view; only a toast is shown, with its text
                // read through the stored context.
                ToastUtil.showToast(mContext,mContext.getResources().getString(R.string.delete_dev_fail));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void setTone(String mDeviceId,int volume) {
        // The int argument goes to setToneSettings as the tone value; both outcomes are only
        // logged, so the caller is never told whether the change took effect.
        DeviceUtils.setToneSettings(mDeviceId,volume, new ISettingListener() {
            @Override
            public void onSuccess(int msgId, Object obj) {
                SLog.e("onSuccess: 设置提示音成功");
            }

            @Override
            public void onFailure(String error) {
                SLog.e("onFailure: 设置提示音失败");
            }
        });
    }

    @Override
    public void getTone(String mDeviceId) {
        DeviceUtils.getToneSettings(mDeviceId, new ISettingListener() {
            @Override
            public void onSuccess(int msgId, Object obj) {

            }

            @Override
            public void onFailure(String error) {

            }
        });

    }
}
