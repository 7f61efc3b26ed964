package p2ptran.sdk;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the camera vendor's native P2P SDK (p2ptran.sdk.p2ptransdk), which is not served.
 * Encrypt/Decrypt do a real, reversible transform (a keyed XOR, then Base64 text) that the
 * replacement servers in stubs/ share, so the app's encrypted HTTP bodies round-trip.
 */
public class p2ptransdk {
    private static final byte[] KEY = "p2ptran.sdk".getBytes(StandardCharsets.US_ASCII);

    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length] ^ i);
        }
        return out;
    }

    /** Copies data into out, NUL-terminated where there is room; returns the data's length. */
    private static int copyOut(byte[] data, byte[] out) {
        int n = Math.min(data.length, out.length);
        System.arraycopy(data, 0, out, 0, n);
        if (n < out.length) {
            out[n] = 0;
        }
        return data.length;
    }

    /** Writes the cipher text of in (ASCII, NUL-terminated) into out; returns its length. */
    public static int Encrypt(String in, byte[] out) {
        byte[] cipher = xor(in.getBytes(StandardCharsets.UTF_8));
        return copyOut(Base64.getEncoder().encode(cipher), out);
    }

    /** Writes the UTF-8 plain text of the cipher text in into out; returns its length. */
    public static int Decrypt(String in, byte[] out) {
        byte[] plain = xor(Base64.getDecoder().decode(in.trim()));
        return copyOut(plain, out);
    }
}
