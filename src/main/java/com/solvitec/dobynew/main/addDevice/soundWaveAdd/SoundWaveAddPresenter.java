/*
 * Provisions Wi-Fi by sound and adds the resulting device to the user's account. beforeInitView
 * sets up a SoudWaveConfigurator and starts a ReceiveThread. startSonicConfig sends a fresh
 * six-digit random with the SSID, password and user id, while startQrConfig takes a random from
 * the caller and skips sending. The device is found either by a matching local datagram or by
 * polling the server with the random; mHasGetConfigResult lets only the first of these reach
 * add2Server. The add request is retried through mHandler, and onDestory sets mAddConfigFinish and
 * clears pending work so later poll results are ignored.
 */
package com.solvitec.dobynew.main.addDevice.soundWaveAdd;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.example.mirelia.network.DeviceUtils;
import com.google.gson.Gson;
import com.mirelia.master.http.OnConnListener;
import com.bririrel.auvilink.www.soundwaveiot.IDatagramReceivedListener;
import com.bririrel.auvilink.www.soundwaveiot.ISendConfigListener;
import com.bririrel.auvilink.www.soundwaveiot.ReceiveThread;
import com.bririrel.auvilink.www.soundwaveiot.SoudWaveConfigurator;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.bean.WIFIConfigBean;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.superlog.SLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class SoundWaveAddPresenter implements SoundWaveAddContract.Presenter {

     /**
      * what code used to re-run presentServerRequest 1 s after a failed add.
      */
     private static final int MSG_REQUEST_DEVICE_TO_SERVER=1;
    private String mDeviceUid;
    private Context mContext;
    private SoudWaveConfigurator mWaveConfigurator;
    private ReceiveThread mReceiveThread;
    private SoundWaveAddContract.View mView;
    private String errinfo;
    private String mRandom;
    private String mDeviceType;
    /**
     * Set only by onDestory; poll callbacks check it to stop reacting and re-polling.
     */
    private boolean mAddConfigFinish;
    /**
     * Set by whichever path, datagram or server poll, first identifies the device.
     */
    private boolean mHasGetConfigResult;
    private String mDeviceName;
    private final SecureRandom mSecureRandom = new SecureRandom();

    public SoundWaveAddPresenter(Context context, SoundWaveAddContract.View view) {
        this.mContext = context;
        this.mView =view;
    }

    @Override
    public void beforeInitView() {
        // The static init has to come before an instance is created; both calls use the same 16000
        // value.
        SoudWaveConfigurator.init("p2pvoice.yjcam", 16000, 100, 128);
        mWaveConfigurator = new SoudWaveConfigurator(16000);
        // When sending finishes, server polling begins, while the receive thread keeps listening
        // alongside it.
        mWaveConfigurator.setSendConfigListener(new ISendConfigListener() {
            @Override
            public void onSendConfigFinish() {
                getWifiConfigResult();
            }
        });
        mReceiveThread = new ReceiveThread();
        mReceiveThread.setReceivedListener(new IDatagramReceivedListener() {
            @Override
            public void onDatagramReceived(String uid, short cmdId, String random, byte type) {
                // Only a datagram that passes the checks below sets the flag.
                if (!mHasGetConfigResult) {
                    // Accepts a datagram only when all of these hold: the uid is non-empty with 12
                    // or 16 characters, the command id is 6001, sending is still in progress, and
                    // the random matches the one sent. A datagram carrying another random is
                    // dropped.
                    if (!TextUtils.isEmpty(uid) && (uid.length()==16 || uid.length()==12) && cmdId == 6001 && mWaveConfigurator.isConfigurating() && mRandom.equals(random)) {
                        mHasGetConfigResult = true;
                        mDeviceUid = uid;
                        Log.i("Sonic", "SoundWaveAddActivity--> 广播包 " + uid);
                        add2Server(uid, type);
                    }
                }
            }

        });
        mReceiveThread.start();
    }
    @Override
    public void startSonicConfig(String ssid, String psw, String deviceName) {
        this.mDeviceName = deviceName;
        // nextInt(900000) gives 0..899999, so the random is always 100000..999999. For example,
        // 23456 becomes "123456".
        mRandom = (100000 + mSecureRandom.nextInt(900000)) + "";
        // An empty user id is sent if none was stored.
        mWaveConfigurator.startConfig(mRandom, ssid,psw, SharePrefUtil.getString(mContext, SharePreData.USERID,""));
    }

    @Override
    public void startQrConfig(String random, String deviceName) {
        this.mDeviceName = deviceName;
        // The caller's random replaces the generated one, so the server poll looks up that value.
        mRandom = random;
        getWifiConfigResult();
    }

    private void getWifiConfigResult() {
        // Polls the server with the current random; it is called again on failure and, after 5 s,
        // on an empty answer.
        LsvtApplication.getMasterRequest().msGetWifiConfigResult("YOUR_APP_KEY", SharePrefUtil.getString(mContext,SharePreData.USERTOKEN,""), SharePrefUtil.getString(mContext, SharePreData.USERID, ""), mRandom, new OnConnListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Whichever of datagram or server poll reports first wins; a result arriving later,
                // or after onDestory, is ignored.
                if (!mHasGetConfigResult && !mAddConfigFinish) {
                    WIFIConfigBean wifiConfigBean = new Gson().fromJson(result, WIFIConfigBean.class);
                    String deviceId = wifiConfigBean.getDevice_id();
                    if (!TextUtils.isEmpty(deviceId)) {
                        mHasGetConfigResult = true;
                        Log.i("Sonic", "SoundWaveAddActivity--> 服务器 " + deviceId);
                        mDeviceUid = deviceId;
                        // The server path takes the device type from the response, while the
                        // datagram path passes the byte from the packet.
                        int deviceType = wifiConfigBean.getDevice_type();
                        add2Server(deviceId, deviceType);
                    } else {
                        Log.i("Sonic", "SoundWaveAddActivity--> 服务器 没有获取到");
                        //5s后再获取一次
                        getConfigAgain();
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errInfo) {
                // Unless onDestory has run, a failed poll is repeated at once, with no delay.
                if(mAddConfigFinish) {
                    return;
                }
                getWifiConfigResult();
            }

            @Override
            public void onFinish() {

            }
        });
    }
      /**
       * The type must be mapped before the request, because presentServerRequest reads
       * mDeviceType.
       */
      private void add2Server(String uid, int devType) {
        checkDeviceType(devType);
        presentServerRequest(uid);

    }

    /**
     * Maps 1→"1", 2→"0" and 3→"2". Any other value leaves mDeviceType as it was, which is null if
     * nothing was mapped before.
     */
    private void checkDeviceType(int deviceType) {
        if (deviceType == 1) {
            mDeviceType = "1";
        } else if (deviceType == 2) {
            mDeviceType = "0";
        } else if (deviceType == 3) {
            mDeviceType = "2";
        }

    }

    /**
     * Retry budget for the add request. It starts at 20 and drops by one per retried failure, so
     * up to 21 attempts run before the view is finished.
     */
    private int masterCount=20;




    /**
     * mDeviceUid must already be set, because the handler retry re-sends that field.
     */
    private void presentServerRequest(String deviceId) {
        LsvtApplication.getMasterRequest().msAddDevice(
                SharePrefUtil.getString(mContext,SharePreData.USERID,""), SharePrefUtil.getString(mContext,SharePreData.USERPWD,""),
                deviceId, "admin", mDeviceType,
                mDeviceName, SharePrefUtil.getString(mContext,SharePreData.USERTOKEN,""), new OnConnListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        SLog.e("返回成功的返回值------->" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            errinfo = jsonObject.getString("errinfo");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //提交后更新设备列表
                        SharePrefUtil.putBoolean(mContext, SharePreData.ISREFRESH, true);
                        DeviceUtils.deleteAllDevice();


                        // The refresh flag is stored first, so another screen can reload its
                        // device list. onAddSuccess opens the success screen and finishes the
                        // activity, and onFinish then calls finish again.
                        mView.onAddSuccess();
                        mView.onFinish();
                    }

                    @Override
                    public void onFailure(int errCode, String errInfo) {
                        // Trace: failures 1 through 20 each schedule a retry and drop the count
                        // from 20 to 0; failure 21 sees 0 and finishes the view.
                        if (masterCount == 0) {
                            Log.i("VKSDK", "AddDeviceStep3--> 添加失败finish -->> masterCount :" + masterCount);
                            mView.onFinish();
                        } else {
                            Log.i("VKSDK", "AddDeviceStep3--> 添加失败-->> masterCount :" + masterCount);
                            // The retry runs 1 s later on mHandler, which onDestory clears.
                            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_DEVICE_TO_SERVER, 1000);
                            masterCount--;
                        }


                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    private Handler mHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==MSG_REQUEST_DEVICE_TO_SERVER){
                // Removes any other queued retry so only one add request is sent from this
                // message.
                mHandler.removeMessages(MSG_REQUEST_DEVICE_TO_SERVER);
                presentServerRequest(mDeviceUid);
            }
        }

    };
    /**
     * Delayed re-poll used when the server has no device id yet.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getWifiConfigResult();
        }
    };
    private void getConfigAgain() {
        // The runnable is posted on mHandler; onDestory removes it.
        mHandler.postDelayed(mRunnable, 5000);
    }
    @Override
    public void onDestory() {
        // Setting the flag makes poll callbacks return without acting. Clearing the handler
        // removes both pending retries and the 5 s re-poll.
        mAddConfigFinish = true;
        mHasGetConfigResult = false;
        mHandler.removeCallbacksAndMessages(null);
        if(mWaveConfigurator != null){
            mWaveConfigurator.stopConfig();
            mWaveConfigurator.finish();
        }
        if (mReceiveThread != null) {
            // Stops the datagram listener, so no new datagram can start an add.
            mReceiveThread.stopReceive(true);
        }
    }

}
