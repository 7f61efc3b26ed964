package com.example.mirelia.network;

/**
 * Echo handling for talk-back while live audio plays: created with live view, it hands the
 * microphone frames on; while the far end is enabled they pass unchanged.
 */
public class AudioProcessor {
    private static boolean created = false;
    private static boolean farendEnabled = false;

    public static int create(int mode, String config) {
        created = true;
        return 0;
    }

    public static int release() {
        created = false;
        farendEnabled = false;
        return 0;
    }

    public static int enableFarend() {
        farendEnabled = true;
        return 0;
    }

    public static int disableFarend() {
        farendEnabled = false;
        return 0;
    }

    public static int processNearend(byte[] in, byte[] out, int len) {
        System.arraycopy(in, 0, out, 0, Math.min(len, out.length));
        return len;
    }
}
