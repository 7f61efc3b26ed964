package com.example.mirelia.network;

import p2ptran.sdk.p2ptransdk;

/**
 * StreamItem's second receiver: owns a reader of its own and remembers the session it serves and
 * the recording it may forward to.
 */
public class FrameReceiver {
    private long reader = 0;
    private long sessionId = 0;
    private FrameCallback callback = null;
    private FrameCache forwardTo = null;

    public int createReader() {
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
        this.sessionId = sessionId;
        this.callback = callback;
        return 0;
    }

    public int stop() {
        sessionId = 0;
        callback = null;
        return 0;
    }

    public void setListener(FrameCache frameCache) {
        forwardTo = frameCache;
    }

    public void disableForwarding() {
        forwardTo = null;
    }
}
