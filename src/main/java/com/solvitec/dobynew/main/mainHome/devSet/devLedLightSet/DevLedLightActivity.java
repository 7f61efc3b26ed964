/*
 * Screen for reading and setting a device's LED light-out time in seconds, driven through
 * DevLedLightPresenter. onCreate shows a loading dialog, reads the device ID from the launching
 * intent and asks the presenter for the current time. The presenter answers through
 * showGetSuccess, which builds a 0–60 seek bar, fills the current-time label and dismisses the
 * dialog. Releasing the seek bar sends its value back through setLedOutTime, and a confirmed write
 * comes back through showSetSuccess and showCurrentTime, which refresh the label. Callbacks that
 * touch views are posted with runOnUiThread.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devLedLightSet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityLedLightBinding;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class DevLedLightActivity extends Activity implements DevLedLightContract.View, View.OnClickListener {
    /**
     * Receives the seek bar built in initData once the current time arrives.
     */
    private LinearLayout content;
    private TextView tv_show_current_time;
    private ActivityLedLightBinding ledLightBinding;
    private Button btn_led_return;
    private DevLedLightPresenter devLedLightPresenter;
    private String mDeviceId;

    /**
     * Loading dialog, created in showPrivacyDialog and shown in onCreate. Only showGetSuccess
     * cancels it, so it stays up until a successful read.
     */
    private AlertDialog dialog_new;
    /**
     * Starts this screen itself, with the device ID stored under SharePreData.DEVICEID, and
     * returns the same intent, so callers need not start it again.
     */
    public static Intent IntoDevLedLightActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DevLedLightActivity.class);
        intent.putExtra(SharePreData.DEVICEID, deviceId);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led_light);
        initView();
        // The dialog has to be built here before show() runs, because dialog_new is null until
        // showPrivacyDialog assigns it.
        showPrivacyDialog();
        dialog_new.show();
        // The device ID must be read before the presenter request below, which is sent with
        // mDeviceId.
        getIntentData();
        devLedLightPresenter = new DevLedLightPresenter(this, this);
        devLedLightPresenter.getLedOutTime(mDeviceId);
    }

    private void initView() {
        content = findViewById(R.id.java_build);
        tv_show_current_time = findViewById(R.id.tv_show_current_time);
        btn_led_return = findViewById(R.id.btn_led_return);
        btn_led_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the seek bar in code with range 0–60 and 13 ticks, so ticks fall every 5 (60 over 12
     * steps), labelled from R.array.last_length. It starts at the fetched value and is appended to
     * content.
     */
    private void initData(Integer response) {
        IndicatorSeekBar indicatorSeekBar = IndicatorSeekBar.with(DevLedLightActivity.this)
                .max(60)
                .min(0)
                .progress(response)
                .tickCount(13)
                .showTickMarksType(0)
                .showTickTexts(true)
                .tickTextsArray(R.array.last_length)
                .indicatorColor(this.getResources().getColor(R.color.colorAccent))
                .indicatorTextColor(Color.parseColor("#ffffff"))
                .showIndicatorType(1)
                .thumbColor(Color.parseColor("#ff0000"))
                .thumbSize(14)
                .trackProgressColor(getResources().getColor(R.color.colorAccent,null))
                .trackProgressSize(4)
                .trackBackgroundColor(getResources().getColor(R.color.colorAccent,null))
                .trackBackgroundSize(2)
                .build();
        indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // Only the final position on release is sent, not each step while dragging; for
            // example, releasing at 35 calls setLedOutTime(mDeviceId, 35).
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                devLedLightPresenter.setLedOutTime(mDeviceId, seekBar.getProgress());
            }
        });
        content.addView(indicatorSeekBar);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without an intent, mDeviceId stays null and is passed on as such.
        if (intent == null) return;
        mDeviceId = intent.getStringExtra(SharePreData.DEVICEID);
    }

    @Override
    public void setPresenter(DevLedLightContract.Presenter presenter) {

    }

    @Override
    public void showSuccessToast() {

    }

    @Override
    public void showSetSuccess() {
        ToastUtil.showMessage(DevLedLightActivity.this, "设置成功！");
    }

    @Override
    public void showSetFail() {
        ToastUtil.showMessage(DevLedLightActivity.this, "设置失败！");
    }

    /**
     * The seek bar is created here rather than in onCreate because its starting progress is only
     * known once the device value arrives.
     */
    @Override
    public void showGetSuccess(Integer response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData(response);
                // Zero is shown as the off label and any other value as seconds; for example, 20
                // becomes "20S".
                if (response == 0) {
                    tv_show_current_time.setText("关闭");
                } else {
                    tv_show_current_time.setText(String.valueOf(response) + "S");
                }
                dialog_new.cancel();
            }
        });
    }

    @Override
    public void showGetFail() {
        ToastUtil.showMessage(DevLedLightActivity.this, "获取失败！");
    }

    @Override
    public void showCurrentTime(Integer number) {
        SLog.e("number为：" + number);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (number == 0) {
                    SLog.e("设置为关闭");
                    tv_show_current_time.setText("关闭");
                } else {
                    SLog.e("设置的数据为：" + String.valueOf(number) + "S");
                    tv_show_current_time.setText(String.valueOf(number) + "S");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_led_return) {
            finish();
        }
    }

    /**
     * Builds, but does not show, a cancelable dialog from the dialog_loading layout.
     */
    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DevLedLightActivity.this, R.style.AlertDialog);
        final View dialog_privacy = View.inflate(DevLedLightActivity.this, R.layout.dialog_loading, null);
        builder.setView(dialog_privacy);
        builder.setCancelable(true);
        dialog_new = builder.create();
    }
}
