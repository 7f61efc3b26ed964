/*
 * Static helpers for the bytes that describe what a device can do, plus enCrypt, which only passes
 * its input to DeviceUtils.
 */
package com.example.mirelia.network;

/**
 * Helpers for the device's capability bytes.
 */
public class ByteUtils {

    /**
     * The eight bits of b, index i holding bit i (0 or 1).
     */
    public static byte[] getByteArray(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            // For b = 0x05 the result is {1,0,1,0,0,0,0,0}. The mask with 1 keeps bit 7 of a
            // negative byte as 1, even though the shift extends the sign.
            bits[i] = (byte) ((b >> i) & 1);
        }
        return bits;
    }

    /**
     * A copy of the login's capability bytes, or null when the camera has none yet.
     */
    public static byte[] getFunctionBytes(byte[] functions) {
        // A clone, so the caller can change the result without changing the login's array.
        return functions == null ? null : functions.clone();
    }

    public static String enCrypt(String input) {
        return DeviceUtils.enCrypt(input);
    }
}
