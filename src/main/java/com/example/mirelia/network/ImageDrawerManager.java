/*
 * Holds one shared set of video drawers, audio players and camera ids, and feeds decoded media to
 * them through the FrameCallback methods. CreateAllDrawer must run first to fill slot 0 of the
 * drawer and player arrays; until then OnImageData and OnAudioData do nothing. OnImageData passes
 * YUV frames to drawer 0 and posts an EventBus event when the first frame arrives. OnAudioData
 * regroups PCM bytes into 640-byte chunks for player 0. DeleteAllDrawer clears the drawers and the
 * video flag, so after the drawers are created again the next frame posts the event again.
 */
package com.example.mirelia.network;

import android.content.Context;
import android.view.View;

import com.example.mirelia.network.fisheye.OpenGLDrawerFE;
import com.example.mirelia.network.fisheye.d3d.OpenGLDrawerWA;

import de.greenrobot.event.EventBus;

/**
 * Singleton that owns the drawers and audio players and receives decoded media through
 * FrameCallback.
 */
public class ImageDrawerManager implements FrameCallback {
    /**
     * Image drawer interface class
     * Realize this interface, in order to provide different image drawing method
     */
    public interface IImageDrawer {
        // Get View
        public View GetView();

        public int Start(boolean replay, boolean shakeHead);

        public int Stop();

        // Reset
        public int Reset();

        // Draw YUV
        public int DrawYUV(byte[] yuv, int szWidth, int szHeight, int session);

        // Draw RGB
        public int DrawRGB(int[] rgb, int szWidth, int szHeight);

        public void setDeviceType(String type);

        void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener);

        void setIGestureInterface(IGestureInterface iGestureInterface);

        void setSaveBmp(boolean isSaveBmp);

        void setUuid(String mUid);

        public int OnFunction(int iFunction);

        public void setFileName(String name);

        public void setBitName(String bitName);

        int setFEConfig(int channel, int mode, int displayMode);

        int displayModel(int model);

        void setM_bCapture(boolean m_bCapture);
    }

    public boolean isPlaying = false;

    /**
     * Returns the instance built when the class loads, so callers never create their own.
     */
    public static ImageDrawerManager Instant() {
        return m_imgDrawerManager;
    }

    static ImageDrawerManager m_imgDrawerManager = new ImageDrawerManager();

    private Context m_activity;

    /**
     * Number of leftover bytes at the start of mAudioBuffer that did not fill a 640-byte chunk; it
     * stays below 640 between OnAudioData calls.
     */
    private int lastLength;

    /**
     * The arrays below take their size from this value when the instance is built, and every index
     * loop assumes it still equals their length.
     */
    public int m_nMaxImageDrawerCount = 1;

    // camera view ids
    public String[] m_strCameraID = new String[m_nMaxImageDrawerCount];

    // Image Drawer Interface
    public IImageDrawer[] m_ImageDrawer = new IImageDrawer[m_nMaxImageDrawerCount];

    // Audio Player
    public AudioPlayer[] m_audioPlayer = new AudioPlayer[m_nMaxImageDrawerCount];

    public boolean mVideoPlaying;

    /**
     * Holds carried-over bytes plus new input; 3096 bytes fit four full 640-byte chunks with 536
     * bytes to spare.
     */
    private byte[] mAudioBuffer = new byte[3096];

    /**
     * Always builds a plain OpenGLDrawer in each slot, together with a fresh AudioPlayer, and
     * gives it focus so it receives touch input.
     */
    public int CreateAllDrawer(Context activity) {

        isPlaying = true;
        this.m_activity = activity;  //这里是上下文
        for (int index = 0; index < m_nMaxImageDrawerCount; index++) {
            // Allocate memory
            m_audioPlayer[index] = new AudioPlayer();
            m_ImageDrawer[index] = new OpenGLDrawer(m_activity);
            ((OpenGLDrawer) m_ImageDrawer[index]).setFocusable(true);
            ((OpenGLDrawer) m_ImageDrawer[index]).requestFocus();
        }

        return 0;
    }

    public int CreateAllDrawer(Context activity, int iModel) {

        isPlaying = true;
        this.m_activity = activity;
        for (int index = 0; index < m_nMaxImageDrawerCount; index++) {
            // Allocate memory
            m_audioPlayer[index] = new AudioPlayer();
            // Model 0 gives a plain drawer, 1 a fisheye drawer and 2 a WA drawer; any other value
            // leaves the slot holding its earlier value.
            switch (iModel) {
                case 0:
                    m_ImageDrawer[index] = new OpenGLDrawer(m_activity);
                    break;
                case 1:
                    m_ImageDrawer[index] = new OpenGLDrawerFE(m_activity);
                    m_ImageDrawer[index].OnFunction(0);
                    break;
                case 2:
                    m_ImageDrawer[index] = new OpenGLDrawerWA(m_activity);
                    break;
            }
            ((View) m_ImageDrawer[index]).setFocusable(true);
            ((View) m_ImageDrawer[index]).requestFocus();
        }
        return 0;
    }

    // Delete all instances
    public int DeleteAllDrawer() {
        isPlaying = false;
        for (int index = 0; index < m_nMaxImageDrawerCount; index++) {
            if (m_audioPlayer[index] != null) {
                m_ImageDrawer[index] = null;
            }
            mVideoPlaying = false;
        }
        return 0;
    }

    // Addition camera view
    public int AddCameraID(int index, String strID) {
        // Only indexes below m_nMaxImageDrawerCount are valid; with a count of 1, only index 0 is.
        m_strCameraID[index] = strID;
        return 0;
    }

    // Delete camera view
    public int DeleteCameraID(int index) {
        m_strCameraID[index] = null;
        return 0;
    }

    // Delete camera view
    public int DeleteCameraID(String strID) {
        for (int index = 0; index < m_nMaxImageDrawerCount; index++) {
            if (m_strCameraID[index] != null && m_strCameraID[index].equalsIgnoreCase(strID)) {
                m_strCameraID[index] = null;
                break;
            }
        }
        return 0;
    }

    // Get camera count
    public int GetCameraCount() {
        int nCount = 0;
        for (int index = 0; index < m_nMaxImageDrawerCount; index++) {
            if (m_strCameraID[index] != null) {
                nCount++;
            }
        }
        return nCount;
    }

    // get Camera id
    public String GetCameraID(int index) {
        return m_strCameraID[index];
    }

    @Override
    public int OnImageData(byte[] imageData, int szWidth, int szHeight,
                           int session, int nHandle) {
        // Frames with null data, zero width or height, or a zero handle are dropped; the handle,
        // not session, is passed to DrawYUV as its session.
        if (imageData != null && szWidth != 0 && szHeight != 0 && nHandle != 0) {
            if (m_ImageDrawer[0] != null) {
                // Gets the image of YUV format, call OpenGL/Android to draw
                m_ImageDrawer[0].DrawYUV(imageData, szWidth, szHeight, nHandle);

                // Posts the event only once until DeleteAllDrawer resets mVideoPlaying.
                if (!mVideoPlaying) {
                    mVideoPlaying = true;
                    TestEvent event = new TestEvent("com.auvilink.action.video.isplaying");
                    EventBus.getDefault().post(event);
                }
            }
        }
        return 0;
    }

    @Override
    public int OnAudioData(byte[] audioData, int PCMsize, int handle) {
        if (audioData != null && m_audioPlayer[0] != null) {
            // buffer the data and play it in 640-byte chunks
            int remaining = Math.min(PCMsize, audioData.length);
            int offset = 0;
            while (remaining > 0) {
                // Copies only what fits after the leftover bytes, so large inputs are taken in
                // several passes of this loop.
                int count = Math.min(remaining, mAudioBuffer.length - lastLength);
                System.arraycopy(audioData, offset, mAudioBuffer, lastLength, count);
                lastLength += count;
                offset += count;
                remaining -= count;

                // Example: with 200 bytes left over and 1000 new bytes, lastLength becomes 1200,
                // one chunk at offset 0 is queued, and lastLength becomes 560.
                int frameCount = lastLength / 640;
                for (int i = 0; i < frameCount; i++) {
                    m_audioPlayer[0].enqueue(mAudioBuffer, i * 640, 640);
                }
                lastLength = lastLength % 640;
                if (lastLength != 0) {
                    // Moves the unqueued tail to the front of the buffer so the next pass appends
                    // after it; in the example, bytes 640 to 1199 move to 0 to 559.
                    System.arraycopy(mAudioBuffer, 640 * frameCount, mAudioBuffer, 0, lastLength);
                }
            }
        }

        return 0;
    }

}
