/*
 * GLSurfaceView that shows decoded YUV video through a GLRenderer and turns touches into pan, zoom
 * and tap actions. DrawYUV hands each frame to the renderer and, whenever no timer is running,
 * starts a 60 ms Timer. The Timer's messages pass through m_msgHandler to request a render, so in
 * the when-dirty mode set by Start, frames are drawn only on that request. Stop cancels the timer.
 * onTouch pans with one finger, zooms with two and reports short taps, but gives all events to a
 * GestureDetector for device type "0" in live shake-head mode.
 */
package com.example.mirelia.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;

import p2ptran.sdk.p2ptransdk;

/**
 * description: 这里使用open_GL加载图片
 */
public class OpenGLDrawer extends GLSurfaceView implements GestureDetector.OnGestureListener,
        SurfaceHolder.Callback, View.OnTouchListener, ImageDrawerManager.IImageDrawer {

    OnSingleTouchListener onSingleTouchListener;
    private boolean m_bCapture = false;
    private boolean isSaveBmp = false;

    private Bitmap mBitmap;

    private String uuid;

    private final int MSG_CHECK_IS_PLAYING = 2;  //检测是否播放

    /**
     * Set by the MSG_CHECK_IS_PLAYING check when frames stop arriving, and cleared by DrawYUV on
     * the next non-null frame.
     */
    private boolean isReconnect = false;

    private String fileName;
    private String bitName;

    private boolean isReplay = false;
    private boolean isShakeHeadModel = false;
    /**
     * Becomes true once the "playing" event is posted; setSendPlayState(false) lets it be posted
     * again.
     */
    private boolean isSendPlayState = false;

    public boolean isSendPlayState() {
        return isSendPlayState;
    }

    public void setSendPlayState(boolean sendPlayState) {
        isSendPlayState = sendPlayState;
    }

    @Override
    public int Start(boolean replay, boolean shakeHead) {

        // onTouch reads these flags: gestures go to the detector only when shakeHead is set and
        // replay is not.
        isReplay = replay;
        isShakeHeadModel = shakeHead;
        // In this mode the GL thread draws only after requestRender, which the DrawYUV timer
        // triggers.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        return 0;
    }

    public int Stop() {
        // Clearing m_timer also makes HandleTimer skip messages that were already queued before
        // the cancel.
        if (m_timer != null) {
            m_timer.cancel();
            m_timer = null;
            m_task = null;
        }
        return 0;
    }

    Timer m_timer = null;
    TimerTask m_task = null;
    /**
     * The Handler is bound to the looper of the thread that built the view, so timer ticks from
     * the Timer thread are handled there.
     */
    Handler m_msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    HandleTimer();
                    // Posts the "playing" event once, on the first tick after a non-null frame has
                    // arrived.
                    if(isPlaying && !isSendPlayState) {
                        TestEvent event = new TestEvent("com.auvilink.playing");
                        EventBus.getDefault().post(event);
                        isSendPlayState = true;
                    }
                    break;
                case MSG_CHECK_IS_PLAYING:
                    nowTime = SystemClock.uptimeMillis();
                    // Flags a reconnect when the last non-null frame is more than 3000 ms old, but
                    // only if a uuid is set and playback has started.
                    if(nowTime - startTime > 3 * 1000) {  //检测3秒内是否有帧
                        if(!TextUtils.isEmpty(uuid) && isPlaying) {
                            isReconnect = true;
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    int HandleTimer() {
        if (m_timer == null)
            return 0;
        this.requestRender();  //刷新画面，　调用render 线程

        return 0;
    }

    /**
     * Only the value "0" changes touch handling; the default "1" keeps pan and zoom.
     */
    private String mDeviceType = "1";

    /**
     * Set by the first non-null frame; until then touches fall through to the default view
     * handling and no "playing" event is posted.
     */
    private boolean isPlaying = false;

    @Override
    public void setDeviceType(String type) {
        mDeviceType = type;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String mUid) {
        uuid = mUid;
    }

    @Override
    public int displayModel(int model) {
        if (m_render != null) {
            // resetView runs before the mode changes, so the new mode starts from the reset view
            // state.
            m_render.resetView();
            m_render.setDisplayMode(model);
        }
        return 0;
    }

    public boolean isSaveBmp() {
        return isSaveBmp;
    }

    @Override
    public void setSaveBmp(boolean saveBmp) {
        // The flag works as a one-shot trigger: the frame is saved at once with the uuid as both
        // file name and device id, then the flag drops back to false.
        isSaveBmp = saveBmp;

        if(isSaveBmp) {
            saveLastFrame(Constants.SAVE_IMG, uuid, uuid);
        }
        isSaveBmp = false;
    }

    public boolean isM_bCapture() {
        return m_bCapture;
    }

    public void setM_bCapture(boolean mBCapture) {
        this.m_bCapture = mBCapture;

        // Unlike setSaveBmp, this flag stays set; a snapshot is taken only when both fileName and
        // bitName are non-empty, as "/fileName/bitName.jpg".
        if(m_bCapture) {
            if(!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(bitName))
                m_render.saveSnapshot("/" + fileName + "/", bitName, ".jpg");
        }
    }

    /**
     * s is wrapped in slashes as the directory, s1 is the file name with no suffix, and s2 is set
     * as the renderer's device id before saving.
     */
    public void saveLastFrame(String s, String s1, String s2) {

        m_render.setDeviceId(s2);
        m_render.saveSnapshot("/" + s + "/", s1, "");
    }

    public String getBitName() {
        return bitName;
    }

    @Override
    public void setFileName(String name) {
        this.fileName = name;
    }

    @Override
    public void setBitName(String bitName) {
        this.bitName = bitName;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    private GLRenderer m_render;
    private GestureDispatcher gestureListener;
    PointF downP = new PointF();
    PointF curP = new PointF();
    private Context mContext;

    /**
     * setEGLContextClientVersion(2) must come before setRenderer, because GLSurfaceView fixes its
     * context settings once a renderer is set.
     */
    public OpenGLDrawer(Context context) {
        super(context);
        System.gc();
        this.mContext = context;

        gestureListener = new GestureDispatcher();
        // The detector reports to gestureListener, which forwards to whatever setIGestureInterface
        // supplied.
        m_GestureDetector = new GestureDetector(context, gestureListener);

        setOnTouchListener(this);
        setLongClickable(true);
        setEGLContextClientVersion(2);
        m_render = new GLRenderer(0, context);
        setRenderer(m_render);
    }

    /**
     * A null frame still goes to the renderer, but it neither marks playback nor refreshes
     * startTime; session is ignored.
     */
    public int DrawYUV(final byte[] yuv, int szWidth, int szHeight, int session) {
        if (yuv != null) {
            isPlaying = true;  //是否播放
            isReconnect = false;
            startTime = SystemClock.uptimeMillis();
        }

        if (m_timer == null) {
            m_timer = new Timer();
            m_task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    m_msgHandler.sendMessage(message);
                }
            };
            // A 60 ms delay and period requests about 16 renders a second, whatever the frame
            // rate.
            m_timer.schedule(m_task, 60, 60);  //定时刷新画面
        }

        m_render.updatePendingFrame(yuv, szWidth, szHeight);

        return 0;
    }

    public void startVideo() {
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AuviLink/";
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is the current time in whole seconds, with no extension.
        String path = dirPath + System.currentTimeMillis()/1000;
        p2ptransdk.AVIOpen(path);
    }

    /**
     * path is placed under the external storage root and joined directly to fileName and
     * fileSuffix, so it needs leading and trailing slashes. Writes mBitmap as a JPEG at quality
     * 100, returns silently when storage is not writable, and prints any exception.
     */
    public void imageShort(String path, String fileName, String fileSuffix) {
        if (!BitmapFileUtils.isExternalStorageWritable()) {
            return;
        }
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + path;
        File file = new File(path);

        String filePath = path + fileName + fileSuffix;
        File temp = new File(filePath);

        FileOutputStream fout;
        try {
            if (!file.exists())
                file.mkdirs();

            if (!temp.exists()) {

                temp.createNewFile();

            }

            fout = new FileOutputStream(temp);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Touch

    private int m_pinchedMode;

    /**
     * startTime is the uptime of the last non-null frame; nowTime is read only by the playback
     * check.
     */
    long startTime, nowTime;
    private PointF m_StartPoint = new PointF();

    private float m_origDist;

    /**
     * Before the first frame, all touches go to the default handler. A release within 50 px of the
     * press on both axes counts as a tap. Events that are not consumed fall through to
     * super.onTouchEvent.
     */
    public boolean onTouch(View v, MotionEvent event1) {
        if (!isPlaying) {
            return super.onTouchEvent(event1);
        }

        if (mDeviceType.equals("0") && !isReplay && isShakeHeadModel)
            return m_GestureDetector.onTouchEvent(event1);

        curP.x = event1.getX();
        curP.y = event1.getY();
        float dist, scale;
        PointF curCent, delta;
        int x, y;

        switch (event1.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:  //单击
                if (Math.abs(downP.x - curP.x) < 50 && Math.abs(downP.y - curP.y) < 50) {
                    onSingleTouch();

                    return true;
                }

                break;
            case MotionEvent.ACTION_DOWN:
                downP.x = event1.getX();
                downP.y = event1.getY();
                // m_pinchedMode is 1 for a one-finger drag, 2 for a pinch and 0 after a finger
                // lifts, when moves are consumed but ignored until the next press.
                m_pinchedMode = 1;
                m_StartPoint.set(event1.getX(), event1.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dist = Spacing(event1);
                // If the distance between two points is greater than 10, it is
                // considered multiple touch down the
                if (dist > 10f) {
                    m_pinchedMode = 2;
                    m_origDist = dist;
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                m_pinchedMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (m_pinchedMode == 1) {// Single touch
                    PointF curPoint = new PointF();
                    curPoint.set(event1.getX(), event1.getY());
                    // Each coordinate is truncated before subtracting, so pans are whole-pixel
                    // deltas since the previous move.
                    x = (int) curPoint.x - (int) m_StartPoint.x;
                    y = (int) curPoint.y - (int) m_StartPoint.y;
                    m_StartPoint = curPoint;
                    m_render.panBy(x, y);
                    return true;
                } else if (m_pinchedMode == 2) {// Multi touch
                    // Spacing and Center read pointer index 1, so a single remaining pointer must
                    // not reach them.
                    if (event1.getPointerCount() == 1) {
                        return true;
                    }
                    dist = Spacing(event1);
                    curCent = Center(event1);
                    // Fingers going from 200 to 220 px apart give a scale of 1.1; storing 220
                    // makes each move apply only the change since the previous move.
                    scale = dist / m_origDist;
                    m_origDist = dist;
                    m_render.zoomAt(scale, curCent);
                    return true;
                } else {
                    return true;
                }
            default:
                break;
        }
        return super.onTouchEvent(event1);
    }

    /**
     * Midpoint of pointers 0 and 1; the event needs at least two pointers.
     */
    private PointF Center(MotionEvent event) {
        PointF point = new PointF();
        point.x = (event.getX(0) + event.getX(1)) / 2.0f;
        point.y = (event.getY(0) + event.getY(1)) / 2.0f;
        return point;
    }

    /**
     * Straight-line distance between pointers 0 and 1; the event needs at least two pointers.
     */
    private float Spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private GestureDetector m_GestureDetector = null;

    /**
     * These OnGestureListener methods return fixed values; m_GestureDetector was built with
     * gestureListener, not with this object.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,
                           float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public int OnFunction(int iFunction) {
        return 0;
    }

    public void onSingleTouch() {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch();
        }
    }

    @Override
    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    @Override
    public void setIGestureInterface(IGestureInterface iGestureInterface) {
        gestureListener.setListener(iGestureInterface);
    }



    /**
     * The drawer is itself the View that callers add to their layout.
     */
    @Override
    public View GetView() {
        return this;
    }

    @Override
    public int Reset() {
        return 0;
    }

    /**
     * Frames reach this drawer only through DrawYUV; this call draws nothing and returns 0.
     */
    @Override
    public int DrawRGB(int[] rgb, int szWidth, int szHeight) {
        return 0;
    }

    @Override
    public int setFEConfig(int param1, int param2, int param3) {
        return 0;
    }
}
