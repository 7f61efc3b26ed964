/*
 * Runs the device firmware upgrade screen, taking the device ID from the launching intent and the
 * saved user ID, password and token from preferences. Pressing the upgrade button sends the
 * request through the presenter, switches the layout to its in-progress state, wipes the shared
 * cached device settings and starts polling the upgrade status once per second through mHandler. A
 * status reply with command 2061 reaches the handler as message 2, and a result of "0" ends the
 * polling and shows the success layout. onResume restarts polling while isUpdataing is set, and
 * onDestroy drops every pending message.
 */
package com.solvitec.dobynew.main.mainHome.devSet.firmUpgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MyBodySensity;
import com.example.mirelia.network.entity.MyDeviceInfo;
import com.example.mirelia.network.entity.MyDeviceWifi;
import com.example.mirelia.network.entity.MyMoveInfo;
import com.example.mirelia.network.entity.MyRecodeMode;
import com.example.mirelia.network.entity.MyTimeZone;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityFirmGradeBinding;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.superlog.SLog;

public class FirmUpgradeActivity extends AppCompatActivity implements FirmUpgradeContract.View , View.OnClickListener{

    private ActivityFirmGradeBinding firmGradeBinding;
    private String mDeviceId;
    private String mUserId;
    private String mUserPsw;
    private String mToken;
    private FirmUpgradeContract.Presenter firmUpgradePresenter;
    private boolean isUpdataing = false;   // true 表示正在更新中  false 表示 没有更新  初始化都是false


    /**
     * Starts the screen with the device ID under SharePreData.DEVICEID, the key getIntentData
     * reads.
     */
    public static void IntoFirmUpgradeActivity(Context context, String deviceid){
        Intent intent = new Intent(context, FirmUpgradeActivity.class);
        intent.putExtra(SharePreData.DEVICEID, deviceid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firmGradeBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_firm_grade);
        firmUpgradePresenter = new FirmUpgradePresenter(this, this);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            this.finish();
        }
        String deviceid = intent.getStringExtra(SharePreData.DEVICEID);
        if (TextUtils.isEmpty(deviceid)) {
            this.finish();
        }
        mDeviceId = deviceid;
        // Each preference falls back to an empty string when nothing is saved.
        mUserId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        mUserPsw = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        mToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN,"");
    }


    private void initView() {
        firmGradeBinding.btnFirmUpgrade.setOnClickListener(this);
        firmGradeBinding.btnRequestUpgrade.setOnClickListener(this);
        firmGradeBinding.btnUpgrading.setOnClickListener(this);
        firmGradeBinding.btnComplete.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_firm_upgrade:             // 取消
                finish();
                break;
            case R.id.btn_request_upgrade:          // 立即升级
                // The flag is set before polling starts, so onResume can restart the loop if the
                // screen is paused mid-upgrade; only a "0" status clears it.
                isUpdataing = true;
                // The request's reply is not handled; progress is learned only from the status
                // polling started below.
                firmUpgradePresenter.requestDeviceUpgrade(mDeviceId);
                firmGradeBinding.btnRequestUpgrade.setVisibility(View.GONE);
                firmGradeBinding.rlRemindUpgrade.setVisibility(View.GONE);
                firmGradeBinding.rlUpgrading.setVisibility(View.VISIBLE);
                firmGradeBinding.btnUpgrading.setVisibility(View.VISIBLE);
                // After an upgrade the cached Wi-Fi, record mode, motion, body sensitivity, time
                // zone and device info are out of date, so each is reset to empty values.
                // DevInfoActivity, for one, treats an empty firmware version as missing and
                // queries the device again.
                clearData();
                searchFirmUpgrade();
                break;
            case R.id.btn_complete:
                finish();
                break;
        }
    }

    private void clearData() {
        MyDeviceWifi.Instant().setResult("");
        MyRecodeMode.Instant().setResult(-1 , "");
        MyMoveInfo.Instant().setResult(-1 , "");
        MyBodySensity.Instant().setResult(-1 , "");
        MyTimeZone.Instant().setResult(0 , "");
        MyDeviceInfo.Instant().setResult("","","","","" , "");
    }


    @Override
    public void showUpGradeSuccess() {
    }

    @Override
    public void setPresenter(FirmUpgradeContract.Presenter presenter) {

    }

    /**
     * Queries the upgrade status once. Only replies with command 2061 are forwarded, as message 2
     * carrying the reply object, which the handler turns into a string result code. Failures are
     * ignored, so the one-second poll simply asks again.
     */
    public void searchDeviceUpgrade(String deviceId) {
        DeviceUtils.searchDeviceUpgrade(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int cmd, final Object object) {
                if (cmd == 2061 ) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = object;
                    SLog.e("**************code = " + cmd +";response = " + object);
                    // Sending through mHandler makes the view changes in case 2 run on the main
                    // thread, whichever thread the callback arrives on.
                    mHandler.sendMessage(msg);
                }

            }
            @Override
            public void onFailure(String err_msg) {

            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        SLog.e("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume while isUpdataing is true posts another delayed message 1; the handler's
        // case 1 drops the extra one, so one polling loop runs.
        if (isUpdataing) {
            searchFirmUpgrade();
        }
        SLog.e("onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        SLog.e("onStop");
    }

    @Override
    protected void onDestroy() {
        // Passing null clears both message 1 and message 2, so no poll or success update runs
        // after the views are gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * This queries once and reschedules itself through message 1 after 1000 ms. The loop stops
     * when the device reports success or the screen is destroyed.
     */
    private void searchFirmUpgrade() {
        searchDeviceUpgrade(mDeviceId);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 更新查询最新状态
                    mHandler.removeMessages(1);
                    searchFirmUpgrade();
                    break;
                case 2:
                    // 处理设备更新信息
                    String result_code = String.valueOf(msg.obj);
                    // Only the string "0" counts as success. Polling stops, isUpdataing is cleared
                    // so onResume won't restart it, and the success panel and complete button
                    // replace the in-progress and prompt views. Any other code, "1" included,
                    // changes nothing, and the queued poll keeps running.
                    if (result_code.equals("0")) {
                        isUpdataing = false;
                        mHandler.removeMessages(1);
                        firmGradeBinding.rlUpgradeSucc.setVisibility(View.VISIBLE);
                        firmGradeBinding.btnComplete.setVisibility(View.VISIBLE);
                        firmGradeBinding.rlUpgrading.setVisibility(View.GONE);
                        firmGradeBinding.btnUpgrading.setVisibility(View.GONE);
                        firmGradeBinding.btnRequestUpgrade.setVisibility(View.GONE);
                        firmGradeBinding.rlRemindUpgrade.setVisibility(View.GONE);


                    } else if (result_code.equals("1")) {
                    }
                    break;
                default:
                    break;
            }
        }
    };


}
