/*
 * Runs the last step of adding a device through its hotspot. On create it connects to the device
 * id from the intent, sends it a wake-up call every 3 s, and starts a 120 s countdown that drives
 * the progress ring. EventBus state updates then move it forward. The first report that the device
 * is online and logged in sends the saved Wi-Fi SSID and password and reconnects. The next such
 * report reads the device type and schedules registration with the master server. mHandler
 * messages carry control between these stages, and onDestroy clears them.
 */
package com.solvitec.dobynew.main.addDevice.hotSpotAdd.hotSpotAddLast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.CameraItem;
import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.DeviceWakeUpTask;
import com.example.mirelia.network.TestEvent;
import com.example.mirelia.network.ddpush.YeePushUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.google.gson.Gson;
import com.mirelia.master.http.HttpUtils;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.bean.AddDeviceBean;
import com.solvitec.dobynew.bean.AddedSuccessBean;
import com.solvitec.dobynew.databinding.ActivityHotPotLastBinding;
import com.solvitec.dobynew.main.addDevice.AddSucccessActivity;
import com.solvitec.dobynew.untils.NetworkUtil;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.StackManager;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import de.greenrobot.event.EventBus;

public class HotSpotLastActivity extends Activity implements HotSpotLastContract.View {

    /**
     * Message codes for mHandler; codes 3 (success) and 4 (timeout) are also handled but are
     * posted as bare numbers by addSuccessed and TimeCount.onFinish.
     */
    private static final int MSG_REQUEST_DEVICE_TO_SERVER = 1;
    private static final int MSG_SEND_SET_WIFI = 0;
    private static final int MSG_SEND_WEAK_UP_BELL = 2;
    private ActivityHotPotLastBinding hotPotLastBinding;
    /**
     * Set once sendWifiSetting has run; it makes the next online report go to device-type
     * detection and registration instead of sending Wi-Fi again.
     */
    private boolean mIsSetWifi;
    private String mSSid;
    private String mPsw;
    private String mDeviceId;
    private String mDevName;
    private String mDeviceType;
    /**
     * Blocks a second registration request while one is outstanding; failure handlers and the
     * no-network branch clear it so a retry can go out.
     */
    private boolean isCommitToMaster;
    private Dialog timeOutDialog;

    /**
     * Percent shown on the progress ring; TimeCount adds 2 per tick and caps what it shows at 95.
     */
    int progress = 0;
    private ProgressDialog mProgressDialog;
    private TimeCount time_ap;
    private StackManager mStackManager;

    /**
     * Starts this screen with the device id, which initData reads back under the same
     * SharePreData.DEVICEID key.
     */
    public static void IntoHotSpotLastActivity(Context context, String mDeviceId) {
        Intent intent = new Intent(context, HotSpotLastActivity.class);
        intent.putExtra(SharePreData.DEVICEID, mDeviceId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotPotLastBinding = DataBindingUtil.setContentView(this, R.layout.activity_hot_pot_last);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().register(this);
        // 120000 ms at 900 ms per tick is about 133 ticks; ticks show 0, 2, ... 94 for the first
        // 48 (about 43 s), then stay at 95 until success or timeout.
        time_ap = new TimeCount(120000, 900);
        hotPotLastBinding.ripple.startRippleAnimation();
        // initData must run first because deleteSingleDevice and initView both use mDeviceId; the
        // delete clears any earlier entry for this id before the fresh connect.
        initData();
        DeviceUtils.deleteSingleDevice(mDeviceId);
        initView();
        mStackManager.getStackManager().pushActivity(this);
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra(SharePreData.DEVICEID);
    }

    private void initView() {
        mSSid = SharePrefUtil.getString(this, SharePreData.SAVE_SSID, "");
        mPsw = SharePrefUtil.getString(this, SharePreData.SAVE_PSW, "");
        mDevName = SharePrefUtil.getString(this, SharePreData.DEVICENAME, "");
        // This first connect passes an empty last argument; the reconnect in sendWifiSetting
        // passes the saved P2P server IP in that slot.
        DeviceUtils.connectDevice(mDeviceId, "",
                "admin",
                "0", false, "", "");
        // Starts the wake-up loop, which reposts itself every 3 s until onDestroy removes all
        // messages.
        mHandler.sendEmptyMessage(MSG_SEND_WEAK_UP_BELL);
        time_ap.start();
        hotPotLastBinding.btnReturnHotSpotLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotSpotLastActivity.this.finish();
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is being created, so it runs on
     * the main looper and all stage changes happen on the UI thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_SET_WIFI:
                    // Drops copies already queued, since repeated state events can schedule this
                    // message more than once.
                    removeMessages(MSG_SEND_SET_WIFI);
                    sendWifiSetting();
                    break;

                case MSG_REQUEST_DEVICE_TO_SERVER:
                    removeMessages(MSG_REQUEST_DEVICE_TO_SERVER);

                    // With no network it keeps polling once a second and clears the commit flag;
                    // it does not use up masterCount.
                    if (NetworkUtil.isWifiConnected(HotSpotLastActivity.this) || HttpUtils.netIsAvailable(HotSpotLastActivity.this)) {
                        Log.i("VKSDK", "AddDeviceStep3--> sendDeviceToMaster-->> ");
                        // The flag is set right after the request is sent, so later
                        // MSG_REQUEST_DEVICE_TO_SERVER messages from extra state events do nothing
                        // until a failure clears it.
                        if (!isCommitToMaster) {
                            sendDeviceToMaster();
                            isCommitToMaster = true;
                        }
                    } else {
                        Log.i("VKSDK", "AddDeviceStep3--> WIFI未连接-->> ");
                        mHandler.sendEmptyMessageDelayed(MSG_REQUEST_DEVICE_TO_SERVER, 1000);
                        isCommitToMaster = false;
                    }

                    break;

                case MSG_SEND_WEAK_UP_BELL:
                    mHandler.removeMessages(MSG_SEND_WEAK_UP_BELL);
                    DeviceWakeUpTask.getInstance().execute(mDeviceId);
                    // The loop does not stop on success or timeout; only onDestroy's
                    // removeCallbacksAndMessages ends it.
                    mHandler.sendEmptyMessageDelayed(MSG_SEND_WEAK_UP_BELL, 3000);
                    break;
                // Posted by addSuccessed: opens the success screen and stops the countdown so the
                // timeout dialog cannot appear.
                case 3:
                    AddSucccessActivity.IntoAddSucccessActivity(HotSpotLastActivity.this);
                    time_ap.cancel();
                    break;
                // Posted by TimeCount.onFinish once the 120 s run out.
                case 4:
                    showTimeOutDialog();
                    time_ap.cancel();
                    break;
            }
        }
    };
    /**
     * Callback for each setDeviceWifi call; success is only logged and failure shows the message
     * in a toast.
     */
    ISettingListener mListener = new ISettingListener() {
        @Override
        public void onSuccess(int cmd, Object obj) {
            Log.i("TAG", " CMD:" + cmd + " WIFI设置 " + obj);
        }

        @Override
        public void onFailure(String msg) {
            Toast.makeText(HotSpotLastActivity.this, "msg:" + msg, Toast.LENGTH_SHORT).show();
            Log.i("TAG", "msg:" + msg);
        }
    };
    AddedSuccessBean addedSuccessBean;

    /**
     * Called on the main thread by EventBus for each TestEvent. Only an update for this device id
     * with clientState and clientLoginState both 1 moves the flow forward.
     */
    public void onEventMainThread(TestEvent event) {
        SLog.e("AddDeviceStep2 event:" + event.get_string());
        if (event.get_string().equals("com.auvilink.updateState")) {
            Bundle bundle = event.get_bundle();
            String clientId = bundle.getString("clientStrId");
            int result = bundle.getInt("clientState", 0);
            int result2 = bundle.getInt("clientLoginState", 0);
            if (mDeviceId.equals(clientId)) {
                if (result == 1 && result2 == 1) {
                    if (!mIsSetWifi) {
                        // First online report: send Wi-Fi settings after 1 s.
                        mHandler.sendEmptyMessageDelayed(MSG_SEND_SET_WIFI, 1000);
                        Log.i("VKSDk", "AddDeviceStep3--> MSG_SEND_SET_WIFI !mIsSetWifi");
                    } else {
                        // The device type is read now so mDeviceType is set when
                        // sendDeviceToMaster runs 8 s later; if no camera is found it stays null.
                        checkDeviceType(mDeviceId);
                        mHandler.sendEmptyMessageDelayed(MSG_REQUEST_DEVICE_TO_SERVER, 8000);
                        Log.i("VKSDk", "AddDeviceStep3--> MSG_SEND_SET_WIFI  mIsSetWifi ");
                    }
                }
            }
        } else if (event.get_string().equals("com.auvilink.bell.wake.up")) {
        }
    }

    //发送WIFI设置
    private void sendWifiSetting() {
        // Sends the settings three times, 300 ms apart. The sleeps run on the main thread, so the
        // UI pauses for about 0.9 s.
        for (int i = 0; i < 3; i++) {
            DeviceUtils.setDeviceWifi(mDeviceId, mSSid, mPsw, mListener);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Marks Wi-Fi as sent, then drops the device and reconnects with the P2P server IP, so the
        // device's next online report takes the registration branch.
        mIsSetWifi = true;
        DeviceUtils.deleteSingleDevice(mDeviceId);
        String p2pServerIp = SharePrefUtil.getString(this, SharePreData.P2PSERVERIP, "");
        DeviceUtils.connectDevice(mDeviceId, "",
                "admin",
                "0", false, "", p2pServerIp);
    }

    /**
     * Handles the msTryAddDevice reply; an errinfo of "ok" finishes the add, and any other errinfo
     * falls back to msAddDevice.
     */
    OnConnListener tryaddListener = new OnConnListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String result) {
            if (!TextUtils.isEmpty(result)) {
                AddDeviceBean mAddDeviceBean = new Gson().fromJson(result, AddDeviceBean.class);
                if (mAddDeviceBean != null) {
                    // addedSuccessBean is filled before branching because mConnListener reads the
                    // push server fields from it after msAddDevice succeeds.
                    addedSuccessBean = new AddedSuccessBean();
                    addedSuccessBean.mAddDeviceBean = mAddDeviceBean;
                    addedSuccessBean.deviceName = mDevName;
                    addedSuccessBean.deviceType = mDeviceType;
                    addedSuccessBean.deviceUid = mDeviceId;

                    if (mAddDeviceBean.getErrinfo().equalsIgnoreCase("ok")) {

                        addSuccessed();

                    } else {
                        String devName = mDevName;
                        String userId = SharePrefUtil.getString(HotSpotLastActivity.this, SharePreData.USERID, "");
                        String passWd = SharePrefUtil.getString(HotSpotLastActivity.this, SharePreData.USERPWD, "");
                        String userToken = SharePrefUtil.getString(HotSpotLastActivity.this, SharePreData.USERTOKEN, "");
                        String nickname = "admin";
                        Log.i("itl-p", "发起强制添加的请求：userId：" + userId + "\tmDeviceId：" + mDeviceId);
                        // Same stored credentials and fixed "admin" nickname as
                        // sendDeviceToMaster, with the reply going to mConnListener.
                        LsvtApplication.getMasterRequest().msAddDevice(userId, passWd, mDeviceId, nickname, mDeviceType, devName, userToken, mConnListener);
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, String err) {
            // Status 101 only adds a net_error toast; the retry-or-quit logic below runs for every
            // failure.
            if (statusCode == 101) {
                ToastUtil.showToast(getApplicationContext(), getApplication().getResources().getString(R.string.net_error));
            }
            // masterCount is shared with mConnListener. It starts at 20 and each failure of either
            // request takes one off, so 20 failures are retried after 1 s and the 21st closes the
            // screen.
            if (masterCount == 0) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(HotSpotLastActivity.this, R.string.add_fail_content, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                isCommitToMaster = false;
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_DEVICE_TO_SERVER, 1000);
                masterCount--;
            }

        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Retry budget for master-server requests; see the failure handlers.
     */
    private int masterCount = 20;
    OnConnListener mConnListener = new OnConnListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String result) {
            // The push server addresses come from the try-add reply. Each notification is sent
            // only when its address is non-empty, with port 9999 used for the added-by-other
            // notice.
            String device_pushserver_ip = addedSuccessBean.mAddDeviceBean.getDevice_pushserver_ip();
            String intoid = addedSuccessBean.deviceUid;
            String userid = addedSuccessBean.mAddDeviceBean.getUser_id();
            String pushserver_ip = addedSuccessBean.mAddDeviceBean.getPushserver_ip();
            if (!TextUtils.isEmpty(device_pushserver_ip)) {
                YeePushUtils.sendUnbindTcp(HotSpotLastActivity.this, device_pushserver_ip, intoid, false, userid);
            }
            if (!TextUtils.isEmpty(pushserver_ip)) {
                YeePushUtils.sendDeviceAddedByOrther(pushserver_ip, 9999, intoid, userid);
            }

            addSuccessed();
        }

        @Override
        public void onFailure(int statusCode, String err) {
            if (masterCount == 0) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Log.i("VKSDK", "AddDeviceStep3--> 添加失败finish -->> masterCount :" + masterCount);
                Toast.makeText(HotSpotLastActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Log.i("VKSDK", "AddDeviceStep3--> 添加失败-->> masterCount :" + masterCount);
                isCommitToMaster = false;
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_DEVICE_TO_SERVER, 1000);
                masterCount--;
            }
        }

        @Override
        public void onFinish() {

        }
    };


    /**
     * Reads the stored user id, password and token; mDeviceType is whatever checkDeviceType last
     * set, possibly null.
     */
    private void sendDeviceToMaster() {
        String userId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        String passWd = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        String userToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        String nickname = "admin";
        LsvtApplication.getMasterRequest().msTryAddDevice(userId, passWd, mDeviceId, nickname, mDeviceType, mDevName, userToken, tryaddListener);
    }


    /**
     * Marks the device list for refresh, deletes every device from DeviceUtils, shows 100%, then
     * posts code 3 so navigation and timer cancel happen on the handler.
     */
    private void addSuccessed() {
        SharePrefUtil.putBoolean(this, SharePreData.ISREFRESH, true);
        DeviceUtils.deleteAllDevice();
        hotPotLastBinding.roundProgressBar.setProgress(100);
        hotPotLastBinding.tvShowSec.setText("100%");
        Message message = new Message();
        message.what = 3;
        mHandler.sendMessage(message);
    }


    /**
     * 检查设备类型
     */
    public void checkDeviceType(String ip) {
        // Looks up the camera by the device id passed in; with no camera or no function array,
        // mDeviceType keeps its previous value.
        CameraItem camera = DeviceUtils.getCamera(ip);
        if (camera == null) {
            return;
        }

        byte[] funcs = camera.getFunctions();

        if (null != funcs) {
            // Maps the byte at index 4 to mDeviceType: 1 gives "1", 0 and 2 give "0", 3 gives "2";
            // any other value leaves it unchanged.
            byte type = funcs[4];
            if (type == 1) {
                mDeviceType = "1";
            } else if (type == 2) {
                mDeviceType = "0";
            } else if (type == 3) {
                mDeviceType = "2";
            } else if (type == 0) {
                mDeviceType = "0";
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hotPotLastBinding.ripple.stopRippleAnimation();
        // Removing all messages ends the wake-up loop and any pending Wi-Fi, registration or
        // success/timeout messages.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        time_ap.cancel();
    }

    @Override
    public void setPresenter(HotSpotLastContract.Presenter presenter) {

    }





    /**
     * Countdown that animates the progress ring and reports timeout; it reads and updates the
     * outer progress field.
     */
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

            // Once progress passes 94 the display stays at 95, so 100% only appears through
            // addSuccessed.
            if (progress > 94) {
                hotPotLastBinding.roundProgressBar.setProgress(95);
                hotPotLastBinding.tvShowSec.setText("95%");
            } else {
                hotPotLastBinding.roundProgressBar.setProgress(progress);
                hotPotLastBinding.tvShowSec.setText(progress + "%");
            }
            progress += 2;
        }

        @Override
        public void onFinish() {

            // Timeout goes through the handler as code 4 rather than showing the dialog here.
            Message message = new Message();
            message.what = 4;
            mHandler.sendMessage(message);

        }
    }

    /**
     * Shows a dialog that cannot be cancelled. Its button pops every activity held by
     * StackManager, including this one, which onCreate pushed.
     */
    private void showTimeOutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(this, R.layout.dialog_ap_out_time, null);
        builder.setView(view);
        Button btn_retry = view.findViewById(R.id.btn_sure);
        timeOutDialog = builder.setCancelable(false).create();
        timeOutDialog.show();
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStackManager.getStackManager().popAllActivitys();
            }
        });
    }

}
