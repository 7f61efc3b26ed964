/*
 * Pulls frames from a native p2p reader for one stream session and parses each frame's header.
 * Audio is decoded inline, and copies of video frames are queued for decoding, while a
 * FrameDecoder thread collects the decoded pictures. initialize creates the reader; startStream
 * creates the video and audio decoders and the session, then starts the loop thread. Each loop
 * pass reads at most one frame with processNextFrame and feeds at most one queued video frame to
 * the decoder with pollAndDecode. Video submission is gated by FrameDecoder.ready, which
 * decodeItem clears after a successful submit. The decoder thread sets it again when a picture
 * arrives. stopStream stops the loop and deletes the session and decoders.
 */
package com.example.mirelia.network;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.example.mirelia.network.entity.FileQueryInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import p2ptran.sdk.p2ptransdk;

public class StreamItem implements Runnable {
    /**
     * 1280*720*4 = 3686400 pixels; the YUV420 size is 3686400*3/2 = 5529600 bytes.
     */
    public static final int MAX_PIXEL_COUNT = 1280 * 720 * 4;
    public static final int MAX_YUV_BUFFER_SIZE = 3 * MAX_PIXEL_COUNT / 2;
    private static final String logTag = "StreamItem";

    /**
     * Passed to P2PCreateSession, so it must be set before startStream to take effect.
     */
    private int sessionWindow = 160;


    /**
     * 0 selects native decoder type 1 and any other value type 3; it follows the codec byte of
     * incoming video headers.
     */
    private int decodeType = 0;

    /**
     * Applied to the video decoder before each submitted frame.
     */
    private int yOffset = 0;

    StreamManager streamManager;

    private byte[] outputBuffer;
    private Bundle bundle;
    private int frameWidth, frameHeight;


    private BufferIn inBuffer;

    /**
     * While true, video frames are dropped; a frame of type 1 clears it.
     */
    private boolean skipFrames;

    private byte[] audioBuffer = null;

    private boolean threadActive = false;
    private boolean stopRequested = true;
    private Thread thread = null;


    private long videoDecoder, audioDecoder;

    private long sessionId = 0;


    private long session = 0; //拉流session
    private long reader = 0; //接收数据的缓冲

    private FrameCallback dataCallback = null;

    private int audioType = 0;

    private long lastStatTime = 0;


    private boolean pendingStart = false;
    private TestEvent testEvent;

    private boolean canStart = true;
    private int pendingFrames = 0;

    private boolean isReady = true;

    private int decodeCounter = 0;


    private FrameDecoder videoFrameDecoder;
    private FrameReceiver audioRenderer;
    private FrameCache frameBuffer;

    /**
     * Unbounded queue of copied video frames awaiting decode; its size drives the skip, pacing and
     * force-ready thresholds.
     */
    private BlockingQueue<FileQueryInfo> frameQueue;
    long startTime = SystemClock.uptimeMillis();

    public int getSessionWindow() {
        return sessionWindow;
    }

    public void setSessionWindow(int sessionWindow) {
        this.sessionWindow = sessionWindow;
    }

    /**
     * Each instance gets the shared StreamManager and makes sure its components exist. The 1 MiB
     * input buffer caps the accepted frame size.
     */
    public StreamItem() {
        videoFrameDecoder = new FrameDecoder();
        audioRenderer = new FrameReceiver();


        frameQueue = new LinkedBlockingQueue<FileQueryInfo>();

        frameBuffer = new FrameCache();

        inBuffer = new BufferIn(1024 * 1024 * 1);


        skipFrames = true;
        session = 0;
        sessionId = 0;
        reader = 0;
        streamManager = StreamManager.getInstance();
        streamManager.initComponents();
    }

    private void logMessage(Object msg) {
        Log.d(logTag, "" + msg);
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Returns 0 only when the reader has no frame, which makes run() sleep. Otherwise it returns
     * 1, including for oversized frames that are freed unread.
     */
    private int processNextFrame() {
        long hFrame = p2ptransdk.P2PReaderGetFrame(reader);
        if (hFrame == 0) {
            return 0;
        }

        p2ptransdk.P2PReaderGetSize(reader);

        int nLen = p2ptransdk.P2PFrameGetLength(hFrame);
        if (nLen <= 0 || nLen > inBuffer.m_pBuffer.length) {
            p2ptransdk.P2PReaderFreeFrame(hFrame);
            return 1;
        }
        inBuffer.Reset();
        p2ptransdk.P2PFrameGetData(hFrame, inBuffer.m_pBuffer, nLen);
        short m_nStreamNo;

        short m_OpCode;
        int m_SerialNo;

        // The common 12-byte header holds the stream number, op code, serial and timestamp; op
        // codes other than 1 and 2 are only counted and freed.
        m_nStreamNo = inBuffer.GetShortFromByteBuffer();

        m_OpCode = inBuffer.GetShortFromByteBuffer();
        m_SerialNo = inBuffer.GetIntFromByteBuffer();

        int nTimeStamp = inBuffer.GetIntFromByteBuffer();

        FlowMonitor.getInstance().recordFlow(nLen, m_OpCode);
        switch (m_OpCode) {
            case 1://视频
                // A backlog over 45 starts dropping video until the next frame of type 1. A type-1
                // frame arriving now is still queued, because the check below clears the flag
                // first.
                if (frameQueue.size() > 45) {
                    skipFrames = true;
                }
                int m_nFrameType = 0;
                int m_nChannelNO = inBuffer.GetShortFromByteBuffer();
                // The short packs the frame type in the low byte and the codec in the high byte.
                // For example, 0x0101 is type 1 with codec 1, which selects native decoder type 3.
                m_nFrameType = m_nChannelNO & 255;
                int m_nNewDecodeType = (m_nChannelNO >> 8) & 0xff;

                int mRepeatFlag = inBuffer.GetShortFromByteBuffer();
                int mDeeLenLen = inBuffer.GetIntFromByteBuffer();
                int m_nFileIndex = inBuffer.GetIntFromByteBuffer();
                int m_nTotalCount = inBuffer.GetIntFromByteBuffer();
                Log.i("VkStreamItem00", "HandleStream-->  nFrameType " + m_nFrameType + " nDecodeType " + decodeType);
                if (m_nNewDecodeType != decodeType) {
                    // The FrameDecoder thread polls the old handle, so it is stopped before that
                    // handle is deleted and restarted with the new one.
                    videoFrameDecoder.stopDecoding();

                    p2ptransdk.P2PDeleteFrameDecoder(videoDecoder);
                    if (m_nNewDecodeType == 0) {
                        videoDecoder = p2ptransdk.P2PCreateFrameDecoder(1, 100, 512 * 1000);
                    } else {
                        videoDecoder = p2ptransdk.P2PCreateFrameDecoder(3, 100, 512 * 1000);
                    }
                    videoFrameDecoder.startDecoding(videoDecoder, dataCallback);
                    decodeType = m_nNewDecodeType;
                    Log.i("VkStreamItemxxxx", "HandleStream-->   mNDecodeType " + decodeType);

                }
                if (m_nFrameType == 1) {
                    skipFrames = false;
                }

                if (skipFrames) {
                    break;
                }


                FileQueryInfo info = buildFrameItem(m_nStreamNo, m_OpCode, m_SerialNo, nTimeStamp, m_nFrameType,
                        (short) mRepeatFlag, mDeeLenLen, m_nFileIndex, nLen, m_nTotalCount);

                // Every queued video frame is also handed to frameBuffer in full, including its
                // header.
                frameQueue.offer(info);
                adjustFrameDelay(frameQueue.size());
                frameBuffer.addVideoFrame(m_SerialNo, nTimeStamp, inBuffer.m_pBuffer, 0, nLen);
                break;
            case 2://音频
                decodeAudioFrame(nLen, m_SerialNo, nTimeStamp);
                break;
        }
        p2ptransdk.P2PReaderFreeFrame(hFrame);
        return 1;
    }

    /**
     * Shortens the decoder's sleep as the backlog grows. For example, 0 or 1 queued gives 35 ms,
     * 12 gives 25 ms, and 30 or more gives 15 ms.
     */
    private void adjustFrameDelay(int size) {
        if (size < 2) {
            videoFrameDecoder.frameIntervalMs = 35;
        } else if (size < 10) {
            videoFrameDecoder.frameIntervalMs = 30;
        } else if (size < 20) {
            videoFrameDecoder.frameIntervalMs = 25;
        } else if (size < 30) {
            videoFrameDecoder.frameIntervalMs = 20;
        } else {
            videoFrameDecoder.frameIntervalMs = 15;
        }

    }


    /**
     * Header values land in setters whose names don't describe them. decodeItem compares the
     * fileIndex and totalCount values with frameWidth and frameHeight, and passes flags to the
     * decoder as the frame length.
     */
    private FileQueryInfo buildFrameItem(short m_nStreamNo, short m_OpCode, int m_SerialNo, int nTimeStamp,
                                         int m_nFrameType, short mRepeatFlag, int mDeeLenLen, int m_nFileIndex,
                                         int nLen, int m_nTotalCount) {
        FileQueryInfo item = new FileQueryInfo();
        // The whole frame including its header is copied, because inBuffer is overwritten by the
        // next read.
        byte[] btTempBuf = new byte[nLen];
        System.arraycopy(inBuffer.m_pBuffer, 0, btTempBuf, 0, nLen);
        item.setPayload(btTempBuf);
        item.setFileType(mRepeatFlag);
        item.setFileSize(m_nFrameType);
        item.setTotalCount(m_nFileIndex);
        item.setFileIndex(mDeeLenLen);
        item.setResultCode(m_nTotalCount);
        item.setFlags(nLen);
        item.setChannelNo(m_nStreamNo);
        item.setBeginTime(m_SerialNo);
        item.setEndTime(nTimeStamp);
        item.setFileNum(m_OpCode);
        return item;
    }


    /**
     * 视频解码
     */
    private void pollAndDecode() {

        // A backlog over 40 forces ready, so decoding continues even if no picture has come back.
        if (frameQueue.size() > 40 && !videoFrameDecoder.ready) {
            videoFrameDecoder.ready = true;
        }

        if (!videoFrameDecoder.ready) {
            return;
        }

        FileQueryInfo item = frameQueue.poll();
        if (item == null) {
            return;
        }

        byte pFrameData = inBuffer.m_pBuffer[32];
        p2ptransdk.P2PSetYOffset(videoDecoder, yOffset);
        decodeItem(item);
    }

    private void decodeAudioFrame(int nLen, int m_SerialNo, int nTimeStamp) {
        // skip the stream header
        inBuffer.GetShortFromByteBuffer();
        inBuffer.GetShortFromByteBuffer();
        inBuffer.GetIntFromByteBuffer();

        int nRet = p2ptransdk.P2PFrameDecode(audioDecoder, inBuffer.m_pBuffer, 0, nLen);
        if (nRet > 0) {
            // The result header is read into inBuffer, overwriting the received frame. Sample
            // rate, channel count and PCM length follow two skipped shorts and two skipped ints.
            int nHeaderLen = p2ptransdk.P2PGetResultHeaderLength(audioDecoder);
            if (nHeaderLen <= 0 || nHeaderLen > inBuffer.m_pBuffer.length) {
                return;
            }
            inBuffer.Reset();
            p2ptransdk.P2PGetResultHeader(audioDecoder, inBuffer.m_pBuffer, nHeaderLen);
            inBuffer.GetShortFromByteBuffer();
            inBuffer.GetShortFromByteBuffer();
            inBuffer.GetIntFromByteBuffer();
            inBuffer.GetIntFromByteBuffer();

            short nSampleRate = inBuffer.GetShortFromByteBuffer();
            short nChannel = inBuffer.GetShortFromByteBuffer();
            int nResultLen = inBuffer.GetIntFromByteBuffer();
            // Bounded by audioBuffer, which startStream sizes at 5529600 bytes.
            if (nResultLen < 0 || nResultLen > audioBuffer.length) {
                return;
            }
            p2ptransdk.P2PGetResultByteData(audioDecoder, audioBuffer, nResultLen);

            // Forwarding only happens while configureStream has set the 3096-byte outputBuffer.
            // The header and PCM are stored back to back, e.g. a 32-byte header and 320 bytes of
            // PCM take 352 bytes.
            if (outputBuffer != null && nHeaderLen <= outputBuffer.length - nResultLen) {
                System.arraycopy(inBuffer.m_pBuffer, 0, outputBuffer, 0, nHeaderLen);
                System.arraycopy(audioBuffer, 0, outputBuffer, nHeaderLen, nResultLen);
                frameBuffer.addAudioFrame(m_SerialNo, nTimeStamp, outputBuffer, 0, nResultLen + nHeaderLen);
            }

            // The callback gets the shared audioBuffer, reused for the next audio frame; audioType
            // holds the vencode value given to startStream.
            dataCallback.OnAudioData(audioBuffer, nResultLen, audioType);
        }
    }


    private void decodeItem(FileQueryInfo info) {
        // A size change rebuilds the decoder, as a codec change does. The first frame normally
        // triggers it, because both fields start at 0.
        if (frameWidth != info.getFileIndex() || frameHeight != info.getTotalCount()) {
            videoFrameDecoder.stopDecoding();

            p2ptransdk.P2PDeleteFrameDecoder(videoDecoder);
            if (decodeType == 0) {
                videoDecoder = p2ptransdk.P2PCreateFrameDecoder(1, 100, 512 * 1000);
            } else {
                videoDecoder = p2ptransdk.P2PCreateFrameDecoder(3, 100, 512 * 1000);
            }
            videoFrameDecoder.startDecoding(videoDecoder, dataCallback);
        }

        int nRet = p2ptransdk.P2PFrameDecode(videoDecoder, info.getPayload(), 0, info.getFlags());
        // A positive result blocks further submissions until the decoder thread delivers a picture
        // or the backlog passes 40.
        if (nRet > 0) {
            videoFrameDecoder.ready = false;
        }

        frameWidth = info.getFileIndex();
        frameHeight = info.getTotalCount();


    }

    /**
     * Copies a planar YUV420 frame into a new array with the two chroma planes swapped. For 4x2,
     * the 8 Y bytes stay, and bytes 8–9 and 10–11 trade places.
     */
    public byte[] reorderYuvPlanes(byte yuvSrc[], int width, int height) {

        byte[] yuvDst = new byte[yuvSrc.length];

        int iCount = 0;

        // Y-plan (not change)
        iCount = width * height;
        for (int i = 0; i < iCount; i++) {
            yuvDst[i] = yuvSrc[i];
        }

        // U-plan (src => dst)
        iCount = width / 2 * height / 2;
        for (int i = 0; i < iCount; i++) {
            yuvDst[width * height + i] = yuvSrc[width * height + iCount + i];
        }

        // V-plan (dst => src)
        iCount = width / 2 * height / 2;
        for (int i = 0; i < iCount; i++) {
            yuvDst[width * height + iCount + i] = yuvSrc[width * height + i];
        }

        return yuvDst;
    }


    @Override
    public void run() {

        // Each pass tries one read and one decode; it sleeps 10 ms only when no frame was read.
        while (!stopRequested) {
            int nRet = processNextFrame();
            pollAndDecode();
            if (nRet <= 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException x) {
                    //ignore
                }
            }

        }
        threadActive = false;
    }



    /**
     * Must precede startStream, which builds the session on this reader.
     */
    public int initialize() {
        reader = p2ptransdk.P2PCreateReader();

        audioRenderer.createReader();

        videoFrameDecoder.flushDecoder();

        Log.d("onevent", "m_reader:" + reader + " threadid:" + Thread.currentThread().getId());
        return 0;
    }

    /**
     * Stops an active stream first, so its session and decoders are deleted before the reader.
     */
    public int releaseReader() {
        if (session != 0) {
            stopStream();
        }

        videoFrameDecoder.resetDecoder();
        audioRenderer.deleteReader();

        if (reader != 0) {
            p2ptransdk.P2PDeleteObject(reader);
            Log.d("onevent", "m_reader:" + reader + " threadid:" + Thread.currentThread().getId());
            reader = 0;
        }
        return 0;
    }

    /**
     * Returns -1 if the loop is already running. The 12-byte request holds the ints 2, 0, 0 and is
     * passed to session creation.
     */
    public int startStream(long uid, int vtype, int atype, int vencode, FrameCallback callback) {

        if (!stopRequested) {
            return -1;
        }
        this.audioType = vencode;
        dataCallback = callback;
        audioBuffer = new byte[MAX_YUV_BUFFER_SIZE];

        sessionId = uid;

        BufferOut GetSession = new BufferOut(12);
        GetSession.SetIntToByteBuffer(2);
        GetSession.SetIntToByteBuffer(0);
        GetSession.SetIntToByteBuffer(0);
        videoDecoder = p2ptransdk.P2PCreateFrameDecoder(1, 100, 512 * 1000);
        decodeType = 0;
        audioDecoder = p2ptransdk.P2PCreateFrameDecoder(10, 0, 1024 * 4);

        session = p2ptransdk.P2PCreateSession(sessionId, 1, reader, GetSession.m_pBuffer, 12, 1, sessionWindow);

        audioRenderer.startSession(sessionId, vtype, atype, vencode, 20, dataCallback);

        videoFrameDecoder.startDecoding(videoDecoder, dataCallback);

        threadActive = true;
        stopRequested = false;
        thread = new Thread(this);
        thread.start();

        return 0;
    }


    public int stopStream() {

        if (session == 0) {
            return 0;
        }

        // Clearing the queue after setting the flag stops pending video from being submitted. The
        // FrameDecoder is then stopped before the native decoders it uses are deleted.
        stopRequested = true;
        frameQueue.clear();

        try {
            thread.join();

            while (threadActive) {
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
            //ignore
        }
        videoFrameDecoder.stopDecoding();
        if (session != 0) {
            p2ptransdk.P2PDeleteObject(session);
            session = 0;
        }
        audioRenderer.stop();
        if (videoDecoder != 0) {
            p2ptransdk.P2PDeleteFrameDecoder(videoDecoder);
            videoDecoder = 0;
        }

        if (audioDecoder != 0) {
            p2ptransdk.P2PDeleteFrameDecoder(audioDecoder);
            audioDecoder = 0;
        }

        skipFrames = true;
        return 0;
    }

    /**
     * Undoes configureStream: stops frameBuffer recording and forwarding, and dropping
     * outputBuffer disables the audio copy path.
     */
    void clearBuffers() {

        frameBuffer.stopRecording();
        audioRenderer.disableForwarding();
        outputBuffer = null;
    }

    /**
     * Allocates the forwarding buffer, starts frameBuffer recording to the given endpoint, and
     * registers frameBuffer as the audio listener.
     */
    void configureStream(int port, String ip, String bridgeIp) {
        outputBuffer = new byte[3096];
        frameBuffer.startRecording(port, ip, bridgeIp);
        audioRenderer.setListener(frameBuffer);
    }

    public class ImageBuffer {
        public int width;
        public int height;

        public int[] pixels;

        /**
         * The pixel array holds MAX_YUV_BUFFER_SIZE ints, not bytes.
         */
        public ImageBuffer() {
            pixels = new int[MAX_YUV_BUFFER_SIZE];
        }
    }

}
