/*
 * Plays the live stream of one camera device, passed in through the Intent that getIntent builds,
 * and wires the screen's controls to speaker audio, push-to-talk, snapshots, recording, resolution
 * switching and rotation. onCreate reads the device, lays out the views for the current
 * orientation, starts playback into the video layout through DeviceUtils and starts a wake-up
 * message that repeats every two seconds. Resolution and battery queries go through the presenter,
 * and mHandler retries them once a second until the shared result singletons hold a non-empty
 * value. EventBus events delivered on the main thread update flow rate, viewer counts and the
 * playing state. Most controls act only after the playing event has set isplaying. onPause and
 * onDestroy stop audio, recording and playback.
 */
package com.solvitec.dobynew.device.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.ByteUtils;
import com.example.mirelia.network.CameraItem;
import com.example.mirelia.network.CameraManager;
import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.DeviceWakeUpTask;
import com.example.mirelia.network.IGestureInterface;
import com.example.mirelia.network.ImageDrawerManager;
import com.example.mirelia.network.OnSingleTouchListener;
import com.example.mirelia.network.TestEvent;
import com.example.mirelia.network.entity.DeviceListItemBean;
import com.example.mirelia.network.entity.MyDeviceInfo;
import com.example.mirelia.network.entity.MyScreenOrientation;
import com.example.mirelia.network.entity.MyVideoDPI;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityPlayVideoBinding;
import com.solvitec.dobynew.main.mainHome.devRecord.DevRecordActivity;
import com.solvitec.dobynew.main.mainHome.devSet.DevSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.ShareDevSet.ShareDevSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.videoUpturn.VideoUpturnContract;
import com.solvitec.dobynew.main.mainHome.devSet.videoUpturn.VideoUpturnPresenter;
import com.solvitec.dobynew.main.mainHome.devShare.DevShareActivity;
import com.solvitec.dobynew.untils.DeviceTypeData;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import de.greenrobot.event.EventBus;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * 播放设备视频
 */
public class PlayVideoActivity extends Activity implements View.OnClickListener, VideoUpturnContract.View {

    /**
     * Message codes for mHandler. The retry loops for resolution and battery use the bare codes 2,
     * 3, 5, 6 and 7 in the same switch.
     */
    private static final int MSG_SEND_WAKE_UP_DEVICE = 0;
    private static final int MSG_SEND_SCREEN_ORIENTATION = 1;

    private ActivityPlayVideoBinding playVideoBinding;
    /**
     * Built in onCreate with this activity as its view. It sends every device query and the
     * resolution change.
     */
    private VideoUpturnContract.Presenter playVideoPresenter;

    /**
     * Base name, without extension, of the recording that setCameraRecord starts. The stop branch
     * reuses it to scan the matching .mp4 and to save a thumbnail .jpg with the same base name.
     */
    private String mp4FileName;

    /**
     * Toggled by setCameraVoice and setCameraVoice1, and cleared by onPause. onListenScreenPath
     * reads it to choose which talk ripple to show.
     */
    private boolean isOpenVoice = false; // 声音播放标志
    private boolean isOpenMac = false; //对讲/通话标志
    /**
     * While true, each flow-rate event also advances the on-screen recording time.
     */
    private boolean isSaveVideo = false; //是否开始录像
    /**
     * True while the label shows HD. Each switch request sends the other level and then inverts
     * this flag.
     */
    private boolean isSwitch; //清晰度切换
    private String mDeviceID; //设备id
    private Context mContext;
    private DeviceListItemBean mDevice; //实例化个人设备
    private boolean mIsOnLine; //设备是否在线
    private boolean mIsShare; //设备是否共享
    /**
     * Static, so it is shared by every instance. Only the playing event sets it true. onStop,
     * onPause and the actions that leave or rotate the stream clear it, and most buttons refuse to
     * act while it is false.
     */
    public static boolean isplaying; //是否正在播放

    /**
     * flip and mirror are copied from the MyScreenOrientation result in searchScreenOrentation.
     */
    public int flip;
    public int mirror;
    /**
     * onResume finishes the screen when this is 1 and resets it to 0.
     */
    public static int isDelete; //1:删除了播放的设备
    private boolean isTure; //画面状态
    private boolean isLandscape; //是否是横屏
    /**
     * Starts as "empty" so the equals checks against DeviceTypeData.c300u never run on null.
     * initData replaces it with the intent's type, and the device-info reply can replace it again.
     */
    private String mDeviceType = "empty";

    private AnimationDrawable animationDrawable;
    private AlertDialog dialog_new;

    /**
     * onStop sets this to 1 and onStart resets it to 0.
     */
    public int onRestart = 0;
    /**
     * Seconds counted for the current recording, one per flow-rate event. It is reset when
     * recording stops.
     */
    public int startRecord = 0;
    /**
     * Read from the CameraItem when the video-is-playing event arrives. A value of 1 makes that
     * event and the device-online event send a restore-stream command.
     */
    private int mRateType;

    /**
     * Only set true, by checkSupportShakeHeaderModel. It selects gesture handling in setUpDrawer
     * and is passed to startPlay.
     */
    private boolean isShakeHeaderModel = false;

    /**
     * The device bean goes in under SharePreData.DEVICE, and initData reads it back with
     * getSerializableExtra under the same key. Both flags default to false if they are absent.
     */
    public static Intent getIntent(Context context, DeviceListItemBean devbean, boolean isOnLine, boolean isShare) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra(SharePreData.DEVICE, devbean);
        intent.putExtra(SharePreData.ONLINE, isOnLine);
        intent.putExtra(SharePreData.SHARE, isShare);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before playback starts so that early playing and flow events reach
        // onEventMainThread. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mContext = this;
        // The binding must exist before startAnimation and initView touch its views.
        playVideoBinding = DataBindingUtil.setContentView(this, R.layout.activity_play_video);
        startAnimation();
        // The presenter must exist before initView, because initView immediately starts the
        // resolution and battery queries.
        playVideoPresenter = new VideoUpturnPresenter(this, this);
        // initData must run before initView, since the queries and click handlers use mDeviceID
        // and mDeviceType.
        initData();
        initView();
        setScreanOn();//保持屏幕常亮
        onListenScreenPath();
        // The function flags are checked before startPlay and setUpDrawer because both read
        // isShakeHeaderModel.
        checkSupportShakeHeaderModel();
        DeviceUtils.startPlay(mDeviceID, playVideoBinding.layOutVideo, isShakeHeaderModel, this);
        setUpDrawer();
        // Starts the wake-up loop. mHandler re-sends it every 2 s until the wake-up event removes
        // it.
        mHandler.sendEmptyMessage(MSG_SEND_WAKE_UP_DEVICE);
    }

    /**
     * Sets up the drawer that startPlay made.
     */
    private void setUpDrawer() {
        // Slot 0 of ImageDrawerManager is configured, so this must run after startPlay, both here
        // and in the restart handler. In gesture mode a horizontal scroll value x is forwarded to
        // sendScreenOrientation with the fixed second argument 4. Otherwise an empty single-touch
        // listener is installed.
        ImageDrawerManager.IImageDrawer imageDrawer = ImageDrawerManager.Instant().m_ImageDrawer[0];
        imageDrawer.setDeviceType("0");
        if(isShakeHeaderModel) {
            imageDrawer.setIGestureInterface(new IGestureInterface() {
                @Override
                public void onScroll(int x) {
                    DeviceUtils.sendScreenOrientation(mDeviceID, x, 4);
                }

                @Override
                public void onSingleDown() {
                    Log.d("VideoPlayActivity","onSingleDown");
                }
            });
        } else {
            imageDrawer.setOnSingleTouchListener(new OnSingleTouchListener() {
                @Override
                public void onSingleTouch() {
                }
            });
        }
    }

    /**
     * 播放动画
     */
    private void startAnimation() {
        playVideoBinding.ivPlayAnimation.setVisibility(View.VISIBLE);
        // The animation-list must be set as the background before getBackground can be cast to
        // AnimationDrawable. The playing event and onDestroy stop it.
        playVideoBinding.ivPlayAnimation.setBackgroundResource(R.drawable.animation_play);
        animationDrawable = (AnimationDrawable) playVideoBinding.ivPlayAnimation.getBackground();
        animationDrawable.start();
    }

    /**
     * 获取高宽像素
     */
    private void onListenScreenPath() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display including system bars. relHeightPixelsOne
        // actually holds the width and relHeightPixelsTwo the height.
        this.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int relHeightPixelsOne = displayMetrics.widthPixels;
        int relHeightPixelsTwo = displayMetrics.heightPixels;
        //竖屏
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            playVideoBinding.llFuctions.setVisibility(View.VISIBLE);
            playVideoBinding.rlPlayVideoTitle.setVisibility(View.VISIBLE);
            playVideoBinding.layoutControlCamera.setVisibility(View.GONE);
            playVideoBinding.tvClaritySwitchingWhen.setVisibility(View.GONE);
            playVideoBinding.llAll.setBackgroundColor(getResources().getColor(R.color.white));
            isLandscape = false;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.width = relHeightPixelsOne;
            // The video box is made 16:9 from the screen width. A width of 1080 gives 1080 * 9 /
            // 16 = 607, because integer division drops the .5.
            layoutParams.height = relHeightPixelsOne * 9 / 16;
            playVideoBinding.rlPlayVideo.setLayoutParams(layoutParams);
            // With audio on, the small-screen ripple and talk label show, except for
            // DeviceTypeData.c300u, which hides every talk control.
            if (isOpenVoice) {
                if (mDeviceType.equals(DeviceTypeData.c300u)) {
                    playVideoBinding.tvHoldToTalk.setVisibility(View.GONE);
                    playVideoBinding.rippleFullScreen.setVisibility(View.GONE);
                    playVideoBinding.ripple.setVisibility(View.GONE);
                } else {
                    playVideoBinding.tvHoldToTalk.setVisibility(View.VISIBLE);
                    playVideoBinding.rippleFullScreen.setVisibility(View.GONE);
                    playVideoBinding.ripple.setVisibility(View.VISIBLE);
                }
            } else {
                playVideoBinding.rippleFullScreen.setVisibility(View.GONE);
                playVideoBinding.ripple.setVisibility(View.GONE);
                playVideoBinding.tvHoldToTalk.setVisibility(View.VISIBLE);
            }
        }
        //横屏
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the status bar and the portrait toolbars and shows the full-screen
            // controls instead.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            playVideoBinding.llFuctions.setVisibility(View.GONE);
            playVideoBinding.rlPlayVideoTitle.setVisibility(View.GONE);
            playVideoBinding.layoutControlCamera.setVisibility(View.VISIBLE);
            playVideoBinding.tvClaritySwitchingWhen.setVisibility(View.VISIBLE);
            playVideoBinding.layoutScreenPlay.setVisibility(View.GONE);
            playVideoBinding.llAll.setBackgroundColor(getResources().getColor(R.color.black));
            isLandscape = true;
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // In landscape the box is sized from the height. A height of 1080 gives a width of
            // 1080 * 16 / 9 = 1920.
            layoutParams1.width = relHeightPixelsTwo * 16 / 9;
            layoutParams1.height = relHeightPixelsTwo;
            playVideoBinding.rlPlayVideo.setLayoutParams(layoutParams1);
            if (isOpenVoice) {
                if (mDeviceType.equals(DeviceTypeData.c300u)) {
                    playVideoBinding.rippleFullScreen.setVisibility(View.GONE);
                    playVideoBinding.ripple.setVisibility(View.GONE);
                    playVideoBinding.tvHoldToTalk.setVisibility(View.GONE);
                } else {
                    playVideoBinding.rippleFullScreen.setVisibility(View.VISIBLE);
                    playVideoBinding.ripple.setVisibility(View.GONE);
                    playVideoBinding.tvHoldToTalk.setVisibility(View.VISIBLE);
                }
            } else {
                playVideoBinding.rippleFullScreen.setVisibility(View.GONE);
                playVideoBinding.ripple.setVisibility(View.GONE);
                playVideoBinding.tvHoldToTalk.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 切换横竖屏
     */
    private void changeScreenPath() {
        // Each branch requests the opposite of the orientation that was current when this method
        // began.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }//获取屏幕的方向
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    private void initData() {
        // Precondition: the Intent carries the device under SharePreData.DEVICE, as getIntent puts
        // it. Without it mDevice is null and reading its id fails.
        mDevice = (DeviceListItemBean) getIntent().getSerializableExtra(SharePreData.DEVICE);
        mIsOnLine = getIntent().getBooleanExtra(SharePreData.ONLINE, false);
        mIsShare = getIntent().getBooleanExtra(SharePreData.SHARE, false);
        SLog.e("设备是否是分享的设备----------" + mIsShare);
        mDeviceID = mDevice.getDevice_id();
        mDeviceType = mDevice.getType();
    }

    private void initView() {
        playVideoBinding.layoutVoiceControl.setOnClickListener(this); //音量
        playVideoBinding.layoutCapture.setOnClickListener(this); //拍照
        playVideoBinding.layoutRecord.setOnClickListener(this); //录像
        playVideoBinding.layoutScreenPlay.setOnClickListener(this); //画面
        playVideoBinding.layoutRecode.setOnClickListener(this); //相册
        playVideoBinding.rlControlVoice.setOnClickListener(this); //全屏静音
        playVideoBinding.rlControlCutPic.setOnClickListener(this); //全屏截屏
        playVideoBinding.rlControlRecord.setOnClickListener(this); //全屏录像
        playVideoBinding.rlControlScreenCancel.setOnClickListener(this); //全屏返回竖屏
        playVideoBinding.btnTalk.setOnTouchListener(new talkListener()); //小屏对讲
        playVideoBinding.btnTalkScreenAll.setOnTouchListener(new screenallListener()); //全屏对讲

        playVideoBinding.btnPalyReturn.setOnClickListener(this);

        // Clears the shared resolution result so that searchVideDpi sees it as empty and waits for
        // a fresh reply instead of a value left from an earlier device.
        MyVideoDPI.Instant().setResult("", (short) 0);
        searchVideDpi();  //查询视频的清晰度

        // The same reset is applied to the six device-info fields, so searchBattery polls for a
        // fresh battery value.
        MyDeviceInfo.Instant().setResult("", "", "", "", "", "");
        searchBattery(); //查询电量信息

        playVideoBinding.tvClaritySwitching.setOnClickListener(this);
        playVideoBinding.tvClaritySwitchingWhen.setOnClickListener(this);
        playVideoBinding.ivLiveSetting.setOnClickListener(this);
        /**
         *播放停止按钮
         */
        playVideoBinding.ivPlayStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts playback after onPause has stopped it. The spinner is shown again, and
                // the drawer is configured again because startPlay sets up slot 0 anew.
                playVideoBinding.ivPlayStop.setVisibility(View.GONE);
                startAnimation();
                DeviceUtils.startPlay(mDeviceID, playVideoBinding.layOutVideo, isShakeHeaderModel, PlayVideoActivity.this);
                setUpDrawer();
            }
        });

        //是否是被分享设备，如果是被分享设备则隐藏分享功能按钮
        if (mIsShare) {
            playVideoBinding.ivLiveShare.setVisibility(View.GONE);
        } else {
            playVideoBinding.ivLiveShare.setVisibility(View.VISIBLE);
        }
        //分享设备
        playVideoBinding.ivLiveShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DevShareActivity.IntoDevShareActivity(PlayVideoActivity.this, mDeviceID);
            }
        });
    }

    /**
     * 根据电量展示进度条
     */
    private void searchBattery() {
        // While no device-info reply has arrived, shows the last battery text cached under
        // mDeviceID + "battery" (or 50% when nothing is cached). It then queries the device and
        // retries through message 6 after 1 s. Once a reply exists, the reply is shown and cached.
        if (TextUtils.isEmpty(MyDeviceInfo.Instant().getResult().battery)) {
            String battery = SharePrefUtil.getString(this, mDeviceID + "battery", "");
            if (TextUtils.isEmpty(battery)) {
                playVideoBinding.tvShowPower.setText("50%");
                playVideoBinding.ivShowPower.setProgress(50);
            } else {
                playVideoBinding.tvShowPower.setText(battery);
                int indexOfStr = battery.indexOf("%");
                // Requires text of the form digits then "%". For "87%", indexOf gives 2, the
                // substring is "87", and the progress is set to 87.
                int num = Integer.parseInt(battery.substring(0, indexOfStr));
                // Values from 93 to 100 are drawn at 93. Values above 100 or below 0 fall back to
                // a 50% display.
                if (93 <= num && num <= 100) {
                    playVideoBinding.ivShowPower.setProgress(93);
                } else if (num >= 0 && num <= 93) {
                    playVideoBinding.ivShowPower.setProgress(num);
                } else {
                    playVideoBinding.tvShowPower.setText("50%");
                    playVideoBinding.ivShowPower.setProgress(50);
                }
            }
            playVideoPresenter.searchDeviceInfo(mDeviceID);
            mHandler.sendEmptyMessageDelayed(6, 1000);
        } else {
            String battery = MyDeviceInfo.Instant().getResult().battery;
            mDeviceType = MyDeviceInfo.Instant().getResult().deviceType;
            SLog.e("******************* device type is :" + mDeviceType);
            int indexOfStr = battery.indexOf("%");
            playVideoBinding.tvShowPower.setText(battery);
            int num = Integer.parseInt(battery.substring(0, indexOfStr));  //电池电量
            // The low-battery dialog appears only for readings from 1 to 19. A reading of 0 shows
            // no warning.
            if (num < 20 && num > 0) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
                View mView = View.inflate(this, R.layout.dialog_remind_battery, null);
                mBuilder.setView(mView);
                // Wires the dialog's confirm button. Its listener reads dialog_new only when
                // clicked, which is after the next line has assigned it.
                findViewById(mView);
                dialog_new = mBuilder.setCancelable(false).create();
                dialog_new.show();
            }
            // Caches the reported text so the next opening of this screen can show it before the
            // device answers.
            SharePrefUtil.putString(this, mDeviceID + "battery", battery);
            if (num >= 93 && num <= 100) {
                playVideoBinding.ivShowPower.setProgress(93);
            } else if (num >= 0 && num < 93) {
                playVideoBinding.ivShowPower.setProgress(num);
            } else if (0 > num) {
                playVideoBinding.tvShowPower.setText("50%");
                playVideoBinding.ivShowPower.setProgress(50);
                playVideoPresenter.searchDeviceInfo(mDeviceID);
                mHandler.sendEmptyMessageDelayed(6, 1000);
            }
        }
    }

    /**
     * 查询视频的清晰度（结果未返回时1s后再次查询）
     */
    private void searchVideDpi() {
        // Polls once a second through message 2 until the shared result has a resolution. A text
        // other than the three known values leaves both labels and isSwitch unchanged.
        if (TextUtils.isEmpty(MyVideoDPI.Instant().getResult().resolution)) {
            playVideoBinding.tvClaritySwitching.setText(getResources().getString(R.string.loading));
            playVideoBinding.tvClaritySwitchingWhen.setText(getResources().getString(R.string.loading));
            playVideoPresenter.searchVideoDpi(mDeviceID);
            mHandler.sendEmptyMessageDelayed(2, 1000);
        } else {
            String introVideoRate = MyVideoDPI.Instant().getResult().resolution; // 视频的清晰度描述
            // The device reports the resolution as the text 高清, 标清 or 流畅; the labels show HD
            // or fluent.
            if (introVideoRate.equals("高清")) {
                playVideoBinding.tvClaritySwitching.setText(getResources().getString(R.string.video_high));
                playVideoBinding.tvClaritySwitchingWhen.setText(getResources().getString(R.string.video_high));
                isSwitch = true;
            } else if (introVideoRate.equals("流畅") || introVideoRate.equals("标清")) {
                playVideoBinding.tvClaritySwitching.setText(getResources().getString(R.string.video_Fluent));
                playVideoBinding.tvClaritySwitchingWhen.setText(getResources().getString(R.string.video_Fluent));
                isSwitch = false;
            }
        }
    }

    /**
     * 充电提醒对话框
     *
     * @param view
     */
    private void findViewById(View view) {
        // Because this overload takes a View, it searches only the inflated dialog layout and not
        // the activity's views.
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_new.cancel();
            }
        });
    }

    /**
     * 查询设备屏幕方向
     */
    private void searchScreenOrentation() {
        // A flip value other than 0 or 1 means no reply yet, so the device is queried and message
        // 7 is posted after 1 s. A reply of 0/0 marks the picture as normal and 1/1 as flipped.
        // Mixed values leave isTure as it was.
        if (0 != MyScreenOrientation.Instant().getResult().flip && 1 != MyScreenOrientation.Instant().getResult().flip) {
            playVideoPresenter.searchScreenOrentation(mDeviceID);
            mHandler.sendEmptyMessageDelayed(7, 1000);
        } else {
            flip = MyScreenOrientation.Instant().getResult().flip;
            mirror = MyScreenOrientation.Instant().getResult().mirror;
            if (0 == flip && 0 == mirror) {
                isTure = true;
            } else if (1 == flip && 1 == mirror) {
                isTure = false; //画面翻转
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The actions that leave the stream or rotate the
        // screen clear isplaying first, so the controls stay blocked until the next playing event.
        switch (v.getId()) {
            case R.id.iv_live_setting://设备设置
                isplaying = false;
                // The settings screen opened depends on the bean's share flag, not on mIsShare.
                if(mDevice.getShare()){
                    ShareDevSetActivity.IntoShareDevSetActivity(this, mDevice.getDevice_id(), mDevice.getDevice_name());
                }else{
                    DevSetActivity.IntoDevSetActivity(this, mDevice.getDevice_id(), mDevice.getDevice_name());
                }
                break;
            case R.id.btn_paly_return: //返回按钮
                // Saves the current frame under the device id and stores the expected .jpg path in
                // preferences, keyed by the device id, before closing.
                DeviceUtils.saveImg("Yeelens", mDeviceID);
                String picture = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Yeelens/" + mDeviceID + ".jpg";
                SharePrefUtil.putString(this, mDeviceID, picture);
                finish();
                break;
            case R.id.layout_voice_control://音量控制
                if (isplaying) {
                    setCameraVoice();
                } else {
                    ToastUtil.showMessage(this, getResources().getString(R.string.is_loading_video));
                }
                break;
            case R.id.layout_capture://拍照
                SLog.e("playing state is :" + isplaying);
                if (isplaying) {
                    setCameraCapture();
                } else {
                    ToastUtil.showMessage(this, getResources().getString(R.string.is_loading_video));
                }
                break;
            case R.id.layout_record://录像
                if (isplaying) {
                    setCameraRecord();
                } else {
                    ToastUtil.showMessage(this, getResources().getString(R.string.is_loading_video));
                }
                break;
            case R.id.layout_screen_play://画面
                isplaying = false;
                changeScreenPath();
                break;
            case R.id.layout_recode://播放本地录像
                isplaying = false;
                SLog.e("playing state is :" + isplaying);
                Intent intent = DevRecordActivity.getIntent(mContext, mDevice, 0);
                mContext.startActivity(intent);
                break;
            case R.id.rl_control_voice: // 全屏静音
                if (isplaying) {
                    setCameraVoice1();
                } else {
                    ToastUtil.showMessage(this, getResources().getString(R.string.is_loading_video));
                }
                break;
            case R.id.rl_control_cut_pic: //全屏截屏
                if (isplaying) {
                    setCameraCapture();
                } else {
                    ToastUtil.showMessage(this, getResources().getString(R.string.is_loading_video));
                }
                break;
            case R.id.rl_control_record: //全屏录像
                if (isplaying) {
                    setCameraRecord();
                } else {
                    ToastUtil.showMessage(this, getResources().getString(R.string.is_loading_video));
                }
                break;
            case R.id.rl_control_screen_cancel://全屏返回竖屏
                isplaying = false;
                changeScreenPath();
                break;
            case R.id.tv_clarity_switching://小屏点击切换清晰度
                if (isplaying) {
                    // Example: while HD is shown (isSwitch true), 2 is sent, the result is cleared
                    // and searchVideDpiFluent polls for the reply, then isSwitch becomes false.
                    // The labels change only when the reply arrives.
                    if (isSwitch) {
                        SLog.e("isSwitch-------->" + isSwitch);
                        playVideoPresenter.setVideoDPI(mDeviceID, (short) 2);
                        MyVideoDPI.Instant().setResult("", (short) 0);
                        searchVideDpiFluent();
                    } else {
                        SLog.e("isSwitch111111-------->" + isSwitch);
                        playVideoPresenter.setVideoDPI(mDeviceID, (short) 1);
                        MyVideoDPI.Instant().setResult("", (short) 0);
                        searchVideDpiHd();
                    }
                    isSwitch = !isSwitch;
                } else {
                    ToastUtil.showMessage(this, getResources().getString(R.string.is_loading_video));
                }
                break;
            case R.id.tv_clarity_switching_when://全屏点击切换清晰度
                if (isplaying) {
                    if (isSwitch) {
                        playVideoPresenter.setVideoDPI(mDeviceID, (short) 2);
                        MyVideoDPI.Instant().setResult("", (short) 0);
                        searchVideDpiFluent();
                    } else {
                        playVideoPresenter.setVideoDPI(mDeviceID, (short) 1);
                        MyVideoDPI.Instant().setResult("", (short) 0);
                        searchVideDpiHd();
                    }
                    isSwitch = !isSwitch;
                } else {
                    ToastUtil.showMessage(this, getResources().getString(R.string.is_loading_video));
                }
        }
    }

    /**
     * Toggles speaker audio and sets both the small-screen and full-screen icons, so the two
     * layouts stay in step. This version controls the small-screen ripple.
     */
    private void setCameraVoice() {
        if (isOpenVoice) {
            DeviceUtils.stopAudio();
            playVideoBinding.tvVoiceControl.setBackgroundResource(R.drawable.silence_black);
            playVideoBinding.tvControlVoice.setBackgroundResource(R.drawable.silence_white);
            playVideoBinding.ripple.setVisibility(View.GONE);
        } else {
            DeviceUtils.startAudio();
            playVideoBinding.tvVoiceControl.setBackgroundResource(R.drawable.audio_black);
            playVideoBinding.tvControlVoice.setBackgroundResource(R.drawable.audio_white);
            if (!mDeviceType.equals(DeviceTypeData.c300u)) {
                playVideoBinding.ripple.setVisibility(View.VISIBLE);
            } else {
                playVideoBinding.ripple.setVisibility(View.GONE);
            }
        }
        isOpenVoice = !isOpenVoice;
    }

    /**
     * Same toggle as setCameraVoice, but it shows or hides the full-screen ripple instead.
     */
    private void setCameraVoice1() {
        if (isOpenVoice) {
            DeviceUtils.stopAudio();
            playVideoBinding.tvVoiceControl.setBackgroundResource(R.drawable.silence_black);
            playVideoBinding.tvControlVoice.setBackgroundResource(R.drawable.silence_white);
            playVideoBinding.rippleFullScreen.setVisibility(View.GONE);
        } else {
            DeviceUtils.startAudio();
            playVideoBinding.tvVoiceControl.setBackgroundResource(R.drawable.audio_black);
            playVideoBinding.tvControlVoice.setBackgroundResource(R.drawable.audio_white);
            if (!mDeviceType.equals(DeviceTypeData.c300u)) {
                playVideoBinding.rippleFullScreen.setVisibility(View.VISIBLE);
            } else {
                playVideoBinding.rippleFullScreen.setVisibility(View.GONE);
            }
        }
        isOpenVoice = !isOpenVoice;
    }

    /**
     * 拍照
     * 播放器截屏取得美丽图片
     */
    private void setCameraCapture() {
        final String picPrefix = "HiDoby/image/";
        // The name joins the current milliseconds and a random number below 1000000, so two
        // captures in the same millisecond rarely collide.
        String imgName = "yeelens" + "_" + System.currentTimeMillis() + new Random().nextInt(1000000);
        DeviceUtils.saveImg(picPrefix, imgName);
        // The saved .jpg is passed to the media scanner so that gallery apps list it. The path is
        // built from the same prefix and name given to saveImg.
        MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + picPrefix + imgName + ".jpg"}, new String[]{"image/jpeg"}, null);
        setShowCapture(false, imgName);
        ToastUtil.showToast(this, getResources().getString(R.string.shot_succ));
    }

    /**
     * 录像
     */
    private void setCameraRecord() {
        // Toggles recording. Starting picks a new mp4FileName and begins saving with 15 as the
        // last argument. Stopping ends the save, resets the time labels and counter, and clears
        // RecordHandler.
        if (isSaveVideo) {
            //结束录像
            startRecord = 0;
            DeviceUtils.stopSaveMp4Video(mDeviceID);
            playVideoBinding.tvRecord.setBackgroundResource(R.drawable.record_black);
            playVideoBinding.btnControlRecord.setBackgroundResource(R.drawable.record_white);
            playVideoBinding.tvrShowRecordTime.setVisibility(View.GONE);
            playVideoBinding.tvShowRecordTime.setVisibility(View.GONE);
            playVideoBinding.tvRecordRemind.setVisibility(View.VISIBLE);
            playVideoBinding.tvrShowRecordTime.setText("00:00");
            playVideoBinding.tvShowRecordTime.setText("00:00");
            RecordHandler.removeCallbacksAndMessages(null);//关闭录制时间
            final String videoPrefix = "HiDoby/video/";
            // The finished .mp4 is scanned under the same base name that was chosen when recording
            // started.
            MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + videoPrefix + mp4FileName + ".mp4"}, new String[]{"video/mpeg", "image/jpeg"}, null);
            String imgName = "video" + "_" + System.currentTimeMillis() + new Random().nextInt(1000000);
            // A .jpg with the recording's base name is saved next to the video.
            // setShowCapture(true, ...) then loads it as the preview.
            DeviceUtils.saveImg(videoPrefix, mp4FileName);
            setShowCapture(true, mp4FileName);
        } else {
            //开始录像
            mp4FileName = "video" + "_" + System.currentTimeMillis() + new Random().nextInt(1000000);
            DeviceUtils.startSaveMp4Video(mDeviceID, "HiDoby/video/", mp4FileName, 15);
            playVideoBinding.tvRecord.setBackgroundResource(R.drawable.recording_new);
            playVideoBinding.btnControlRecord.setBackgroundResource(R.drawable.recording_new);
            playVideoBinding.tvrShowRecordTime.setVisibility(View.VISIBLE);
            playVideoBinding.tvShowRecordTime.setVisibility(View.VISIBLE);
            playVideoBinding.tvRecordRemind.setVisibility(View.GONE);
        }
        // Inverted after either branch, so the next call takes the other branch.
        isSaveVideo = !isSaveVideo;
    }

    /**
     * 查询视频的清晰度（结果未返回时1s后再次查询）[切换为流畅]
     */
    private void searchVideDpiFluent() {
        // Retries through message 3 until a reply arrives. The toast appears on any reply, but the
        // labels change only if the device reports 流畅.
        if (TextUtils.isEmpty(MyVideoDPI.Instant().getResult().resolution)) {
            playVideoPresenter.searchVideoDpi(mDeviceID);
            mHandler.sendEmptyMessageDelayed(3, 1000);
        } else {

            ToastUtil.showToast(this, getResources().getString(R.string.switch_to_smooth));
            String introVideoDPI = MyVideoDPI.Instant().getResult().resolution; // 视频的清晰度描述
            SLog.e("*********fluent = " + introVideoDPI);
            if (introVideoDPI.equals("流畅")) {
                //降低清晰度成功
                playVideoBinding.tvClaritySwitching.setText(getResources().getString(R.string.video_Fluent));
                playVideoBinding.tvClaritySwitchingWhen.setText(getResources().getString(R.string.video_Fluent));
            }
        }
    }

    /**
     * 查询视频的清晰度（结果未返回时1s后再次查询）[切换为高清]
     */
    private void searchVideDpiHd() {
        // Retries through message 5, and the labels change only if the device reports 高清.
        if (TextUtils.isEmpty(MyVideoDPI.Instant().getResult().resolution)) {
            playVideoPresenter.searchVideoDpi(mDeviceID);
            mHandler.sendEmptyMessageDelayed(5, 1000);
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.switch_to_hd));
            String introVideoDPI = MyVideoDPI.Instant().getResult().resolution; // 视频的清晰度描述
            SLog.e("*********hd = " + introVideoDPI);
            if (introVideoDPI.equals("高清")) {
                //提高清晰度成功
                playVideoBinding.tvClaritySwitching.setText(getResources().getString(R.string.video_high));
                playVideoBinding.tvClaritySwitchingWhen.setText(getResources().getString(R.string.video_high));
            }
        }
    }


    /**
     * 根据图片地址加载
     *
     * @param url
     * @return
     */
    public Bitmap getLoacalBitmap(String url) {
        // Only bitmap1, decoded from the stream with default options, is returned. The options
        // object affects only the separate decodeFile call. The method returns null when the file
        // cannot be opened.
        try {
            FileInputStream fis = new FileInputStream(url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; //只解析图片原始宽高
            options.inSampleSize = 4; //取了四分之一
            Bitmap bitmap = BitmapFactory.decodeFile(url, options); //出来是空图
            Bitmap bitmap1 = BitmapFactory.decodeStream(fis);

            return bitmap1;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * 展示截图效果或录像效果
    *
    * */
    private void setShowCapture(boolean type, String name) {
        // 从图片地址加载bitmap
        if (type) {
            //视频
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HiDoby/video/" + name + ".jpg";
            // type true previews a recording thumbnail from the video folder together with the
            // play icon. false previews a snapshot from the image folder without the icon. Both
            // fade from full to 0.2 alpha over 3 s.
            playVideoBinding.ivShowSavePlay.setVisibility(View.VISIBLE);
            if (path == null || path.isEmpty() || path.equals("")) return;
            try {
                //显示图片
                Bitmap bitmap = getLoacalBitmap(path);
                // A null bitmap, which happens when the file is missing, still builds a drawable,
                // just with no image.
                BitmapDrawable bd = new BitmapDrawable(bitmap);
                playVideoBinding.rlShowSavedLive.setVisibility(View.VISIBLE);
                playVideoBinding.ivShowSavedLive.setImageDrawable(bd);

                //设置透明动画效果
                AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.2f);
                alpha.setDuration(3000);
                // setFillAfter keeps the faded state after the animation ends, so onFinish clears
                // the animations before hiding the views.
                alpha.setFillAfter(true);
                playVideoBinding.ivShowSavedLive.startAnimation(alpha);
                playVideoBinding.ivShowSavePlay.startAnimation(alpha);

                // The timer runs the same 3 s as the fade, and only onFinish does any work.
                CountDownTimer timer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        playVideoBinding.ivShowSavedLive.clearAnimation();
                        playVideoBinding.ivShowSavePlay.clearAnimation();
                        playVideoBinding.rlShowSavedLive.setVisibility(View.GONE);
                        playVideoBinding.ivShowSavePlay.setVisibility(View.GONE);
                    }
                }.start();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

        } else {
            //截屏
            //获取图片路径
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HiDoby/image/" + name + ".jpg";
            playVideoBinding.ivShowSavePlay.setVisibility(View.GONE);
            if (path == null || path.isEmpty() || path.equals("")) return;
            try {
                //显示图片
                Bitmap bitmap = getLoacalBitmap(path);
                BitmapDrawable bd = new BitmapDrawable(bitmap);
                playVideoBinding.rlShowSavedLive.setVisibility(View.VISIBLE);
                playVideoBinding.ivShowSavedLive.setImageDrawable(bd);

                //设置透明动画效果
                AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.2f);
                alpha.setDuration(3000);
                alpha.setFillAfter(true);
                playVideoBinding.ivShowSavedLive.startAnimation(alpha);

                CountDownTimer timer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        playVideoBinding.ivShowSavedLive.clearAnimation();
                        playVideoBinding.ivShowSavePlay.clearAnimation();
                        playVideoBinding.rlShowSavedLive.setVisibility(View.GONE);
                        playVideoBinding.ivShowSavePlay.setVisibility(View.GONE);
                    }
                }.start();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Left empty because onCreate creates the presenter directly.
     */
    @Override
    public void setPresenter(VideoUpturnContract.Presenter presenter) {

    }

    /**
     * 小屏麦克风开关
     */
    class talkListener implements View.OnClickListener, View.OnTouchListener {

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Push-to-talk for the portrait layout. Press mutes the speaker and starts sending
            // microphone audio; release reverses both. KeyEvent.ACTION_DOWN and ACTION_UP have the
            // same values as the MotionEvent constants, so the comparison holds.
            int action = event.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                if (!isLandscape) {
                    playVideoBinding.ripple.startRippleAnimation();
                    DeviceUtils.stopAudio();
                    DeviceUtils.startRecord(mDeviceID);
                    playVideoBinding.tvVoiceControl.setBackgroundResource(R.drawable.silence_black);
                }

            } else if (action == KeyEvent.ACTION_UP) {
                if (!isLandscape) {
                    playVideoBinding.ripple.stopRippleAnimation();
                    DeviceUtils.startAudio();
                    DeviceUtils.stopRecord(mDeviceID);
                    playVideoBinding.tvVoiceControl.setBackgroundResource(R.drawable.audio_black);
                }
            }
            // Returning false leaves the touch unconsumed, so the button's own touch handling
            // still runs.
            return false;
        }
    }

    /**
     * 全屏麦克风开关
     */
    class screenallListener implements View.OnClickListener, View.OnTouchListener {

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Same press-and-release cycle as talkListener, but it drives the full-screen ripple
            // and the white voice icon.
            int action = event.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                // The full-screen button acts only in landscape.
                if (isLandscape) {
                    playVideoBinding.rippleFullScreen.startRippleAnimation();
                    DeviceUtils.stopAudio();
                    DeviceUtils.startRecord(mDeviceID);
                    playVideoBinding.tvControlVoice.setBackgroundResource(R.drawable.silence_white);
                }

            } else if (action == KeyEvent.ACTION_UP) {
                if (isLandscape) {
                    playVideoBinding.rippleFullScreen.stopRippleAnimation();
                    DeviceUtils.startAudio();
                    DeviceUtils.stopRecord(mDeviceID);
                    playVideoBinding.tvControlVoice.setBackgroundResource(R.drawable.audio_white);
                }
            }
            return false;
        }
    }


    /**
     * Eventbus订阅流量更新和在线人数更新
     *
     * @param event
     */
    public void onEventMainThread(TestEvent event) {
        //流量
        if (event.get_string().equals("com.auvilink.flow.rate")) {
            Bundle bundle = event.get_bundle();
            int flowRate = bundle.getInt("flowRate");
            playVideoBinding.tvShowFlow.setText(flowRate + " " + "KB/S");
            Log.d("onEvent", "bundle.getInt(\"flowRate\")" + bundle.getInt("flowRate") + "KB/S");
            // The time advances by one second per flow-rate event. For example, startRecord 75
            // gives (75 % 3600) / 60 = 1 and 75 % 60 = 15, which displays as 01:15.
            if (isSaveVideo == true) {
                String minutes = new DecimalFormat("00").format((startRecord % 3600) / 60);
                String seconds = new DecimalFormat("00").format(startRecord % 60);
                playVideoBinding.tvShowRecordTime.setText(minutes + ":" + seconds);
                playVideoBinding.tvrShowRecordTime.setText(minutes + ":" + seconds);
                startRecord = startRecord + 1;
            }
        }
        //在线人数
        if (event.get_string().equals("com.auvilink.online.nums")) {
            Bundle bundle = event.get_bundle();
            String deviceId = bundle.getString("deviceId"); //设备id
            int onlineNums = bundle.getInt("onlineNums"); //播放的人数
            int maxNums = bundle.getInt("maxNums"); //可以屏幕的总人数
            playVideoBinding.tvOnlinePeople.setText(onlineNums + "");
            playVideoBinding.tvOnlineMax.setText(maxNums + "");
            Log.d("onEvent", "deviceId" + deviceId + " onlineNums:" + onlineNums + " maxNums:" + maxNums);
        }

        // The first frame is playing: the spinner stops, settings become reachable, and the
        // guarded controls are enabled.
        if (event.get_string().equals("com.auvilink.playing")) {
            playVideoBinding.ivPlayAnimation.setVisibility(View.GONE);
            animationDrawable.stop();
            playVideoBinding.ivLiveSetting.setVisibility(View.VISIBLE);
            //播放状态为true
            isplaying = true;
            SLog.e("ACTION_PLAYING");
        }
        if (event.get_string().equals("com.auvilink.short.success")) {
            Log.d("onEvent", "截屏成功");
        }
        // The device answered the wake-up, so the 2 s wake-up loop stops. The function flags are
        // read again, but setUpDrawer is not rerun here.
        if (event.get_string().equals("com.auvilink.bell.wake.up")) {
            mHandler.removeMessages(MSG_SEND_WAKE_UP_DEVICE);
            checkSupportShakeHeaderModel();
        }
        if (event.get_string().equals("com.auvilink.action.video.isplaying")) {
            // mRateType is refreshed only when a CameraItem exists. Otherwise it keeps its last
            // value, which starts at 0.
            CameraItem cameraItem = DeviceUtils.getCamera(mDeviceID);
            if(cameraItem != null) {
                mRateType = cameraItem.getRateType();
            }
            if(mRateType == 1) {
                DeviceUtils.sendRestoreStream(mDeviceID, 0, 0, 0);
            }
        }
        event.get_string().equals("com.auvilink.action.restore.stream.response");
        if (event.get_string().equals("com.auvilink.action.event.device.is.online")) {
            if(mRateType == 1) {
                DeviceUtils.sendRestoreStream(mDeviceID, 0, 0, 0);
            }
        }
    }

    //定时发送还原码流的命令
    private Runnable restoreTask = new Runnable() {
        @Override
        public void run() {
            DeviceUtils.sendRestoreStream(mDeviceID, 0, 0, 0);
            mHandler.postDelayed(this, 2000);
        }
    };

    private void checkSupportShakeHeaderModel() {
        // isShakeHeaderModel becomes true when index 4 of ByteUtils.getByteArray(functions[1]) is
        // 1. The functions array needs at least two entries when it is not null.
        byte[] functions = DeviceUtils.getFunctions(CameraManager.getCameraItem(mDeviceID));
        if(functions != null && ByteUtils.getByteArray(functions[1])[4] == 1) {
            isShakeHeaderModel = true;
        }
    }

    /**
     * 保持屏幕常亮
     */
    private void setScreanOn() {
        //保持屏幕常亮
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart reads this flag and resets it to 0.
        onRestart = 1;
        isplaying = false;
        SLog.e("停止fv---------------");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SLog.e("销毁fv---------------");
        // Unregistering and clearing mHandler stop events and the wake-up and polling loops from
        // reaching views after destruction.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        //移除动画
        animationDrawable.stop();

        // Audio, talk-back and any open recording are stopped before stopPlay ends the stream.
        if (isOpenVoice) {
            DeviceUtils.stopAudio();
        }
        if (isOpenMac) {
            DeviceUtils.stopRecord(mDeviceID);
        }
        if (isSaveVideo) {
            isSaveVideo = false;
            startRecord = 0;
            DeviceUtils.stopSaveMp4Video(mDeviceID);
        }
        DeviceUtils.stopPlay(mDeviceID);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause stops everything and shows the play button. onResume does not restart playback,
        // so the user restarts it with ivPlayStop.
        if (isOpenVoice) {
            DeviceUtils.stopAudio();
            isOpenVoice = !isOpenVoice;
            playVideoBinding.tvVoiceControl.setBackgroundResource(R.drawable.silence_black);
            playVideoBinding.tvControlVoice.setBackgroundResource(R.drawable.silence_white);
        }
        if (isOpenMac) {
            DeviceUtils.stopRecord(mDeviceID);
        }
        // Stopping through setCameraRecord ends the file, scans it and shows its preview, as a
        // manual stop would.
        if (isSaveVideo) {
            setCameraRecord();
        }
        playVideoBinding.ivPlayStop.setVisibility(View.VISIBLE);
        SLog.e("onPause-----stopPlay");
        DeviceUtils.stopPlay(mDeviceID);
        playVideoBinding.ripple.setVisibility(View.GONE);
        isplaying = false;
        SLog.e("暂停fv---------------");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaves when the playing device was removed, and resets the flag so the next screen does
        // not close too.
        if (isDelete == 1) {
            finish();
            isDelete = 0;
        }
        // The resolution is cleared and queried again on every resume, so the labels reflect the
        // device's current setting.
        MyVideoDPI.Instant().setResult("", (short) 0);
        searchVideDpi();  //查询视频的清晰度
        SLog.e("onResumefv---------------");
    }

    @Override
    protected void onStart() {
        super.onStart();
        int j = onRestart;
        onRestart = 0;
        SLog.e("onStartfv---------------");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores key auto-repeat. In landscape, Back rotates to portrait
        // instead of leaving. In portrait it saves a frame like the return button and finishes.
        // Either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                changeScreenPath();
            } else {
                DeviceUtils.saveImg("Yeelens", mDeviceID);
                String picture = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Yeelens/" + mDeviceID + ".jpg";
                SharePrefUtil.putString(this, mDeviceID, picture);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drives the wake-up loop and the one-second retries. Each retry case first removes pending
     * copies of its own code, so repeated posts do not pile up.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEND_WAKE_UP_DEVICE:
                    mHandler.removeMessages(MSG_SEND_WAKE_UP_DEVICE);
                    DeviceWakeUpTask.getInstance().execute(mDeviceID);
                    // Reschedules itself every 2 s until the wake-up event or onDestroy removes
                    // it.
                    mHandler.sendEmptyMessageDelayed(MSG_SEND_WAKE_UP_DEVICE, 2000);
                    break;
                case MSG_SEND_SCREEN_ORIENTATION:
                    // Forwards the two message arguments unchanged to sendScreenOrientation.
                    DeviceUtils.sendScreenOrientation(mDeviceID, msg.arg1, msg.arg2);
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    searchVideDpi();
                    break;
                case 3:
                    mHandler.removeMessages(3);
                    searchVideDpiFluent();
                    break;
                case 5:
                    mHandler.removeMessages(5);
                    searchVideDpiHd();
                    break;
                case 6:
                    mHandler.removeMessages(6);
                    searchBattery();
                    break;
                case 7:
                    mHandler.removeMessages(7);
                    break;
            }
        }
    };
    /**
     * Shows recording time measured from baseTimer, which is set on the first message, and
     * re-posts itself every second. setCameraRecord's stop branch removes all its messages.
     */
    Handler RecordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (0 == baseTimer) {
                baseTimer = SystemClock.elapsedRealtime();
            }
            // Example: 125 000 ms elapsed gives 125 s, which displays as (125 % 3600) / 60 = 02
            // and 125 % 60 = 05, so 02:05.
            int time = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000); // msec -> second
            String minutes = new DecimalFormat("00").format((time % 3600) / 60);
            String seconds = new DecimalFormat("00").format(time % 60);
            playVideoBinding.tvShowRecordTime.setText(minutes + ":" + seconds);
            playVideoBinding.tvrShowRecordTime.setText(minutes + ":" + seconds); //全屏模式下
            this.sendMessageDelayed(Message.obtain(this, 0), 1000);
        }
    };
    /**
     * Zero means RecordHandler has not yet fixed its starting time.
     */
    private long baseTimer;
}
