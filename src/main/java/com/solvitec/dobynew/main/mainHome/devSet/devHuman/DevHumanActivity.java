/*
 * Screen for one camera's motion-detection settings: a three-step seek bar for detection
 * sensitivity, a row that opens the recording-mode screen, an alarm light/voice choice shown only
 * for two device types, and an alarm interval picker. Reads and writes go through the
 * DevHumanContract presenter, and results are read back from the shared singletons MyBodySensity,
 * MyRecodeMode and MyDeviceInfo, or arrive through the View callbacks. Where a value comes from a
 * singleton, the screen checks or resets a -1 sentinel and polls once a second through mHandler
 * until it changes. onDestroy clears every pending message.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devHuman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.ByteUtils;
import com.example.mirelia.network.CameraManager;
import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.DeviceWakeUpTask;
import com.example.mirelia.network.entity.MyBodySensity;
import com.example.mirelia.network.entity.MyDeviceInfo;
import com.example.mirelia.network.entity.MyRecodeMode;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityBodyDetectionBinding;
import com.solvitec.dobynew.main.mainHome.devSet.devHuman.devDetetionPlan.SdManageActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devRecodeMode.DevRecodeModeActivity;
import com.solvitec.dobynew.untils.AlarmGapPicker;
import com.solvitec.dobynew.untils.DatePickerView;
import com.solvitec.dobynew.untils.DeviceTypeData;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DevHumanActivity extends Activity implements DevHumanContract.View {
    private ActivityBodyDetectionBinding bodyDetectionBinding;
    /**
     * Sensitivity passed in by the launcher: 0, 1 or 4, which initView maps to seek bar steps 0, 1
     * and 2; any other value leaves the bar untouched.
     */
    private int mBodySensity;
    private String mDeviceId;
    private DevHumanContract.Presenter devHumanPresenter;
    /**
     * Recording mode last read from MyRecodeMode, labelled disabled for 0, event for 1 and all day
     * for 2, and passed on when the recording-mode screen is opened.
     */
    private int mode;
    private AlarmGapPicker alarmGapPicker;
    /**
     * dialog_new is the loading dialog built once in showPrivacyDialog and shown while a
     * sensitivity change is polled; the other two dialogs are rebuilt each time they open.
     */
    private AlertDialog dialog_new, dialog_alarm_gap,dialog_alarm_mode;
    /**
     * An alarmMode of -1 matches no switch case, so no option is checked and the label is not set.
     * alarmGap uses -2 for still loading and -1 for a failed read, as message 7 renders them.
     */
    private int alarmMode = -1, alarmGap = -2;
    /**
     * Option codes sent to setVoiceLightAlarm; the switches on alarmMode test the same values 0 to
     * 3 as literals.
     */
    private int ALARM_CLOSE = 0, ALARM_ONLY_LIGHT = 1, ALARM_ONLY_VOICE = 2, ALARM_LIGHT_VOICE = 3;

    /**
     * Starts the screen with the device id under SharePreData.DEVICEID and the sensitivity under
     * bodySensity, the same keys getIntentData reads back.
     */
    public static void IntoDevHumanActivity(Context context, String uid, int mBodySensity) {
        Intent intent = new Intent(context, DevHumanActivity.class);
        intent.putExtra(SharePreData.DEVICEID, uid);
        intent.putExtra("bodySensity", mBodySensity);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bodyDetectionBinding = (ActivityBodyDetectionBinding) DataBindingUtil.setContentView(this, R.layout.activity_body_detection);
        devHumanPresenter = new DevHumanPresenter(this, this);
        initAlarmGapPicker();
        getIntentData();
        checkBodySensityModel();
        DeviceWakeUpTask.getInstance().execute(mDeviceId);
        initView();
        showPrivacyDialog();
    }

    private void initAlarmGapPicker() {
        // The picker is shown with a fixed date and loops, so its handler only uses the HH:mm
        // part; from and to are just the range it is constructed with.
        String from = "2010-01-01 00:00";
        String to = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        alarmGapPicker = new AlarmGapPicker(this, new AlarmGapPicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked text is split as "date HH:mm". The first field is labelled minutes
                // and the second seconds, and gap = first*60 + second; for example, "1970-01-01
                // 02:30" gives 150 and shows 02 minutes 30 seconds.
                String[] timeArr = time.split(" ");
                String hour = timeArr[1].split(":")[0];
                String min = timeArr[1].split(":")[1];
                
                // 00:00 is rejected before parsing. The range check below accepts 1 to 600 and
                // rejects anything above it, for example 11:00, which gives 660.
                if (hour.equals("00") && min.equals("00")) {
                    ToastUtil.showToast(DevHumanActivity.this, getResources().getString(R.string.pir_alarm_gap_note));
                } else {
                    int hourint = Integer.parseInt(hour) * 60;
                    int minint = Integer.parseInt(min);
                    int gap = hourint + minint;
                    if (gap < 1 || gap > 10 * 60) {
                        ToastUtil.showToast(DevHumanActivity.this, getResources().getString(R.string.pir_alarm_gap_note));
                    } else {
                        // The label is set at once from the picked text, before the device
                        // answers; message 7 rewrites it from the number whenever showAlarmGap
                        // delivers one.
                        bodyDetectionBinding.tvShowSelectAlarmBlank.setText(hour + getResources().getString(R.string.minute) + min + getResources().getString(R.string.second));
                        devHumanPresenter.setPirGap(mDeviceId, gap);
                    }
                }
            }
        }, from, to);
        alarmGapPicker.setIsLoop(true);
    }

    /**
     * Reads the function bytes from the device's camera entry, expands the first byte with
     * ByteUtils.getByteArray and only logs element 5; a null array skips the whole step.
     */
    private void checkBodySensityModel() {
        byte[] b = DeviceUtils.getFunctions(CameraManager.getCameraItem(mDeviceId));
        if (b != null) {
            byte[] bytes = ByteUtils.getByteArray(b[0]);
            int strs = bytes[5];
            SLog.e("b-------------->" + strs);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra(SharePreData.DEVICEID);
        // If the extra is absent, the sensitivity falls back to 0, which initView shows as
        // detection disabled.
        mBodySensity = intent.getIntExtra("bodySensity", 0);
    }

    private void initView() {
        // Each query starts its own check. Recording mode and device type poll until they are
        // known, while the alarm interval is requested once and answered through showAlarmGap.
        searchRecodeMode();
        searchAlarmMode();
        searchAlarmBlank();
        //人体检测
        if (mBodySensity == 4) {
            bodyDetectionBinding.seekBarSetting.setProgress(2);
            bodyDetectionBinding.tvCurrentState.setText(R.string.all_motion_note);
        } else if (mBodySensity == 1) {
            bodyDetectionBinding.seekBarSetting.setProgress(1);
            bodyDetectionBinding.tvCurrentState.setText(R.string.only_people_note);
        } else if (mBodySensity == 0) {
            bodyDetectionBinding.seekBarSetting.setProgress(0);
            bodyDetectionBinding.tvCurrentState.setText(R.string.disable_motion_note);
        }
        bodyDetectionBinding.btnDevBodyDetection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevHumanActivity.this.finish();
            }
        });
        bodyDetectionBinding.rlRecordModelSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the mode last read; searchRecodeMode keeps this row unclickable until a
                // mode is known.
                DevRecodeModeActivity.IntoDevRecodeModeActivity(DevHumanActivity.this, mDeviceId, mode);
            }
        });
        bodyDetectionBinding.rlSelectAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlarmModeSelect();
            }
        });
        bodyDetectionBinding.rlDetetionSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdManageActivity.intoSdManageActivity(DevHumanActivity.this, mDeviceId);
            }
        });
        bodyDetectionBinding.rlSelectAlarmBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler in initAlarmGapPicker uses only the time part, so the date passed
                // here is fixed.
                alarmGapPicker.show("1970-01-01");
            }
        });
        bodyDetectionBinding.seekBarSetting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SLog.e("正在滑动中======");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                SLog.e("开始滑动======");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Steps map to sensitivity 0, 1 and 4. For each step the loading dialog opens, the
                // label changes at once and the new value is sent. MyBodySensity is then reset to
                // -1 so the old value cannot end the poll, and the matching search method polls
                // until a value other than -1 arrives.
                int progress = seekBar.getProgress();
                if (progress == 0) {
                    dialog_new.show();
                    bodyDetectionBinding.tvCurrentState.setText(R.string.disable_motion_note);
                    devHumanPresenter.setBodySensity(mDeviceId, 0);
                    MyBodySensity.Instant().setResult(-1, "");
                    searchBodyDetectionDisable();
                } else if (progress == 1) {
                    dialog_new.show();
                    bodyDetectionBinding.tvCurrentState.setText(R.string.only_people_note);
                    devHumanPresenter.setBodySensity(mDeviceId, 1);
                    MyBodySensity.Instant().setResult(-1, "");
                    searchBodyDetectionLow();
                } else if (progress == 2) {
                    dialog_new.show();
                    bodyDetectionBinding.tvCurrentState.setText(R.string.all_motion_note);
                    devHumanPresenter.setBodySensity(mDeviceId, 4);
                    MyBodySensity.Instant().setResult(-1, "");
                    searchBodyDetectionHigh();
                }
            }
        });
    }

    private void showAlarmGapSelect() {
        // Builds a dialog from dialog_alarm_gap_picker that back does not dismiss. The cancel
        // listener wired in findAlarmGapDialogViewById reads dialog_alarm_gap when clicked, after
        // this method has assigned it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View view = View.inflate(this, R.layout.dialog_alarm_gap_picker, null);
        builder.setView(view);
        findAlarmGapDialogViewById(view);
        dialog_alarm_gap = builder.setCancelable(false).create();
        dialog_alarm_gap.show();
    }

    private void findAlarmGapDialogViewById(View view) {
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        DatePickerView hour_pv = (DatePickerView) view.findViewById(R.id.hour_pv);
        DatePickerView minute_pv = (DatePickerView) view.findViewById(R.id.minute_pv);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_alarm_gap.cancel();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void searchAlarmBlank() {
        // Only sends the request; the answer arrives through showAlarmGap and message 7, and
        // alarmGap stays -2 until then.
        devHumanPresenter.getPirGap(mDeviceId);
    }

    private void showAlarmModeSelect() {
        // The dialog is rebuilt on each open so its check marks follow the current alarmMode. It
        // is not cancelable, and the shown listeners close it only when an option is picked.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View view = View.inflate(this, R.layout.dialog_select_alarm, null);
        builder.setView(view);
        // The option listeners read dialog_alarm_mode only when clicked, so wiring them before the
        // field is assigned below works.
        findAlarmDialogViewById(view);
        dialog_alarm_mode = builder.setCancelable(false).create();
        dialog_alarm_mode.show();
    }

    private void findAlarmDialogViewById(View view) {
        final RelativeLayout select_only_light = (RelativeLayout) view.findViewById(R.id.select_only_light);
        final ImageView iv_select_only_light = (ImageView) view.findViewById(R.id.iv_select_only_light);
        final RelativeLayout select_only_alarm = (RelativeLayout) view.findViewById(R.id.select_only_alarm);
        final ImageView iv_select_only_alarm = (ImageView) view.findViewById(R.id.iv_select_only_alarm);
        final RelativeLayout select_alarm_light = (RelativeLayout) view.findViewById(R.id.select_alarm_light);
        final ImageView iv_select_alarm_light = (ImageView) view.findViewById(R.id.iv_select_alarm_light);
        final RelativeLayout rl_select_close = (RelativeLayout) view.findViewById(R.id.rl_select_close);
        final ImageView iv_select_close = (ImageView) view.findViewById(R.id.iv_select_close);
        // Shows the check mark for the stored mode; for -1 no branch runs, and the images keep the
        // visibility the layout gives them.
        switch (alarmMode) {
            case 0:
                iv_select_only_light.setVisibility(View.GONE);
                iv_select_only_alarm.setVisibility(View.GONE);
                iv_select_alarm_light.setVisibility(View.GONE);
                iv_select_close.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv_select_only_light.setVisibility(View.VISIBLE);
                iv_select_only_alarm.setVisibility(View.GONE);
                iv_select_alarm_light.setVisibility(View.GONE);
                iv_select_close.setVisibility(View.GONE);
                break;
            case 2:
                iv_select_only_light.setVisibility(View.GONE);
                iv_select_only_alarm.setVisibility(View.VISIBLE);
                iv_select_alarm_light.setVisibility(View.GONE);
                iv_select_close.setVisibility(View.GONE);
                break;
            case 3:
                iv_select_only_light.setVisibility(View.GONE);
                iv_select_only_alarm.setVisibility(View.GONE);
                iv_select_alarm_light.setVisibility(View.VISIBLE);
                iv_select_close.setVisibility(View.GONE);
                break;
        }
        select_only_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sends its code, moves the check mark, records the mode through
                // showAlarmMode so message 6 updates the row label, and then closes the dialog.
                // The label changes without waiting for the device.
                devHumanPresenter.setVoiceLightAlarm(mDeviceId, ALARM_ONLY_LIGHT);
                iv_select_only_light.setVisibility(View.VISIBLE);
                iv_select_only_alarm.setVisibility(View.GONE);
                iv_select_alarm_light.setVisibility(View.GONE);
                iv_select_close.setVisibility(View.GONE);
                showAlarmMode(ALARM_ONLY_LIGHT);
                dialog_alarm_mode.cancel();
            }
        });
        select_only_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devHumanPresenter.setVoiceLightAlarm(mDeviceId, ALARM_ONLY_VOICE);
                iv_select_only_light.setVisibility(View.GONE);
                iv_select_only_alarm.setVisibility(View.VISIBLE);
                iv_select_alarm_light.setVisibility(View.GONE);
                iv_select_close.setVisibility(View.GONE);
                showAlarmMode(ALARM_ONLY_VOICE);
                dialog_alarm_mode.cancel();
            }
        });
        select_alarm_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devHumanPresenter.setVoiceLightAlarm(mDeviceId, ALARM_LIGHT_VOICE);
                iv_select_only_light.setVisibility(View.GONE);
                iv_select_only_alarm.setVisibility(View.GONE);
                iv_select_alarm_light.setVisibility(View.VISIBLE);
                iv_select_close.setVisibility(View.GONE);
                showAlarmMode(ALARM_LIGHT_VOICE);
                dialog_alarm_mode.cancel();
            }
        });
        rl_select_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devHumanPresenter.setVoiceLightAlarm(mDeviceId, ALARM_CLOSE);
                iv_select_only_light.setVisibility(View.GONE);
                iv_select_only_alarm.setVisibility(View.GONE);
                iv_select_alarm_light.setVisibility(View.GONE);
                iv_select_close.setVisibility(View.VISIBLE);
                showAlarmMode(ALARM_CLOSE);
                dialog_alarm_mode.cancel();
            }
        });
    }

    private void searchAlarmMode() {
        // An empty device type means MyDeviceInfo has not been filled yet. The method requests it
        // and checks again a second later through message 5, repeating until a type is present.
        if (TextUtils.isEmpty(MyDeviceInfo.Instant().getResult().deviceType)) {
            SLog.e("获取到的设备型号为null------------------");
            devHumanPresenter.searchDeviceInfo(mDeviceId);
            //1秒后再次检查设备型号
            mHandler.sendEmptyMessageDelayed(5, 1000);
        } else {
            // Only these two types show the alarm row and fetch its current mode; for any other
            // type no alarm query is made.
            if (MyDeviceInfo.Instant().getResult().deviceType.equals(DeviceTypeData.c390u) ||
                    MyDeviceInfo.Instant().getResult().deviceType.equals(DeviceTypeData.c350u)) {
                bodyDetectionBinding.rlSelectAlarm.setVisibility(View.VISIBLE);
                devHumanPresenter.getVoiceLightAlarm(mDeviceId);
            }
            SLog.e("已经获取到设备型号----" + MyDeviceInfo.Instant().getResult().deviceType);
        }
    }

    // 0/1/4: 轮询人体检测灵敏度, 2: 录像模式, 5: 设备型号, 6/7: 刷新报警显示, 8: 设置成功提示
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A Handler built without a looper binds to the thread that creates the activity. The
            // show* callbacks post here, so their view updates run on that thread whichever thread
            // calls them.
            switch (msg.what) {
                case 0:
                    // Each polling case drops any other queued message with its own code before
                    // running the check again, so at most one retry per code stays pending.
                    mHandler.removeMessages(0);
                    searchBodyDetectionDisable();
                    break;
                case 1:
                    mHandler.removeMessages(1);
                    searchBodyDetectionLow();
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    searchRecodeMode();
                    break;
                case 4:
                    mHandler.removeMessages(4);
                    searchBodyDetectionHigh();
                    break;
                case 5:
                    mHandler.removeMessages(5);
                    searchAlarmMode();
                    break;
                case 6:
                    switch (alarmMode) {
                        case 0:
                            bodyDetectionBinding.tvShowSelectAlarm.setText(getResources().getText(R.string.alarm_close));
                            break;
                        case 1:
                            bodyDetectionBinding.tvShowSelectAlarm.setText(getResources().getText(R.string.alarm_only_light));
                            break;
                        case 2:
                            bodyDetectionBinding.tvShowSelectAlarm.setText(getResources().getText(R.string.alarm_only_voice));
                            break;
                        case 3:
                            bodyDetectionBinding.tvShowSelectAlarm.setText(getResources().getText(R.string.alarm_light_voice));
                            break;
                    }
                    break;
                case 7:
                    if (alarmGap == -2) {
                        bodyDetectionBinding.tvShowSelectAlarmBlank.setText(getResources().getText(R.string.loading));
                    } else if (alarmGap == -1) {
                        bodyDetectionBinding.tvShowSelectAlarmBlank.setText(getResources().getText(R.string.get_fail));
                    } else {
                        // A stored 150 shows as 2 minutes 30 seconds (150/60 and 150%60), the
                        // reverse of the gap computed in initAlarmGapPicker.
                        bodyDetectionBinding.tvShowSelectAlarmBlank.setText("" + alarmGap / 60 + getResources().getText(R.string.minute) + alarmGap % 60 + getResources().getText(R.string.second));
                    }
                    break;
                case 8:
                    ToastUtil.showToast(DevHumanActivity.this, getResources().getString(R.string.set_success));
                    break;
            }
        }
    };

    private void searchRecodeMode() {
        // -1 means MyRecodeMode holds no value yet. The method shows loading text, blocks the row,
        // requests the mode and checks again through message 2 every second until it is set.
        if (MyRecodeMode.Instant().getResult().mode == -1) {
            bodyDetectionBinding.tvShowDevRecordModel.setText(getResources().getString(R.string.loading));
            bodyDetectionBinding.rlRecordModelSet.setClickable(false);
            devHumanPresenter.searchRecodeMode(mDeviceId);
            //1秒后再次获取设置的默认录像模式
            mHandler.sendEmptyMessageDelayed(2, 1000);
        } else {
            bodyDetectionBinding.rlRecordModelSet.setClickable(true);
            mode = MyRecodeMode.Instant().getResult().mode;
            if (mode == 2) {
                bodyDetectionBinding.tvShowDevRecordModel.setText(getResources().getString(R.string.set_record_allday));
            } else if (mode == 1) {
                bodyDetectionBinding.tvShowDevRecordModel.setText(getResources().getString(R.string.set_record_event));
            } else if (mode == 0) {
                bodyDetectionBinding.tvShowDevRecordModel.setText(getResources().getString(R.string.disable));
            }
        }

    }

    private void searchBodyDetectionHigh() {
        // Polling ends on any value other than -1, which closes the loading dialog and shows the
        // success toast; the value read is not compared with the one requested.
        if (MyBodySensity.Instant().getResult().sensitivity == -1) {
            devHumanPresenter.searchBodySensity(mDeviceId);
            mHandler.sendEmptyMessageDelayed(4, 1000);
        } else {
            dialog_new.cancel();
            ToastUtil.showToast(this, getResources().getString(R.string.set_success));
        }
    }

    private void searchBodyDetectionLow() {
        // Same poll as searchBodyDetectionHigh, with its retry queued as message 1.
        if (MyBodySensity.Instant().getResult().sensitivity == -1) {
            devHumanPresenter.searchBodySensity(mDeviceId);
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            dialog_new.cancel();
            ToastUtil.showToast(this, getResources().getString(R.string.set_success));
        }
    }

    private void searchBodyDetectionDisable() {
        // Same poll as searchBodyDetectionHigh, with its retry queued as message 0.
        if (MyBodySensity.Instant().getResult().sensitivity == -1) {
            devHumanPresenter.searchBodySensity(mDeviceId);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            dialog_new.cancel();
            ToastUtil.showToast(this, getResources().getString(R.string.set_success));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the recording mode each time the screen comes back, for example after
        // DevRecodeModeActivity. On first start this follows initView's own call, and the handler
        // collapses the duplicate message 2 retries.
        searchRecodeMode();
    }

    @Override
    protected void onDestroy() {
        // Drops every queued poll and UI message so none of them runs after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showPrivacyDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View view = View.inflate(this, R.layout.dialog_loading, null);
        builder.setView(view);
        // The dialog is built here but not shown. Because it is cancelable, the user can dismiss
        // it, while the handler poll goes on regardless.
        dialog_new = builder.setCancelable(true).create();
    }

    @Override
    public void setPresenter(DevHumanContract.Presenter presenter) {

    }

    @Override
    public void showAlarmMode(Integer alarmMode) {
        // Stores the mode and lets message 6 set the row label on the handler thread; the dialog
        // options also call this directly.
        this.alarmMode = alarmMode;
        mHandler.sendEmptyMessage(6);
    }

    @Override
    public void showAlarmGap(Integer alarmGap) {
        // Stores the value for message 7 to render; -1 shows the fetch-failed text, and any other
        // value is split into the two labelled fields.
        this.alarmGap = alarmGap;
        mHandler.sendEmptyMessage(7);
    }

    @Override
    public void showSuccessToast() {
        mHandler.sendEmptyMessage(8);
    }
}
