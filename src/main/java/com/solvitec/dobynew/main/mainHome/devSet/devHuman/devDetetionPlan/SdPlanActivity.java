/*
 * Lets the user edit one numbered time-and-weekday schedule slot (1 to 3) of a device and send it
 * through the shared MyMotionSchedule instance and DeviceUtils. startActivity packs the device id,
 * slot number, time bytes, day flags and a switch byte into the intent. loadIntent unpacks them
 * into fields and shows the start and end labels. The two time pickers and the weekday dialog then
 * update those fields, and the day dialog writes weekendData in place. Saving requires start to be
 * earlier than end, stages the values on the matching slot and sends them. It then polls a
 * schedule search every two seconds while the shared result is empty, and closes the screen.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devHuman.devDetetionPlan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MyMotionSchedule;
import com.example.mirelia.network.entity.MyRecodeMode;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivitySdPlanBinding;
import com.solvitec.dobynew.introduction.SdManagerLigheTimePicker;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class SdPlanActivity extends Activity {
    /**
     * The id, slot and time extras use keys prefixed with the class name. The day flags and switch
     * byte use the plain keys "weekend" and "switch_".
     */
    private static final String KEY_DEVICE_ID = SdPlanActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_NUMBER = SdPlanActivity.class.getName() + ".KEY_NUMBER";
    private static final String KEY_DATA = SdPlanActivity.class.getName() + ".KEY_DATA";
    private ActivitySdPlanBinding binding;
    /**
     * Slot number, 1 to 3, choosing which schedule of MyMotionSchedule is written. Any other value
     * loads and writes nothing, but saving still closes the screen.
     */
    private int mPlanNum;
    /**
     * Time bytes at indices 0 to 3: start hour, start minute, end hour, end minute. saveSet writes
     * the chosen times back here.
     */
    private byte[] deviceData;
    private  byte switch_;
    /**
     * Per-day flags, 1 for a ticked day and 0 otherwise, indexed in the order of the weekday
     * dialog items. The dialog changes them in place and they are sent as the slot's days.
     */
    private byte[] weekendData;
    private String mDeivceId;
    /**
     * A seven-byte copy of the day flags that supplies the dialog's initial ticks.
     */
    private byte[] week_byte = new byte[7];
    private int startHour, startMinute, endHour, endMinute;
    /**
     * Milliseconds parsed from "HH:mm" on one shared reference day. They are only compared with
     * each other, in saveSet.
     */
    private long timesStart, timesEnd;
    private SdManagerLigheTimePicker sdManagerLigheTimePicker;

    /**
     * For slots 1 to 3, data needs at least four bytes. weekend must not be null, but may be
     * shorter than seven bytes, because Arrays.copyOfRange pads the missing days with 0.
     */
    public static void startActivity(Context context, String deviceId, int number,byte[] data,byte[] weekend,byte switch_) {
        Intent intent = new Intent(context, SdPlanActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_NUMBER,number);
        intent.putExtra(KEY_DATA,data);
        intent.putExtra("weekend",weekend);
        intent.putExtra("switch_",switch_);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before loadIntent, which writes the time labels through
        // onGetStartTime and onGetEndTime.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sd_plan);
        loadIntent();
        initView();
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        mDeivceId = deviceId;
        // A missing slot extra falls back to slot 1.
        mPlanNum = intent.getIntExtra(KEY_NUMBER, 1);
        deviceData = intent.getByteArrayExtra(KEY_DATA);
        weekendData = intent.getByteArrayExtra("weekend");
        // Defaults to 0 when absent. This screen never changes it and only passes it on to
        // setSwitchByte.
        switch_ = intent.getByteExtra("switch_",(byte)0x0);
        // All three slots load identically, so the slot number matters only at save time. For any
        // other number the times stay 00:00 and week_byte stays all zero.
        switch (mPlanNum){
            case 1:
                week_byte = Arrays.copyOfRange(weekendData, 0, 7);
                startHour = deviceData[0];
                startMinute = deviceData[1];
                endHour = deviceData[2];
                endMinute = deviceData[3];
                break;
            case 2:
                week_byte = Arrays.copyOfRange(weekendData, 0, 7);
                startHour = deviceData[0];
                startMinute = deviceData[1];
                endHour = deviceData[2];
                endMinute = deviceData[3];
                SLog.e("第二条计划------------------------");
                break;
            case 3:
                week_byte = Arrays.copyOfRange(weekendData, 0, 7);
                startHour = deviceData[0];
                startMinute = deviceData[1];
                endHour = deviceData[2];
                endMinute = deviceData[3];
                break;
            default:
        }
        // Runs for every slot so the labels and timesStart/timesEnd are set. A save without
        // touching the pickers then compares the loaded times.
        onGetStartTime(startHour, startMinute);
        onGetEndTime(endHour, endMinute);
    }

    private void initView() {
        // The title back button and the hardware back key both lead to the same confirm dialog.
        binding.danaleSocketTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalDialog();
            }
        });
        binding.danaleSettingSdPlanStartTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is rebuilt on each tap so that its handler writes the start fields.
                // The shared field keeps whichever picker was built last.
                initStartTimeDataPicker();
                sdManagerLigheTimePicker.show("1970-01-01");
            }
        });
        binding.danaleSettingSdPlanEndTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initEndTimeDataPicker();
                sdManagerLigheTimePicker.show("1970-01-01");
            }
        });
        binding.danaleSettingSdPlanRepeatRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMultiChoiceItems();
            }
        });
        binding.danaleSettingSdManageEnsureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSet();
            }
        });
    }

    private void saveSet() {
        // Equal times and ranges that cross midnight are rejected, e.g. 22:00 to 06:00 gives
        // timesStart > timesEnd. The toast shows and the screen stays open.
        if (timesStart >= timesEnd) {
            Toast.makeText(this, R.string.interval, Toast.LENGTH_SHORT).show();
        } else {
            switch (mPlanNum){
                case 1:
                    // deviceData is updated to the chosen times, while the send methods read the
                    // int fields, each cast to a byte.
                    deviceData[0] = (byte) startHour;
                    deviceData[1] = (byte) startMinute;
                    deviceData[2] = (byte) endHour;
                    deviceData[3] = (byte) endMinute;
                    // The values are sent before searchSdPlan, which reads back the shared
                    // schedule result.
                    sendSetMotionScheduleOne(mDeivceId);
                    searchSdPlan();
                    break;
                case 2:
                    deviceData[0] = (byte) startHour;
                    deviceData[1] = (byte) startMinute;
                    deviceData[2] = (byte) endHour;
                    deviceData[3] = (byte) endMinute;
                    sendSetMotionScheduleTwo(mDeivceId);
                    searchSdPlan();
                    break;
                case 3:
                    deviceData[0] = (byte) startHour;
                    deviceData[1] = (byte) startMinute;
                    deviceData[2] = (byte) endHour;
                    deviceData[3] = (byte) endMinute;
                    sendSetMotionScheduleThree(mDeivceId);
                    searchSdPlan();
                    break;
            }
            // The screen closes right after sending, without waiting for replies. onDestroy then
            // cancels any pending search retry.
            finish();
        }
    }

    private void showNormalDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this, R.style.AlertDialog);
        normalDialog.setTitle(getResources().getString(R.string.sdplan_set_save));
        normalDialog.setMessage(getResources().getString(R.string.sdplan_or_save));
        normalDialog.setPositiveButton(getResources().getString(R.string.confirm),
                null);
        normalDialog.setNegativeButton(getResources().getString(R.string.cancel),
                null);
        // With cancel disabled, the user has to pick one of the two buttons.
        normalDialog.setCancelable(false);
        // 显示
        AlertDialog alertDialog = normalDialog.create();
        alertDialog.show();
        // Reads the dialog's private mAlert, mMessageView and mTitleView fields by reflection to
        // make the title and message black. If a field is not found, the exception is caught and
        // the default colours stay.
        try {
            //修改提示框文字颜色
            Field alert = AlertDialog.class.getDeclaredField("mAlert");
            alert.setAccessible(true);
            Object mAlert = alert.get(alertDialog);
            Field mMessage = mAlert.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlert);
            mMessageView.setTextColor(Color.BLACK);
            Field mTitle = mAlert.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlert);
            mTitleView.setTextColor(Color.BLACK);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // getButton returns the buttons only after show(). Replacing their click listeners also
        // stops them from dismissing the dialog on their own, so a rejected save leaves the dialog
        // open behind its toast.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSet();
            }
        });
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Discards all edits and closes without sending anything.
                finish();
            }
        });
    }

    private void showMultiChoiceItems() {
        final String[] items = {getResources().getString(R.string.monday),
                getResources().getString(R.string.tuesday),
                getResources().getString(R.string.wednesday),
                getResources().getString(R.string.thursday),
                getResources().getString(R.string.friday),
                getResources().getString(R.string.saturday),
                getResources().getString(R.string.day)};
        // Turns the stored flags into the dialog's initial checked states.
        final boolean[] checkedItems = parseWeekByte(week_byte);
        // Selections go into a separate copy that is read only when OK is pressed. Dismissing the
        // dialog another way leaves weekendData and week_byte unchanged.
        final boolean checkedItemsSelect[] = checkedItems.clone();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.sd_plan_select_week))
                .setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index, boolean isChecked) {
                        // index follows the items order, which is also the index into weekendData.
                        checkedItemsSelect[index] = isChecked;
                    }
                });
        // The OK action sits in the negative button slot but commits the selection.
        builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // week_byte follows, so reopening the dialog shows the new ticks.
                setDeviceData(mPlanNum, checkedItemsSelect, weekendData);
                week_byte = Arrays.copyOfRange(weekendData, 0, 7);
            }
        });
        builder.show();
    }

    /**
     * Writes 1 or 0 for each boolean into the same index of the array it is given; here that array
     * is weekendData, not the field of the same name. For example, {true, false, …} gives [1, 0,
     * …]. The array must hold at least seven bytes. All three slots behave the same, and any other
     * slot number writes nothing.
     */
    private void setDeviceData(int mPlanNum, boolean[] booleans, byte[] deviceData) {
        switch (mPlanNum){
            case 1:
                for(int i=0;i<booleans.length;i++){
                    if(booleans[i]){
                        deviceData[i+0] = 1;
                    }else{
                        deviceData[i+0] = 0;
                    }
                }
                break;
            case 2:
                for(int i=0;i<booleans.length;i++){
                    if(booleans[i]){
                        deviceData[i+0] = 1;
                    }else{
                        deviceData[i+0] = 0;
                    }
                }
                break;
            case 3:
                for(int i=0;i<booleans.length;i++){
                    if(booleans[i]){
                        deviceData[i+0] = 1;
                    }else{
                        deviceData[i+0] = 0;
                    }
                }
                break;
        }
    }

    /**
     * A byte of 1 becomes true and a byte of 0 becomes false. Any other value stays at the default
     * false, e.g. {1, 0, 2} gives {true, false, false}.
     */
    private boolean[] parseWeekByte(byte [] byteS){
        boolean booleans[] = new boolean[byteS.length];
        for(int i=0;i<byteS.length;i++){
            if(byteS[i]==1){
                booleans[i] = true;
            }else if(byteS[i]==0){
                booleans[i] = false;
            }

        }
        return booleans;
    }

    /**
     * For example, 8 and 5 show "08:05", and that same string is parsed into timesStart.
     */
    public void onGetStartTime(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
        binding.danaleSettingSdPlanStartTimeTv.setText(String.format("%02d:%02d", hour, minute));
        timesStart = stringToLong(String.format("%02d:%02d", hour, minute));
    }

    /**
     * Returns 0 when parsing fails, so a failed time compares the same as midnight.
     */
    public static long stringToLong(String str) throws ParseException {
        Date date = stringToDate(str, "HH:mm");// String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    /**
     * 字符串转换到时间格式
     *
     * @param dateStr String 需要转换的字符串
     * @param formatStr String 需要格式的目标字符串 举例 yyyy-MM-dd
     * @return Date 返回目标时间，解析失败时为 null
     * @throws ParseException 转换异常
     */
    public static Date stringToDate(String dateStr, String formatStr)
            throws ParseException {
        // The pattern has no date fields, so SimpleDateFormat puts every parsed time on 1 January
        // 1970 in the default time zone. Times therefore compare by time of day only.
        DateFormat sdf = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long dateToLong(Date date) {
        // Milliseconds since the epoch. stringToLong checks for null before calling this.
        return date.getTime();
    }

    /**
     * Mirrors onGetStartTime for the end label and timesEnd.
     */
    public void onGetEndTime(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
        binding.danaleSettingSdPlanEndTimeTv.setText(String.format("%02d:%02d", hour, minute));
        timesEnd = stringToLong(String.format("%02d:%02d", hour, minute));
    }

    private void initStartTimeDataPicker() {
        // The current moment is the picker's latest selectable value, and "2010-01-01 00:00" is
        // the earliest.
        String dateNow = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date());
        // 创建自定义时间选择器
        sdManagerLigheTimePicker = new SdManagerLigheTimePicker(this,
                new SdManagerLigheTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The picker's result is split on the space and then on ':'. A time part
                        // of "07:30" gives startHour 7 and startMinute 30.
                        String distime = time.split(" ")[1];
                        String hour = distime.split(":")[0];
                        String minute = distime.split(":")[1];
                        startHour = Integer.parseInt(hour);
                        startMinute = Integer.parseInt(minute);
                        binding.danaleSettingSdPlanStartTimeTv.setText(String.format("%02d:%02d", startHour, startMinute));
                        String timestart = String.format("%02d:%02d", startHour, startMinute);
                        // Updating timesStart here means the next save compares the newly picked
                        // value.
                        timesStart = stringToLong(timestart);
                    }
                }, "2010-01-01 00:00", dateNow);

        // 允许循环滚动
        sdManagerLigheTimePicker.setIsLoop(true);
    }

    private void initEndTimeDataPicker() {
        String dateNow = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date());
        // 创建自定义时间选择器
        sdManagerLigheTimePicker = new SdManagerLigheTimePicker(this,
                new SdManagerLigheTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Same parsing as the start handler, but it writes the end fields and
                        // timesEnd.
                        String distime = time.split(" ")[1];
                        String hour = distime.split(":")[0];
                        String minute = distime.split(":")[1];
                        endHour = Integer.parseInt(hour);
                        endMinute = Integer.parseInt(minute);
                        binding.danaleSettingSdPlanEndTimeTv.setText(String.format("%02d:%02d", endHour, endMinute));
                        String timestart = String.format("%02d:%02d", endHour, endMinute);
                        timesEnd = stringToLong(timestart);
                    }
                }, "2010-01-01 00:00", dateNow);

        // 允许循环滚动
        sdManagerLigheTimePicker.setIsLoop(true);
    }

    /**
     * When the shared schedule result is null or empty, this resets MyRecodeMode, sends a search
     * and schedules itself again in 2000 ms. The loop runs until the result holds entries or the
     * activity is destroyed.
     */
    private void searchSdPlan(){
        if(MyMotionSchedule.Instant().getResult()==null || MyMotionSchedule.Instant().getResult().size()==0){
            MyRecodeMode.Instant().setResult(-1,"");
            sendSearchMotionSchedule(mDeivceId);
            mHandler.sendEmptyMessageDelayed(1,2000);
        }else{
            // The success toast appears only when a result is already present.
            ToastUtil.showToast(this,getApplicationContext().getResources().getString(R.string.set_success));
        }
    }
    /**
     * Created without a Looper argument, so it runs on the thread that constructs the activity.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg1){
            super.handleMessage(msg1);
            if(msg1.what==1){
                // Clearing any other pending message 1 keeps just one retry chain running.
                mHandler.removeMessages(1);
                searchSdPlan();
            }
        }
    };

    private void sendSetMotionScheduleOne(String deviceId){
        // Stages slot 1's days, times and switch byte on the shared instance. This must happen
        // before the send call, which is given only the device id and a listener.
        MyMotionSchedule.Instant().getSingleSchedule1().setDays(weekendData);
        MyMotionSchedule.Instant().getSingleSchedule1().setStartHour((byte) startHour);
        MyMotionSchedule.Instant().getSingleSchedule1().setStartMinute((byte) startMinute);
        MyMotionSchedule.Instant().getSingleSchedule1().setEndHour((byte) endHour);
        MyMotionSchedule.Instant().getSingleSchedule1().setEndMinute((byte) endMinute);
        MyMotionSchedule.Instant().getSingleSchedule1().setSwitchByte(switch_);
        // The listener only logs success. Failures pass silently.
        DeviceUtils.sendSetMotionSchedule(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int responseType, Object response) {
                SLog.e("设置第一条侦测时段计划 onSuccess: ");
            }
            @Override
            public void onFailure(String s) {
            }
        });
    }

    private void sendSetMotionScheduleTwo(String deviceId){
        // Same staging as slot 1, applied to the second schedule.
        MyMotionSchedule.Instant().getSingleSchedule2().setDays(weekendData);
        MyMotionSchedule.Instant().getSingleSchedule2().setStartHour((byte) startHour);
        MyMotionSchedule.Instant().getSingleSchedule2().setStartMinute((byte) startMinute);
        MyMotionSchedule.Instant().getSingleSchedule2().setEndHour((byte) endHour);
        MyMotionSchedule.Instant().getSingleSchedule2().setEndMinute((byte) endMinute);
        MyMotionSchedule.Instant().getSingleSchedule2().setSwitchByte(switch_);
        DeviceUtils.sendSetMotionSchedule(deviceId, new ISettingListener(){
            @Override
            public void onSuccess(int responseType, Object response) {
                SLog.e("设置第二条侦测时段计划 onSuccess: ");
            }
            @Override
            public void onFailure(String s) {
            }
        });
    }

    private void sendSetMotionScheduleThree(String deviceId){
        // Same staging as slot 1, applied to the third schedule.
        MyMotionSchedule.Instant().getSingleSchedule3().setDays(weekendData);
        MyMotionSchedule.Instant().getSingleSchedule3().setStartHour((byte) startHour);
        MyMotionSchedule.Instant().getSingleSchedule3().setStartMinute((byte) startMinute);
        MyMotionSchedule.Instant().getSingleSchedule3().setEndHour((byte) endHour);
        MyMotionSchedule.Instant().getSingleSchedule3().setEndMinute((byte) endMinute);
        MyMotionSchedule.Instant().getSingleSchedule3().setSwitchByte(switch_);
        DeviceUtils.sendSetMotionSchedule(deviceId, new ISettingListener(){
            @Override
            public void onSuccess(int responseType, Object response) {
                SLog.e("设置侦测时段计划 onSuccess: ");
            }

            @Override
            public void onFailure(String s) {
            }
        });
    }

    private void sendSearchMotionSchedule(String deviceId){
        // Sent again on every retry of searchSdPlan.
        DeviceUtils.sendSearchMotionSchedule(deviceId, new ISettingListener<MyMotionSchedule>() {
            @Override
            public void onSuccess(int responseType, MyMotionSchedule response) {
                if(response!=null){
                    response.getResult().size();
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops the search retries once the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the confirm dialog, and returning true consumes the key. The screen
        // then closes only through the dialog's buttons.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            showNormalDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
