/*
 * Plays back recorded media. createReader() obtains a native reader handle, start() allocates
 * buffers and decoders and opens a type-3 session on that handle, and a worker thread loops over
 * decodeNextFrame until stop(). Each frame's header is parsed from a shared BufferIn, and its time
 * is posted on EventBus at most about once a second. Byte counts go through a Handler that posts
 * flow-rate events. stop() joins the worker before freeing the session and decoders, and
 * destroyReader() stops first when needed, then deletes the reader.
 */
package com.example.mirelia.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import de.greenrobot.event.EventBus;

import static p2ptran.sdk.p2ptransdk.*;

/**
 * Pulls frames from a native playback reader on its own worker thread, decodes video and audio,
 * and hands results to a FrameCallback; start() must run after createReader() so the session
 * is bound to a live reader handle.
 */
public class ReplayReader implements Runnable {

    public class ImageBuffer {
        public int width;
        public int height;
        public int[] pixels = new int[3840 * 1440];
    }

    /**
     * Read only in start, when the session is created, so it must be set beforehand to take
     * effect.
     */
    private int bitrate = 160;

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * Applied with P2PSetYOffset before every video decode, so a change affects the next decoded
     * frame.
     */
    private int offset = 0;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    private int reserveField = 0;
    private Bundle bundle = null;
    /**
     * Static and created once, so all instances post the same event object, carrying a Bundle that
     * is changed in place on later posts.
     */
    private static TestEvent event;
    long lastEventTime = SystemClock.uptimeMillis();

    /**
     * Returns 1 whenever a frame was taken from the reader, even if it was rejected or skipped,
     * and 0 when none was ready, which makes run sleep 10 ms.
     */
    private int decodeNextFrame() {

        if (event == null) {
            event = new TestEvent("com.auvilink.replay.seek");
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        long frame = P2PReaderGetFrame(readerHandle);
        if (frame != 0) {
            int size = P2PFrameGetLength(frame);
            int readerSize = P2PReaderGetSize(readerHandle);
            int nLen = P2PFrameGetLength(frame);
            // A length that would overflow the shared buffer drops the frame; it is still freed so
            // the native frame is not held.
            if (nLen < 0 || nLen > frameBuffer.m_pBuffer.length) {
                P2PReaderFreeFrame(frame);
                return 1;
            }
            // Reset rewinds the read cursor; the frame header is short seq, short flag, int high
            // time, int low time, followed by fields that depend on the flag.
            frameBuffer.Reset();
            P2PFrameGetData(frame, frameBuffer.m_pBuffer, nLen);

            short seq  = frameBuffer.GetShortFromByteBuffer();

            // 帧标识
            short nFlag = 0;
            nFlag = frameBuffer.GetShortFromByteBuffer();

            // 帧时间
            int nHighTime = frameBuffer.GetIntFromByteBuffer();
            int nLowTime = frameBuffer.GetIntFromByteBuffer();

            // Every frame's bytes count toward the per-second total, including video frames
            // skipped below.
            int flowRate = countFlowRate(size, nFlag);
            long currentTime = SystemClock.uptimeMillis();
            // Time events go out only when more than 1000 ms have passed since the last one and
            // nHighTime is nonzero.
            if (currentTime - lastEventTime > 1000 && nHighTime != 0) {
                lastEventTime = currentTime;
                bundle.putInt("highTime", nHighTime);
                bundle.putInt("lowTime", nLowTime);
                event.set_bundle(bundle);
                EventBus.getDefault().post(event);
            }
            switch (nFlag) {

                case 1: // video frame
                {
                    // With 30 or more frames queued, the video frame is dropped and decoding waits
                    // for the next frame with index 1; audio frames are still decoded.
                    if( readerSize >= 30)
                    {
                        waitingForKeyFrame = true;
                        break;
                    }
                    else
                    {
                        // These reads advance the cursor past the video header; only nFrameIdx,
                        // nWidth and nHeight are used.
                        short nFrameIdx  = frameBuffer.GetShortFromByteBuffer();
                        // 预留
                        short nReserver = frameBuffer.GetShortFromByteBuffer();

                        // 宽
                        int nWidth = frameBuffer.GetIntFromByteBuffer();
                        // 高
                        int nHeight = frameBuffer.GetIntFromByteBuffer();
                        // 帧率
                        int nFPS = frameBuffer.GetIntFromByteBuffer();

                        // decoding resumes once a frame with index 1 arrives
                        if (nFrameIdx == 1) {
                            waitingForKeyFrame = false;
                        }

                        if (!waitingForKeyFrame) {
                            P2PSetYOffset(videoDecoder, offset);
                            Log.d("setnOffset", "nOffset:"+offset);
                            // The decoder is given the whole frame from byte 0, header included,
                            // with the length read at the start.
                            int status = P2PFrameDecode(videoDecoder, frameBuffer.m_pBuffer, 0, size);

                            if (status > 0) {
                                int length = P2PGetResultHeaderLength(videoDecoder);
                                if (length < 0 || length > frameBuffer.m_pBuffer.length) {
                                    P2PReleaseResultData(videoDecoder);
                                    break;
                                }
                                // The shared buffer is reused for the decoder's result header,
                                // which overwrites the frame data; that is why the frame header is
                                // parsed first.
                                frameBuffer.Reset();
                                int ret = P2PGetResultHeader(videoDecoder, frameBuffer.m_pBuffer, length);
                                short status2 = frameBuffer.GetShortFromByteBuffer();
                                short type = frameBuffer.GetShortFromByteBuffer();
                                int ticket = frameBuffer.GetIntFromByteBuffer();
                                int width_second = frameBuffer.GetIntFromByteBuffer();
                                int height_second = frameBuffer.GetIntFromByteBuffer();
                                int width = frameBuffer.GetIntFromByteBuffer();
                                int height = frameBuffer.GetIntFromByteBuffer();
                                int payloadSize = frameBuffer.GetIntFromByteBuffer();
                                // payloadSize is checked against frameData before copying; an
                                // invalid size still releases the result.
                                if (payloadSize < 0 || payloadSize > frameData.length) {
                                    P2PReleaseResultData(videoDecoder);
                                    break;
                                }
                                ret = P2PGetResultByteData(videoDecoder, frameData, payloadSize);

                                // The callback gets the width and height from the incoming frame
                                // header and frameData.length, the full array size, rather than
                                // payloadSize.
                                callback.OnImageData(frameData, nWidth, nHeight, channel, frameData.length);
                                P2PReleaseResultData(videoDecoder);
                            }
                        }
                        break;
                    }
                }
                // Both video paths end in break, so the video case never falls into this audio
                // case.
                case 2: { // audio frame
                    short status3 = frameBuffer.GetShortFromByteBuffer();
                    short length2 = frameBuffer.GetShortFromByteBuffer();
                    int nTimestamp = frameBuffer.GetIntFromByteBuffer();

                    int status = P2PFrameDecode(audioDecoder, frameBuffer.m_pBuffer, 0, size);
                    if (status > 0) {
                        int length = P2PGetResultHeaderLength(audioDecoder);
                        // As in the video path, these exits call P2PReleaseResultData.
                        if (length < 0 || length > frameBuffer.m_pBuffer.length) {
                            P2PReleaseResultData(audioDecoder);
                            break;
                        }
                        frameBuffer.Reset();
                        int ret = P2PGetResultHeader(audioDecoder, frameBuffer.m_pBuffer, length);
                        short status2 = frameBuffer.GetShortFromByteBuffer();
                        short type = frameBuffer.GetShortFromByteBuffer();
                        int ticket = frameBuffer.GetIntFromByteBuffer();
                        int ticket2 = frameBuffer.GetIntFromByteBuffer();
                        short channels = frameBuffer.GetShortFromByteBuffer();
                        short bits = frameBuffer.GetShortFromByteBuffer();
                        int payloadSize = frameBuffer.GetIntFromByteBuffer();
                        if (payloadSize < 0 || payloadSize > frameData.length) {
                            P2PReleaseResultData(audioDecoder);
                            break;
                        }
                        ret = P2PGetResultByteData(audioDecoder, frameData, payloadSize);
                        // Unlike video, audio hands the callback the exact payloadSize.
                        callback.OnAudioData(frameData, payloadSize, channel);
                        P2PReleaseResultData(audioDecoder);
                    }
                }
                break;
                default:
                    break;
            }
            // Each frame, whatever its flag, is freed here after handling.
            P2PReaderFreeFrame(frame);
            return 1;
        }
        return 0;
    }

    private int byteCount = 0;
    private long lastFlowTime = SystemClock.uptimeMillis();
    /**
     * Adds bytes and video frames; once more than 1000 ms have passed, it sends the total in KB as
     * message 1010 and resets, e.g. 204800 bytes give 200, which the handler multiplies by 8 to
     * post 1600.
     */
    private int countFlowRate(int size, int nFlag) {
        byteCount += size;
        if (nFlag == 1) {
            frameCount++;
        }
        long cur = SystemClock.uptimeMillis();
        if (cur - lastFlowTime > 1000) {
            lastFlowTime = cur;
            int flowRate = byteCount / 1024;
            Log.i("VKFlowRateCount", "FlowRateCount 回放 frameCount 帧数" + frameCount +  " bitrate " + flowRate );
            frameCount = 0;
            Message msg = flowRateHandler.obtainMessage();
            msg.obj = flowRate;
            msg.what = 1010;
            flowRateHandler.sendMessage(msg);
            byteCount = 0;
            return flowRate;
        }
        return 0;
    }
    private static Bundle flowRateBundle;
    // P2P流量回调
    private static TestEvent flowRateEvent;
    /**
     * A Handler built with no Looper is bound to the constructing thread's Looper, so ReplayReader
     * must be created on a thread that has one.
     */
    private Handler flowRateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1010) {
                if (flowRateEvent == null) {
                    flowRateEvent = new TestEvent("com.auvilink.flow.rate");
                }
                if (flowRateBundle == null) {
                    flowRateBundle = new Bundle();
                }
                int flowRate = (int)msg.obj * 8;
                flowRateBundle.putInt("flowRate", flowRate);
                flowRateEvent.set_bundle(flowRateBundle);
                EventBus.getDefault().post(flowRateEvent);
            }
            // Removing pending messages of the same kind drops any backlog of flow-rate updates.
            removeMessages(msg.what);
        }
    };

    private int frameCount = 0;

    @Override
    public void run() {
        // stopped is volatile, so a stop() call from another thread ends this loop; polling sleeps
        // 10 ms only when no frame was ready.
        while (stopped == false) {
            int status = decodeNextFrame();
            if (status <= 0) {
                try {
                    Thread.sleep(10);
                }
                catch (Exception e) {
                }
            }
        }
        // Cleared last, after the final decode, so stop() can wait on it.
        running = false;
        return;
    }

    public int createReader() {
        // Must run before start, which passes readerHandle to P2PCreateSession.
        readerHandle = P2PCreateReader();
        return 0;
    }

    public int destroyReader() {
        // The session and worker are stopped first, so no decode reads from the handle after it is
        // deleted.
        if (session != 0) {
            stop();
        }
        if (readerHandle != 0) {
            P2PDeleteObject(readerHandle);
            readerHandle = 0;
        }
        return 0;
    }

    private Thread worker;
    private long videoDecoder = 0;
    private long audioDecoder = 0;
    private long peerId = 0;
    private long session = 0;
    private long readerHandle = 0;
    private FrameCallback callback = null;
    private int channel = 0;

    public int start(long peerId, int peerType, int allowLocal, int chanNum, FrameCallback callback) {
        // Both buffers hold 3840 * 1440 bytes, which bounds any frame or payload the checks in
        // decodeNextFrame accept.
        frameBuffer = new BufferIn(3840*1440);

        channel = chanNum;
        this.callback = callback;
        frameData = new byte[3840*1440];
        this.peerId = peerId;
        // The 12-byte config holds the ints 3, 0 and 0, and all 12 bytes are passed.
        BufferOut sfconfig = new BufferOut(12);
        sfconfig.SetIntToByteBuffer(3);
        sfconfig.SetIntToByteBuffer(0);
        sfconfig.SetIntToByteBuffer(0);
        videoDecoder = P2PCreateFrameDecoder(1, 100, 512000);
        audioDecoder = P2PCreateFrameDecoder(10, 0, 4096);
        Log.i("itls-", "回播时：" + bitrate);
        session = P2PCreateSession(this.peerId, 3, readerHandle, sfconfig.m_pBuffer, 12, 1, bitrate);
        // Flags are set before the worker starts, so its loop runs and stop's guard sees a live
        // reader.
        running = true;
        stopped = false;
        worker = new Thread(this);
        worker.start();
        return 0;
    }

    /**
     * Starts true, so decoding after start begins only at a frame with index 1.
     */
    private boolean waitingForKeyFrame = true;

    /**
     * Does nothing when no session exists and the worker is stopped, so a repeated call is harmless.
     */
    public int stop() {
        if (this.session == 0 && stopped) {
            return 0;
        }
        stopped = true;
        try {
            // join returns only after run has cleared running, so the spin that follows ends at
            // once.
            worker.join();
            while (running);
        }
        catch (InterruptedException e) {
        }
        if (session != 0) {
            P2PDeleteObject(session);
            session = 0;
        }
        if (videoDecoder != 0) {
            P2PDeleteFrameDecoder(videoDecoder);
            videoDecoder = 0;
        }
        if (audioDecoder != 0) {
            P2PDeleteFrameDecoder(audioDecoder);
            audioDecoder = 0;
        }

        // Reset so the next start again waits for an index-1 frame; start allocates a new
        // frameBuffer.
        waitingForKeyFrame = true;
        frameBuffer = null;

        return 0;
    }

    private BufferIn frameBuffer;
    private byte[] frameData = null;
    private boolean running = false;
    /**
     * Volatile because stop() writes it on the caller's thread while the worker reads it.
     */
    private volatile boolean stopped = true;
}
