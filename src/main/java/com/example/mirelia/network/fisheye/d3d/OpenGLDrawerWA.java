/*
 * Fisheye camera view that hosts an OpenGLRender and turns frames, timer ticks, gyroscope readings
 * and touches into work for it. DrawYUV hands each YUV frame to the renderer and, on the first
 * frame, starts a 40 ms timer whose messages come back through a Handler to request a redraw. The
 * gyroscope listener integrates angular velocity into pitch and roll, and the touch and gesture
 * callbacks record drag, pinch, tap and fling input. Both write their results into static fields
 * of FisheyeViewBase rather than calling the renderer. Stop cancels the timer, and
 * unregisterListener undoes the sensor registration made in the constructor.
 */
package com.example.mirelia.network.fisheye.d3d;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import com.example.mirelia.network.IGestureInterface;
import com.example.mirelia.network.ImageDrawerManager;
import com.example.mirelia.network.OnSingleTouchListener;
import com.example.mirelia.network.TestEvent;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 显示鱼眼摄像机的画面类
 */
public class OpenGLDrawerWA extends GLSurfaceView implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener, SurfaceHolder.Callback, View.OnTouchListener, ImageDrawerManager.IImageDrawer {

    /**
     * Created in the constructor and kept for the life of the view; every frame, mode change and
     * snapshot goes through it.
     */
    private OpenGLRender m_render = null;

    private String fileName;
    private OnSingleTouchListener onSingleTouchListener;
    private String uuid;

    private boolean isSaveBmp = false;//存储视频上一帧图片
    private boolean isPlaying = false;//是否在播放视频

    /**
     * The EGL client version is set before setRenderer because GLSurfaceView only accepts the
     * version before a renderer is attached. The gyroscope listener is registered here and stays
     * active until unregisterListener is called.
     */
    public OpenGLDrawerWA(Context context) {
        super(context);
        System.gc();

        m_GestureDetector = new GestureDetector(this);
        setOnTouchListener(this);
        setLongClickable(true);

// Create an OpenGL ES 2.0 context.
        setEGLContextClientVersion(2);

// Set the Renderer for drawing on the GLSurfaceView
        m_render = new OpenGLRender(1, context);

        setRenderer(m_render);

        m_SensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        m_Gyroscope = m_SensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);//陀螺仪传感器
        m_SensorManager.registerListener(mySensorListener, m_Gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }

    SensorManager m_SensorManager;// 传感器管理对象
    Sensor m_Gyroscope;// 陀螺仪传感器

    private static final float NS2S = 1.0f / 1000000000.0f;
    /**
     * Zero until the first gyroscope event arrives, so that first event only records its timestamp
     * and reports pitch and roll of 0.
     */
    private long m_timestamp;
    private SensorEventListener mySensorListener = new SensorEventListener() {

        // Integrates angular velocity (rad/s) over the time since the previous event into m_angle,
        // then converts the result to degrees. For example, 0.5 rad/s over 0.02 s adds 0.01 rad,
        // about 0.57 degrees. The angles are accumulated, not reset, so they give the total
        // rotation since the view was created.
        public void onSensorChanged(SensorEvent event) {
            final float kNanoSecondsPerSecond = 1.0e-9f;
            float pitch = 0;
            float roll = 0;
            float angle = 0;
            if (m_timestamp != 0) {
                // Event timestamps are in nanoseconds, so a gap of 20,000,000 ns gives dT = 0.02
                // s.
                final float dT = (event.timestamp - m_timestamp) * kNanoSecondsPerSecond;
                m_angle[0] += event.values[0] * dT;
                m_angle[1] += event.values[1] * dT;
                m_angle[2] += event.values[2] * dT;
                pitch = (float) Math.toDegrees(m_angle[0]);
                roll = (float) Math.toDegrees(m_angle[1]);
                angle = (float) Math.toDegrees(m_angle[2]);
            }
            m_timestamp = event.timestamp;
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // Rotation values 1, 2 and 3 are the display's 90, 180 and 270 degree rotations. The
            // swaps remap the device axes to the screen axes, and rotation 0 leaves them as they
            // are.
            int rotation = wm.getDefaultDisplay().getRotation();
            // Keeps the original pitch, because the 90 and 270 degree branches overwrite pitch
            // before roll is assigned from it.
            float tmp = pitch;
            if (1 == rotation) {
                pitch = -roll;
                roll = tmp;
            } else if (2 == rotation) {
                pitch = -pitch;
                roll = -roll;
            } else if (3 == rotation) {
                pitch = roll;
                roll = -tmp;
            }
            FisheyeViewBase.sensorPitch = pitch;
            FisheyeViewBase.sensorRoll = roll;

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    /**
     * Eye centre and radius from setFEConfig, passed to the renderer with every frame.
     */
    private int x;
    private int y;
    private int r;

    /**
     * Switches to on-demand rendering, so frames are drawn only when requestRender is called from
     * the timer handler or OnFunction. Both arguments are ignored.
     */
    @Override
    public int Start(boolean vertical, boolean main) {
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        return 0;
    }

    @Override
    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    @Override
    public void setBitName(String bitName) {
        m_render.bitName = bitName;
    }

    @Override
    public void setDeviceType(String deviceType) {

    }

    @Override
    public void setIGestureInterface(IGestureInterface iGestureInterface) {

    }

    /**
     * Only true triggers a snapshot, and it uses the file name set earlier through setFileName.
     */
    @Override
    public void setM_bCapture(boolean b) {
        if (b) {
            Snapshot(fileName);
        }
    }

    /**
     * Passes an empty suffix, which makes the renderer post the last-frame event carrying this
     * device id instead of the snapshot event.
     */
    public void saveFishEyeLastFrame(String username, String filename, String deviceId) {
        m_render.setDeviceId(deviceId);
        m_render.imageShort(username, filename, "");
    }

    /**
     * The flag is always false again when this returns, and any failure in saveLastImg is
     * swallowed.
     */
    @Override
    public void setSaveBmp(boolean b) {
        isSaveBmp = b;
        if (isSaveBmp) {
            try {
                m_render.saveLastImg(uuid);
            } catch (Exception e) {
            }
        }
        isSaveBmp = false;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    /**
     * Setting m_timer to null also makes HandleTimer skip tick messages that were already queued.
     * The next DrawYUV then creates a fresh timer.
     */
    @Override
    public int Stop() {
        if (m_timer != null) {
            m_timer.cancel();
            m_timer = null;
            m_task = null;
        }
        return 0;
    }

    /**
     * The renderer drops the frame if the previous one has not yet been consumed by a draw. The
     * stride argument is used by the renderer as the number of bytes to copy.
     */
    @Override
    public int DrawYUV(byte[] pbImageData, int width, int height, int stride) {
        m_render.SetImage(pbImageData, 1, width, height, stride, x, y, r);
        if (pbImageData != null) {//数据不为空，表示正在播放视频
            isPlaying = true;
        }
        // The timer is created lazily on the first frame. It fires every 40 ms, about 25 redraws
        // per second, whether or not new frames arrive.
        if (m_timer == null) {
            m_timer = new Timer();
            m_task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so it posts a message to the
                    // Handler instead of touching the view directly.
                    Message message = new Message();
                    message.what = 1;
                    m_msgHandler.sendMessage(message);

                }
            };
            m_timer.schedule(m_task, 40, 40);
        }
        return 0;
    }

    @Override
    public int DrawRGB(int[] pbImageData, int width, int height) {
        return 0;
    }

    @Override
    public View GetView() {
        return this;
    }

    @Override
    public int Reset() {
        return 0;
    }

    @Override
    public int displayModel(int displayModel) {
        return 0;
    }


    /**
     * Hides the view and shows it again in one call.
     */
    public int Refresh() {
        setVisibility(GLSurfaceView.GONE);
        setVisibility(GLSurfaceView.VISIBLE);
        return 0;
    }

    /**
     * Forwards the view-mode id; requestRender is needed because the view only draws on demand
     * after Start.
     */
    @Override
    public int OnFunction(int function) {
        m_render.OnFunction(function);
        requestRender();

        return 0;
    }

    @Override
    public int setFEConfig(int xEye, int yEye, int rEye) {
        x = xEye;
        y = yEye;
        r = rEye;
        return 0;
    }


    @Override
    public void setFileName(String filename) {
        fileName = filename;

    }

    private boolean m_isScaleMode = false;
    private float m_angle[] = new float[3];
    private GestureDetector m_GestureDetector = null;


    /**
     * Handles raw touch input before the GestureDetector sees it. Down records the start point and
     * arms dragging. Up disarms dragging and, after a pinch, returns false so the detector never
     * sees the release. Move with one finger updates the drag delta, and move with two fingers
     * enters scale mode. getAction is compared whole, so secondary-pointer down and up actions
     * match none of these branches.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            m_xDown = event.getX(0);
            m_yDown = event.getY(0);
            FisheyeViewBase.dragDeltaX = 0;
            FisheyeViewBase.dragDeltaY = 0;
            FisheyeViewBase.dragPending = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            FisheyeViewBase.dragPending = false;
            if (m_isScaleMode) {
                m_isScaleMode = false;
                return false;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // After a pinch, a single remaining finger still updates the drag delta but bypasses
            // the GestureDetector, so no scroll or fling follows the pinch.
            if (event.getPointerCount() == 1) {
                this.onDrag(event);
                if (m_isScaleMode)
                    return false;
            }
            if (event.getPointerCount() == 2) {
                m_isScaleMode = true;

                // Start positions are captured only while zoomPending is false, so later
                // two-finger moves during the same zoom do not overwrite them.
                if (false == FisheyeViewBase.zoomPending) {
                    FisheyeViewBase.startTouchX = event.getX(0);
                    FisheyeViewBase.touchX = event.getX(1);
                    FisheyeViewBase.startTouchY = event.getY(0);
                    FisheyeViewBase.touchY = event.getY(1);
                    FisheyeViewBase.zoomPending = true;
                }
                return false;
            }


        }
        // Every event not returned above reaches the detector, which drives onDown, onDoubleTap,
        // onSingleTapUp and onFling.
        return m_GestureDetector.onTouchEvent(event);
    }

    /**
     * Clears any fling velocity and inertia so a new touch stops the previous motion. Returning
     * true lets the detector keep tracking the gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        FisheyeViewBase.downX = e.getX();
        FisheyeViewBase.downY = e.getY();
        FisheyeViewBase.velocityX = FisheyeViewBase.velocityY = FisheyeViewBase.inertiaDecay = 0;
        FisheyeViewBase.downPending = true;
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        FisheyeViewBase.downX = e.getX();
        FisheyeViewBase.downY = e.getY();
        FisheyeViewBase.doubleClickPending = true;

        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch();
        }
        return false;
    }

    /**
     * Keeps only the dominant axis and zeroes the other. The 3000 test is signed, so velocityX
     * 4000 gives inertiaDecay 200, while velocityX -4000 gives 100.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            FisheyeViewBase.velocityX = velocityX;
            FisheyeViewBase.velocityY = 0;
            if (FisheyeViewBase.velocityX > 3000)
                FisheyeViewBase.inertiaDecay = 200;
            else
                FisheyeViewBase.inertiaDecay = 100;
        } else {
            FisheyeViewBase.velocityY = velocityY;
            FisheyeViewBase.velocityX = 0;
            if (FisheyeViewBase.velocityY > 3000)
                FisheyeViewBase.inertiaDecay = 200;
            else
                FisheyeViewBase.inertiaDecay = 100;
        }
        return false;
    }

    /**
     * Touch-down position recorded in onTouch; drag deltas are measured from it.
     */
    private float m_xDown = 0f;
    private float m_yDown = 0f;

    /**
     * Deltas are measured from the touch-down point, not from the previous move. Down at x 100 and
     * now at x 130 gives dragDeltaX 30, and nothing changes unless dragPending is set.
     */
    public boolean onDrag(MotionEvent event) {
        if (FisheyeViewBase.dragPending) {
            float x = event.getX(0);
            float y = event.getY(0);
            FisheyeViewBase.dragDeltaX = x - m_xDown;
            FisheyeViewBase.dragDeltaY = y - m_yDown;
        }

        return true;
    }

    public int Snapshot(String name) {
        m_render.Snapshot(name);

        return 0;
    }


    Timer m_timer = null;
    TimerTask m_task = null;
    /**
     * Created on the thread that constructs the view, so ticks are handled there. Each tick
     * requests a redraw and, once any non-null frame has arrived, posts a playing event.
     */
    Handler m_msgHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                HandleTimer();
                if (isPlaying) {
                    TestEvent testEvent = new TestEvent("com.auvilink.playing");
                    EventBus.getDefault().post(testEvent);
                }

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns without rendering once Stop has cleared the timer.
     */
    int HandleTimer() {
        if (m_timer == null)
            return 0;
        requestRender();
        return 0;
    }

    /**
     * Removes the gyroscope listener registered in the constructor.
     */
    public void unregisterListener() {
        m_SensorManager.unregisterListener(mySensorListener, m_Gyroscope);
    }

    /**
     * Both cruise methods only forward to the renderer, which keeps cruising on and changes only
     * the direction.
     */
    public void startCruising() {
        m_render.startCrusing();
    }

    public void stopCruising() {
        m_render.stopCrusing();
    }
}
