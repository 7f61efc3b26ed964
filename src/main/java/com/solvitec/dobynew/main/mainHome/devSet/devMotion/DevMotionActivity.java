/*
 * Shows a device's motion-detection sensitivity as one check mark among four rows and lets the
 * user pick a new level. A tap sends the level through the presenter and clears the shared
 * MyMoveInfo result. It then starts a one-second polling loop: each search method asks the
 * presenter to query the device and posts a Handler message that calls the same method again,
 * until the cached sensitivity leaves -1. The check marks move only when that reply equals the
 * level chosen.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devMotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.DeviceWakeUpTask;
import com.example.mirelia.network.entity.MyMoveInfo;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityMoveDetectionBinding;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.ToastUtil;

public class DevMotionActivity extends Activity implements DevMotionContract.View {

    private ActivityMoveDetectionBinding moveDetectionBinding;
    private DevMotionContract.Presenter devMotionPresenter;

    private String mDeviceId;
    /**
     * Label of the current level as passed by the caller; initView compares it against four fixed
     * strings.
     */
    private String mMoveSensity;

    private CountDownTimer timer;

    /**
     * The moveSensity argument must be non-null, since initView calls equals on it, and should be
     * one of the four labels checked there, or no row starts checked.
     */
    public static void IntoDevMotionActivity(Context context, String deviceId, String moveSensity){
        Intent intent = new Intent(context, DevMotionActivity.class);
        intent.putExtra(SharePreData.DEVICEID, deviceId);
        intent.putExtra("moveSensity", moveSensity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moveDetectionBinding = DataBindingUtil.setContentView(this, R.layout.activity_move_detection);
        devMotionPresenter = new DevMotionPresenter(this, this);
        getIntentData();
        // Runs after getIntentData because it needs the device id read from the intent.
        DeviceWakeUpTask.getInstance().execute(mDeviceId);

        initView();

    }

    private void getIntentData(){
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra(SharePreData.DEVICEID);
        mMoveSensity = intent.getStringExtra("moveSensity");
    }

    private void initView(){

        // A label outside the four leaves every check mark as the layout sets it.
        if (mMoveSensity.equals("高"))
            moveDetectionBinding.ivMoveHigh.setVisibility(View.VISIBLE);
        else if (mMoveSensity.equals("中"))
            moveDetectionBinding.ivMoveMid.setVisibility(View.VISIBLE);
        else if (mMoveSensity.equals("低"))
            moveDetectionBinding.ivMoveLow.setVisibility(View.VISIBLE);
        else if (mMoveSensity.equals("禁用"))
            moveDetectionBinding.ivMoveDisable.setVisibility(View.VISIBLE);

        moveDetectionBinding.rlMoveHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Levels sent to the device: 3 high, 2 mid, 1 low, 0 disabled. The cached result
                // is reset to sensitivity -1 so polling waits for a fresh reply.
                devMotionPresenter.setMoveInfo(mDeviceId, 3);
                MyMoveInfo.Instant().setResult(-1, "");
                searchMoveDetectionHigh();
            }
        });

        // Same flow as the high row, with level 2 and polling message 2; the low row uses level 1
        // with message 3, and the disable row level 0 with message 4.
        moveDetectionBinding.rlMoveMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devMotionPresenter.setMoveInfo(mDeviceId, 2);
                MyMoveInfo.Instant().setResult(-1, "");
                searchMoveDetectionMid();
            }
        });

        moveDetectionBinding.rlMoveLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devMotionPresenter.setMoveInfo(mDeviceId, 1);
                MyMoveInfo.Instant().setResult(-1, "");
                searchMoveDetectionLow();
            }
        });

        moveDetectionBinding.rlMoveDisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devMotionPresenter.setMoveInfo(mDeviceId, 0);
                MyMoveInfo.Instant().setResult(-1, "");
                searchMoveDetectionDisable();
            }
        });

        // Back button only closes the screen; any poll still queued is dropped in onDestroy.
        moveDetectionBinding.btnDevMoveDetection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Polls once a second while the cached sensitivity is still -1, querying the device each round.
     * Only a reply matching the level chosen is taken as success.
     */
    private void searchMoveDetectionHigh(){

        // Still -1 means no reply has been cached since the tap, so the device is queried again
        // and this method runs once more 1000 ms later through message 1.
        if (MyMoveInfo.Instant().getResult().sensitivity == -1){
            devMotionPresenter.searchMoveInfo(mDeviceId);
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (MyMoveInfo.Instant().getResult().sensitivity == 3) {
            // Reached only on a reply of 3; a reply of, say, 2 ends the polling with no toast and
            // no change to the check marks.
            ToastUtil.showToast(this, "设置高灵敏度成功");
            // Shows high and hides the other three, so exactly one row is checked.
            moveDetectionBinding.ivMoveHigh.setVisibility(View.VISIBLE);
            moveDetectionBinding.ivMoveMid.setVisibility(View.GONE);
            moveDetectionBinding.ivMoveLow.setVisibility(View.GONE);
            moveDetectionBinding.ivMoveDisable.setVisibility(View.GONE);
        }

    }

    /**
     * Mid-level twin of searchMoveDetectionHigh, polling with message 2 and succeeding only on a
     * reply of 2.
     */
    private void searchMoveDetectionMid(){

        if (MyMoveInfo.Instant().getResult().sensitivity == -1){
            devMotionPresenter.searchMoveInfo(mDeviceId);
            mHandler.sendEmptyMessageDelayed(2, 1000);
        } else if (MyMoveInfo.Instant().getResult().sensitivity == 2) {
            ToastUtil.showToast(this, "设置中灵敏度成功");
            moveDetectionBinding.ivMoveHigh.setVisibility(View.GONE);
            moveDetectionBinding.ivMoveMid.setVisibility(View.VISIBLE);
            moveDetectionBinding.ivMoveLow.setVisibility(View.GONE);
            moveDetectionBinding.ivMoveDisable.setVisibility(View.GONE);
        }

    }

    /**
     * Low-level twin of searchMoveDetectionHigh, polling with message 3 and succeeding only on a
     * reply of 1.
     */
    private void searchMoveDetectionLow(){

        if (MyMoveInfo.Instant().getResult().sensitivity == -1){
            devMotionPresenter.searchMoveInfo(mDeviceId);
            mHandler.sendEmptyMessageDelayed(3, 1000);
        } else if (MyMoveInfo.Instant().getResult().sensitivity == 1) {
            ToastUtil.showToast(this, "设置低灵敏度成功");
            moveDetectionBinding.ivMoveHigh.setVisibility(View.GONE);
            moveDetectionBinding.ivMoveMid.setVisibility(View.GONE);
            moveDetectionBinding.ivMoveLow.setVisibility(View.VISIBLE);
            moveDetectionBinding.ivMoveDisable.setVisibility(View.GONE);
        }

    }

    /**
     * Same polling with message 4.
     */
    private void searchMoveDetectionDisable(){

        if (MyMoveInfo.Instant().getResult().sensitivity == -1){
            devMotionPresenter.searchMoveInfo(mDeviceId);
            mHandler.sendEmptyMessageDelayed(4, 1000);
        } else if (MyMoveInfo.Instant().getResult().sensitivity == 0) {
            // Succeeds on 0, the value sent for the disable row.
            ToastUtil.showToast(this, "设置禁用灵敏度成功");
            moveDetectionBinding.ivMoveHigh.setVisibility(View.GONE);
            moveDetectionBinding.ivMoveMid.setVisibility(View.GONE);
            moveDetectionBinding.ivMoveLow.setVisibility(View.GONE);
            moveDetectionBinding.ivMoveDisable.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Drives the polls: message numbers 1 to 4 map to high, mid, low and disable. Built without a
     * Looper argument, it uses the looper of the thread that creates the activity.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Drops any other queued copy of this message first. If two taps on the same
                    // row started two loops, say with messages due at 1000 ms and 1500 ms, the
                    // first tick removes the second, so they merge into one loop.
                    mHandler.removeMessages(1);
                    searchMoveDetectionHigh();
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    searchMoveDetectionMid();
                    break;
                case 3:
                    mHandler.removeMessages(3);
                    searchMoveDetectionLow();
                    break;
                case 4:
                    mHandler.removeMessages(4);
                    searchMoveDetectionDisable();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending poll so no message reaches the activity after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Left empty because onCreate builds the presenter directly.
     */
    @Override
    public void setPresenter(DevMotionContract.Presenter presenter) {

    }

}
