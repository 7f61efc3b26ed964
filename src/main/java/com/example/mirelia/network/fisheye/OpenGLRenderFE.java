/*
 * Shows fisheye camera frames in a GLSurfaceView through the fhfisheyesdk library. A caller hands
 * YUV420 frames to SetYUV, which stages them in a static buffer. onDrawFrame moves each staged
 * frame into a second buffer with LoadYUV, recreates the SDK window when m_nDispMode changes, and
 * draws one, two or four viewports chosen by m_eyeMode. A Handler loop running every 40 ms turns
 * fling velocity into changes of the shared static view angles and starts the double-tap zoom
 * animation. OnFunction picks the display and eye modes. onSurfaceChanged must run before frames
 * draw, because it creates the first window and sets the viewport.
 */
package com.example.mirelia.network.fisheye;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.example.mirelia.network.TestEvent;
import com.example.mirelia.network.entity.MyFishEyeConfig;

import de.greenrobot.event.EventBus;

import fhfisheye.sdk.fhfisheyesdk;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRenderFE implements GLSurfaceView.Renderer {
    public static int m_nScreenWidth;// 屏幕的宽度
    public static int m_nScreenHeight; // 屏幕的高度
    public static int m_nDrawWidth;// 专为竖屏设置
    public static int m_nDrawHeight;

    /**
     * Only index 0 is used here; it holds the SDK window handle that every draw, look-at and query
     * goes through.
     */
    public static int[] m_hWin = new int[4];
    private int m_nViewX;
    private int m_nViewY;
    private int m_nViewW;
    private int m_nViewH;

    // 设置每个镜头看的水平角
    public static float m_hEyeDegrees[] = {0, 90, 180, 270};

    // 拉伸缩放相关的东西
    public static float m_vDegrees;// 设置镜头俯视角度偏移
    public static float m_hDegrees;// 水平角
    public static float m_hOffset;// 展开鱼眼的水平偏移
    public static float m_depth;// 深度

    /**
     * Static, so every renderer instance shares both frame buffers and allocates them once.
     */
    private static byte[] m_yuv;
    private static byte[] m_yuvUsed;
    private byte[] frameBuf = null;
    private int m_nWidth = 0;// 图像原始的width
    private int m_nHeight = 0;// 图像原始的height
    private int m_nWidthUsed = 0;// 画面width
    private int m_nHeightUsed = 0;// 画面height

    private int m_nCount = 0;// 帧数,实际显示的帧数
    private long m_nLastTime = 0;// 上次显示到现在的时间差,按一秒来算

    public int m_curIndex = 0;

    private boolean m_bSurfaceCreate = false;
    private boolean m_bSurfaceChanged = false;

    public int m_nDispMode = 0; // 显示模式
    public int m_eyeMode = 0; // 窗口分割模式
    private Handler mHandler = null;

    public boolean bSnapshot = false;
    public String bitName = "";
    private SnapshotThread mSnapshotThread;

    /**
     * H_OFFSET_BASE is not read by any code here.
     */
    private static final float H_OFFSET_BASE = 1000.f;
    private static final float STEP_OFFSET = 5.0f;
    private static final float STEP_BASE_SLOW = 100.0f;
    private static final float STEP_BASE_FAST = 200.0f;
    /**
     * 鱼眼转动的速度，如值小于0的为同方向旋转。
     */
    public static float velocityX = 0.f;
    public static float velocityY = 0.f;
    /*
     * 惯性转动步长值
     */
    public static float scrollStep = 0.f;
    /**
     * 设置鱼眼转动的速度
     *
     * @param velocity 水平方向
     */
    public void setvelocityX(float velocity) {
        // The speed only picks the starting step size. For example, 4000 is over 3000, so
        // scrollStep is 200, and the first requestRender tick turns hDegrees by 200 / 1000 × 50 =
        // 10 degrees.
        velocityX = velocity;
        if (velocity > 3000) {
            scrollStep = STEP_BASE_FAST;
        } else {
            scrollStep = STEP_BASE_SLOW;
        }

    }

    public void setvelocityY(float velocity) {
    }

    /**
     * 双击鱼眼 标记
     */
    public static boolean isDoubleClick = false;

    /**
     * 双击鱼眼 图像放大/缩小 标记
     */
    public static boolean isZoomIn = false;


    /**
     * 鱼眼双击放大/缩小判断使用
     */
    Runnable scaleView = new Runnable() {
        @Override
        public void run() {
            // Each tick moves a fiftieth of the SDK's maximum range. Starting from the maximum
            // depth, zoom-in reaches 0 after 50 ticks (about 2 s at 40 ms) and turns hDegrees by
            // 50 × 1.8 = 90. Zoom-out uses four times the step, so it returns in about a quarter
            // of that.
            float vStep = Math.abs(fhfisheyesdk.getMaxVDegress(m_hWin[0]) / 50);
            float dStep = Math.abs(fhfisheyesdk.getMaxZDepth(m_hWin[0]) / 50);
            if (isZoomIn) {
                m_vDegrees -= vStep;
                m_hDegrees += 1.8f;
                m_depth += dStep;
            } else {
                m_vDegrees += vStep * 4;
                m_hDegrees -= 7.2f;
                m_depth -= dStep * 4;
            }
            // These checks clamp both values between the SDK maximum and 0, so overshooting a step
            // lands exactly on the bound the stop test below compares against.
            if (m_vDegrees < fhfisheyesdk.getMaxVDegress(m_hWin[0])) {
                m_vDegrees = fhfisheyesdk.getMaxVDegress(m_hWin[0]);
            } else if (m_vDegrees > 0.f) {
                m_vDegrees = 0.f;
            }
            if (m_depth < fhfisheyesdk.getMaxZDepth(m_hWin[0])) {
                m_depth = fhfisheyesdk.getMaxZDepth(m_hWin[0]);
            } else if (m_depth > 0.f) {
                m_depth = 0.f;
            }
            // The stop test compares floats for exact equality. It only works because the clamps
            // above assign the bound exactly.
            if ((!isZoomIn && m_depth == fhfisheyesdk.getMaxZDepth(m_hWin[0])) || (isZoomIn && 0 == m_depth)) {
                return;
            }
            // The animation reschedules itself until the stop test returns. Stop() does not cancel
            // it.
            mHandler.postDelayed(scaleView, 40);
        }
    };

    /**
     * 根据鱼眼转动的惯性速度进行延时显示动画，
     */
    Runnable requestRender = new Runnable() {
        @Override
        public void run() {
            // Only modes 0 and 6 support split eye layouts, so any other display mode is forced
            // back to a single view.
            if (0 == m_nDispMode || 6 == m_nDispMode) {

            } else {
                m_eyeMode = 0;
            }
            // 双击鱼眼放大/缩小
            if (isDoubleClick && ((0 == m_nDispMode && 0 == m_eyeMode) || (6 == m_nDispMode))) {
                isDoubleClick = false;
                // Whether a double tap zooms in or out depends on the current depth. At the
                // maximum depth, which is where onSurfaceChanged and OnFunction leave it, the tap
                // zooms in; at any other depth it zooms out.
                if (m_depth != fhfisheyesdk.getMaxZDepth(m_hWin[0])) {
                    isZoomIn = false;
                } else {
                    isZoomIn = true;
                }
                mHandler.post(scaleView);
            }

            // 鱼眼水平转动的惯性动画
            if (velocityX > 0) {
                velocityX -= scrollStep;
                // The test scrollStep / 1000 < 0.005 means scrollStep < 5. Velocity is zeroed once
                // the step has decayed to 0, or as soon as the subtraction overshoots past zero.
                if (velocityX < 0 || scrollStep / 1000f < 00.5f / 100) {
                    velocityX = 0.f;
                }
                if ((0 == m_nDispMode || 6 == m_nDispMode)) {
                    if ((0 == m_eyeMode || 1 == m_eyeMode)) {
                        // Eye modes 0 and 1 rotate the shared horizontal angle. Mode 2 rotates
                        // only the quadrant selected by m_curIndex, and unwrapped modes shift
                        // m_hOffset by the unscaled step instead.
                        m_hDegrees -= (scrollStep / 1000f) * 50;
                    } else if (2 == m_eyeMode) {
                        m_hEyeDegrees[m_curIndex] -= (scrollStep / 1000f) * 50;
                    }
                } else {
                    m_hOffset -= (scrollStep / 1000f);
                }
            } else if (velocityX < 0) {
                velocityX += scrollStep;
                if (velocityX > 0 || scrollStep / 1000f < 00.5f / 100) {
                    velocityX = 0.f;
                }
                if ((0 == m_nDispMode || 6 == m_nDispMode)) {
                    if ((0 == m_eyeMode || 1 == m_eyeMode)) {
                        m_hDegrees += (scrollStep / 1000f) * 50;
                    } else if (2 == m_eyeMode) {
                        m_hEyeDegrees[m_curIndex] += (scrollStep / 1000f) * 50;
                    }
                } else {
                    m_hOffset += (scrollStep / 1000f);
                }
            }
            // 鱼眼垂直转动的惯性动画
            if (velocityY > 0) {
                velocityY -= scrollStep;
                if (velocityY < 0 || scrollStep / 1000f < 00.5f / 100) {
                    velocityY = 0.f;
                }
                // Vertical fling tilts the view only in mode 6. In every other mode it shifts the
                // same horizontal offset the horizontal fling uses.
                if ((6 == m_nDispMode)) {
                    m_vDegrees -= (scrollStep / 1000f) * 50;
                } else {
                    m_hOffset -= (scrollStep / 1000f);
                }
            } else if (velocityY < 0) {
                velocityY += scrollStep;
                if (velocityY > 0 || scrollStep / 1000f < 00.5f / 100) {
                    velocityY = 0.f;
                }
                if ((6 == m_nDispMode)) {
                    m_vDegrees += (scrollStep / 1000f) * 50;
                } else {
                    m_hOffset += (scrollStep / 1000f);
                }
            }

            // The step shrinks by 5 each tick, so starting from 200 or 100 it reaches exactly 0
            // and then stays there. This bounds how long one fling keeps turning the view.
            if (scrollStep > 0) {
                scrollStep -= STEP_OFFSET;
            }
            // This loop runs until Stop() is called. It only updates angles; the drawing itself
            // happens in onDrawFrame.
            mHandler.postDelayed(requestRender, 40);
        }
    };


    public OpenGLRenderFE(int display_mode,
                          DisplayMetrics dm) {
        super();
        m_nScreenWidth = dm.widthPixels;
        m_nScreenHeight = dm.heightPixels;
        // YUV420 缓冲区 1920*1920*3/2
        if (m_yuv == null) {
            // 1920 × 1920 × 3 / 2 = 5,529,600 bytes. A frame whose width × height is larger makes
            // the arraycopy in SetYUV throw.
            m_yuv = new byte[1920 * 1920 * 3 / 2];
        }
        // YUV420 缓冲区 1920*1920*3/2
        if (m_yuvUsed == null) {
            m_yuvUsed = new byte[1920 * 1920 * 3 / 2];
        }
        // The display mode starts at 6. Because the window created in onSurfaceChanged uses mode
        // 0, the first drawn frame recreates it.
        m_nDispMode = 6;
        m_eyeMode = 0;

        // The Handler is bound to the constructing thread's Looper, so the animation Runnables run
        // on that thread, not on the GL thread.
        mHandler = new Handler();
        mHandler.post(requestRender);

        mSnapshotThread = new SnapshotThread();
    }

    private synchronized void LoadYUV() {
        // Setting m_nWidth back to 0 marks the staged frame as consumed, which lets SetYUV accept
        // the next one. If no new frame has arrived, the previous m_yuvUsed frame is drawn again.
        if (m_nWidth > 0) {
            int nSize = m_nWidth * m_nHeight * 3 / 2;
            System.arraycopy(m_yuv, 0, m_yuvUsed, 0, nSize);
            m_nWidthUsed = m_nWidth;
            m_nHeightUsed = m_nHeight;
            m_nWidth = 0;
            m_nHeight = 0;
        }
    }

    public synchronized int SetYUV(byte[] pData, int width, int height) {
        // Frames that arrive before the last staged frame has been loaded are dropped, so the
        // producer never overwrites a buffer mid-copy. The method returns 0 whether or not the
        // frame was kept.
        if (m_nWidth <= 0) {
            int size = width * height * 3 / 2;
            System.arraycopy(pData, 0, m_yuv, 0, size);
            m_nWidth = width;
            m_nHeight = height;
        }
        return 0;
    }

    @Override
    public void onDrawFrame(GL10 arg0) {

        LoadYUV();

        if (m_yuvUsed == null || m_nWidthUsed == 0 || m_nHeightUsed == 0) {
            return;
        }

        // 帧率
        long tt = System.currentTimeMillis();
        // m_nCount restarts each time more than 1000 ms have passed since the last reset, so it
        // holds the number of frames drawn in the current second.
        if (tt - m_nLastTime > 1000) {
            m_nCount = 0;
            m_nLastTime = tt;
        } else {
            m_nCount++;
        }
        // The SDK window is tied to a display mode, so a mode change from OnFunction takes effect
        // here by destroying the window and creating a new one.
        if (m_nDispMode != fhfisheyesdk.getDisplayMode(m_hWin[0])) {
            fhfisheyesdk.destroyWindow(m_hWin[0]);
            m_hWin[0] = fhfisheyesdk.createWindow(m_nDispMode);
        }


        // The standard circle is pushed on every frame, so changes in the shared fisheye config
        // apply without recreating the window.
        fhfisheyesdk.setStandardCircle(m_hWin[0], MyFishEyeConfig.Instant().getResult().x, MyFishEyeConfig.Instant().getResult().y, MyFishEyeConfig.Instant().getResult().radius);
        fhfisheyesdk.update(m_yuvUsed, m_nWidthUsed, m_nHeightUsed);
        fhfisheyesdk.clear();
        if (m_nDispMode == 0 || 6 == m_nDispMode) {
            if (m_eyeMode == 0) {
                GLES20.glViewport(m_nViewX, m_nViewY, m_nViewW, m_nViewH);
                fhfisheyesdk.eyeLookAt(m_hWin[0], m_vDegrees, m_hDegrees, m_depth);
                fhfisheyesdk.draw(m_hWin[0]);
            } else if (1 == m_eyeMode) {
                int nX = m_nViewX;
                int nY = m_nViewY;
                // The view is split into quadrants. For a 1080 × 1080 view, the origins are (0,0),
                // (540,0), (0,540) and (540,540), each 540 × 540. GL's origin is bottom-left, so
                // quadrant 0 is the lower-left one.
                int nXOffset[] = {0, m_nViewW / 2, 0, m_nViewW / 2};
                int nYOffset[] = {0, 0, m_nViewH / 2, m_nViewH / 2};
                for (int i = 0; i < 4; i++) {
                    GLES20.glViewport(nX + nXOffset[i], nY + nYOffset[i], m_nViewW / 2, m_nViewH / 2);// 使用鱼眼转动旋转作为4镜头窗口旋转
                    // All four quadrants use the maximum tilt and depth 0, and each is offset 90
                    // degrees from the previous one, so a single fling turns all four together.
                    fhfisheyesdk.eyeLookAt(m_hWin[0], fhfisheyesdk.getMaxVDegress(m_hWin[0]), m_hDegrees + i * 90, 0);
                    fhfisheyesdk.draw(m_hWin[0]);
                }
            } else if (2 == m_eyeMode) {
                int nX = m_nViewX;
                int nY = m_nViewY;
                int nXOffset[] = {0, m_nViewW / 2, 0, m_nViewW / 2};
                int nYOffset[] = {0, 0, m_nViewH / 2, m_nViewH / 2};
                for (int i = 0; i < 4; i++) {
                    GLES20.glViewport(nX + nXOffset[i], nY + nYOffset[i], m_nViewW / 2, m_nViewH / 2);
                    fhfisheyesdk.eyeLookAt(m_hWin[0], fhfisheyesdk.getMaxVDegress(m_hWin[0]), m_hEyeDegrees[i], 0);
                    fhfisheyesdk.draw(m_hWin[0]);
                }
            } else if (3 == m_eyeMode) {
                int nX = m_nViewX;
                int nY = m_nViewY;
                // Eye mode 3 draws two full-height halves side by side, both with the same
                // look-at.
                int nXOffset[] = {0, m_nViewW / 2};
                int nYOffset[] = {0, 0};
                for (int i = 0; i < 2; i++) {
                    GLES20.glViewport(nX + nXOffset[i], nY + nYOffset[i], m_nViewW / 2, m_nViewH);
                    fhfisheyesdk.eyeLookAt(m_hWin[0], m_vDegrees, m_hDegrees, 0);
                    fhfisheyesdk.draw(m_hWin[0]);
                }
            }
        } else {
            // 其它显示模式，先不支持3D鱼眼，即立体镜头转动
            GLES20.glViewport(m_nViewX, m_nViewY, m_nViewW, m_nViewH);
            fhfisheyesdk.expandLookAt(m_hWin[0], m_hOffset);
            fhfisheyesdk.draw(m_hWin[0]);
        }

        if (bSnapshot) {
            bSnapshot = false;

            // In display mode 0, the unwrapped expandLookAt view is rendered and captured instead
            // of the on-screen view. The window is then cleared and drawn again before the frame
            // ends.
            if (m_nDispMode == 0) {
                GLES20.glClearColor(0.00f, 0.00f, 0.00f, 1.00f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glViewport(m_nViewX, m_nViewY, m_nViewW, m_nViewH);
                fhfisheyesdk.expandLookAt(m_hWin[0], m_hOffset);
                fhfisheyesdk.draw(m_hWin[0]);
                // frameBuf is read later by the background thread. A second snapshot taken before
                // that thread starts replaces it.
                frameBuf = fhfisheyesdk.snapshot(m_nViewX, m_nViewY, m_nViewW,
                        m_nViewH);
                mSnapshotThread.saveInBackground();

                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glViewport(m_nViewX, m_nViewY, m_nViewW, m_nViewH);
                fhfisheyesdk.draw(m_hWin[0]);
            } else {
                // 在每次onDrawFrame最后的时候保存指定区域的图片
                frameBuf = fhfisheyesdk.snapshot(m_nViewX, m_nViewY, m_nViewW,
                        m_nViewH);

                mSnapshotThread.saveInBackground();
            }
        }
    }

    /**
     * 异线程生成bitmap
     */
    class SnapshotThread implements Runnable {
        private boolean done = false;

        public void saveInBackground() {
            new Thread(this).start();
        }

        public boolean getDone() {
            return done;
        }

        @Override
        public void run() {


            synchronized (this) {

                // 因为在openGL中坐标系的原点在左下角，Android坐标系的原点在左上角，因此Android自带的形象转换的方法的讲得到的图是上下颠倒的，解决方法如下：
                byte[] bitBuff = new byte[frameBuf.length];// 转换后的数据
                // GL rows start at the bottom, so source row h is copied to row m_nViewH − 1 − h
                // at 4 bytes per pixel. For example, with a height of 1080, row 0 lands at offset
                // 1079 × m_nViewW × 4.
                for (int height = 0; height < m_nViewH; height++) {
                    int i1 = m_nViewW * height * 4;
                    int i2 = (m_nViewH - height - 1) * m_nViewW * 4;
                    for (int i = 0; i < m_nViewW * 4; i++) {
                        bitBuff[i2++] = frameBuf[i1++];
                    }
                }
                ByteBuffer bf = ByteBuffer.wrap(bitBuff);
                bf.order(ByteOrder.LITTLE_ENDIAN);
                bf.rewind();

                // The file is written under the MireLia folder of external storage, made here when
                // missing, and named after bitName. If the stream cannot be opened, compress
                // receives a null stream, its exception is caught, and no success event is posted.
                String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MireLia/" + bitName + ".jpg";
                new File(filename).getParentFile().mkdirs();
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(filename));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    // ARGB_8888 uses 4 bytes per pixel, which matches the row stride assumed by
                    // the flip above. The width and height are read from the fields at save time,
                    // not at capture time.
                    Bitmap bitmap = Bitmap.createBitmap(m_nViewW,
                            m_nViewH, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(bf);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                    bitmap.recycle();
                    bitmap = null;

                    // The success event is posted only after compress returns without throwing.
                    TestEvent event = new TestEvent("com.auvilink.short.success");
                    EventBus.getDefault().post(event);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }

    }

    @Override
    public void onSurfaceChanged(GL10 arg0, int width, int height) {
        m_nScreenWidth = width;
        m_nScreenHeight = height;
        // 方形屏的特殊处理吧
        if (m_nScreenWidth < m_nScreenHeight) {
            // 竖屏 正方形全景
            m_nDrawHeight = width;
            m_nDrawWidth = width;
        } else {
            // 横屏 其他 都纵向最大化显示
            m_nDrawWidth = m_nScreenWidth;
            m_nDrawHeight = m_nScreenHeight;
        }

        fhfisheyesdk.init(m_nDrawWidth, m_nDrawHeight, 0);

        // A zero handle means no window exists yet, so destroy is called only on a window created
        // earlier.
        if (m_hWin[0] != 0) {
            fhfisheyesdk.destroyWindow(m_hWin[0]);
        }
        m_hWin[0] = fhfisheyesdk.createWindow(0);
        // Depth starts at the SDK maximum, which is the state the double-tap logic treats as
        // zoomed out.
        m_depth = fhfisheyesdk.getMaxZDepth(m_hWin[0]);

        m_bSurfaceChanged = true;
        m_nViewX = (m_nScreenWidth - m_nDrawWidth) / 2;
        m_nViewY = (m_nScreenHeight - m_nDrawHeight) / 2;
        m_nViewW = m_nDrawWidth;
        m_nViewH = m_nDrawHeight;
    }

    @Override
    public void onSurfaceCreated(GL10 arg0, EGLConfig arg1) {
        m_bSurfaceCreate = true;
    }

    public void Start() {
        // Removing any pending callback before posting keeps a single animation loop running, even
        // if Start is called repeatedly.
        mHandler.removeCallbacks(requestRender);
        mHandler.post(requestRender);
    }

    public void Stop() {
        // Stop cancels only the inertia loop. A scaleView animation already running continues
        // until it ends.
        mHandler.removeCallbacks(requestRender);
    }

    public int OnFunction(int mode) {
        fhfisheyesdk.setImagingType(m_hWin[0], 0);// 用鱼眼模式，通过窗口旋转实现4分屏，而不是输出图像
        fhfisheyesdk.setStandardCircle(m_hWin[0], MyFishEyeConfig.Instant().getResult().x, MyFishEyeConfig.Instant().getResult().y, MyFishEyeConfig.Instant().getResult().radius);// 设置标准圆
        m_eyeMode = 0;
        // Angles, offset and depth are reset before the switch, so even an unrecognised mode
        // returns to the default view while keeping the previous display mode.
        m_vDegrees = 0.0f;
        m_hDegrees = 0.0f;
        m_hOffset = 0.0f;
        m_depth = fhfisheyesdk.getMaxZDepth(m_hWin[0]);

        switch (mode) {
            case 0: {
                // 普通鱼眼镜头选择
                m_nDispMode = 0;
                m_eyeMode = 0;
                m_vDegrees = 0.0f;
                m_hDegrees = 0.0f;
                break;
            }
            case 1: {
                // 4分屏选择
                m_nDispMode = 0;
                m_eyeMode = 2;
                break;
            }
            case 2: {
                // 平推
                m_nDispMode = 0;
                m_eyeMode = 3;
                // The flat-push mode starts at the SDK's maximum tilt, the same value the four-way
                // split uses.
                m_vDegrees = fhfisheyesdk.getMaxVDegress(m_hWin[0]);
                break;
            }
            case 3:
                // 双180画面
                m_nDispMode = 5;
                break;
            case 4:
                // 360全景模式
                m_nDispMode = 3;
                break;
            case 5:
                // 双180组合
                m_nDispMode = 4;
                break;
            case 6:
                // 球面壁画
                m_nDispMode = 6;
                break;

            case 7:
                // 3窗口模式
                m_nDispMode = 6;
                m_eyeMode = 3;

                break;
            case 8:
                // VR模式
                m_nDispMode = 7;
                break;
            default:
                break;
        }
        return 0;
    }




}
