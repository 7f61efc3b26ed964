/*
 * Buffers audio and video frames from producer threads and writes them to an MP4 file on a
 * background writer thread. startRecording opens the file through the p2ptransdk MP4 calls, turns
 * input on and starts the thread. While input is on, addVideoFrame and addAudioFrame copy frames
 * into two FIFO queues. The writer repeatedly takes the next frame or frames from the queue heads
 * and appends them, sleeping briefly when nothing is ready. stopRecording ends the loop and waits
 * for it, clears the queues, closes the file and posts an EventBus event carrying the file path.
 */
package com.example.mirelia.network;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import p2ptran.sdk.p2ptransdk;

public class FrameCache implements Runnable {
    private  String filePath;
    /**
     * While false, both add methods return without queuing anything; enableInput sets it and reset
     * clears it.
     */
    private boolean accepting = false;

    /**
     * Frames picked by the latest selectNextFrame; only the writer thread reads them.
     */
    private VideoFrame currentVideo = null;
    private AudioFrame currentAudio = null;

    private Queue<AudioFrame> audioQueue = new LinkedList<>();
    private Queue<VideoFrame> videoQueue = new LinkedList<>();

    private long mp4Handle = 0L;
    /**
     * run clears this as its last step, and stopRecording polls it after joining the thread.
     */
    private boolean writerBusy = false;

    /**
     * Starts true, so a stopRecording before any startRecording does nothing.
     */
    private boolean stopRequested = true;
    private Thread writerThread = null;

    /**
     * Audio is written only after the first video frame, so each file begins with video.
     */
    private boolean videoStarted = false;

    public FrameCache() {
    }

    private synchronized int reset() {
        this.videoQueue.clear();
        this.audioQueue.clear();
        this.accepting = false;
        return 0;
    }

    private synchronized int enableInput() {
        this.accepting = true;
        return 0;
    }

    /**
     * Copies frameLen bytes starting at offset, so the caller may reuse its buffer once this
     * returns; offset plus frameLen must lie within buffer or arraycopy throws. Returns 0 whether
     * or not the frame was queued.
     */
    public synchronized int addVideoFrame(int frameTyp, int timeStamp, byte[] buffer, int offset, int frameLen) {
        if (!this.accepting) {
            return 0;
        } else {
            VideoFrame frm = new FrameCache.VideoFrame();
            frm.data = new byte[frameLen];
            System.arraycopy(buffer, offset, frm.data, 0, frameLen);
            frm.frameType = frameTyp;
            frm.timeStamp = timeStamp;
            this.videoQueue.add(frm);
            return 0;
        }
    }

    /**
     * Same copy rules as addVideoFrame, applied to the audio queue.
     */
    public synchronized int addAudioFrame(int frameTyp, int timeStamp, byte[] buffer, int offset, int frameLen) {
        if (!this.accepting) {
            return 0;
        } else {
            AudioFrame frm = new FrameCache.AudioFrame();
            frm.data = new byte[frameLen];
            System.arraycopy(buffer, offset, frm.data, 0, frameLen);
            frm.frameType = frameTyp;
            frm.timeStamp = timeStamp;
            this.audioQueue.add(frm);
            return 0;
        }
    }

    /**
     * Returns how many frames it moved from the queue heads into currentAudio and currentVideo: 0,
     * 1 or 2.
     */
    private synchronized int selectNextFrame() {

        int result = 0;
        this.currentAudio = null;
        this.currentVideo = null;
        VideoFrame vf = this.videoQueue.peek();
        AudioFrame af = this.audioQueue.peek();
        // If either head has frameType 0, every available head is taken at once; otherwise one
        // frame is taken, and only when both queues are non-empty, so a backlog on one stream
        // waits until the other stream has a frame.
        if ((vf == null || vf.frameType != 0) && (af == null || af.frameType != 0)) {
            if (af != null && vf != null) {
                result = 1;
                // Audio goes first only when it compares lower, so equal type and timestamp favour
                // video.
                if (this.compareFrames(af.frameType, af.timeStamp, vf.frameType, vf.timeStamp) < 0) {
                    this.currentAudio = af;
                    this.audioQueue.poll();
                } else {
                    this.currentVideo = vf;
                    this.videoQueue.poll();
                }
            }
        } else {
            if (af != null) {
                this.currentAudio = af;
                this.audioQueue.poll();
                result = 1;
            }

            if (vf != null) {
                this.currentVideo = vf;
                this.videoQueue.poll();
                ++result;
            }
        }

        return result;
    }

    private int writeNextFrame() {
        int countChosen = this.selectNextFrame();
        if (countChosen <= 0) {
            return 0;
        } else {
            // When audio and video are picked in the same step, audio is handled before
            // videoStarted is set, so audio picked together with the very first video frame is not
            // written.
            if (this.currentAudio != null && this.videoStarted){
                Log.i("Mp4", "Audio type:"+ this.currentAudio.data.length + " TimeStamp:" + this.currentAudio.timeStamp);
                p2ptransdk.MP4AddFrame(this.mp4Handle, this.currentAudio.data, this.currentAudio.data.length);
            }

            if (this.currentVideo != null) {
                // The log reads byte 32 of the frame, so a video frame shorter than 33 bytes
                // throws here.
                Log.i("Mp4", "Video type:"+ (this.currentVideo.data[32] & 0x1f) + " Len:" + this.currentVideo.data.length + " TimeStamp:" + this.currentVideo.timeStamp);
                p2ptransdk.MP4AddFrame(this.mp4Handle, this.currentVideo.data, this.currentVideo.data.length);
                this.videoStarted = true;
            }

            // Returning 1 makes run loop again at once instead of sleeping.
            return 1;
        }
    }

    @Override
    public void run() {
        while(!this.stopRequested) {
            int countDone = this.writeNextFrame();
            if (countDone <= 0) {
                try {
                    // Reached only when both queues yielded nothing.
                    Thread.sleep(10L);

                } catch (InterruptedException e) {
                    ;
                }
            }
        }
        this.writerBusy = false;
    }
    /**
     * 背景录像
     */
    public void startRecording(int frameRate, String fileFolder, String fileNmae) {
        // Reset so that audio again waits for the first video frame of the new file.
        videoStarted = false;

        String filePathFolder = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + fileFolder + "/";
        File file = new File(filePathFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        Long timeStam = System.currentTimeMillis();
        // For example, fileFolder "rec" and fileNmae "cam1" give the external storage root
        // followed by /rec/cam1.mp4.
        filePath = filePathFolder + fileNmae + ".mp4";
        long mp4Handle = p2ptransdk.MP4Open(filePath, 500 * 1024, 3);
        p2ptransdk.MP4SetFrameRate(mp4Handle, frameRate);
        // Input is enabled before the writer thread starts, so frames that arrive in between wait
        // in the queues.
        this.enableInput();

        this.mp4Handle = mp4Handle;
        this.writerBusy = true;
        this.stopRequested = false;
        this.writerThread = new Thread(this);
        this.writerThread.start();
    }

    public void stopRecording() {
        // Only the first call after startRecording gets past this check; later calls do nothing.
        if(!this.stopRequested) {
            this.stopRequested = true;

            try {
                this.writerThread.join(); //等到走完
                while(this.writerBusy) {
                    Thread.sleep(10L);
                }
            } catch (InterruptedException e) {
                ;
            }

            // Queued frames that were not yet written are discarded, and new frames are refused.
            this.reset();
            if (this.mp4Handle != 0L) {
                //已经打开录像
                p2ptransdk.MP4Close(this.mp4Handle);
                TestEvent event = new TestEvent("com.auvilink.recording.success");
                Bundle bundle = new Bundle();
                bundle.putString("RECODE_MP4_PATH", filePath);
                event.set_bundle(bundle);
                EventBus.getDefault().post(event);
            }
        }

    }

    /**
     * Orders by frame type first, with the lower type first, and then by timestamp. For example,
     * audio (type 1, time 500) against video (type 1, time 400) returns 1, so selectNextFrame
     * takes the video frame.
     */
    private int compareFrames(int audioFrmType, int auidoTimeStamp, int videoFrmType, int videoTimeStamp) {
        if (audioFrmType > videoFrmType) {
            return 1;
        } else if (audioFrmType < videoFrmType) {
            return -1;
        } else if (auidoTimeStamp > videoTimeStamp) {
            return 1;
        } else {
            return auidoTimeStamp < videoTimeStamp ? -1 : 0;
        }
    }


    public int getStatus() {
        return 0;
    }

    public int getState() {
        return 0;
    }

    private class AudioFrame extends FrameCache.MediaFrame {
        public byte[] data;

        private AudioFrame() {
            super();
        }
    }

    private class VideoFrame extends FrameCache.MediaFrame {
        public byte[] data;

        private VideoFrame() {
            super();
        }
    }

    /**
     * Common type and timestamp for queued frames; each subclass holds its own data array.
     */
    private class MediaFrame {
        int frameType;
        int timeStamp;

        private MediaFrame() {
        }
    }
}
