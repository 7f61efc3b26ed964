/*
 * Sends a time-zone command and, one second later, a time command to a device, then closes the
 * screen once the time command reports success. The confirm click starts both commands. setTime's
 * success posts message 1 to mHandler, which shows a success toast and finishes. A failure from
 * either command shows a failure toast and leaves the screen open.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devTimeZone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.DeviceWakeUpTask;
import com.example.mirelia.network.entity.ISettingListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityTimeZoneBinding;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.ToastUtil;

/**
 * 设备时区页面
 *
 */
public class DevTimeZoneActivity extends Activity implements DevTimeZoneContract.View, View.OnClickListener {
    private DevTimeZoneContract.Presenter devTimeZonePresenter;
    private ActivityTimeZoneBinding timeZoneBinding;
    private String mDeviceId;
    /**
     * Bound to the looper of the thread that creates the activity, so the toast and finish in the
     * what == 1 branch run there, whatever thread the setTime callback arrives on.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                setTimeZone(mDeviceId);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setTime(mDeviceId);
                    }
                }, 1*1000);
            }else if(msg.what == 1){
                ToastUtil.showToast(DevTimeZoneActivity.this, getResources().getString(R.string.set_success));
                finish();
            }
        }
    };

    public static void IntoDevTimeZoneActivity(Context context, String deviceId){
        Intent intent = new Intent(context, DevTimeZoneActivity.class);
        intent.putExtra(SharePreData.DEVICEID,deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeZoneBinding = DataBindingUtil.setContentView(this, R.layout.activity_time_zone);
        devTimeZonePresenter = new DevTimeZonePresenter(this, this);

        getIntentData();
        DeviceWakeUpTask.getInstance().execute(mDeviceId);
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if(intent==null)
            finish();
        String deviceId = intent.getStringExtra(SharePreData.DEVICEID);
        // finish only schedules closing, so onCreate still goes on to the wake-up and initView
        // with this id.
        if (TextUtils.isEmpty(deviceId))
            finish();
        mDeviceId = deviceId;
    }

    private void initView() {
        timeZoneBinding.btnTimeZoneConfirm.setOnClickListener(this);
        timeZoneBinding.btnTimeZone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_time_zone://返回
                finish();
                break;
            case R.id.btn_time_zone_confirm:
                setTimeZone(mDeviceId);
                // The time command goes out one second after the time-zone command whatever the
                // zone reply is, so it is sent even after a zone failure. Each confirm tap sends a
                // fresh pair.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setTime(mDeviceId);
                    }
                }, 1*1000);
                break;
            default:
                break;
        }
    }

    /**
     * 设置时区
     * @param dest_id
     */
    public void setTimeZone(final String dest_id){
        // Passes the activity's own listener rather than going through the presenter, so a failure
        // here is shown to the user.
        DeviceUtils.setTimeZone(dest_id, new ISettingListener() {
            @Override
            public void onSuccess(int deviceOnline, Object data) {
                // The time's reply, which follows, reports success and closes the screen.
            }

            @Override
            public void onFailure(String errMsg) {
                // Shows the failure toast but does not close the screen, so confirm can be tapped
                // again.
                ToastUtil.showToast(DevTimeZoneActivity.this, getResources().getString(R.string.set_fail));
            }
        });
    }

    /**
     * 设置时间
     * @param dest_id
     */
    public void setTime(final String dest_id){
        DeviceUtils.setTime(dest_id, new ISettingListener() {
            @Override
            public void onSuccess(int deviceOnline, Object data) {
                // The what value 1 is the only case the handler acts on, showing success and
                // closing the screen.
                Message m = new Message();
                m.what = 1;
                mHandler.sendMessage(m);
            }

            @Override
            public void onFailure(String errMsg) {
                // A time failure shows the same failure toast, and the screen stays open.
                ToastUtil.showToast(DevTimeZoneActivity.this, getResources().getString(R.string.set_fail));
            }
        });
    }

    /**
     * Left empty; the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(DevTimeZoneContract.Presenter presenter) {

    }
}
