/*
 * start launches a thread that polls the given reader. When no frame is waiting it sleeps 10 ms;
 * otherwise it logs the frame's message and frees the frame. stop sets the flag and joins the
 * thread, so the loop has ended when stop returns normally.
 */
package com.example.mirelia.network;

import android.content.Context;
import android.util.Log;

import p2ptran.sdk.p2ptransdk;

/**
 * Polls the shared reader that the search and NAT clients were started on, so that their frames
 * are taken and freed.
 */
public class CameraEventReader implements Runnable {
    private Context context;
    private long readerHandle = 0;
    /**
     * Starts true, so run does nothing before start has been called.
     */
    private boolean stopRequested = true;
    private Thread thread = null;

    public CameraEventReader(Context context) {
        this.context = context;
    }

    public int start(long readerHandle) {
        this.readerHandle = readerHandle;
        stopRequested = false;
        thread = new Thread(this);
        thread.start();
        return 0;
    }

    public int stop() {
        stopRequested = true;
        try {
            if (thread != null) {
                thread.join();
            }
        } catch (InterruptedException e) {
        }
        return 0;
    }

    @Override
    public void run() {
        while (!stopRequested) {
            long frame = p2ptransdk.P2PReaderGetFrame(readerHandle);
            // A handle of 0 means no frame is queued. The short sleep keeps the loop from spinning
            // the CPU.
            if (frame == 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
                continue;
            }
            Log.d("CameraEventReader", "msg " + p2ptransdk.P2PFrameGetMsg(frame));
            // Every frame taken must be freed here; its handle is not used afterwards.
            p2ptransdk.P2PReaderFreeFrame(frame);
        }
    }
}
