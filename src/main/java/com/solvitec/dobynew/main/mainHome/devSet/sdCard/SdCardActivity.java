/*
 * Shows the SD card capacity of one device and lets the user format the card. On creation it reads
 * capacity strings cached in the MyDeviceInfo singleton. If either is empty, it asks the presenter
 * to query the device, keeps the format button unclickable and re-checks every second through the
 * handler. Formatting goes through a confirm dialog, a loading dialog and a 5-second TimeCount.
 * Presenter callbacks cancel that timer and post handler messages that show a toast and, on
 * success, clear the cached info and close the screen.
 */
package com.solvitec.dobynew.main.mainHome.devSet.sdCard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.entity.MyDeviceInfo;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivitySdCardBinding;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import java.text.DecimalFormat;

public class SdCardActivity extends AppCompatActivity implements SdCardContract.View, View.OnClickListener {

    private String mDeviceId;
    private ActivitySdCardBinding sdCardBinding;
    private SdCardContract.Presenter sdCardPresenter;
    private String free;
    private String total;
    private double dob_total, dob_free, dob_used;
    private DecimalFormat df;
    private AlertDialog dialog_format_sd;
    private AlertDialog dialog_new;

    /**
     * Message codes: 1 re-runs the capacity check, 2 reports a completed format and 3 reports a
     * failed one; the handler is built with the activity, so these run on the main looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Dropping any queued code-1 message before re-checking keeps at most one
                    // pending poll.
                    mHandler.removeMessages(1);
                    searchSDcard();
                    break;
                case 2:
                    ToastUtil.showToast(SdCardActivity.this, SdCardActivity.this.getResources().getString(R.string.format_succ));
                    // Emptying the cached fields makes the next capacity check query the device
                    // again instead of showing pre-format sizes.
                    MyDeviceInfo.Instant().setResult("", "", "",
                            "", "", "");
                    finish();
                    break;
                case 3:
                    ToastUtil.showToast(SdCardActivity.this, SdCardActivity.this.getResources().getString(R.string.format_failed));
                    break;
            }
        }
    };
    private TimeCount time_code;

    /**
     * The device id travels under SharePreData.DEVICEID, the key getIntentData reads back.
     */
    public static void IntoSdCardActivity(Context context, String deviceid) {
        Intent intent1 = new Intent(context, SdCardActivity.class);
        intent1.putExtra(SharePreData.DEVICEID, deviceid);
        context.startActivity(intent1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdCardBinding = DataBindingUtil.setContentView(this, R.layout.activity_sd_card);
        sdCardPresenter = new SdCardPresenter(this, this);
        getIntentData();
        // Always two decimals, so 3.5 becomes "3.50".
        df = new DecimalFormat("######0.00");
        // Must follow getIntentData and the DecimalFormat setup, because the check may query by
        // mDeviceId and formats with df.
        searchSDcard();
        initView();
        // Only builds the loading dialog. The confirm button shows it, and the reply callbacks and
        // the timer call isShowing on it, so it must exist before any format starts.
        showPrivacyDialog();

    }

    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(this, R.layout.dialog_loading, null);
        builder.setView(view);
        dialog_new = builder.setCancelable(true).create();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) finish();
        String deviceId = intent.getStringExtra(SharePreData.DEVICEID);
        if (TextUtils.isEmpty(deviceId)) finish();
        mDeviceId = deviceId;
    }

    private void initView() {
        sdCardBinding.btnSdcardBack.setOnClickListener(this);
        sdCardBinding.btnClearSdcard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sdcard_back:
                finish();
                break;
            case R.id.btn_clear_sdcard:
                showFormatSdDialog();
                break;
        }
    }

    /**
     * Each cached value must be a number, a space, then text; only the part before the first space
     * is parsed, so a string starting "2048 " gives 2048.0.
     */
    private void searchSDcard() {
        if (TextUtils.isEmpty(MyDeviceInfo.Instant().getResult().totalSpace) || TextUtils.isEmpty(MyDeviceInfo.Instant().getResult().freeSpace)) {
            sdCardPresenter.searchDeviceInfo(mDeviceId);
            sdCardBinding.btnClearSdcard.setClickable(false);
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            sdCardBinding.btnClearSdcard.setClickable(true);
            total = MyDeviceInfo.Instant().getResult().totalSpace;
            free = MyDeviceInfo.Instant().getResult().freeSpace;
            String total1 = total.substring(0, total.indexOf(" "));
            String free1 = free.substring(0, free.indexOf(" "));
            dob_total = Double.parseDouble(total1);
            dob_free = Double.parseDouble(free1);
            dob_used = dob_total - dob_free;

            // Only the exact text "0" counts as no card. showSdCapacity still runs, but 0/0 yields
            // NaN, and the percentage check returns before anything is drawn.
            if (total1.equals("0")) {
                sdCardBinding.tvNoSdcard.setVisibility(View.VISIBLE);
                sdCardBinding.llSdCard.setVisibility(View.GONE);
            }
            showSdCapacity();
        }
    }

    private void showSdCapacity() {
        // Values are treated as megabytes; the two divisions by 1024 cancel, so 512 used of 2048
        // gives 25.0.
        float per = (float) ((dob_used / 1024) / (dob_total / 1024)) * 100;
        // Float.compare also rejects NaN (e.g. a total of 0)
        if (Float.compare(per, 100) > 0 || Float.compare(per, 0) < 0) return;
        sdCardBinding.plSdcardBar.animatToPercent(per);
        String str_used = null, str_total = null;
        // Sizes up to 1200 stay in M and larger ones switch to G: 1000 shows "1000.00M" and 3072
        // shows "3.00G".
        if (dob_used <= 1200.0) {
            str_used = df.format(dob_used) + "M";
        } else
            str_used = df.format((dob_used / 1024)) + "G";
        if (dob_total <= 1200.0) {
            str_total = df.format(dob_total) + "M";
        } else
            str_total = df.format((dob_total / 1024)) + "G";
        sdCardBinding.tvUsedSdcard.setText(str_used);
        sdCardBinding.tvStorageSdcard.setText(str_total);
    }

    /**
     * Hides the loading dialog and stops the timeout. Only the exact success text posts code 2;
     * any other text just closes the dialog. time_code is set by the confirm button, which runs
     * before any format reply.
     */
    @Override
    public void showFormatSuccess(String msg) {
         if(dialog_new.isShowing()){
            dialog_new.cancel();
        }
        time_code.cancel();
        if (msg.equals("格式化SD卡成功")) {
            Message msg1 = new Message();
            msg1.what = 2;
            mHandler.sendMessage(msg1);
        }
    }

    /**
     * Mirrors the success path: only the exact failure text posts code 3 and its toast.
     */
    @Override
    public void showFormatFailure(String msg) {
        if(dialog_new.isShowing()){
            dialog_new.cancel();
        }
        time_code.cancel();
        if (msg.equals("格式化SD卡失败")) {
            Message msg1 = new Message();
            msg1.what = 3;
            mHandler.sendMessage(msg1);
        }
    }

    /**
     * A new dialog is built on each tap; setLayout sizes its window in pixels and is applied after
     * show().
     */
    private void showFormatSdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(this, R.layout.dialog_format_sd, null);
        builder.setView(view);
        findViewById(view);
        dialog_format_sd = builder.setCancelable(true).create();
        dialog_format_sd.show();
        dialog_format_sd.getWindow().setLayout(650, 370);
    }

    private void findViewById(View v) {
        TextView tv_del_confirm = (TextView) v.findViewById(R.id.tv_del_confirm);
        TextView tv_del_cancel = (TextView) v.findViewById(R.id.tv_del_cancel);
        // Starts the timeout before the request, so a reply that comes back at once can already
        // cancel it.
        tv_del_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading dialog, allows 5000 ms for a reply, after which TimeCount
                // reports a timeout, and starts the format; the reply cancels the timer.
                dialog_new.show();
                time_code = new TimeCount(5000, 1000);
                time_code.start();
                sdCardPresenter.setFormatSDcard(mDeviceId);
            }
        });
        tv_del_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_format_sd.dismiss();
            }
        });
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onDestroy() {
        // Clears pending polls and result messages so none of them reach a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setPresenter(SdCardContract.Presenter presenter) {

    }

    // 定义内部类
    class TimeCount extends CountDownTimer {

        /**
         * onFinish runs once, after millisInFuture unless cancelled first; ticks arrive every
         * countDownInterval.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕
            // Reached only when no reply cancelled the timer within 5000 ms.
            SLog.e("SdCardActivity-----onFinish****************" + dialog_new.isShowing());
            if (dialog_new.isShowing()) {
                dialog_new.cancel();
            }
            ToastUtil.showMessage(SdCardActivity.this, SdCardActivity.this.getResources().getString(R.string.set_timeout));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时时间间隔事件
        }
    }
}
