/*
 * Shows the live video stream of one device, whose ID comes in the launching Intent, and lets the
 * user switch the device picture between two flip/mirror states. onCreate registers with EventBus
 * and creates the presenter. It then reads the ID, wires the clicks, sizes the portrait player to
 * 16:9 and starts playback through DeviceUtils. Stream events reach onEventMainThread, which hides
 * the loading animation, shows the flow rate and online counts, and restores the stream when
 * needed. Flip and mirror are read from the shared MyScreenOrientation singleton, which is polled
 * every second through mHandler until it reports 0 or 1. Playback stops in onPause and onDestroy,
 * and leaving in portrait stores a snapshot path in preferences under the device ID.
 */
package com.solvitec.dobynew.main.mainHome.devSet.videoUpturn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.example.mirelia.network.entity.MyScreenOrientation;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivitySetUpturnBinding;
import com.solvitec.dobynew.main.mainHome.MainAdapter;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.superlog.SLog;

import de.greenrobot.event.EventBus;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;

/**
 * 观看视频的界面
 */
public class VideoUpturnActivity extends Activity  implements View.OnClickListener,VideoUpturnContract.View {

    private ActivitySetUpturnBinding turnBinding;
    private Context mContext;
    private boolean isOpenVoice = false;
    private boolean isOpenMac = false;
    /**
     * Static, so the value is shared by every instance; it is set true when the playing event
     * arrives and false in onStop and onPause.
     */
    public static boolean isplaying;
    private DeviceListItemBean mDevice;
    //是否正在录制视频
    private boolean isSaveVideo = false;
    //是否支持晃头静屏模式
    private boolean isShakeHeaderModel = false;
    //onStart()
    public int onRestart = 0;
    //录制视频时间计时
    public int startRecord = 0;
    /**
     * Static flag: when it is 1, onResume finishes this activity and sets it back to 0.
     */
    public static int isDelete;
    private long baseTimer;
    private VideoUpturnContract.Presenter playVideoPresenter;
    /**
     * Last flip and mirror values copied from MyScreenOrientation; only a flip of 0 or 1 is ever
     * copied in.
     */
    public int flip;
    public int mirror;

    /**
     * True after the device reports flip 0 and mirror 0, false after 1 and 1; it decides which
     * pair the next toggle click sends.
     */
    private boolean isTure;
    private String mDeviceID;
    private String mp4FileName;
    private AnimationDrawable animationDrawable;
    /**
     * 当前横竖屏状态
     */
    private boolean isLandscape;
    private AlertDialog dialog_new;
    private boolean isSwitch;
    private String mDeviceType;
    private int mRateType;
    private boolean mIsOnLine;
    /**
     * Stores the ID under SharePreData.DEVICEIDFLIP; initData reads it back with the same key, so
     * both sides must use the same key.
     */
    public static Intent getIntent(Context context, String deviceID) {
        Intent intent = new Intent(context, VideoUpturnActivity.class);
        intent.putExtra(SharePreData.DEVICEIDFLIP, deviceID);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);
        mContext = this;
        // Must run before startAnimation and every other turnBinding access, because they all need
        // the inflated layout.
        turnBinding = DataBindingUtil.setContentView(VideoUpturnActivity.this, R.layout.activity_set_upturn);
        MainAdapter.mainPosition = 2;
        //播放动图
        startAnimation();
        // The presenter must exist before initView, because initView calls searchScreenOrentation,
        // which may call playVideoPresenter straight away.
        playVideoPresenter = new VideoUpturnPresenter(this,this);
        // initData must run before initView and startPlay, since both use mDeviceID.
        initData();
        initView();
        //屏幕保持常亮
        setScreanOn();
        //竖屏时调整播放区域
        onListenScreenPath();
        //检查是否支持晃动切换方向
        checkSupportShakeHeaderModel();
        /**
         * 开始播放视频
         */
        DeviceUtils.startPlay(mDeviceID, turnBinding.layOutVideo, isShakeHeaderModel,this);
        // Sets up the first drawer of the shared ImageDrawerManager. checkSupportShakeHeaderModel
        // has already run, so the flag is known here. In shake-head mode, horizontal scrolls are
        // sent to the device as orientation commands with the value 4. Otherwise only an empty
        // single-touch listener is attached.
        ImageDrawerManager.IImageDrawer imageDrawer = ImageDrawerManager.Instant().m_ImageDrawer[0];
        imageDrawer.setDeviceType("0");
        if (isShakeHeaderModel) {
            imageDrawer.setIGestureInterface(new IGestureInterface() {

                @Override
                public void onScroll(int scroll_x) {
                    DeviceUtils.sendScreenOrientation(mDeviceID, scroll_x, 4);
                }

                @Override
                public void onSingleDown() {
                    Log.d("VideoPlayActivity", "onSingleDown");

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
     * 播放动图
     */
    private void startAnimation() {
        // The animation stays visible until the playing event hides and stops it; the stop
        // overlay's click starts it again.
        turnBinding.ivPlayAnimation.setVisibility(View.VISIBLE);
        turnBinding.ivPlayAnimation.setBackgroundResource(R.drawable.animation_play);
        // The background set from the drawable resource must be an AnimationDrawable or this cast
        // throws. The field is kept so onEventMainThread and onDestroy can stop it.
        animationDrawable = (AnimationDrawable) turnBinding.ivPlayAnimation.getBackground();
        animationDrawable.start();
    }

    /**
     * 竖屏时按屏幕宽度设置播放区域（16:9）
     */
    private void onListenScreenPath() {
//    获取屏幕手机的宽高
        DisplayMetrics metric = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas taken by system bars.
        getWindowManager().getDefaultDisplay().getRealMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）

        //判断是横竖屏切换
        int mOrentation = getResources().getConfiguration().orientation; // 获取屏幕方向
        // 1 is Configuration.ORIENTATION_PORTRAIT. In landscape none of these title, control or
        // size changes are made.
        if (mOrentation == 1) {

            turnBinding.rlPlayVideoTitle.setVisibility(View.VISIBLE);
            turnBinding.layoutControlCamera.setVisibility(View.GONE);
            turnBinding.tvClaritySwitchingWhen.setVisibility(View.GONE);
            turnBinding.llAll.setBackgroundColor(getResources().getColor(R.color.white));
            isLandscape = false;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.width = width;
            // Height follows a 16:9 ratio using integer division; for example, a 1080 px wide
            // screen gives 1080*9/16 = 607 px.
            layoutParams.height = width * 9 / 16;
            turnBinding.rlPlayVideo.setLayoutParams(layoutParams);

        }
    }

    /**
     * 检验横竖屏状态的同时改变屏幕的状态
     */
    private void changeScreenPath() {
        //首先判断是否是竖屏状态，然后根据此状态改变屏幕状态
        if (getResources().getConfiguration().orientation == 1) {
            // Requests the other orientation: from portrait (1) to landscape, and from landscape
            // (2) to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (getResources().getConfiguration().orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 获取相邻界面传递过来的ID
     */
    private void initData() {
        // Reads the ID stored by getIntent(Context, String); the result is null if the activity
        // was started without that extra.
        mDeviceID = (String) getIntent().getSerializableExtra(SharePreData.DEVICEIDFLIP);
    }

    private void initView() {
        turnBinding.layoutVideoReturn.setOnClickListener(this);
        turnBinding.btnPalyReturn.setOnClickListener(this);
        // Sets the cached flip and mirror to -1, so the search below cannot accept an old value
        // and has to query the device.
        MyScreenOrientation.Instant().setResult(-1,-1);
        searchScreenOrentation();

        // onPause shows this overlay after playback stops. Tapping it hides the overlay, restarts
        // the animation, and restarts playback with the current shake-head flag.
        turnBinding.ivPlayStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnBinding.ivPlayStop.setVisibility(View.GONE);
                startAnimation();
                DeviceUtils.startPlay(mDeviceID, turnBinding.layOutVideo, isShakeHeaderModel,VideoUpturnActivity.this);
            }
        });
    }

    private void searchScreenOrentation() {
        // Only a flip of 0 or 1 is accepted as an answer. The cleared value -1, or anything else,
        // sends a new query and schedules message 7, which calls this method again after 1000 ms,
        // so polling repeats until an answer appears.
        if (MyScreenOrientation.Instant().getResult().flip == 0 || MyScreenOrientation.Instant().getResult().flip == 1) {
            flip = MyScreenOrientation.Instant().getResult().flip;
            mirror = MyScreenOrientation.Instant().getResult().mirror;
            SLog.e("获取到的flip+mirror是------" + flip + "-----" + mirror);
            // Mixed pairs such as flip 0 with mirror 1 leave isTure unchanged.
            if (flip == 0 && mirror == 0) {
                isTure = true;
            } else if (flip == 1 && mirror == 1) {
                isTure = false;
            }
        } else {    //没有查询到，重新查询并在1秒后再次检查
            playVideoPresenter.searchScreenOrentation(mDeviceID);
            mHandler.sendEmptyMessageDelayed(7, 1000);
        }
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_video_return:
                //调整画面方向
                if (isTure) {
                    playVideoPresenter.setScreenOrentation(mDeviceID, 1, 1);
                    MyScreenOrientation.Instant().setResult(-1, -1);
                    searchScreenOrentation();
                } else {
                    playVideoPresenter.setScreenOrentation(mDeviceID, 0, 0);
                    MyScreenOrientation.Instant().setResult(-1, -1);
                    searchScreenOrentation();
                }
                isTure = !isTure;
                break;
            case R.id.btn_paly_return:
                /**
                 * 返回的时候保留一张视频截图
                 *
                 */
                DeviceUtils.saveImg("Yeelens", mDeviceID);
                final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Yeelens/" + mDeviceID + ".jpg";
                SharePrefUtil.putString(this,mDeviceID,path);
                this.finish();
                break;
        }

    }


    /**
     * Runs delayed work on the main thread. Message 0 wakes the device and posts itself again
     * every 2000 ms until the wake-up event removes it. Message 1 sends arg1 and arg2 as an
     * orientation command. Message 7 runs the orientation poll again. Messages 2, 3, 5 and 6 only
     * remove pending copies of themselves. Removing a message before posting it again keeps at
     * most one copy of it pending.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mHandler.removeMessages(0);
                    DeviceWakeUpTask.getInstance().execute(mDeviceID);
                    mHandler.sendEmptyMessageDelayed(0, 2000);
                    break;
                case 1:
                    DeviceUtils.sendScreenOrientation(mDeviceID, msg.arg1, msg.arg2);
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    break;
                case 3:
                    mHandler.removeMessages(3);
                    break;
                case 5:
                    mHandler.removeMessages(5);
                    break;
                case 6:
                    mHandler.removeMessages(6);
                    break;
                case 7:
                    mHandler.removeMessages(7);
                    searchScreenOrentation();
                    break;
            }
        }
    };

    /**
     * Named codes for mHandler messages 0 and 1.
     */
    private static final int MSG_SEND_WAKE_UP_DEVICE = 0;

    private static final int MSG_SEND_SCREEN_ORIENTATION = 1;

    /**
     * 将png图片转换为bitmap位图
     */
    public Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 4;
            BitmapFactory.decodeFile(url, opts);
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 接收eventbus发送的流量
     *
     * @param event
     */
    public void onEventMainThread(TestEvent event) {
        /***
         * 接收音频设备的流量并显示
         */
        if (event.get_string().equals("com.auvilink.flow.rate")) {
            // Each event string is checked by its own if, so one event can match at most one
            // branch, and unknown strings are ignored.
            Bundle bundle = event.get_bundle();
            int flow_rate = bundle.getInt("flowRate");
            turnBinding.tvShowFlow.setText(flow_rate + " KB/S");
            Log.d("onEvent", "bundle.getInt(\"flowRate\")" + bundle.getInt("flowRate") + "KB/S");
            if (isSaveVideo) {
                DecimalFormat df = new DecimalFormat("00");
                // The recording clock moves one second per flow-rate event, so startRecord counts
                // events, not measured time; for example, 125 shows as 02:05.
                String minute = df.format((startRecord % 3600) / 60);
                String second = df.format(startRecord % 60);
                turnBinding.tvShowRecordTime.setText(minute + ":" + second);
                turnBinding.tvrShowRecordTime.setText(minute + ":" + second);
                startRecord++;
            }
        }
        /**
         * 显示在线人数的变化
         */
        if (event.get_string().equals("com.auvilink.online.nums")) {
            Bundle bundle = event.get_bundle();
            String deviceId = bundle.getString("deviceId");
            int onlineNums = bundle.getInt("onlineNums");
            int maxNums = bundle.getInt("maxNums");
            turnBinding.tvOnlinePeople.setText(onlineNums + "");
            turnBinding.tvOnlineMax.setText(maxNums + "");
            Log.d("onEvent", "deviceId" + deviceId + " onlineNums:" + onlineNums + " maxNums:" + maxNums);
        }
        /**
         * 开始播放视频
         */
        if (event.get_string().equals("com.auvilink.playing")) {
            // Playback has started: the loading animation is hidden and stopped, and isplaying is
            // set for other readers.
            turnBinding.ivPlayAnimation.setVisibility(View.GONE);
            animationDrawable.stop();
            isplaying = true;
            SLog.e("ACTION_PLAYING");

        }
        /**
         * 截屏成功
         */
        if (event.get_string().equals("com.auvilink.short.success")) {
            Log.d("onEvent", "截屏成功");
        }
        /**
         * 接收门铃的状态，门铃开启支持晃动切换模式
         */
        if (event.get_string().equals("com.auvilink.bell.wake.up")) {
            // The device is awake, so the repeating wake-up message is cancelled. Shake support is
            // checked again; the flag can turn on here but is never reset to false, and it only
            // affects later startPlay calls.
            mHandler.removeMessages(MSG_SEND_WAKE_UP_DEVICE);
            checkSupportShakeHeaderModel();
        }
        /**
         * 正在播放时，若码流类型为1则恢复码流
         */
        if (event.get_string().equals("com.auvilink.action.video.isplaying")) {
            // If the camera cannot be found, mRateType keeps its previous value. A rate type of 1
            // triggers a stream restore with all-zero arguments, and the online event below reuses
            // the same stored value.
            CameraItem camera = DeviceUtils.getCamera(mDeviceID);
            if (camera != null) {
                mRateType = camera.getRateType();
            }
            if (mRateType == 1) {
                DeviceUtils.sendRestoreStream(mDeviceID, 0, 0, 0);
            }
        }
        if (event.get_string().equals("com.auvilink.action.restore.stream.response")) {
        }
        if (event.get_string().equals("com.auvilink.action.event.device.is.online")) {
            if (mRateType == 1) {
                DeviceUtils.sendRestoreStream(mDeviceID, 0, 0, 0);
            }
        }
    }

    /**
     * 检查门铃是否支持这个功能
     */
    private void checkSupportShakeHeaderModel() {
        // Expects at least two function bytes. The second byte is expanded with
        // ByteUtils.getByteArray, and support means entry 4 equals 1. A null function array leaves
        // the flag unchanged.
        byte[] functions = DeviceUtils.getFunctions(CameraManager.getCameraItem(mDeviceID));
        if (functions != null) {
            byte[] functionBytes = ByteUtils.getByteArray(functions[1]);
            if (functionBytes[4] == 1) {
                isShakeHeaderModel = true;
            }
        }
    }

    /**
     * 屏幕保持常亮
     */
    private void setScreanOn() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onRestart records that the activity was stopped; onStart sets it back to 0.
        onRestart = 1;
        isplaying = false;
        SLog.e("停止---------------");
    }

    /**
     * 销毁时注销EventBus并停止播放
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SLog.e("销毁---------------");
        /**
         * 注销eventbus
         */
        EventBus.getDefault().unregister(this);
        // Removes every pending message, including the self-repeating wake-up and orientation-poll
        // messages, so none of them runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        animationDrawable.stop();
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
        // Playback is also stopped in onPause; this call stops it again on teardown.
        DeviceUtils.stopPlay(mDeviceID);
    }

    /**
     * The presenter is built directly in onCreate, so the argument passed here is ignored.
     */
    @Override
    public void setPresenter(VideoUpturnContract.Presenter presenter) {

    }

    /**
     * app在前台时一直播放，在后台的时候停止播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        // This branch runs only when the flag is true, so the XOR sets it to false; both voice
        // icons are reset to their silent images.
        if (isOpenVoice) {
            DeviceUtils.stopAudio();
            isOpenVoice ^= true;
            turnBinding.tvVoiceControl.setBackgroundResource(R.drawable.silence_black);
            turnBinding.tvControlVoice.setBackgroundResource(R.drawable.silence_white);
        }
        if (isOpenMac) {
            DeviceUtils.stopRecord(mDeviceID);
        }
        boolean isStopRecord = isSaveVideo;
        // Shows the stop overlay so the user can restart playback when they return, because
        // onResume does not restart it.
        turnBinding.ivPlayStop.setVisibility(View.VISIBLE);
        SLog.e("onPause-----stopPlay");
        DeviceUtils.stopPlay(mDeviceID);
        isplaying = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在主界面删除时，需要中断当前的播放界面
        if (isDelete == 1) {
            // The flag is static, so it is reset after finishing; otherwise the next instance
            // opened would close too.
            finish();
            isDelete = 0;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (onRestart == 1) {
            onRestart = 0;
        }
        SLog.e("重新开始---------------");

    }

    /**
     * 监听点击手机的返回键被触发的方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event of a press (repeat count 0). In landscape it rotates
        // to portrait instead of leaving. In portrait it saves the snapshot path and finishes,
        // like the back button. It returns true so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            //得到当前屏幕的显示方向
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                //设置成竖屏显示
                changeScreenPath();
            } else {
                //直接退出
                DeviceUtils.saveImg("Yeelens", mDeviceID);
                final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Yeelens/" + mDeviceID + ".jpg";
                SharePrefUtil.putString(this,mDeviceID,path);
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
