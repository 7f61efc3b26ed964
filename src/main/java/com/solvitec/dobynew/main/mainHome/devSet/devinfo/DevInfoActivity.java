/*
 * Shows a device's ID, model, firmware version, total and free storage and battery, taking the
 * values from the shared MyDeviceInfo result. onCreate builds the presenter, reads the device ID
 * from the launching intent and then fills the views. When any of the four cached values is empty,
 * the screen shows the loading text, asks the presenter to query the device, and re-checks the
 * cache every SEARCH_TIME ms through mHandler until all four are present. onDestroy cancels a
 * pending re-check.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.entity.MyDeviceInfo;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityDevInfoBinding;
import com.solvitec.dobynew.untils.DeviceTypeData;
import com.solvitec.dobynew.untils.SharePreData;
import com.superlog.SLog;

public class DevInfoActivity extends Activity implements DevInfoContract.View {

    private ActivityDevInfoBinding devInfoBinding;
    private String mDeviceType;
    private String mDeviceId;
    private String mFirmVersion;
    private String mTotalSpace;
    private String mFreeSpace;
    private String mBattery;
    private String mManuFacture;
    private DevInfoContract.Presenter devInfoPresenter;

    /**
     * Message code for the cache re-check that searchDeviceInfo posts and mHandler consumes.
     */
    private int MSG_DEV_INFO = 1;
    /**
     * Delay in milliseconds between cache re-checks, so at most one device query is sent per
     * second while values are missing.
     */
    private int SEARCH_TIME = 1000;

    /**
     * Starts this screen with the device ID stored under SharePreData.DEVICEID, the same key
     * getIntentData reads back.
     */
    public static void IntoActivity(Context context, String deviceid) {
        Intent intent = new Intent(context, DevInfoActivity.class);
        intent.putExtra(SharePreData.DEVICEID, deviceid);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        devInfoBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_dev_info);
        // The presenter must exist before initView runs, because initView calls searchDeviceInfo,
        // which may use the presenter at once.
        devInfoPresenter = new DevInfoPresenter(this, this);
        // Reading the ID must come before initView, because searchDeviceInfo displays mDeviceId
        // and passes it to the presenter.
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
    }

    private void initView() {
        searchDeviceInfo();
        devInfoBinding.btnDevInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setPresenter(DevInfoContract.Presenter presenter) {

    }

    @Override
    public void showView(String deviceid, String firmversion, String totalspace, String freespace, String battery, String producer) {

    }


    /**
     * Shows the ID, then either the cached values or, if firmVersion, totalSpace, freeSpace or
     * battery is empty, the loading text in all four fields together with a new query. For
     * example, a cache with firmVersion set but battery empty still counts as missing, so every
     * field reads as loading and another check is queued.
     */
    private void searchDeviceInfo() {
        devInfoBinding.tvId.setText(mDeviceId);

        if (TextUtils.isEmpty(MyDeviceInfo.Instant().getResult().firmVersion) ||
                TextUtils.isEmpty(MyDeviceInfo.Instant().getResult().totalSpace) ||
                TextUtils.isEmpty(MyDeviceInfo.Instant().getResult().freeSpace) ||
                TextUtils.isEmpty(MyDeviceInfo.Instant().getResult().battery)) {
            // 说明没有数据，需要重新获取 找设备最新信息
            devInfoBinding.tvVersion.setText(getResources().getString(R.string.loading));
            devInfoBinding.tvStorage.setText(getResources().getString(R.string.loading));
            devInfoBinding.tvResidual.setText(getResources().getString(R.string.loading));
            devInfoBinding.tvRemaining.setText(getResources().getString(R.string.loading));
            // The presenter's reply is not used here; the re-check one SEARCH_TIME later reads
            // MyDeviceInfo again.
            devInfoPresenter.searchDeviceInfo(mDeviceId);
            mHandler.sendEmptyMessageDelayed(MSG_DEV_INFO, SEARCH_TIME);
            // Returning skips the model lookup, so the model field stays unset until the cache is
            // complete.
            return;
        }
        SLog.e("device mode is :" + MyDeviceInfo.Instant().getResult().deviceType);
        String devtype = MyDeviceInfo.Instant().getResult().deviceType;

        devInfoBinding.tvVersion.setText(MyDeviceInfo.Instant().getResult().firmVersion);
        devInfoBinding.tvStorage.setText(MyDeviceInfo.Instant().getResult().totalSpace);
        devInfoBinding.tvResidual.setText(MyDeviceInfo.Instant().getResult().freeSpace);
        devInfoBinding.tvRemaining.setText(MyDeviceInfo.Instant().getResult().battery);
        // Maps each known lowercase type code to its display name; for example, a type equal to
        // DeviceTypeData.c320u shows DeviceTypeData.C320U. Any code not listed is shown as
        // received.
        if (devtype.equals(DeviceTypeData.c310u)) {
            devInfoBinding.tvModel.setText(DeviceTypeData.C310U);
        } else if(devtype.equals(DeviceTypeData.c320u)) {
            devInfoBinding.tvModel.setText(DeviceTypeData.C320U);
        } else if (devtype.equals(DeviceTypeData.c330u)) {
            devInfoBinding.tvModel.setText(DeviceTypeData.C330U);
        } else if (devtype.equals(DeviceTypeData.c380u)) {
            devInfoBinding.tvModel.setText(DeviceTypeData.C380U);
        } else if (devtype.equals(DeviceTypeData.c390u)) {
            devInfoBinding.tvModel.setText(DeviceTypeData.C390U);
        } else if (devtype.equals(DeviceTypeData.c300u)){
            devInfoBinding.tvModel.setText(DeviceTypeData.C300U);
        } else if (devtype.equals(DeviceTypeData.c310us)){
            devInfoBinding.tvModel.setText(DeviceTypeData.C310US);
        } else if (devtype.equals(DeviceTypeData.c340u)){
            devInfoBinding.tvModel.setText(DeviceTypeData.C340U);
        } else if (devtype.equals(DeviceTypeData.c381u)) {
            devInfoBinding.tvModel.setText(DeviceTypeData.C381U);
        }  else {
            devInfoBinding.tvModel.setText(devtype);
        }

    }

    /**
     * The handler is created on the main thread without a Looper argument, so passes run on the UI
     * thread. Messages still pending when the screen is destroyed are removed in onDestroy.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DEV_INFO) {
                // Clearing queued copies first keeps at most one re-check pending, since
                // searchDeviceInfo may post a new one.
                mHandler.removeMessages(MSG_DEV_INFO);
                searchDeviceInfo();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending re-check stops the loop from touching views after the screen is
        // gone.
        mHandler.removeMessages(MSG_DEV_INFO);
        super.onDestroy();
    }



}
