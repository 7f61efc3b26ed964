/*
 * Lets the user choose one of three recording modes for a device, sends the choice, and then polls
 * until a reply arrives. onCreate reads the device id and current mode from the launch intent,
 * wakes the device, marks the current row and builds the loading dialog that the save button
 * shows. Tapping a row only changes isAll, isSave and the row markers. Save sends 2, 1 or 0
 * through the presenter, resets the shared MyRecodeMode result and starts a one-second handler
 * loop. The loop ends when that result's mode is no longer -1, or when the dialog is cancelled.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devRecodeMode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.DeviceWakeUpTask;
import com.example.mirelia.network.entity.MyRecodeMode;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityRecodeModeBinding;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.ToastUtil;

/**
 * 录音模式页面
 *
 */
public class DevRecodeModeActivity extends Activity implements DevRecodeModeContract.View {
    private DevRecodeModeContract.Presenter recodeModePresenter;
    private ActivityRecodeModeBinding recodeModeBinding;
    private String mDeviceId;
    private AlertDialog dialog_new;
    /**
     * Decides between alarm recording (true, sent as 1) and disabled (false, sent as 0), and only
     * counts when isAll is false.
     */
    private boolean isSave;
    /**
     * Takes precedence over isSave in the save click, so isSave's value does not matter while this
     * is true.
     */
    private boolean isAll;
    /**
     * The mode passed in at launch, read once by initView to preselect a row.
     */
    private int mRecodeMode;
    /**
     * Message what 1, 2 and 3 re-run the matching poll. Each case first removes any other queued
     * message of the same kind, so at most one tick per mode stays pending.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    mHandler.removeMessages(1);
                    searchRecodeModeAll();
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    searchRecodeModeAlarm();
                    break;
                case 3:
                    mHandler.removeMessages(3);
                    searchRecodeModeDisable();
                    break;
            }
        }
    };

    /**
     * Stores the device id under SharePreData.DEVICEID and the mode under "recodeMode", the same
     * keys getIntentData reads back.
     */
    public static void IntoDevRecodeModeActivity(Context context, String deviceId, int recodeMode){
        Intent intent = new Intent(context, DevRecodeModeActivity.class);
        intent.putExtra(SharePreData.DEVICEID,deviceId);
        intent.putExtra("recodeMode",recodeMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recodeModeBinding = DataBindingUtil.setContentView(this, R.layout.activity_recode_mode);
        recodeModePresenter = new DevRecodeModePresenter(this, this);

        getIntentData();
        DeviceWakeUpTask.getInstance().execute(mDeviceId);
        initView();
        showPrivacyDialog();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra(SharePreData.DEVICEID);
        // A missing extra defaults to 0, so the disabled row is preselected.
        mRecodeMode = intent.getIntExtra("recodeMode", 0);
    }

    private void initView() {
        // Modes 2, 1 and 0 preselect a row. Any other value leaves all markers hidden and isSave
        // false, so pressing save sends 0.
        if(mRecodeMode == 2){
            recodeModeBinding.ivRecodeModeAll.setVisibility(View.VISIBLE);
            isAll = true;
        }else if(mRecodeMode == 1){
            recodeModeBinding.ivRecodeModeAlarm.setVisibility(View.VISIBLE);
            isSave = true;
        }else if(mRecodeMode == 0){
            recodeModeBinding.ivRecodeModeDisable.setVisibility(View.VISIBLE);
            isSave = false;
        }

        // This leaves isSave at its old value. That is harmless because the save click checks
        // isAll first and sends 2.
        recodeModeBinding.rlRecodeModeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAll = true;
                recodeModeBinding.ivRecodeModeAll.setVisibility(View.VISIBLE);
                recodeModeBinding.ivRecodeModeAlarm.setVisibility(View.GONE);
                recodeModeBinding.ivRecodeModeDisable.setVisibility(View.GONE);
            }
        });
        //录音模式   报警录音
        recodeModeBinding.rlRecodeModeAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isAll is what lets isSave decide the value sent on the next save.
                isAll = false;
                isSave = true;
                recodeModeBinding.ivRecodeModeAll.setVisibility(View.GONE);
                recodeModeBinding.ivRecodeModeAlarm.setVisibility(View.VISIBLE);
                recodeModeBinding.ivRecodeModeDisable.setVisibility(View.GONE);
            }
        });
        recodeModeBinding.rlRecodeModeDisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAll = false;
                isSave = false;
                recodeModeBinding.ivRecodeModeAll.setVisibility(View.GONE);
                recodeModeBinding.ivRecodeModeAlarm.setVisibility(View.GONE);
                recodeModeBinding.ivRecodeModeDisable.setVisibility(View.VISIBLE);
            }
        });

        // Closes the screen without sending anything.
        recodeModeBinding.btnDevRecodeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recodeModeBinding.btnSaveVideoMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAll sends 2; otherwise isSave maps straight to the value sent to the device,
                // true to 1 and false to 0. The result holder is reset to mode -1 before polling,
                // so a stale answer cannot end the wait early.
                if(isAll){
                    recodeModePresenter.setRecodeMode(mDeviceId, 2);
                    MyRecodeMode.Instant().setResult(-1, "");
                    searchRecodeModeAll();
                    dialog_new.show();
                }else if(isSave){
                    recodeModePresenter.setRecodeMode(mDeviceId, 1);
                    MyRecodeMode.Instant().setResult(-1, "");
                    searchRecodeModeAlarm();
                    // dialog_new is built in showPrivacyDialog during onCreate, so it exists
                    // before any click. The dialog closes when the poll sees a reply, or when the
                    // user backs out of it, which stops the poll.
                    dialog_new.show();
                }else if(!isSave){
                    recodeModePresenter.setRecodeMode(mDeviceId, 0);
                    MyRecodeMode.Instant().setResult(-1, "");
                    searchRecodeModeDisable();
                    dialog_new.show();
                }
            }
        });

    }

    /**
     * Polls after the "all" mode is sent, and on a reply marks the all row again before showing
     * success.
     */
    private void searchRecodeModeAll(){
        // Mode -1 means no reply yet. Each pass asks the device again and re-checks one second
        // later, and it keeps polling until a reply arrives or the loading dialog is cancelled.
        if (MyRecodeMode.Instant().getResult().mode == -1) {
            recodeModePresenter.searchRecordMode(mDeviceId);
            mHandler.sendEmptyMessageDelayed(1, 1*1000);
        } else{
            // Cancelling also fires the dialog's cancel listener, which clears any queued poll
            // messages. The success toast is shown for any returned mode other than -1.
            dialog_new.cancel();
            ToastUtil.showToast(this, getResources().getString(R.string.set_success));
            recodeModeBinding.ivRecodeModeAll.setVisibility(View.VISIBLE);
            recodeModeBinding.ivRecodeModeAlarm.setVisibility(View.GONE);
            recodeModeBinding.ivRecodeModeDisable.setVisibility(View.GONE);
        }
    }
    /**
     * Same loop as searchRecodeModeAll, but it re-queues through message 2 and leaves the markers
     * as the row click set them.
     */
    private void searchRecodeModeAlarm(){
        if (MyRecodeMode.Instant().getResult().mode == -1) {
            recodeModePresenter.searchRecordMode(mDeviceId);
            mHandler.sendEmptyMessageDelayed(2, 1*1000);
        } else{
            dialog_new.cancel();
            ToastUtil.showToast(this, getResources().getString(R.string.set_success));
        }
    }
    /**
     * Same loop again through message 3, used after the disabled mode (0) is sent.
     */
    private void searchRecodeModeDisable(){
        if (MyRecodeMode.Instant().getResult().mode == -1) {
            recodeModePresenter.searchRecordMode(mDeviceId);
            mHandler.sendEmptyMessageDelayed(3, 1*1000);
        } else{
            dialog_new.cancel();
            ToastUtil.showToast(this, getResources().getString(R.string.set_success));
        }
    }

    /**
     * Builds the loading dialog shown while saving. It is dismissed by the poll on a reply, or
     * cancelled with back, which stops the pending poll.
     */
    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(this, R.layout.dialog_loading, null);
        builder.setView(view);
        // Being cancelable lets the back key cancel the dialog, which stops polling. The next line
        // stops touches outside it from doing the same.
        dialog_new = builder.setCancelable(true).create();
        dialog_new.setCanceledOnTouchOutside(false);
        dialog_new.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // All three message kinds are removed because the listener cannot tell which poll
                // is running. For example, a save with isAll true queues only message 1, and
                // removing 2 and 3 as well does nothing.
                mHandler.removeMessages(1);
                mHandler.removeMessages(2);
                mHandler.removeMessages(3);
            }
        });
    }

    /**
     * Left empty; the presenter is assigned directly in onCreate.
     */
    @Override
    public void setPresenter(DevRecodeModeContract.Presenter presenter) {

    }
}
