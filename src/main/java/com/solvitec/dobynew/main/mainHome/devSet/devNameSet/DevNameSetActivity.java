/*
 * Lets the user rename a camera. The edit box is filled with the current name, and confirming
 * sends the trimmed name through the presenter, along with the user id, password and token stored
 * in shared preferences. On a success reply the presenter calls showModifySucc, which closes the
 * screen. The device id comes from the launch intent.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devNameSet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.DeviceWakeUpTask;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityDevNameBinding;
import com.solvitec.dobynew.main.mainHome.MainAdapter;
import com.solvitec.dobynew.main.mainHome.devSet.DevSetActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.ToastUtil;

public class DevNameSetActivity extends Activity implements DevNameSetContract.View{

    private ActivityDevNameBinding devNameBinding;
    private DevNameSetContract.Presenter devNameSetPresenter;
    private String mDeviceId;
    private String mUserId;
    private String mUserPsw;
    private String mToken;
    /**
     * Device password sent with every rename request; nothing in this class changes it.
     */
    private String mDevPsw = "admin";

    public static void IntoDevNameSetActivity(Context context, String deviceId){
        Intent intent = new Intent(context, DevNameSetActivity.class);
        intent.putExtra(SharePreData.DEVICEID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devNameBinding = DataBindingUtil.setContentView(this, R.layout.activity_dev_name);
        devNameSetPresenter = new DevNameSetPresenter(this, this);
        getIntentData();
        // Runs after getIntentData so the wake-up uses the id from the intent.
        DeviceWakeUpTask.getInstance().execute(mDeviceId);
        initView();
    }

    private void getIntentData(){
        Intent intent = getIntent();
        if (intent == null)
            finish();
        String deviceId = intent.getStringExtra(SharePreData.DEVICEID);
        if (TextUtils.isEmpty(deviceId))
            finish();
        mDeviceId = deviceId;
        // Missing preference values fall back to empty strings, which are then sent with the
        // request as they are.
        mUserId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        mUserPsw = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        mToken  = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
    }

    private void initView(){

        // Prefills the field with the name DeviceUtils holds for this id.
        devNameBinding.etDevName.setText(DeviceUtils.getCamera(mDeviceId).GetCameraName());

        devNameBinding.btnConfirmName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name of only spaces becomes empty and is rejected with the
                // dev_name_nil toast.
                String newName = devNameBinding.etDevName.getText().toString().trim();
                if (newName.equals("") || newName == null)
                    ToastUtil.showToast(DevNameSetActivity.this, getResources().getString(R.string.dev_name_nil));
                else {
                    devNameSetPresenter.setDevName(mUserId, mUserPsw, mDeviceId, mDevPsw, newName, mToken);
                    // Published to DevSetActivity right after the request is sent, before any
                    // reply, whether or not the rename later succeeds.
                    DevSetActivity.DEVNEWNAME = newName;
                }

            }
        });

        devNameBinding.btnDevNameReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setPresenter(DevNameSetContract.Presenter presenter) {

    }

    @Override
    public void showModifySucc() {
        // Resets MainAdapter's static position to -1 before closing.
        MainAdapter.mainPosition = -1;
        finish();
    }
}
