/*
 * Screen for choosing a device's light mode with two toggles, an "often" icon and a "trigger"
 * icon, and saving them as one mode number. onCreate reads the device ID, runs DeviceWakeUpTask
 * for that device and asks DevLightSetPresenter for the current mode. The answer arrives in
 * showLight and the save confirmation in showSuccessToast, and both are relayed through mHandler
 * so that view changes happen in handleMessage. Tapping a row flips its flag and icon locally;
 * only the save button sends the combined mode.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devLightSet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.DeviceWakeUpTask;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityLightSetBinding;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.ToastUtil;

public class DevLightSetActivity extends Activity implements View.OnClickListener, DevLightSetContract.View {
    private ActivityLightSetBinding activityLightSetBinding;
    /**
     * mLight1 tracks the trigger icon and mLight2 the often icon; both start false until a mode is
     * read.
     */
    private boolean mLight1, mLight2;
    private String mDeviceId;
    private DevLightSetPresenter devLightSetPresenter;
    private int light_mode, light_mode1;
    private boolean mLightSave0 = true, mLightSave1 = true;
    /**
     * Built with the default constructor while the activity is instantiated, so messages are
     * handled on the main looper. Message 1 applies light_mode to the icons and flags, and message
     * 2 shows the success toast.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Uses the same mapping as the save button: 0 is often only, 1 is trigger
                    // only, 2 is both and 3 is neither. Modes 0 and 1 only make one icon visible
                    // and leave the other icon as it was.
                    switch (light_mode){
                        case 0:
                            activityLightSetBinding.ivOften.setVisibility(View.VISIBLE);
                            mLight1 = false;mLight2 = true;
                            break;
                        case 1:
                            activityLightSetBinding.ivTrigger.setVisibility(View.VISIBLE);
                            mLight1 = true;mLight2 = false;
                            break;
                        case 2:
                            activityLightSetBinding.ivOften.setVisibility(View.VISIBLE);
                            activityLightSetBinding.ivTrigger.setVisibility(View.VISIBLE);
                            mLight1 = true;mLight2 = true;
                            break;
                        case 3:
                            activityLightSetBinding.ivOften.setVisibility(View.INVISIBLE);
                            activityLightSetBinding.ivTrigger.setVisibility(View.INVISIBLE);
                            mLight1 = false;mLight2 = false;
                            break;
                    }
                    break;
                case 2:
                    ToastUtil.showMessage(DevLightSetActivity.this,getResources().getString(R.string.set_success));

                    break;
            }
        }
    };

    public static Intent IntoDevLightSetActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DevLightSetActivity.class);
        intent.putExtra(SharePreData.DEVICEID, deviceId);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLightSetBinding = DataBindingUtil.setContentView(this, R.layout.activity_light_set);
        devLightSetPresenter = new DevLightSetPresenter(this,this);
        initView();
        getIntentData();
        // Runs before the query, with the device ID read just above.
        DeviceWakeUpTask.getInstance().execute(mDeviceId);
        searchLightSetting();
    }

    private void initView() {
        activityLightSetBinding.rlTrigger.setOnClickListener(this);
        activityLightSetBinding.rlOften.setOnClickListener(this);
        activityLightSetBinding.btnSaveLight.setOnClickListener(this);
        activityLightSetBinding.btnLightSetReturn.setOnClickListener(this);
    }

    private void searchLightSetting() {
        devLightSetPresenter.getLightState(mDeviceId);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra(SharePreData.DEVICEID);
    }

    @Override
    public void setPresenter(DevLightSetContract.Presenter presenter) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_often:
                // Flips the often flag along with its icon; the save button reads the flag, not
                // the icon.
                if (mLight2) {
                    activityLightSetBinding.ivOften.setVisibility(View.INVISIBLE);
                } else {
                    activityLightSetBinding.ivOften.setVisibility(View.VISIBLE);
                }
                mLight2 = !mLight2;
                break;
            case R.id.btn_light_set_return:
                finish();
                break;
            case R.id.rl_trigger:
                if (mLight1) {
                    activityLightSetBinding.ivTrigger.setVisibility(View.INVISIBLE);
                } else {
                    activityLightSetBinding.ivTrigger.setVisibility(View.VISIBLE);
                }
                mLight1 = !mLight1;
                break;
            case R.id.btn_save_light:
                // Encodes the two flags as the mode number; for example, trigger on and often off
                // sends 1. If the user saves before the read returns, both flags are still false
                // and 3 is sent.
                if (mLight1 && mLight2) {
                    devLightSetPresenter.setLightState(mDeviceId,2);
                } else if (mLight1 && mLight2 == false) {
                    devLightSetPresenter.setLightState(mDeviceId,1);
                } else if (mLight1 == false && mLight2) {
                    devLightSetPresenter.setLightState(mDeviceId,0);
                } else if (mLight1 == false && mLight2 == false) {
                    devLightSetPresenter.setLightState(mDeviceId,3);
                }
                break;
        }
    }

    @Override
    public void showLight(Integer light_mode) {
        // The mode is stored before posting because handleMessage reads this field, not the
        // message.
        this.light_mode = light_mode;
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showSuccessToast() {
        mHandler.sendEmptyMessage(2);
    }
}
