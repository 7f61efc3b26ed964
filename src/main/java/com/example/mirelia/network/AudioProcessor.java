/*
 * Every call here returns 0 except processNearend, which copies the microphone frame into out and
 * returns len.
 */
package com.example.mirelia.network;

/**
 * Echo handling for talk-back while live audio plays. No echo canceller is at hand, so the
 * microphone frames pass unchanged whether or not the far end is playing.
 */
public class AudioProcessor {

    public static int create(int mode, String config) {
        return 0;
    }

    public static int release() {
        return 0;
    }

    public static int enableFarend() {
        return 0;
    }

    public static int disableFarend() {
        return 0;
    }

    public static int processNearend(byte[] in, byte[] out, int len) {
        // Copies at most out.length bytes, so an out array shorter than len gets only the first
        // part of the frame.
        System.arraycopy(in, 0, out, 0, Math.min(len, out.length));
        return len;
    }
}
