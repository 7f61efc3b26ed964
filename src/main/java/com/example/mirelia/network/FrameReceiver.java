/*
 * Owns one P2P reader handle. createReader makes it, and deleteReader frees it and zeroes the
 * handle, so a second delete does nothing. The session, listener and forwarding methods return
 * without acting.
 */
package com.example.mirelia.network;

import p2ptran.sdk.p2ptransdk;

/**
 * StreamItem's second receiver, with a reader of its own. StreamItem's own session already
 * carries the video and the audio and feeds the recording itself, so no frame is routed through
 * here.
 */
public class FrameReceiver {
    private long reader = 0;

    public int createReader() {
        // Overwrites any handle already held, so createReader should not be called twice without
        // deleteReader in between.
        reader = p2ptransdk.P2PCreateReader();
        return 0;
    }

    public int deleteReader() {
        if (reader != 0) {
            p2ptransdk.P2PDeleteObject(reader);
            reader = 0;
        }
        return 0;
    }

    public int startSession(long sessionId, int videoType, int audioType, int videoEncode, int window, FrameCallback callback) {
        return 0;
    }

    public int stop() {
        return 0;
    }

    public void setListener(FrameCache frameCache) {
    }

    public void disableForwarding() {
    }
}
