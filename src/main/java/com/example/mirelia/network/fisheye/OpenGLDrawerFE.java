/*
 * Shows decoded fisheye video on a GLSurfaceView through an OpenGLRenderFE, turning touch and
 * gyroscope input into view angles and zoom. DrawYUV hands each frame to the renderer and, if no
 * timer exists, starts a 60 ms Timer whose ticks post message 1 to a Handler that calls
 * requestRender. Start sets render-when-dirty mode and registers the gyroscope; Stop cancels the
 * timer, stops the renderer and unregisters. onTouch handles two-finger pinch zoom itself and
 * passes other events to a GestureDetector, whose onDown snapshots the angles that onScroll
 * offsets. Input takes effect by writing renderer fields or OpenGLRenderFE statics directly.
 */
package com.example.mirelia.network.fisheye;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import com.example.mirelia.network.IGestureInterface;
import com.example.mirelia.network.ImageDrawerManager;
import com.example.mirelia.network.OnSingleTouchListener;

import fhfisheye.sdk.fhfisheyesdk;

import java.util.Timer;
import java.util.TimerTask;

public class OpenGLDrawerFE extends GLSurfaceView implements ImageDrawerManager.IImageDrawer,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
        SurfaceHolder.Callback, View.OnTouchListener {

    // 设备编号
    private String mDeviceId = "";
    // 定时请求重绘
    Timer m_timer=null;
    /**
     * Created together with m_timer in DrawYUV and cleared together with it in Stop.
     */
    TimerTask m_task=null;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * this view; Timer ticks are moved onto that thread before requestRender is called.
     */
    Handler m_msgHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if( msg.what == 1 ){
                HandleTimer();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Fixed depth change per two-finger move event, whatever the distance the fingers moved.
     */
    private static final float SCALE_STEP = 0.1f;
    /**
     * Set on the first two-finger move and cleared on the next ACTION_UP; while set, a single
     * remaining finger does not scroll.
     */
    private boolean isScaleMode = false;
    /**
     * Finger distance at the start of a pinch; 0 means not yet measured, and ACTION_DOWN resets it
     * to 0.
     */
    private float m_baseValue = -1;
    OnSingleTouchListener onSingleTouchListener;

    /**
     * Per-quadrant horizontal angles copied from the renderer in onDown; in eye mode 2 onScroll
     * offsets the chosen one.
     */
    private float   m_hEyeDegrees[] = new float[4];
    /**
     * Quadrant chosen in onDown: 2 top left, 3 top right, 0 bottom left, 1 bottom right.
     */
    private int		m_curIndex = 0;

    /**
     * Gyroscope rotation integrated over time for the x, y and z axes, in radians.
     */
    private float 	m_angle[] = new float[3];
    /**
     * Timestamp in nanoseconds of the previous sensor event; 0 until the first event, which only
     * seeds it.
     */
    private long	m_timestamp;
    private static final float NS2S = 1.0f / 1000000000.0f;
    /**
     * Renderer angles copied at touch down; onScroll adds the whole drag to these copies, so each
     * scroll is measured from where the gesture began.
     */
    private float	m_hOffset   = -1;
    private float	m_hDegrees  = -1;
    private float	m_vDegrees  = -1;

    SensorManager   m_SensorManager;

    Sensor			m_Gyroscope;

    private SensorEventListener mySensorListener = new SensorEventListener() {
        private float rotationX;
        private float rotationY;
        private float lastRoll;

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {

            final float[] values =sensorEvent.values;
            float thetaX = 0;
            float thetaY = 0;
            // Adds rate times elapsed seconds to each axis. For example, 0.5 rad/s on x over a 20
            // ms gap adds 0.01 rad, about 0.57 degrees, to m_angle[0].
            if( m_timestamp != 0 ) {
                final float dT = (sensorEvent.timestamp - m_timestamp) * NS2S;
                m_angle[0] += sensorEvent.values[0] * dT;
                m_angle[1] += sensorEvent.values[1] * dT;
                m_angle[2] += sensorEvent.values[2] * dT;
                thetaX = (float) Math.toDegrees(m_angle[0]);
                thetaY = (float) Math.toDegrees(m_angle[1]);
                float thetaZ = (float) Math.toDegrees(m_angle[2]);
            }
            m_timestamp = sensorEvent.timestamp;

            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int rotation = wm.getDefaultDisplay().getRotation();
            // The axes are remapped by display rotation so that tilting matches screen
            // orientation: rotation 1 swaps the axes and negates one, 2 negates both, 3 swaps
            // them and negates the other one.
            if (1 == rotation)
            {
                float temp = thetaX;

                thetaX = -thetaY;
                thetaY = temp;
            }
            else if (2 == rotation)
            {

                thetaX = -thetaX;
                thetaY = -thetaY;
            }
            else if (3 == rotation)
            {
                float temp = thetaX;
                thetaX = thetaY;
                thetaY = -temp;
            }

            rotationX = thetaX;
            rotationY = thetaY;

            // Tilt applies only in display mode 0 with eye mode 3. The vertical angle is the SDK's
            // getMaxVDegress minus the x tilt and is then kept between getMaxVDegress and 0; the
            // horizontal angle is m_hDegrees minus the y tilt, where m_hDegrees is -1 until onDown
            // copies a value in another eye mode.
            if( m_render.m_nDispMode == 0 && 3 == m_render.m_eyeMode)
            {
                m_vDegrees = fhfisheyesdk.getMaxVDegress(OpenGLRenderFE.m_hWin[0]);
                OpenGLRenderFE.m_vDegrees = m_vDegrees - thetaX;
                OpenGLRenderFE.m_hDegrees = m_hDegrees - thetaY;
                if (OpenGLRenderFE.m_vDegrees < fhfisheyesdk.getMaxVDegress(OpenGLRenderFE.m_hWin[0])) {
                    OpenGLRenderFE.m_vDegrees = fhfisheyesdk.getMaxVDegress(OpenGLRenderFE.m_hWin[0]);
                } else if (OpenGLRenderFE.m_vDegrees > 0) {
                    OpenGLRenderFE.m_vDegrees = 0;
                }
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };
    private GestureDetector m_GestureDetector = null;
    private OpenGLRenderFE m_render;
    private ITouchNotify  m_notfiy;

    /**
     * Sets up gesture and touch handling and an OpenGL ES 2.0 renderer; the gyroscope is only
     * looked up here and is registered in Start.
     */
    public OpenGLDrawerFE(Context context)
    {
        super(context);
        m_render = null;
        m_notfiy = null;
        System.gc();
        m_GestureDetector = new GestureDetector(this);
        m_GestureDetector.setIsLongpressEnabled(true); ;
        m_GestureDetector.setOnDoubleTapListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        setOnTouchListener(this);
        setLongClickable(true);
        // GLSurfaceView needs the client version set before setRenderer.
        setEGLContextClientVersion( 2);
        m_render = new OpenGLRenderFE(0, displayMetrics);
        setRenderer(m_render);

        m_SensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without a gyroscope.
        m_Gyroscope = m_SensorManager.getDefaultSensor((Sensor.TYPE_GYROSCOPE));
    }

    public void setOnTouchNotify(ITouchNotify notify)
    {
        m_notfiy = notify;
    }

    @Override
    public View GetView() {
        return this;
    }

    @Override
    public int Start(boolean bDoubleView, boolean bIPCEread) {

        m_SensorManager.registerListener(mySensorListener, m_Gyroscope, SensorManager.SENSOR_DELAY_GAME);
        m_render.Start();

        setRenderMode(RENDERMODE_WHEN_DIRTY);
        return 0;
    }

    @Override
    public int Stop() {

        if (m_timer != null) {
            m_timer.cancel();  // 关闭定时器
            m_timer = null;
            m_task = null;
        }
        m_render.Stop();
        m_SensorManager.unregisterListener(mySensorListener);
        return 0;
    }

    @Override
    public void setUuid(String Uuid) {
        mDeviceId = Uuid;
    }

    @Override
    public int Reset() {
        return 0;
    }

    @Override
    public int OnFunction(int nFunction) {
        return m_render.OnFunction( nFunction );
    }

    /**
     * Called from the Handler for each tick; the null check drops ticks still queued after Stop
     * cleared m_timer.
     */
    int HandleTimer() {

        if (m_timer == null) return 0;
        requestRender();
        return 0;
    }


    @Override
    public int DrawRGB(int[] rgb, int width, int height) {
        return 0;
    }

    @Override
    public int DrawYUV(byte[] yuv, int nWidth, int nHeight, int nStreamType) {

        // Every frame reaches the renderer, but repaints follow the timer rather than frame
        // arrival.
        m_render.SetYUV(yuv, nWidth, nHeight);

        // Only a frame arriving with no timer starts one: the first tick after 60 ms, then every
        // 60 ms, about 16 repaints per second.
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
            m_timer.schedule(m_task, 60, 60);
        }
        return 0;
    }

    @Override
    public int displayModel(int type) {
        return 0;
    }


    @Override
    public int setFEConfig(int DisplayType, int eyeMode, int wndCount) {
        return 0;
    }


    @Override
    public boolean onDown(MotionEvent motionEvent) {

        // Eye mode 3 is steered by the gyroscope, so this returns false before copying angles or
        // choosing a quadrant.
        if( 3 == m_render.m_eyeMode ) {
            return false;
        }

        // Snapshot that onScroll measures the drag against.
        m_hOffset   = m_render.m_hOffset;
        m_vDegrees  = m_render.m_vDegrees;
        m_hDegrees  = m_render.m_hDegrees;

        for( int i=0; i<4; i++ ){
            m_hEyeDegrees[i] = m_render.m_hEyeDegrees[i];
        }

        // Splits the screen at half the renderer's width and height. For example, on 1080 by 1920
        // a touch at (700, 400) has x above 540 and y at most 960, giving top right, index 3. A
        // point outside the screen matches no branch and keeps the previous index.
        if (motionEvent.getX() <= m_render.m_nScreenWidth/2 && motionEvent.getY() <= m_render.m_nScreenHeight/2){
            //左上
            m_curIndex = 2;
            m_render.m_curIndex = m_curIndex;

        }else if (motionEvent.getX() <= m_render.m_nScreenWidth && motionEvent.getX() >m_render.m_nScreenWidth/2 && motionEvent.getY() <= m_render.m_nScreenHeight/2){
            //右上
            m_curIndex = 3;
            m_render.m_curIndex = m_curIndex;

        }else if (motionEvent.getX() <= m_render.m_nScreenWidth/2 && motionEvent.getY() <= m_render.m_nScreenHeight && motionEvent.getY() > m_render.m_nScreenHeight/2){
            //左下
            m_curIndex = 0;
            m_render.m_curIndex = m_curIndex;

        }else if (motionEvent.getX() <= m_render.m_nScreenWidth && motionEvent.getX() >m_render.m_nScreenWidth/2 && motionEvent.getY() <= m_render.m_nScreenHeight && motionEvent.getY() > m_render.m_nScreenHeight/2){
            //右下
            m_curIndex = 1;
        }

        // Set after the whole chain so the bottom-right case, which assigns only m_curIndex, also
        // reaches the renderer.
        m_render.m_curIndex = m_curIndex;

        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {

        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {

        // Only fast flings, above 2000 px/s on an axis, pass a velocity to the renderer; onTouch
        // sets both back to 0 on the next ACTION_DOWN.
        if( Math.abs(velocityX) > 2000) {
            m_render.setvelocityX(velocityX);
        }
        if( Math.abs(velocityY) > 2000) {
            m_render.setvelocityY(velocityY);
        }

        return false;
    }

    /**
     * e1 is the touch-down event, so the distances are the total drag since touch down, not the
     * step since the last call.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Display modes other than 0 and 6 pan only horizontally: a 500 px drag moves m_hOffset by
        // 1.0.
        if( m_render.m_nDispMode != 0 && m_render.m_nDispMode != 6 )
        {
            float   disx = (e2.getX() - e1.getX()) / 500;
            m_render.m_hOffset = m_hOffset - disx;

        }else{

            float disx = e2.getX() - e1.getX();
            float disy = e2.getY() - e1.getY();
            // Drags under 2 px on both axes are ignored.
            if( Math.abs(disx) < 2 && Math.abs(disy) < 2)
                return false;
            if( m_render.m_eyeMode == 0 ||
                    m_render.m_eyeMode == 1 ){

                // Every 10 px of drag changes an angle by 1; for example a 100 px drag to the
                // right lowers m_hDegrees by 10 from its touch-down value.
                m_render.m_vDegrees = m_vDegrees - disy / 10;
                m_render.m_hDegrees = m_hDegrees - disx / 10;

                // 限制水平角度范围
                if(6 == m_render.m_nDispMode){
                    if (m_render.m_hDegrees >= fhfisheyesdk.getMaxHDegress(OpenGLRenderFE.m_hWin[0])) {
                        m_render.m_hDegrees = fhfisheyesdk.getMaxHDegress(OpenGLRenderFE.m_hWin[0]);
                    }
                    if (m_render.m_hDegrees <= fhfisheyesdk.getMinHDegress(OpenGLRenderFE.m_hWin[0])) {
                        m_render.m_hDegrees = fhfisheyesdk.getMinHDegress(OpenGLRenderFE.m_hWin[0]);
                    }
                }

                // The vertical angle is kept between the SDK's getMaxVDegress and getMinVDegress
                // for window 0 in both display mode 0 and mode 6.
                if (m_render.m_vDegrees < fhfisheyesdk.getMaxVDegress(OpenGLRenderFE.m_hWin[0])) {
                    m_render.m_vDegrees = fhfisheyesdk.getMaxVDegress(OpenGLRenderFE.m_hWin[0]);
                } else if (m_render.m_vDegrees > fhfisheyesdk.getMinVDegress(OpenGLRenderFE.m_hWin[0])) {
                    m_render.m_vDegrees = fhfisheyesdk.getMinVDegress(OpenGLRenderFE.m_hWin[0]);
                }
            }else if ( m_render.m_eyeMode == 2 ){

                // Eye mode 2 turns only the sub-view chosen in onDown.
                m_render.m_hEyeDegrees[m_curIndex] = m_hEyeDegrees[m_curIndex] - disx / 10;
            }

        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public void setIGestureInterface(IGestureInterface iGestureInterface) {

    }

    @Override
    public void setSaveBmp(boolean saveBmp) {

    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // 双击
        OpenGLRenderFE.isDoubleClick=true;
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // A new touch stops any fling motion and restarts the pinch measurement.
        if( motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            m_render.setvelocityX(0);
            m_render.setvelocityY(0);
            m_baseValue = 0;
        }
        if(motionEvent.getAction() == MotionEvent.ACTION_UP && isScaleMode){
            isScaleMode = false;
            return false;
        }

        if(motionEvent.getAction() == MotionEvent.ACTION_MOVE){

            // After a pinch, a remaining single finger is ignored until it lifts.
            if( motionEvent.getPointerCount()==1 && isScaleMode )
                return false;

            if( motionEvent.getPointerCount() == 2){
                isScaleMode = true;
                float x = motionEvent.getX(0)-motionEvent.getX(1);
                float y = motionEvent.getY(0)-motionEvent.getY(1);
                float value = (float) Math.sqrt(x*x+y*y);// 计算两点的距离
                // The first two-finger move only records the base distance.
                if(m_baseValue==0){
                    m_baseValue = value;
                }else{
                    float scale = value/m_baseValue;// 当前两点间的距离除以手指落下时两点间的距离就是需要缩放的比例。
                    float scaleValue = 0.0f;
                    // Only the direction counts: with a base of 200 px, 260 px gives scale 1.3 and
                    // depth +0.1, while 150 px gives 0.75 and -0.1. The base is not updated, so
                    // every further move keeps stepping while the fingers stay apart.
                    if( scale > 1.0f) {
                        scaleValue = SCALE_STEP;

                    } else if( scale < 1.0f) {
                        scaleValue = -SCALE_STEP;
                    }

                    m_render.m_depth = m_render.m_depth + scaleValue;
                    // Depth is kept between the SDK's getMaxZDepth for window 0 and 0.
                    if( m_render.m_depth <fhfisheyesdk.getMaxZDepth(OpenGLRenderFE.m_hWin[0]))
                        m_render.m_depth = fhfisheyesdk.getMaxZDepth(OpenGLRenderFE.m_hWin[0]);
                    else if( m_render.m_depth > 0)
                        m_render.m_depth = 0;

                }
                return false;
            }
        }

        return m_GestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void setOnSingleTouchListener(OnSingleTouchListener mInterface) {
        onSingleTouchListener = mInterface;

    }

    /**
     * Does nothing when no listener has been set.
     */
    public void onSingleTouch() {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch();
        }
    }

    @Override
    public void setDeviceType(String deviceType) {

    }

    @Override
    public void setFileName(String fileName) {

    }

    @Override
    public void setBitName(String bitName) {
        // Written straight into the renderer's field; this class keeps no copy.
        m_render.bitName = bitName;
    }

    @Override
    public void setM_bCapture(boolean bCapture){
        // Written straight into the renderer's bSnapshot field; this class keeps no copy.
        m_render.bSnapshot = bCapture;
    }
}
