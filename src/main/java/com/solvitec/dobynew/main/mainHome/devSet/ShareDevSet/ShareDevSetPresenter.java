/*
 * Presenter for the settings screen of a device shared with the user: each search method passes
 * the device id to DeviceUtils and gets the answer later through an ISettingListener callback.
 * deleteShareDev is the one path that reaches the view, asking the master request client to drop
 * the share. Its success callback parses the reply's errinfo into a field, reports it to the view,
 * then sends a push unbind for that device and user. The context and view given to the constructor
 * are shared by these callbacks.
 */
package com.solvitec.dobynew.main.mainHome.devSet.ShareDevSet;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both constructor arguments are dereferenced in the delete callbacks, so they must not be null
 * when a reply arrives.
 */
public class ShareDevSetPresenter implements ShareDevSetContract.Presenter {
    public Context mContext;
    public ShareDevSetContract.View mView;

    public ShareDevSetPresenter(Context context, ShareDevSetContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * Written only by the delete success callback; as an int field it starts at 0 and keeps its
     * last parsed value between calls.
     */
    private int shareErrinfo;
    private int errinfo;


    @Override
    public void searchDeviceWifi(String deviceId) {
        // The lookup is asynchronous; obj is cast to MyDeviceWifi only when the reply cmd is 2043,
        // and any other cmd is ignored.
        DeviceUtils.searchDeviceWifi(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int cmd, Object obj) {
                if (cmd == 2043) {
                    MyDeviceWifi wifi = (MyDeviceWifi) obj;
                }
            }

            @Override
            public void onFailure(String cause) {

            }
        });

    }

    @Override
    public void searchMoveInfo(String deviceId) {
        // Same pattern as the wifi lookup, casting to MyMoveInfo only for cmd 2029.
        DeviceUtils.searchMoveInfo(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int cmd, Object obj) {
                if (cmd == 2029) {
                    MyMoveInfo info = (MyMoveInfo) obj;
                }
            }

            @Override
            public void onFailure(String cause) {

            }
        });

    }

    @Override
    public void searchBodySensity(String deviceId) {
        // Same pattern, casting to MyBodySensity only for cmd 2033.
        DeviceUtils.searchBodySensity(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int cmd, Object obj) {
                if (cmd == 2033) {
                    MyBodySensity sensity = (MyBodySensity) obj;
                }
            }

            @Override
            public void onFailure(String cause) {

            }
        });

    }

    @Override
    public void searchRecodeMode(String deviceId) {
        DeviceUtils.searchRecodeMode(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int cmd, Object obj) {

            }

            @Override
            public void onFailure(String cause) {

            }
        });

    }

    @Override
    public void searchTimeZone(String deviceId) {
        DeviceUtils.searchTimeZone(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int cmd, Object obj) {

            }

            @Override
            public void onFailure(String cause) {

            }
        });

    }

    @Override
    public void searchDeviceInfo(String deviceId) {
        DeviceUtils.searchDeviceInfo(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int cmd, Object obj) {

            }

            @Override
            public void onFailure(String cause) {

            }
        });

    }

    @Override
    public void deleteShareDev(final String userId, final String userPsw, String deviceId, String userToken) {
        // The user id is final because the success callback passes it on to the push unbind.
        LsvtApplication.getMasterRequest().msDeleteSharedDevice(userId, userPsw, deviceId, userToken, new OnConnListener(){
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String msg) {
                // getInt throws JSONException if msg is not JSON or has no integer "errinfo";
                // catching it lets the view call and the unbind below still run.
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    shareErrinfo = jsonObject.getInt("errinfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The view gets whatever errinfo the server sent, so judging success from the code
                // is left to the view.
                mView.deleteShareDeviceSuccess(shareErrinfo);
                // Runs after the view is notified and whatever errinfo was; the push address comes
                // from the camera DeviceUtils holds for deviceId.
                YeePushUtils.sendUnbindTcp(mContext, DeviceUtils.getCamera(deviceId).getPushIp(), deviceId, true, userId);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On a request failure only a toast is shown; the view is not called and no unbind
                // is sent.
                ToastUtil.showToast(mContext,mContext.getResources().getString(R.string.delete_dev_fail));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private String wifi_ssid;
    private String moveSensitivity;
    private String bodySensitivity;
    private String recordMode;

}
