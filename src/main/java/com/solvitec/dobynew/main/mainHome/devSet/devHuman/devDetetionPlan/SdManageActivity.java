/*
 * Shows the three motion-detection time plans of one device, lets the user switch each plan on or
 * off, and opens an editor for each plan. On every resume it calls setResult() on the shared
 * MyMotionSchedule object and checks it for results. While it has none, searchMotionPlan sends a
 * query and checks again one second later through handler message 0; once results exist,
 * getLightTime queries again and copies up to three schedule entries into per-plan fields, then
 * posts messages 1 to 3 to redraw each row. A switch tap writes that plan's fields into the
 * matching slot of the shared object before the set request is sent, and a reported success posts
 * message 5 for a toast.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devHuman.devDetetionPlan;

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
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MotionScheduleBean;
import com.example.mirelia.network.entity.MyMotionSchedule;
import com.example.mirelia.network.entity.MyRecodeMode;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivitySdManageBinding;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

/**
 * Each plan has four parallel pieces of state, indexed one to three: an open flag, a switch byte,
 * a four-byte time array and a seven-byte day array. These are filled by getLightTime, read by the
 * handler to draw, and read by the switch and row listeners to send or edit.
 */
public class SdManageActivity extends Activity {
    private ActivitySdManageBinding binding;
    /**
     * Prefixing the extra key with the class name keeps it distinct from other extras that may
     * travel in the same intent.
     */
    private static final String KEY_DEVICE_ID = SdManageActivity.class.getName() + ".KEY_DEVICE_ID";
    /**
     * Device id taken from the launch intent; every query and set request below is addressed to
     * it.
     */
    private  String mDeivceId;
    /**
     * Mirrors the device's switch byte for plan one: set true for 1 and false for 0 by
     * getLightTime, and flipped on each tap.
     */
    private boolean isOpenOne;
    private boolean isOpenTwo;
    private boolean isOpenThree;
    /**
     * Plan numbers 1 to 3 tell SdPlanActivity which of the three slots it is editing.
     */
    private int mPlanNumOne = 1;
    private int mPlanNumTwo = 2;
    private int mPlanNumThree = 3;
    /**
     * Raw switch bytes as reported by the device; getLightTime treats 0 as off and 1 as on, and
     * leaves the flag and icon alone for any other value.
     */
    private byte switchOne, switchTwo,switchThree;
    /**
     * Time window as {start hour, start minute, end hour, end minute}; for example {8, 5, 17, 30}
     * is shown as "08:05-17:30".
     */
    public byte[] storageData_one = {0, 0, 0, 0};
    public byte[] storageData_two = {0, 0, 0, 0};
    public byte[] storageData_three = {0, 0, 0, 0};
    /**
     * Seven day flags in display order; a value of 1 draws a green dot in the matching position
     * and any other value draws a gray dot.
     */
    public byte[] getSend_one = {0, 0, 0, 0, 0, 0, 0};
    public byte[] getSend_two = {0, 0, 0, 0, 0, 0, 0};
    public byte[] getSend_three = {0, 0, 0, 0, 0, 0, 0};

    /**
     * Switch bytes sent to the device: open for on, close for off.
     */
    private byte open = 1;
    private byte close = 0;

    /**
     * Launch helper that puts the device id under KEY_DEVICE_ID; without a non-empty id the new
     * screen closes itself in loadIntent.
     */
    public static void intoSdManageActivity(Context context, String deivceId) {
        Intent intent = new Intent(context, SdManageActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deivceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding call on the next line inflates the layout again and returns the binding
        // object that every view access goes through.
        setContentView(R.layout.activity_sd_manage);
        binding = DataBindingUtil.setContentView(SdManageActivity.this, R.layout.activity_sd_manage);
        // The device id must be read here, before any listener can fire or onResume starts a query
        // with it.
        loadIntent();
        // Schedule loading is left to onResume through initData, so it runs again each time the
        // user comes back from SdPlanActivity.
        initView();
    }

    /**
     * Runs on every resume: setResult() is called on the shared schedule object first, and the
     * search then either polls or reads the plans.
     */
    private void initData() {
        MyMotionSchedule.Instant().setResult();
        searchMotionPlan();
    }

    private void initView() {
        binding.danaleSocketTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.rlPlanOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the editor the arrays and switch byte loaded for plan one, so it opens
                // with the values shown in this row.
                SdPlanActivity.startActivity(SdManageActivity.this, mDeivceId, mPlanNumOne, storageData_one, getSend_one, switchOne);
            }
        });
        binding.rlPlanTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdPlanActivity.startActivity(SdManageActivity.this, mDeivceId, mPlanNumTwo, storageData_two, getSend_two, switchTwo);
            }
        });
        binding.rlPlanThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdPlanActivity.startActivity(SdManageActivity.this, mDeivceId, mPlanNumThree, storageData_three, getSend_three, switchThree);
            }
        });

        binding.ivSwitchOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and the flag change at once, without waiting for the device reply; the
                // flag is toggled last so the branch above sends the opposite of the current
                // state. Example: isOpenOne true sends close (0), shows the off icon, then sets
                // the flag to false.
                if (isOpenOne) {
                    sendSetMotionScheduleOne(mDeivceId, close);
                    binding.ivSwitchOne.setBackgroundResource(R.drawable.bg_motion_off);
                } else {
                    sendSetMotionScheduleOne(mDeivceId, open);
                    binding.ivSwitchOne.setBackgroundResource(R.drawable.bg_motion_on);
                }

                isOpenOne = !isOpenOne;
            }
        });

        binding.ivSwitchTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOpenTwo) {
                    sendSetMotionScheduleTwo(mDeivceId, close);
                    binding.ivSwitchTwo.setBackgroundResource(R.drawable.bg_motion_off);
                } else {
                    sendSetMotionScheduleTwo(mDeivceId, open);
                    binding.ivSwitchTwo.setBackgroundResource(R.drawable.bg_motion_on);
                }
                isOpenTwo = !isOpenTwo;

            }
        });

        binding.ivSwitchThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOpenThree) {
                    sendSetMotionScheduleThree(mDeivceId, close);
                    binding.ivSwitchThree.setBackgroundResource(R.drawable.bg_motion_off);
                } else {
                    sendSetMotionScheduleThree(mDeivceId, open);
                    binding.ivSwitchThree.setBackgroundResource(R.drawable.bg_motion_on);
                }
                isOpenThree = !isOpenThree;
            }
        });
    }

    /**
     * Created with no looper argument, so it is bound to the thread that builds the activity, the
     * main thread. Messages posted from network callbacks therefore update the views on that
     * thread.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 0 re-runs searchMotionPlan, 1 to 3 redraw plan rows one to three, 4
            // runs searchSdPlanOne, 5 shows the set-success toast.
            switch (msg.what) {
                case 0:
                    // Clears any other queued polling message so a single search runs per tick.
                    mHandler.removeMessages(0);
                    searchMotionPlan();
                    break;
                case 1:
                    // Each byte is formatted with two digits: for example 9, 0, 18, 45 gives
                    // "09:00-18:45".
                    binding.tvPlanTimeOne.setText("" + String.format("%02d:%02d", storageData_one[0], storageData_one[1]) + "-" + String.format("%02d:%02d", storageData_one[2], storageData_one[3]));
                    // Days one to seven map to planOneImg1 through planOneImg7 by array index 0 to
                    // 6.
                    if (getSend_one[0] == 1) {
                        binding.planOneImg1.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planOneImg1.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_one[1] == 1) {
                        binding.planOneImg2.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planOneImg2.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_one[2] == 1) {
                        binding.planOneImg3.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planOneImg3.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_one[3] == 1) {
                        binding.planOneImg4.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planOneImg4.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_one[4] == 1) {
                        binding.planOneImg5.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planOneImg5.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_one[5] == 1) {
                        binding.planOneImg6.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planOneImg6.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_one[6] == 1) {
                        binding.planOneImg7.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planOneImg7.setImageResource(R.drawable.gray_dot);
                    }

                    break;
                case 2:
                    // Same drawing as case 1, using plan two's time and day arrays and views.
                    binding.tvPlanTimeTwo.setText("" + String.format("%02d:%02d", storageData_two[0], storageData_two[1]) + "-" + String.format("%02d:%02d", storageData_two[2], storageData_two[3]));
                    if (getSend_two[0] == 1) {
                        binding.planTwoImg1.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planTwoImg1.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_two[1] == 1) {
                        binding.planTwoImg2.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planTwoImg2.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_two[2] == 1) {
                        binding.planTwoImg3.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planTwoImg3.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_two[3] == 1) {
                        binding.planTwoImg4.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planTwoImg4.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_two[4] == 1) {
                        binding.planTwoImg5.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planTwoImg5.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_two[5] == 1) {
                        binding.planTwoImg6.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planTwoImg6.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_two[6] == 1) {
                        binding.planTwoImg7.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planTwoImg7.setImageResource(R.drawable.gray_dot);
                    }

                    break;
                case 3:
                    // Same drawing as case 1, using plan three's time and day arrays and views.
                    binding.tvPlanTimeThree.setText("" + String.format("%02d:%02d", storageData_three[0], storageData_three[1]) + "-" + String.format("%02d:%02d", storageData_three[2], storageData_three[3]));
                    if (getSend_three[0] == 1) {
                        binding.planThreeImg1.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planThreeImg1.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_three[1] == 1) {
                        binding.planThreeImg2.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planThreeImg2.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_three[2] == 1) {
                        binding.planThreeImg3.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planThreeImg3.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_three[3] == 1) {
                        binding.planThreeImg4.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planThreeImg4.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_three[4] == 1) {
                        binding.planThreeImg5.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planThreeImg5.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_three[5] == 1) {
                        binding.planThreeImg6.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planThreeImg6.setImageResource(R.drawable.gray_dot);
                    }
                    if (getSend_three[6] == 1) {
                        binding.planThreeImg7.setImageResource(R.drawable.green_dot);
                    } else {
                        binding.planThreeImg7.setImageResource(R.drawable.gray_dot);
                    }

                    break;
                case 4:
                    // Drops other pending copies of this message before searchSdPlanOne may post
                    // its own delayed retry.
                    mHandler.removeMessages(4);
                    searchSdPlanOne();
                    break;
                case 5:
                    // Sent by the onSuccess callback of each set request.
                    ToastUtil.showToast(SdManageActivity.this, getApplicationContext().getResources().getString(R.string.set_success));
                    break;
            }
        }
    };



    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the rows after an edit screen closes.
        initData();
    }


    /**
     * Without this, message 0 would keep re-arming itself every second while the screen is not
     * visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // onResume starts the schedule query again through initData.
        mHandler.removeMessages(0);
    }

    /**
     * Closes the screen when there is no intent or the device id extra is empty, since every
     * device call needs that id.
     */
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
    }

    /**
     * Sends a schedule query whose reply is ignored here; searchMotionPlan checks the shared
     * object again after a delay instead of reading the reply.
     */
    private void getLightTimeNull(String deviceId) {
        DeviceUtils.sendSearchMotionSchedule(deviceId, new ISettingListener<MyMotionSchedule>() {
            @Override
            public void onSuccess(int messageID, MyMotionSchedule myMotionSchedule) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }


    /**
     * Sends a schedule query and copies each returned entry into the plan fields, then asks the
     * handler to redraw that plan's row.
     */
    private void getLightTime(String deviceId) {
        DeviceUtils.sendSearchMotionSchedule(deviceId, new ISettingListener<MyMotionSchedule>() {
            @Override
            public void onSuccess(int messageID, MyMotionSchedule myMotionSchedule) {

                // A null or empty reply leaves all plan fields and rows unchanged.
                if (myMotionSchedule == null || myMotionSchedule.getResult().size() == 0) {
                    return;
                }

                int planSize = myMotionSchedule.getResult().size();
                int planIndex;
                // The position in the reply decides the plan: index 0 is plan one, 1 is plan two,
                // 2 is plan three. Entries beyond the third match no case and are skipped.
                for (int i = 0; i < planSize; i++) {
                    planIndex = i;
                    MotionScheduleBean motionBean = myMotionSchedule.getResult().get(i);
                    switch (planIndex) {
                        case 0:
                            switchOne = motionBean.getSwitchByte();
                            // The day array field is set to the array the bean returns, so later
                            // reads use that array in place of the initial zero-filled one.
                            getSend_one = motionBean.getDays();
                            storageData_one[0] = motionBean.getStartHour();
                            storageData_one[1] = motionBean.getStartMinute();
                            storageData_one[2] = motionBean.getEndHour();
                            storageData_one[3] = motionBean.getEndMinute();

                            // runOnUiThread posts the icon change to the main thread, or runs it
                            // at once when already there. The flag itself is set on the calling
                            // thread.
                            if(switchOne == 0){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.ivSwitchOne.setBackgroundResource(R.drawable.bg_motion_off);
                                    }
                                });
                                isOpenOne = false;
                            }else if(switchOne == 1){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.ivSwitchOne.setBackgroundResource(R.drawable.bg_motion_on);
                                    }
                                });
                                isOpenOne = true;
                            }

                            // Asks the handler to draw plan one's time text and day dots from the
                            // fields just filled.
                            mHandler.sendEmptyMessage(1);

                            break;
                        // Same copying as case 0 into plan two's fields, then message 2 redraws
                        // its row.
                        case 1:
                            switchTwo = motionBean.getSwitchByte();
                            getSend_two = motionBean.getDays();
                            storageData_two[0] = motionBean.getStartHour();
                            storageData_two[1] = motionBean.getStartMinute();
                            storageData_two[2] = motionBean.getEndHour();
                            storageData_two[3] = motionBean.getEndMinute();
                            if(switchTwo == 0){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.ivSwitchTwo.setBackgroundResource(R.drawable.bg_motion_off);
                                    }
                                });
                                isOpenTwo = false;
                            }else if(switchTwo == 1){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.ivSwitchTwo.setBackgroundResource(R.drawable.bg_motion_on);
                                    }
                                });
                                isOpenTwo = true;
                            }
                            mHandler.sendEmptyMessage(2);
                            break;
                        // Same copying as case 0 into plan three's fields, then message 3 redraws
                        // its row.
                        case 2:
                            switchThree = motionBean.getSwitchByte();
                            getSend_three = motionBean.getDays();
                            storageData_three[0] = motionBean.getStartHour();
                            storageData_three[1] = motionBean.getStartMinute();
                            storageData_three[2] = motionBean.getEndHour();
                            storageData_three[3] = motionBean.getEndMinute();
                            if(switchThree == 0){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.ivSwitchThree.setBackgroundResource(R.drawable.bg_motion_off);
                                    }
                                });
                                isOpenThree = false;
                            }else if(switchThree == 1){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.ivSwitchThree.setBackgroundResource(R.drawable.bg_motion_on);
                                    }
                                });
                                isOpenThree = true;
                            }
                            mHandler.sendEmptyMessage(3);
                            break;
                    }

                }
            }

            @Override
            public void onFailure(String error) {
            }
        });

    }

    /**
     * Runs when message 4 arrives. If the shared schedule has no results yet, it calls
     * setResult(-1, "") on MyRecodeMode, sends a query and retries after two seconds. The retry
     * posts message 0, which leads to searchMotionPlan rather than back here.
     */
    private void searchSdPlanOne() {
        if (MyMotionSchedule.Instant().getResult() == null || MyMotionSchedule.Instant().getResult().size() == 0) {
            MyRecodeMode.Instant().setResult(-1, "");
            getLightTimeNull(mDeivceId);
            mHandler.sendEmptyMessageDelayed(0, 2 * 1000);
        } else {
            // Results are already present, so the toast is shown at once instead of querying.
            ToastUtil.showToast(SdManageActivity.this, getApplicationContext().getResources().getString(R.string.set_success));
        }
    }

    /**
     * Writes plan one's current days, times and the given switch byte into the shared object's
     * first schedule slot, then sends the set request.
     */
    private void sendSetMotionScheduleOne(String deviceId, byte isOpen) {
        // These writes must come before the send call below, which is passed nothing but the
        // device id and the listener.
        MyMotionSchedule.Instant().getSingleSchedule1().setDays(getSend_one);
        MyMotionSchedule.Instant().getSingleSchedule1().setStartHour(storageData_one[0]);
        MyMotionSchedule.Instant().getSingleSchedule1().setStartMinute(storageData_one[1]);
        MyMotionSchedule.Instant().getSingleSchedule1().setEndHour(storageData_one[2]);
        MyMotionSchedule.Instant().getSingleSchedule1().setEndMinute(storageData_one[3]);
        // Only the switch byte comes from the tap; days and times stay as last loaded, so an on or
        // off toggle keeps the plan's window.
        MyMotionSchedule.Instant().getSingleSchedule1().setSwitchByte(isOpen);

        DeviceUtils.sendSetMotionSchedule(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int messageID, Object o) {
                // Routed through the handler so the toast is shown on the main thread.
                mHandler.sendEmptyMessage(5);
                SLog.e("设置第一条侦测时段计划 onSuccess: ");
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Same as sendSetMotionScheduleOne, using plan two's fields and the shared object's second
     * schedule slot.
     */
    private void sendSetMotionScheduleTwo(String deviceId, byte isOpen) {
        MyMotionSchedule.Instant().getSingleSchedule2().setDays(getSend_two);
        MyMotionSchedule.Instant().getSingleSchedule2().setStartHour(storageData_two[0]);
        MyMotionSchedule.Instant().getSingleSchedule2().setStartMinute(storageData_two[1]);
        MyMotionSchedule.Instant().getSingleSchedule2().setEndHour(storageData_two[2]);
        MyMotionSchedule.Instant().getSingleSchedule2().setEndMinute(storageData_two[3]);
        MyMotionSchedule.Instant().getSingleSchedule2().setSwitchByte(isOpen);

        DeviceUtils.sendSetMotionSchedule(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int messageID, Object o) {
                mHandler.sendEmptyMessage(5);
                SLog.e("设置第二条侦测时段计划 onSuccess: ");
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Same as sendSetMotionScheduleOne, using plan three's fields and the shared object's third
     * schedule slot.
     */
    private void sendSetMotionScheduleThree(String deviceId, byte isOpen) {
        MyMotionSchedule.Instant().getSingleSchedule3().setDays(getSend_three);
        MyMotionSchedule.Instant().getSingleSchedule3().setStartHour(storageData_three[0]);
        MyMotionSchedule.Instant().getSingleSchedule3().setStartMinute(storageData_three[1]);
        MyMotionSchedule.Instant().getSingleSchedule3().setEndHour(storageData_three[2]);
        MyMotionSchedule.Instant().getSingleSchedule3().setEndMinute(storageData_three[3]);
        MyMotionSchedule.Instant().getSingleSchedule3().setSwitchByte(isOpen);

        DeviceUtils.sendSetMotionSchedule(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int messageID, Object o) {
                mHandler.sendEmptyMessage(5);
                SLog.e("设置第三条侦测时段计划 onSuccess: ");
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Polls until the shared schedule object reports results. While it is null or empty, a query
     * is sent and message 0 brings control back here after 1000 ms. Once it is non-empty,
     * getLightTime reads the reply and fills the plans.
     */
    private void searchMotionPlan() {
        if (MyMotionSchedule.Instant().getResult() == null || MyMotionSchedule.Instant().getResult().size() == 0) {
            getLightTimeNull(mDeivceId);
            // Example: on resume with no results, a query goes out at 0 ms. At 1000 ms the handler
            // clears queued 0 messages and calls this method again, which repeats until results
            // appear or onPause removes the message.
            mHandler.sendEmptyMessageDelayed(0, 1 * 1000);
        } else {
            // This path sends a second query, and its reply is what fills the plan fields.
            getLightTime(mDeivceId);
        }
    }
}
