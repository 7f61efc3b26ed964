/*
 * Plays back one day of a camera's stored recordings and lets the user pick a day, drag a time
 * ruler to seek, toggle audio, and take snapshots or local recordings. Each getIntent builder
 * stores a videoFrom flag in the extras: 0 comes with a device bean and starts at the current
 * clock, and a nonzero value comes with a device id and a timestamp string and starts there.
 * onCreate reads the intent, binds the views, starts the loading animation, wakes the device,
 * queries the day on a worker thread and then starts replay into the video layout. Query results
 * and player state arrive as TestEvent action strings in onEventMainThread, which copies file
 * pages into recordFiles, draws them on the ruler and chooses a file to play. Later ruler releases
 * and list taps choose files through startCheckPlayVideo and onItemClick. The browsed day is kept
 * in m_Calendar and in mYear, mMonth and mDay, and recordNum and isLoadOver carry paging state
 * from one result event to the next.
 */
package com.solvitec.dobynew.main.mainHome.devRecord;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.mirelia.network.ByteUtils;
import com.example.mirelia.network.CameraManager;
import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.DeviceWakeUpTask;
import com.example.mirelia.network.ImageDrawerManager;
import com.example.mirelia.network.OnSingleTouchListener;
import com.example.mirelia.network.TestEvent;
import com.example.mirelia.network.entity.DeviceListItemBean;
import com.example.mirelia.network.entity.FileItem;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MyHistoryVideoDateMark;
import com.example.mirelia.network.entity.ReplayFileList;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.cloud.CloudActivity;
import com.solvitec.dobynew.device.play.PlayVideoActivity;
import com.solvitec.dobynew.untils.BasisTimesUtils;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.TimeRuleView;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class DevRecordActivity extends AppCompatActivity
        implements RecordAdapter.OnItemClickListener {
    private static final long TIME_DIFF = 2 * 1000;
    /**
     * What mHandler's wake-up loop uses. The loop stops when a "bell.wake.up" event arrives or the
     * activity is destroyed.
     */
    private static final int MSG_SEND_WAKE_UP_DEVICE = 0;
    /**
     * Holds the seven-slot time from the latest "replay.seek" event, converted by hl2TimeArray
     * from the event's high and low words.
     */
    private final int[] progressTimes = new int[7];
    /**
     * Either date picker sets this to false once a date is confirmed.
     */
    private boolean time = true;
    /**
     * The start moment parsed from the intent's time string when videoFrom is nonzero. When
     * videoFrom is 1, showRecordListInLine seeks to it. It stays null if parsing fails.
     */
    private Date replayDate = null;
    /**
     * Recording segments in seconds of the day, drawn on the ruler. listN is only ever cleared and
     * handed to the ruler as its green list.
     */
    List<TimeRuleView.TimePart> listW = new ArrayList<TimeRuleView.TimePart>();
    List<TimeRuleView.TimePart> listN = new ArrayList<TimeRuleView.TimePart>();
    private LinearLayout linearLayout;
    /**
     * Counts onRecordListCallback calls, for the log line only.
     */
    int num1 = 0;
    int num2 = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The browsed date and time. mMonth is 1-based, unlike Calendar.MONTH.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mSecond;
    private TextView tvShowData;
    /**
     * Name of the recording in progress. It is set when saving starts and reused when saving
     * stops, to build the path handed to the media scanner.
     */
    private String mp4FileName;
    TimeRuleView timeRuler;
    TextView tvShowTime;
    Button btnSelectDate;
    /**
     * Expected as "yyyy-MM-dd HH:mm:ss", because initDate cuts it at fixed offsets.
     */
    private String mReplyTime;
    private int mRequestEventYear;
    private int mRequestEventMonth;
    private int mRequestEventDay;
    private int mRequestEventStartTime;
    private String mDeviceType;
    private RecordAdapter recordAdapter;
    private RecyclerView mRecyclerView;
    private long exitTime;
    private RelativeLayout rlControlAll;
    private RelativeLayout rlControlRecord;
    private RelativeLayout rlControlScreen;
    private RelativeLayout rlControlVoice;

    private TextView ivControlAll;
    private TextView ivControlRecord;
    private TextView ivControlScreen;
    private TextView ivControlVoice;

    private TextView tvShowRecordTime;
    /**
     * The day being browsed. Both pickers open on its date and write the chosen date back into it.
     */
    private Calendar m_Calendar;
    /**
     * Elapsed-realtime mark taken when recording starts. RecordHandler measures the recording
     * length from it.
     */
    private long baseTimer;
    private long startTime;
    /**
     * How many file items earlier result events already reported. Each "getreplay.success"
     * compares the new list size against it to tell a full page, a last page or a repeat apart. It
     * is reset to 0 only when a date picker is opened.
     */
    int recordNum = 0;
    /**
     * Chooses what to play after the list is drawn: 0 plays from the list, 1 seeks to replayDate.
     * Opening either date picker forces it to 0.
     */
    private int videoFrom;
    /**
     * Copy of the latest result list, taken before onRecordListCallback reverses the list it was
     * given. startCheckPlayVideo searches this copy.
     */
    private List<FileItem> recordFiles = new LinkedList<>();
    private boolean isOpenVoice = false;
    /**
     * True while a local MP4 recording is running. setCameraRecord flips it after each start or
     * stop.
     */
    private boolean isSaveVideo = false;
    private AnimationDrawable animationDrawable;
    /**
     * Set once a short last page has been drawn, so that a repeated result with no new items does
     * not draw again. A full page clears it.
     */
    private boolean isLoadOver = false;

    /**
     * Builder for opening at a given moment. time must match the fixed offsets initDate reads, and
     * videoFrom is normally nonzero here.
     */
    public static Intent getIntent(final Context context, final String deviceid, final String time, final int videoFrom) {
        Intent intent = new Intent(context, DevRecordActivity.class);
        intent.putExtra(SharePreData.DEVICEID, deviceid);
        intent.putExtra(SharePreData.RECORDTIME, time);
        intent.putExtra(SharePreData.RECORDFROM, videoFrom);
        return intent;
    }

    /**
     * Builder for opening on a device bean. initDate reads the bean only when videoFrom is 0.
     */
    public static Intent getIntent(final Context context, final DeviceListItemBean deviceItem, final int videoFrom) {
        Intent intent = new Intent(context, DevRecordActivity.class);
        intent.putExtra(SharePreData.DEVICE, deviceItem);
        intent.putExtra(SharePreData.RECORDFROM, videoFrom);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(DevRecordActivity.this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dev_record);
        linearLayout = findViewById(R.id.layOutVideo);
        // Both builders store the flag as an int. It comes back boxed and is unboxed here, so an
        // intent built without it would throw.
        videoFrom = (Integer) getIntent().getSerializableExtra(SharePreData.RECORDFROM);
        // Must run before the function lookup below, because it sets mDeviceID. A null function
        // table skips the card check.
        initDate();

        byte[] data = DeviceUtils.getFunctions(CameraManager.getCameraItem(mDeviceID));
        if (data != null) {
            int cardType = ByteUtils.getByteArray(data[5])[0];
            if (cardType == 1) {
                SLog.e("支持云存储");
                findViewById(R.id.tv_can_cloud).setVisibility(View.GONE);
            } else {
                SLog.e("不支持云存储");
                findViewById(R.id.tv_can_cloud).setVisibility(View.GONE);
            }
        }
        // initView has to come first: the cloud status callback posts to tv_device_status, and
        // startAnimation uses iv_play_animation, both bound there. The day query is sent before
        // replay starts.
        initView();
        getCloudStatus();
        startAnimation();
        setScreanOn();
        searchHistoryListAndInitPlayUI();
        DeviceUtils.startReplay(mDeviceID, linearLayout, this);
        ImageDrawerManager.Instant().m_ImageDrawer[0].setOnSingleTouchListener(new OnSingleTouchListener() {
            @Override
            public void onSingleTouch() {

            }
        });
    }

    /**
     * Sets the browsed date and the device id from the intent. m_Calendar always takes the current
     * time, so in the timestamp branch the pickers still open on today and not on the replay day.
     */
    private void initDate() {
        m_Calendar = Calendar.getInstance();

        // Branch 0 starts at the current clock. Calendar.MONTH is 0-based, so 1 is added to match
        // the 1-based months used everywhere else.
        if (videoFrom == 0) {
            mYear = m_Calendar.get(Calendar.YEAR);
            mMonth = m_Calendar.get(Calendar.MONTH) + 1;
            mDay = m_Calendar.get(Calendar.DAY_OF_MONTH);
            mHour = m_Calendar.get(Calendar.HOUR_OF_DAY);
            mMinute = m_Calendar.get(Calendar.MINUTE);
            mSecond = m_Calendar.get(Calendar.SECOND);

            mDevice = (DeviceListItemBean) getIntent().getSerializableExtra(SharePreData.DEVICE);
            mDeviceID = mDevice.getDevice_id();
        } else {
            mDeviceID = (String) getIntent().getSerializableExtra(SharePreData.DEVICEID);
            mReplyTime = (String) getIntent().getSerializableExtra(SharePreData.RECORDTIME);

            // Offsets follow "yyyy-MM-dd HH:mm:ss": year 0–4, month 5–7, day 8–10, hour 11–13,
            // minute 14–16, second 17–19. A shorter string throws here.
            mYear = Integer.parseInt(mReplyTime.substring(0, 4));
            mMonth = Integer.parseInt(mReplyTime.substring(5, 7));
            mDay = Integer.parseInt(mReplyTime.substring(8, 10));
            mHour = Integer.parseInt(mReplyTime.substring(11, 13));
            mMinute = Integer.parseInt(mReplyTime.substring(14, 16));
            mSecond = Integer.parseInt(mReplyTime.substring(17, 19));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                replayDate = simpleDateFormat.parse(mReplyTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The animation stays visible until a "playing", "none_replay" or "replay.seek" event stops
     * it. Releasing the ruler restarts it.
     */
    private void startAnimation() {
        iv_play_animation.setVisibility(View.VISIBLE);
        iv_play_animation.setBackgroundResource(R.drawable.animation_play);
        animationDrawable = (AnimationDrawable) iv_play_animation.getBackground();
        animationDrawable.start();
    }

    /**
     * Same as searchHistoryListAndInitPlayUI, but it queries the mRequestEvent date fields with a
     * single request.
     */
    private void searchHistoryEventListAndInitPlayUI() {
        DeviceUtils.startDoorBell(mDeviceID);
        mHandler.sendEmptyMessage(MSG_SEND_WAKE_UP_DEVICE);
        searchEventReplayData();
    }

    /**
     * Starts the doorbell, sends the first wake-up message at once (mHandler then repeats it every
     * 1500 ms until the device reports awake), and queries the day. Query results come back as
     * events.
     */
    private void searchHistoryListAndInitPlayUI() {
        DeviceUtils.startDoorBell(mDeviceID);
        mHandler.sendEmptyMessage(MSG_SEND_WAKE_UP_DEVICE);
        searchReplayData();
    }

    ImageView iv_play_animation, ivCloudOpen;
    TextView tv_device_status;
    Button btn_open, btn_close;

    /**
     * Binds views, shows the start time on the label and the ruler, and wires every control. It
     * must run after initDate, because it reads mDay and the time fields.
     */
    public void initView() {
        iv_play_animation = (ImageView) findViewById(R.id.iv_play_animation);
        timeRuler = (TimeRuleView) findViewById(R.id.time_ruler);
        tvShowTime = (TextView) findViewById(R.id.tv_show_time);
        btnSelectDate = (Button) findViewById(R.id.btn_select_data);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        tvShowData = (TextView) findViewById(R.id.tv_show_data);
        // Shows only the day of the month.
        tvShowData.setText(mDay + "");

        mRecyclerView = findViewById(R.id.recycler_view);
        rlControlRecord = (RelativeLayout) findViewById(R.id.layout_record);
        rlControlScreen = findViewById(R.id.layout_capture);
        rlControlVoice = findViewById(R.id.layout_voice_control);

        ivControlRecord = (TextView) findViewById(R.id.tv_record);
        ivControlScreen = findViewById(R.id.tv_capture);
        ivControlVoice = findViewById(R.id.tv_voice_control);
        tvShowRecordTime = findViewById(R.id.tv_show_record_time);
        ivCloudOpen = findViewById(R.id.iv_cloud_open);

        Button btnCameraCapture = findViewById(R.id.screen_shot);
        Button btnCameraRecord = findViewById(R.id.btn_dev_record);
        String hour = "";
        String min = "";
        String sec = "";
        // Hour, minute and second are zero-padded to two digits, while month and day are not, so
        // 9:05:03 shows as "09:05:03".
        if (mHour < 10) {
            hour = "0" + mHour;
        } else {
            hour = mHour + "";
        }
        if (mMinute < 10) {
            min = "0" + mMinute;
        } else {
            min = mMinute + "";
        }
        if (mSecond < 10) {
            sec = "0" + mSecond;
        } else {
            sec = mSecond + "";
        }
        tvShowTime.setText(mYear + "/" + mMonth + "/" + mDay + "  " + hour + ":" + min + ":" + sec);
        // Seconds since midnight for the ruler, e.g. 10:12:13 gives 10*3600 + 12*60 + 13 = 36733.
        int current = mHour * 3600 + mMinute * 60 + mSecond;
        timeRuler.setCurrentTime(current);

        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting videoFrom makes the next list result play from the new day's list
                // instead of seeking replayDate. Resetting recordNum makes the next result count
                // as a fresh first page. The calendar button below does the same before its
                // platform dialog.
                videoFrom = 0;
                recordNum = 0;
                showYearMonthDayPicker(m_Calendar);
            }
        });
        btnCameraCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //截屏
                DeviceUtils.saveImg("HiDoby", "test");

            }
        });
        findViewById(R.id.rl_calendar_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoFrom = 0;
                recordNum = 0;
                showDataPickerDialog(m_Calendar);
            }
        });
        btnCameraRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button with this id closes the screen.
                finish();
            }
        });
        rlControlRecord.setClickable(false);
        rlControlScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCameraCapture();


            }
        });
        rlControlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles device audio and swaps the icon. onPause and a ruler release turn audio
                // off again through the same flag.
                if (isOpenVoice) {
                    DeviceUtils.stopAudio();
                    ivControlVoice.setBackgroundResource(R.drawable.silence_roll);
                } else {
                    DeviceUtils.startAudio();
                    ivControlVoice.setBackgroundResource(R.drawable.voice_roll);
                }
                isOpenVoice = !isOpenVoice;

            }
        });

        // Dragging only rewrites the time label. Releasing the ruler pauses replay and picks the
        // recording for the released time.
        timeRuler.setOnTimeChangedListener(new TimeRuleView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(int newTimeValue) {
                tvShowTime.setText(mYear + "/" + mMonth + "/" + mDay + "   " + TimeRuleView.formatTimeHHmmss(newTimeValue));

            }

            // Audio is turned off before seeking. The date string carries unpadded month and day,
            // which SimpleDateFormat still parses because the dashes separate the fields.
            @Override
            public void onTimefinished(int newTimeValue) {
                String newTimeValueString = TimeRuleView.formatTimeHHmmss(newTimeValue);
                SLog.e("newTimeValue = " + newTimeValueString);
                if (isOpenVoice) {
                    DeviceUtils.stopAudio();
                    ivControlVoice.setBackgroundResource(R.drawable.silence_roll);
                    isOpenVoice = !isOpenVoice;
                }
                String dateStr = mYear + "-" + mMonth + "-" + mDay + " " + newTimeValueString;

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = simpleDateFormat.parse(dateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Replay is paused before startCheckPlayVideo starts the chosen file.
                DeviceUtils.replayPause(mDeviceID);
                long playTime = date.getTime();
                // Splits seconds of the day, e.g. 36733 gives hour 10, minute (36733 - 36000) / 60
                // = 12 and second 36733 % 60 = 13.
                int hour = newTimeValue / 3600;
                int min = (newTimeValue - hour * 3600) / 60;
                int sec = newTimeValue % 60;
                SLog.e("结束的时间是：" + hour + ":" + min + ":" + sec);
                // The animation is shown again until the player reports "playing" or a seek.
                startCheckPlayVideo(playTime, hour, min, sec);
                iv_play_animation.setVisibility(View.VISIBLE);
                animationDrawable.start();

            }
        });

        ivCloudOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudActivity.getIntent(DevRecordActivity.this, mDeviceID);
            }
        });

        btn_open = findViewById(R.id.btn_open);
        btn_close = findViewById(R.id.btn_close);
        tv_device_status = findViewById(R.id.tv_device_status);

        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCloudStatus(1);
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCloudStatus(0);
            }
        });
    }

    public void getCloudStatus() {
        // The reply is a Byte, and 1 means enabled. Label updates are posted to the view so they
        // run on the UI thread whatever thread delivers the reply. A failure leaves the label
        // unchanged.
        DeviceUtils.getOpenStorageState(mDeviceID, new ISettingListener() {
            @Override
            public void onSuccess(int responseType, Object responseValue) {
                SLog.e("获取设备端开启云存储00000000000000000000000");
                byte data = (Byte) responseValue;

                if (data == 1) {
                    //开启
                    tv_device_status.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_device_status.setText("设备是否开启了云存储：已启用");
                        }
                    });

                } else {
                    //未开启
                    tv_device_status.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_device_status.setText("设备是否开启了云存储：已禁用");
                        }
                    });
                }
            }

            @Override
            public void onFailure(String responseType) {

            }
        });
    }

    public void setCloudStatus(int state) {
        // Shows an in-progress label right away. After a successful write the status is read back,
        // so the label shows what the device reports rather than the requested state.
        tv_device_status.post(new Runnable() {
            @Override
            public void run() {
                tv_device_status.setText("设备是否开启了云存储：获取中");

            }
        });
        DeviceUtils.setOpenStorageState(mDeviceID, state, new ISettingListener() {
            @Override
            public void onSuccess(int responseType, Object responseValue) {
                getCloudStatus();
            }

            @Override
            public void onFailure(String responseType) {

            }
        });
    }

    //录像
    private void setCameraRecord() {
        // Start and stop share one toggle. Stopping ends the save, hides and resets the timer
        // label, and removes every pending RecordHandler message, which ends its one-second loop.
        if (isSaveVideo) {
            DeviceUtils.stopSaveMp4Video(mDeviceID);
            ivControlRecord.setBackgroundResource(R.drawable.record_black);
            tvShowRecordTime.setVisibility(View.GONE);
            tvShowRecordTime.setText("00:00");
            RecordHandler.removeCallbacksAndMessages(null);
            // The path is rebuilt from the name chosen when recording started, so the media
            // scanner can index the finished MP4.
            String[] paths = new String[]{
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/HiDoby/video/" + mp4FileName + ".mp4"
            };
            String[] types = new String[]{
                    "video/mpeg", "image/jpeg"
            };

            MediaScannerConnection.scanFile(this, paths, types, null);
            DeviceUtils.saveImg("HiDoby/video/", "video_" + System.currentTimeMillis() + new Random().nextInt(1000000));

        } else {
            // The name is the current millis with a random number below 1,000,000 appended, so two
            // starts in the same millisecond still differ.
            mp4FileName = "video_" + System.currentTimeMillis() + new Random().nextInt(1000000);
            DeviceUtils.startSaveMp4Video(mDeviceID, "HiDoby/video/", mp4FileName, 15);
            ivControlRecord.setBackgroundResource(R.drawable.recording_new);
            tvShowRecordTime.setVisibility(View.VISIBLE);
            // The timer starts at zero, and the first tick comes one second later.
            baseTimer = SystemClock.elapsedRealtime();
            RecordHandler.sendMessageDelayed(Message.obtain(RecordHandler, 0), 1000);
        }

        isSaveVideo = !isSaveVideo;
    }

    //截屏
    private void setCameraCapture() {
        // Uses the same millis-plus-random naming as the recordings. The scan path assumes saveImg
        // writes a .jpg under the image folder.
        String imgname = "yeelens_" + System.currentTimeMillis() + new Random().nextInt(1000000);
        DeviceUtils.saveImg("HiDoby/image/", imgname);
        String[] pathsi = new String[]{
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/HiDoby/image/" + imgname + ".jpg"
        };
        String[] typesi = new String[]{
                "image/jpeg"
        };
        MediaScannerConnection.scanFile(this, pathsi, typesi, null);
        // The toast is shown immediately. It does not wait for the "short.success" event.
        ToastUtil.showToast(this, getResources().getString(R.string.shot_succ));

    }

    /**
     * Opens the helper's date picker with a 1-based month. On confirm the label and the ruler are
     * set to a fixed 10:12:13, which is 36733 seconds, and the chosen day is loaded through
     * updateDataChange1.
     */
    private void showYearMonthDayPicker(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // The picker counts months from 1, Calendar.MONTH from 0.
        int month = calendar.get(Calendar.MONTH) + 1;

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        SLog.e("**点击前日期**" + year + "-" + month + "-" + day);
        BasisTimesUtils.showDatePickerDialog(this,
                BasisTimesUtils.THEME_HOLO_DARK,
                "",
                year,
                month,
                day,
                new BasisTimesUtils.OnDatePickerListener() {
                    @Override
                    public void onConfirm(int year, int month, int day) {
                        SLog.e("**点击后日期**" + year + "-" + month + "-" + day + "  10:12:13");
                        tvShowTime.setText(year + "/" + month + "/" + day + "  " + "10:12:13");
                        timeRuler.setCurrentTime(36733);
                        m_Calendar.set(Calendar.YEAR, year);
                        // The helper reports 1-based months, so 1 is subtracted for Calendar.
                        m_Calendar.set(Calendar.MONTH, month - 1);
                        m_Calendar.set(Calendar.DAY_OF_MONTH, day);
                        time = false;
                        updateDataChange1();
                    }

                    @Override
                    public void onCancel() {
                        SLog.e("cancle"); //取消选择日期
                    }
                });
    }

    /**
     * The platform picker takes and returns 0-based months, so the month is passed and stored
     * unchanged. Confirming loads the day through updateDataChange.
     */
    private void showDataPickerDialog(Calendar calendar) {

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(DevRecordActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        SLog.e("日期确定------------");

                        m_Calendar.set(Calendar.YEAR, year);
                        m_Calendar.set(Calendar.MONTH, monthOfYear);
                        m_Calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        time = false;
                        updateDataChange();
                    }
                }, year, month, day);
        // Caps the choice at one day (86,400,000 ms) past the current moment.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() + 24 * 60 * 60 * 1000);
        datePickerDialog.show();

    }

    /**
     * Switches the screen to the date now in m_Calendar. It pauses and greys the video, moves the
     * calendar to midnight, refreshes the date fields and the day label, and clears the old
     * segments and files. Only then is the new day queried.
     */
    private void updateDataChange() {
        DeviceUtils.replayPause(mDeviceID);
        findViewById(R.id.layOutVideo).setBackgroundResource(R.color.dark_grey);
        m_Calendar.set(Calendar.HOUR_OF_DAY, 0);
        m_Calendar.set(Calendar.MINUTE, 0);
        m_Calendar.set(Calendar.SECOND, 0);
        mYear = m_Calendar.get(Calendar.YEAR);
        mMonth = m_Calendar.get(Calendar.MONTH) + 1;
        mDay = m_Calendar.get(Calendar.DAY_OF_MONTH);
        // Midnight of the chosen day in epoch milliseconds.
        startTime = m_Calendar.getTimeInMillis();

        SLog.e("**显示的日期**" + mYear + "-" + mMonth + "-" + mDay);
        tvShowData.setText(mDay + "");
        // The ruler and the files are cleared before the new search so the previous day's segments
        // neither show nor play.
        cleanTimeRulerData();
        recordFiles.clear();
        searchHistoryListAndInitPlayUI();
        // The search restarts the camera, so the replay session starts again on it.
        DeviceUtils.stopReplay(mDeviceID);
        DeviceUtils.startReplay(mDeviceID, linearLayout, this);
    }

    /**
     * The same list objects are handed to the ruler each time, so showRecordListInLine can refill
     * listW and set it again.
     */
    private void cleanTimeRulerData() {
        listN.clear();
        listW.clear();
        timeRuler.setTimePartList(listW);
        timeRuler.setGreenTimePartList(listN);
    }

    /**
     * Same steps as updateDataChange, used by the year-month-day picker. Only the log line
     * differs.
     */
    private void updateDataChange1() {
        DeviceUtils.replayPause(mDeviceID);
        findViewById(R.id.layOutVideo).setBackgroundResource(R.color.dark_grey);
        m_Calendar.set(Calendar.HOUR_OF_DAY, 0);
        m_Calendar.set(Calendar.MINUTE, 0);
        m_Calendar.set(Calendar.SECOND, 0);
        mYear = m_Calendar.get(Calendar.YEAR);
        mMonth = m_Calendar.get(Calendar.MONTH) + 1;

        mDay = m_Calendar.get(Calendar.DAY_OF_MONTH);
        startTime = m_Calendar.getTimeInMillis();

        SLog.e("**显示的日期**" + mYear + "-" + mMonth + "-" + mDay + "startTime = " + startTime);
        tvShowData.setText(mDay + "");
        cleanTimeRulerData();
        recordFiles.clear();
        searchHistoryListAndInitPlayUI();

        // The search restarts the camera, so the replay session starts again on it.
        DeviceUtils.stopReplay(mDeviceID);
        DeviceUtils.startReplay(mDeviceID, linearLayout, this);
    }

    private void setScreanOn() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Asks for the days that hold recordings for a fixed year, month and day. On response type
     * 2117 it unpacks the mark's begin time into a seven-slot array but keeps none of the results.
     */
    private void searchHistoryVideoDataMark() {
        DeviceUtils.searchHistoryVideoDayFromDate(mDeviceID, 2019, 12, 13, new ISettingListener() {
            @Override
            public void onSuccess(int responseType, Object responseValue) {
                if (responseType == 2117) {
                    MyHistoryVideoDateMark myVideoMark = (MyHistoryVideoDateMark) responseValue;
                    MyHistoryVideoDateMark.HistoryVideoDateMark videoDateMark = myVideoMark.getVideoDateMark();
                    String deviceId = videoDateMark.deviceId;
                    byte[] status = videoDateMark.status;
                    int[] times = new int[7];
                    DeviceUtils.hl2TimeArray(videoDateMark.beginHighTime, videoDateMark.beginLowTime, times);
                }

            }

            @Override
            public void onFailure(String responseType) {
                SLog.e("responseType = " + responseType + "*************************");
            }
        });
    }

    /**
     * Sends the day query twice, 500 ms apart, on a new thread so the sleep never blocks the UI.
     * The date fields are read when each request is sent. Both replies come back as
     * "getreplay.success" events, and the recordNum checks keep the second one from redrawing.
     */
    private void searchReplayData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 2; i++) {
                    DeviceUtils.searchReplayData(mDeviceID, mYear, mMonth, mDay);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private void searchEventReplayData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 1; i++) {
                    DeviceUtils.searchReplayData(mDeviceID, mRequestEventYear, mRequestEventMonth, mRequestEventDay);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs when the shared search result already holds files.
        if (ReplayFileList.Instant().GetSearchResult().fileItem.size() > 0) {
            SLog.e("+++++++++++++++++++onResume播放视频++++++++++++++++");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio is turned off when the screen leaves the foreground, and the flag and the icon are
        // reset to match.
        if (isOpenVoice) {
            DeviceUtils.stopAudio();
            isOpenVoice = !isOpenVoice;
            ivControlVoice.setBackgroundResource(R.drawable.silence_roll);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses rather than stops, so the replay session opened in onCreate stays open until
        // onDestroy.
        DeviceUtils.replayPause(mDeviceID);
        SLog.e("onStop");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears a static flag shared with the live-play screen.
        PlayVideoActivity.isplaying = false;
        DeviceUtils.stopReplay(mDeviceID);
        SLog.e("onDestroy");
        // Pairs with the register call in onCreate. Without it, events would keep reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        // Ends the wake-up loop, which would otherwise keep rescheduling itself through mHandler.
        mHandler.removeMessages(MSG_SEND_WAKE_UP_DEVICE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the activity. Auto-repeated presses fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * greenrobot EventBus delivers events to methods named onEventMainThread on the UI thread.
     * Each block matches one action string, and an event that matches none does nothing.
     */
    public void onEventMainThread(TestEvent event) {
        if (event.get_string().equals("com.auvilink.updateState")) {
            Bundle bundle = event.get_bundle();
            int clientState = bundle.getInt("clientState", 0);
            String clientStrId = bundle.getString("clientStrId");
            // A reconnect of this device (clientState 1) reruns the day query and the cloud status
            // read, whose answers the restart in searchHistoryListAndInitPlayUI drops.
            if (clientState == 1 && clientStrId.equals(mDeviceID)) {
                searchReplayData();
                getCloudStatus();
            }
        }

        if (event.get_string().equals("com.auvilink.getreplay.success")) {
            // Each result stops the pull-to-refresh spinner, even when the list is empty.
            swipeRefreshLayout.setRefreshing(false);
            if (ReplayFileList.Instant().GetSearchResult().fileItem.size() > 0) {

                List<FileItem> lists = ReplayFileList.Instant().GetSearchResult().fileItem;
                if (lists.size() <= 0) {
                    return;
                }
                // Classifies the result by how much it grew past recordNum, with pages of 20.
                // Example: 20 items with recordNum 0 is a full page, copied but not drawn; 35
                // items next is a 15-item last page, copied and drawn; a repeat at 35 adds nothing
                // and is skipped. A list smaller than recordNum matches no case and draws nothing.
                if (lists.size() - recordNum == 20) {
                    //加载第二页录像拼接走这里
                    isLoadOver = false;
                    // Filled already, in the search's order, for a day whose last page is full:
                    // its repeat only draws.
                    recordFiles.clear();
                    recordFiles.addAll(lists);
                } else if (lists.size() - recordNum > 0 && lists.size() - recordNum < 20) {
                    //加载最后一页录像拼接走这里，不包含“加载进第一页录像的拼接”逻辑
                    isLoadOver = true;
                    // A short final page. Its whole list is copied and drawn, and isLoadOver
                    // blocks the repeat from drawing again.
                    recordFiles.clear();
                    recordFiles.addAll(lists);
                    onRecordListCallback(lists);
                } else if (lists.size() - recordNum == 0) {
                    //加载完成最后一页录像，会匹配走这里
                    if (!isLoadOver) {
                        // No growth. This draws only when the previous page was full, as for a day
                        // with exactly 40 items reported as 20 and then 20.
                        isLoadOver = true;
                        onRecordListCallback(lists);
                    }
                } else if (lists.size() - recordNum > 20) {
                    //用户在有录像的情况下快速点击换日期，会存在这个情况
                    isLoadOver = false;
                    // More than a page of new items at once, as after recordNum is reset to 0 on a
                    // day that already has more than 20 files. The list is copied and drawn.
                    recordFiles.clear();
                    recordFiles.addAll(lists);
                    onRecordListCallback(lists);
                }

                // recordNum only grows here. It never shrinks to a smaller list.
                if (lists.size() >= recordNum) {
                    recordNum = lists.size();
                }
            }
        }

        // The stream rate in KB/s is only logged.
        if (event.get_string().equals("com.auvilink.flow.rate")) {
            Bundle bundle = event.get_bundle();
            int flowRate = bundle.getInt("flowRate");
            SLog.e("onEvent", "bundle.getInt(\"flowRate\")" + flowRate + "KB/S");
        }
        if (event.get_string().equals("com.auvilink.online.nums")) {
            Bundle bundle = event.get_bundle();
            String deviceId = bundle.getString("deviceId");
            int onlinenums = bundle.getInt("onlineNums");
            int maxNums = bundle.getInt("maxNums");
        }
        // The player has started, so the loading animation is hidden.
        if (event.get_string().equals("com.auvilink.playing")) {
            iv_play_animation.setVisibility(View.GONE);
            animationDrawable.stop();
            SLog.e("onEvent | ACTION_PLAYING = com.auvilink.playing");
        }
        if (event.get_string().equals("com.auvilink.short.success")) {
            Toast.makeText(this, getApplicationContext().getResources().getString(R.string.screensshot_sucs), Toast.LENGTH_SHORT).show();
        }
        // The device has no recordings to replay. The animation is hidden and the user is told.
        if (event.get_string().equals("com.auvilink.none_replay")) {
            iv_play_animation.setVisibility(View.GONE);
            animationDrawable.stop();
            Toast.makeText(this, getApplicationContext().getResources().getString(R.string.no_video_file), Toast.LENGTH_SHORT).show();
        }
        if (event.get_string().equals("com.auvilink.none_sdcard")) {
            Toast.makeText(this, getApplicationContext().getResources().getString(R.string.no_sd_found), Toast.LENGTH_SHORT).show();
        }
        if (event.get_string().equals("com.auvilink.replay.seek")) {
            // A seek report also ends the loading animation, if it is still running.
            if (animationDrawable.isRunning()) {
                iv_play_animation.setVisibility(View.GONE);
                animationDrawable.stop();
            }
            Bundle bundle = event.get_bundle();
            int hlTime = bundle.getInt("highTime");
            int llTime = bundle.getInt("lowTime");
            int[] times = new int[7];
            // Converts the event's high and low words into seven ints and keeps them in
            // progressTimes.
            DeviceUtils.hl2TimeArray(hlTime, llTime, times);
            System.arraycopy(times, 0, progressTimes, 0, times.length);
        }
        if (event.get_string().equals("com.auvilink.bell.wake.up")) {
            // The device is awake, so the repeating wake-up message is cancelled.
            mHandler.removeMessages(MSG_SEND_WAKE_UP_DEVICE);
        }
    }

    @Override
    public void onItemClick(int pos) {
        // pos indexes the list held by ReplayFileList, not recordFiles. Replay is paused before
        // the tapped file starts from its own start fields.
        DeviceUtils.replayPause(mDeviceID);

        FileItem fileItem = ReplayFileList.Instant().GetSearchResult().fileItem.get(pos);
        DeviceUtils.replayPlay(mDeviceID,
                fileItem.fileHandler,
                fileItem.getYear(),
                fileItem.getMonth(),
                fileItem.getDay(),
                fileItem.getHour(),
                fileItem.getMinute(),
                fileItem.getSecond());
    }

    /**
     * Called from the page handling on the UI thread. The post defers reversing and drawing until
     * the current event has been handled, and by then recordFiles already holds its copy in the
     * original order.
     */
    public void onRecordListCallback(final List<FileItem> recordInfoList) {
        SLog.e("onRecordListCallback*********" + num1 + "********" + recordInfoList.size());
        num1++;

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reverses the caller's list in place before drawing.
                Collections.reverse(recordInfoList);
                showRecordListInLine(recordInfoList);
            }
        });
    }

    /**
     * Draws one ruler segment per file and then starts playback. An empty or null list does
     * nothing.
     */
    private void showRecordListInLine(List<FileItem> lists) {
        if (lists == null || lists.size() <= 0) {
            return;
        }
        cleanTimeRulerData();
        for (int i = 0; i < lists.size(); i++) {
            FileItem fileItem = lists.get(i);
            String startTime = getStartTime(fileItem);
            String endTime = getEndTime(fileItem, startTime);
            // Keeps only the time part of each timestamp, so a file that runs past midnight gets
            // an end earlier than its start on the ruler.
            String starts[] = startTime.split("[ ]")[1].split("[:]");
            String ends[] = endTime.split("[ ]")[1].split("[:]");

            TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
            // Seconds of the day, e.g. 16:45:38 gives 57600 + 2700 + 38 = 60338. With a 60,000 ms
            // duration the end is 16:46:38, which is 60398.
            timePart.startTime = Integer.parseInt(starts[0]) * 3600 + Integer.parseInt(starts[1]) * 60 + Integer.parseInt(starts[2]);
            timePart.endTime = Integer.parseInt(ends[0]) * 3600 + Integer.parseInt(ends[1]) * 60 + Integer.parseInt(ends[2]);
            listW.add(timePart);
        }
        timeRuler.setTimePartList(listW);

        // Branch 0 plays the second entry of the reversed list, or the only one when there is just
        // one. The label shows the file's hour, minute and second unpadded.
        if (videoFrom == 0) {
            FileItem fileItem;
            if (lists.size() <= 1) {
                fileItem = lists.get(0);
            } else {
                fileItem = lists.get(1);
            }
            DeviceUtils.replayPause(mDeviceID);
            DeviceUtils.replayPlay(mDeviceID,
                    fileItem.fileHandler,
                    fileItem.getYear(),
                    fileItem.getMonth(),
                    fileItem.getDay(),
                    fileItem.getHour(),
                    fileItem.getMinute(),
                    fileItem.getSecond());
            tvShowTime.setText(mYear + "/" + mMonth + "/" + mDay + "   " + fileItem.getHour() + ":" + fileItem.getMinute() + ":" + fileItem.getSecond());
            timeRuler.setCurrentTime(fileItem.getHour() * 3600 + fileItem.getMinute() * 60 + fileItem.getSecond());
        } else if (videoFrom == 1) {
            // Branch 1 seeks to the time the screen was opened at. Any other videoFrom value only
            // draws the segments.
            DeviceUtils.replayPause(mDeviceID);
            startCheckPlayVideo(replayDate.getTime(), replayDate.getHours(), replayDate.getMinutes(), replayDate.getSeconds());
            tvShowTime.setText(mYear + "/" + mMonth + "/" + mDay + "   " + replayDate.getHours() + ":" + replayDate.getMinutes() + ":" + replayDate.getSeconds());
            timeRuler.setCurrentTime(replayDate.getHours() * 3600 + replayDate.getMinutes() * 60 + replayDate.getSeconds());
        }
    }


    /**
     * Read for its id when videoFrom is 0.
     */
    private DeviceListItemBean mDevice;
    /**
     * Passed to every DeviceUtils call, and compared with the client id in "updateState" events.
     */
    private String mDeviceID;

    /**
     * 返回录像结束时间
     *
     * @param fileItem
     * @return
     */
    private String getEndTime(FileItem fileItem, String startTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date endDate;
        // getDuration is added to epoch milliseconds, so it is treated as milliseconds. A negative
        // duration gives a fixed 10-second segment, e.g. 16:45:38 ends at 16:45:48.
        long duration = fileItem.getDuration();
        if (duration < 0) {
            duration = date.getTime() + 1000 * 10;
            endDate = new Date(duration);
        } else {
            long endTime = date.getTime() + fileItem.getDuration();
            endDate = new Date(endTime);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(endDate);
    }

    /**
     * 返回字符串开始时间
     *
     * @param fileItem
     * @return 2019-03-30 16:45:38
     */
    private String getStartTime(FileItem fileItem) {
        // Zero-pads every field except the year, so the result parses with "yyyy-MM-dd HH:mm:ss"
        // in getEndTime and startCheckPlayVideo.
        String startTime = "";
        startTime += fileItem.getYear();
        if (fileItem.getMonth() < 10) {
            startTime += "-" + "0" + fileItem.getMonth();
        } else {
            startTime += "-" + fileItem.getMonth();
        }
        if (fileItem.getDay() < 10) {
            startTime += "-" + "0" + fileItem.getDay();
        } else {
            startTime += "-" + fileItem.getDay();
        }
        if (fileItem.getHour() < 10) {
            startTime += " " + "0" + fileItem.getHour();
        } else {
            startTime += " " + fileItem.getHour();
        }
        if (fileItem.getMinute() < 10) {
            startTime += ":" + "0" + fileItem.getMinute();
        } else {
            startTime += ":" + fileItem.getMinute();
        }
        if (fileItem.getSecond() < 10) {
            startTime += ":" + "0" + fileItem.getSecond();
        } else {
            startTime += ":" + fileItem.getSecond();
        }

        return startTime;
    }

    /**
     * Picks the recording for playTime in epoch ms. The hour, minute and second parameters are not
     * read. An empty recordFiles plays nothing.
     */
    private void startCheckPlayVideo(long playTime, int hour, int min, int sec) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // With a single file, that file plays whatever playTime is.
        if (recordFiles.size() == 1) {
            FileItem fileItem = recordFiles.get(0);
            SLog.e(fileItem.getYear() + "年" + fileItem.getMonth() + "月" + fileItem.getDay() + "日  " + fileItem.getHour() + ":" + fileItem.getMinute() + ":" + fileItem.getSecond());
            DeviceUtils.replayPlay(mDeviceID,
                    fileItem.fileHandler,
                    fileItem.getYear(),
                    fileItem.getMonth(),
                    fileItem.getDay(),
                    fileItem.getHour(),
                    fileItem.getMinute(),
                    fileItem.getSecond());
        } else {
            // The gap test assumes recordFiles runs from earliest to latest. Each file except the
            // last is tested, and setting i to the size ends the loop after a match.
            for (int i = 0; i < recordFiles.size(); i++) {
                FileItem fileItem = recordFiles.get(i);
                String startTime = getStartTime(fileItem);
                String endTime = getEndTime(fileItem, startTime);
                String lastTime = "";
                // The gap before the first file starts at midnight of the browsed day. Every later
                // gap starts at the previous file's end.
                if (i > 0) {
                    lastTime = getEndTime(recordFiles.get(i - 1), getStartTime(recordFiles.get(i - 1)));
                } else {
                    lastTime = mYear + "-" + mMonth + "-" + mDay + " 00:00:00";
                }

                // When the loop reaches the last file, that file is played without any test. A
                // time after every earlier file and its gap ends up here.
                if (i == recordFiles.size() - 1) {
                    SLog.e("lastVideo" + fileItem.getYear() + "年" + fileItem.getMonth() + "月" + fileItem.getDay() + "日  " + fileItem.getHour() + ":" + fileItem.getMinute() + ":" + fileItem.getSecond());
                    DeviceUtils.replayPlay(mDeviceID,
                            fileItem.fileHandler,
                            fileItem.getYear(),
                            fileItem.getMonth(),
                            fileItem.getDay(),
                            fileItem.getHour(),
                            fileItem.getMinute(),
                            fileItem.getSecond());
                } else {
                    Date start = new Date();
                    Date end = new Date();
                    Date last = new Date();

                    try {
                        start = simpleDateFormat.parse(startTime);
                        end = simpleDateFormat.parse(endTime);
                        last = simpleDateFormat.parse(lastTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long startTimeMillis = start.getTime();
                    long endTimeMillis = end.getTime();
                    long lastTimeMillis = last.getTime();
                    // A time inside a file, ends included, plays that file. A time in the gap
                    // before a file, with both ends excluded, plays the next file. Either way the
                    // file's own start fields are passed, not playTime. Example: with files
                    // 08:00–08:10 and 09:00–09:05 plus a third, a release at 08:30 falls in the
                    // gap and plays the 09:00 file.
                    if (playTime <= endTimeMillis && playTime >= startTimeMillis) {
                        SLog.e(fileItem.getYear() + "年" + fileItem.getMonth() + "月" + fileItem.getDay() + "日  " + fileItem.getHour() + ":" + fileItem.getMinute() + ":" + fileItem.getSecond());
                        DeviceUtils.replayPlay(mDeviceID,
                                fileItem.fileHandler,
                                fileItem.getYear(),
                                fileItem.getMonth(),
                                fileItem.getDay(),
                                fileItem.getHour(),
                                fileItem.getMinute(),
                                fileItem.getSecond());
                        i = recordFiles.size();
                    } else if (playTime < startTimeMillis && playTime > lastTimeMillis) {
                        SLog.e(fileItem.getYear() + "年" + fileItem.getMonth() + "月" + fileItem.getDay() + "日  " + fileItem.getHour() + ":" + fileItem.getMinute() + ":" + fileItem.getSecond());
                        DeviceUtils.replayPlay(mDeviceID,
                                fileItem.fileHandler,
                                fileItem.getYear(),
                                fileItem.getMonth(),
                                fileItem.getDay(),
                                fileItem.getHour(),
                                fileItem.getMinute(),
                                fileItem.getSecond());
                        i = recordFiles.size();
                    }
                }
            }
        }

    }


    /**
     * A no-argument Handler created during field setup is bound to the UI thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEND_WAKE_UP_DEVICE:
                    // Pending copies are removed first. Each day query sends a fresh wake-up
                    // message, so without this the loops would pile up.
                    mHandler.removeMessages(MSG_SEND_WAKE_UP_DEVICE);
                    DeviceWakeUpTask.getInstance().execute(mDeviceID);
                    // The wake-up task runs again every 1500 ms until a "bell.wake.up" event or
                    // onDestroy removes the message.
                    mHandler.sendEmptyMessageDelayed(MSG_SEND_WAKE_UP_DEVICE, 1500);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One-second loop that shows the recording length as mm:ss. It keeps rescheduling itself until
     * setCameraRecord stops the recording.
     */
    Handler RecordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A zero mark is treated as "start now", so the first tick reads 00:00 or 00:01.
            if (0 == baseTimer) {
                baseTimer = SystemClock.elapsedRealtime();
            }
            // Minutes wrap at the hour and hours are not shown, e.g. 3725 s gives 3725 % 3600 / 60
            // = 2 and 3725 % 60 = 5, shown as "02:05".
            int intTime = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
            String minStr = new DecimalFormat("00").format(intTime % 3600 / 60);
            String secStr = new DecimalFormat("00").format(intTime % 60);
            tvShowRecordTime.setText(minStr + ":" + secStr);

            tvShowRecordTime.setText(minStr + ":" + secStr);
            // The next tick is queued 1000 ms after this one has run.
            this.sendMessageDelayed(Message.obtain(this, 0), 1000);
        }
    };
}
