/*
 * Runs the sound-wave pairing screen. It starts a ripple animation, builds a SoundWaveAddPresenter
 * that prepares the sonic sender and receive thread, and reads the device name, SSID and password
 * from the launching intent. After 1.5 s it asks the user to confirm before the presenter starts
 * sending. Confirming also starts a 90-second TimeCount whose ticks fill the round progress bar.
 * The presenter reports back through onAddSuccess (100%, then the success screen) or onFinish. If
 * the timer expires first, the handler offers a fallback to hotspot setup, which carries the name
 * and Wi-Fi credentials through shared preferences.
 */
package com.solvitec.dobynew.main.addDevice.soundWaveAdd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.BaseActivity;
import com.solvitec.dobynew.databinding.ActivitySoundWaveAddBinding;
import com.solvitec.dobynew.main.addDevice.AddSucccessActivity;
import com.solvitec.dobynew.main.addDevice.hotSpotAdd.HotSpotActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.StackManager;

import ru.alexbykov.nopermission.PermissionHelper;

public class SoundWaveAddActivity extends BaseActivity implements SoundWaveAddContract.View {
    private Context mContext;
    private SoundWaveAddContract.Presenter  soundWaveAddPresenter;
    private ActivitySoundWaveAddBinding soundWaveAddBinding;
    private AnimationDrawable animationDrawable;
    private PermissionHelper mPermissionHelper;
    private StackManager mStackManager;
    private String mSsid;
    private String mPsw;
    private String mUserId;
    private String mDeviceType;
    private String mDeviceUid;
    private AlertDialog dialog_new;
    private AlertDialog dialog_note;
    private AlertDialog dialogRemind;
    private String mDevName;
    /**
     * 90 000 ms in total with a tick every 900 ms, so about 100 ticks. It starts only when the
     * user confirms the remind dialog, and onDestroy cancels it.
     */
    private TimeCount time_sound = new TimeCount(90000, 900);

    /**
     * Percentage shown by TimeCount.onTick. It grows by 2 per tick and nothing here resets it.
     */
    int i = 0;
    /**
     * Callers pass all three values as extras. getIntentData calls finish if any of them is empty.
     */
    public static void intoSoundWaveAddActivity(Context context, String devName, String ssid, String psw) {
        Intent intent = new Intent(context, SoundWaveAddActivity.class);
        intent.putExtra(SharePreData.DEVICENAME,devName);
        intent.putExtra(SharePreData.SSID,ssid);
        intent.putExtra(SharePreData.PSW,psw);
        context.startActivity(intent);
    }
    private PermissionHelper permissionHelper;

    /**
     * add fail to ap
     * 给用户提示操作
     */
    private void showDialogToAp() {
        // Shown once TimeCount expires. It is not cancelable, so the user must choose between
        // hotspot setup and giving up.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialog);
        View add_fail_view_3 = View.inflate(this, R.layout.dialog_add_fail_to_ap, null);
        builder.setView(add_fail_view_3);
        findDialogViewById(add_fail_view_3);
        dialog_new = builder.setCancelable(false).create();
        dialog_new.show();
    }

    private void findDialogViewById(View view) {
        //续连热点按钮
        Button btn_dialog_next = (Button) view.findViewById(R.id.btn_dialog_next);
        //找回热点
        Button btn_dialog_cancel = (Button) view.findViewById(R.id.btn_dialog_cancel);

        // Next closes this dialog and opens the hotspot note dialog instead of leaving the screen.
        btn_dialog_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_new.cancel();
                showApNoteDialog();
            }
        });

        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gives up: shows a retry toast and pops the activities held by the stack manager,
                // which include this one because onCreate pushed it.
                Toast.makeText(getApplicationContext(),getResources().getText(R.string.please_retry),Toast.LENGTH_SHORT).show();
                mStackManager.getStackManager().popAllActivitys();
            }
        });
    }

    private void showApNoteDialog() {
        // Second, also non-cancelable, step of the fallback; its single button leads to hotspot
        // setup.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialog);
        View ap_note_dialog = View.inflate(this, R.layout.dialog_add_fail_ap_note, null);
        builder.setView(ap_note_dialog);
        findNoteDialogViewById(ap_note_dialog);
        dialog_note = builder.setCancelable(false).create();
        dialog_note.show();
    }

    private void findNoteDialogViewById(View view) {
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_note.cancel();
                // Hotspot setup is started before the stack is cleared, so the new activity is not
                // among those popped. The hot-spot screens read the name and Wi-Fi from the
                // preferences.
                SharePrefUtil.putString(SoundWaveAddActivity.this, SharePreData.DEVICENAME, mDevName);
                SharePrefUtil.putString(SoundWaveAddActivity.this, SharePreData.SAVE_SSID, mSsid);
                SharePrefUtil.putString(SoundWaveAddActivity.this, SharePreData.SAVE_PSW, mPsw);
                HotSpotActivity.IntoHotSpotActivity(SoundWaveAddActivity.this);
                mStackManager.getStackManager().popAllActivitys();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        soundWaveAddBinding = DataBindingUtil.setContentView(this,R.layout.activity_sound_wave_add);
        // Keeps the display awake for the pairing attempt, which can last the full 90-second
        // countdown.
        super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startAnimation();
        AlphaAnimation aa = new AlphaAnimation(1f,0.2f);
        aa.setFillAfter(false);

        /**
         * 初始化音频配网业务类
         */
        soundWaveAddPresenter = new SoundWaveAddPresenter(this,this);
        // Must run before the remind dialog can call startSonicConfig, because it creates the
        // configurator and starts the receive thread that the sonic path uses.
        soundWaveAddPresenter.beforeInitView();
        initView();
        getIntentData();
        // Runs after getIntentData so that mSsid, mPsw and mDevName are set by the time the user
        // can confirm.
        delayThreeSecond();
        // Registers this screen with the stack manager, so both fallback buttons can close it with
        // popAllActivitys.
        mStackManager.getStackManager().pushActivity(this);
    }

    private void delayThreeSecond() {
        // Posts on mHandler. onDestroy clears its callbacks, so the dialog is not shown if the
        // screen closes within the 1500 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoundRemindDialog();
            }
        }, 1500);
    }

    private void showSoundRemindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialog);
        View remindView = View.inflate(this, R.layout.dialog_remind_sound, null);
        builder.setView(remindView);
        Button btnSure = (Button) remindView.findViewById(R.id.btn_sure);
        dialogRemind = builder.setCancelable(false).create();
        dialogRemind.show();
        // Sending starts only on this tap. The presenter gets the credentials and the countdown
        // begins at the same moment, so the 90 s window covers the sonic attempt itself.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundWaveAddPresenter.startSonicConfig(mSsid, mPsw, mDevName);
                time_sound.start();
                dialogRemind.cancel();
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing intent or an empty extra asks the activity to finish.
        if (intent == null) {
            finish();
        }
        String devName = intent.getStringExtra(SharePreData.DEVICENAME);
        String ssid = intent.getStringExtra(SharePreData.SSID);
        String psw = intent.getStringExtra(SharePreData.PSW);
        if (TextUtils.isEmpty(devName)||TextUtils.isEmpty(ssid)||TextUtils.isEmpty(psw)) {
            finish();
        }
        mDevName = devName;
        mSsid = ssid;
        mPsw = psw;
    }

    private void startAnimation() {
        soundWaveAddBinding.ripple.startRippleAnimation();
    }

    private void initView() {

        soundWaveAddBinding.btnReturnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundWaveAddActivity.this.finish();
            }
        });
    }

    @Override
    public void onFinish() {
        // Called by the presenter after an add succeeds, and also once its add retries run out.
        finish();
    }


    @Override
    public void onAddSuccess() {
        // Jumps the bar to 100% whatever percentage the timer had reached.
        soundWaveAddBinding.roundProgressBar.setProgress(100);
        soundWaveAddBinding.tvShowSec.setText("100%");
        AddSucccessActivity.IntoAddSucccessActivity(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Teardown: the presenter stops polling, sending and receiving; the ripple stops; the
        // timer is cancelled so its onFinish cannot post the fallback; and pending handler work is
        // dropped.
        super.onDestroy();
        soundWaveAddPresenter.onDestory();
        soundWaveAddBinding.ripple.stopRippleAnimation();
        time_sound.cancel();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setPresenter(SoundWaveAddContract.Presenter presenter) {
        soundWaveAddPresenter = presenter;
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * The first argument is the total duration in ms and the second is the tick interval.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Hands off to mHandler with what=1 rather than showing the dialog directly. The
            // handler then stops the timer and opens the fallback.
            Message message=new Message();
            message.what=1;
            mHandler.sendMessage(message);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Caps the display at 95% so that only onAddSuccess shows 100%. Trace: ticks show 0,
            // 2, …, 94; then i becomes 96, and every later tick shows 95%. That happens after 48
            // ticks, about 43 s into the 90 s.
            if (i > 94) {
                soundWaveAddBinding.roundProgressBar.setProgress(95);
                soundWaveAddBinding.tvShowSec.setText("95%");
            } else {
                soundWaveAddBinding.roundProgressBar.setProgress(i);
                soundWaveAddBinding.tvShowSec.setText(i + "%");

            }

            i += 2;
        }
    }

    /**
     * Dispatches on the activity's handler, which is also the one delayThreeSecond posts to.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Timer expired without a result: stop the countdown and start the hotspot
                // fallback.
                case 1:
                    time_sound.cancel();
                    showDialogToAp();
                    break;
                case 2:
                    // Shows the remind dialog again, which lets the user restart sending and the
                    // countdown.
                    showSoundRemindDialog();
                    break;
            }
        }
    };

}
