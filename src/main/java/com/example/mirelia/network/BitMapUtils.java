/*
 * Converts an I420 frame pixel by pixel with BT.601 studio-range coefficients scaled by 256 in
 * integer math, then builds an ARGB_8888 Bitmap from the pixels.
 */
package com.example.mirelia.network;

import android.graphics.Bitmap;

/**
 * Turns a decoded I420 frame (Y plane, then U, then V at quarter size) into a Bitmap.
 */
public class BitMapUtils {

    public static Bitmap createMyBitmap(byte[] i420, int width, int height) {
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Each chroma sample covers a 2x2 block. With width 640, row 3 and col 5, the
                // index is 1 * 320 + 2 = 322.
                int uv = (row / 2) * (width / 2) + col / 2;
                int y = (i420[row * width + col] & 0xff) - 16;
                int u = (i420[frameSize + uv] & 0xff) - 128;
                // The V plane starts after Y and U, at frameSize * 5 / 4, so the input must hold
                // at least 1.5 * width * height bytes.
                int v = (i420[frameSize + frameSize / 4 + uv] & 0xff) - 128;
                // For luma 235 with neutral chroma, y = 219 and (298 * 219 + 128) >> 8 = 255,
                // which gives white. Results outside 0..255 are clamped.
                int r = clamp((298 * y + 409 * v + 128) >> 8);
                int g = clamp((298 * y - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * y + 516 * u + 128) >> 8);
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
