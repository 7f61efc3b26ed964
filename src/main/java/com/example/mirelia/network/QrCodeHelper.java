/*
 * Builds QR code bitmaps with zxing, drawing each set module as an opaque black pixel and each
 * clear one as opaque white. It also joins four pairing fields into one string separated by NUL
 * characters.
 */
package com.example.mirelia.network;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码帮助类
 */
public class QrCodeHelper {

    private static int defaultSize = 50;

    /**
     * Returns null when zxing cannot encode the text; the bitmap is at least size by size pixels,
     * larger when the code needs it, with one module bit per pixel.
     */
    public static Bitmap createQrBitmap(String text, int size, ErrorCorrectionLevel level) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // The UTF-8 hint lets non-ASCII text be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            size = matrix.getWidth();
            // Pixels are filled row by row, at index y * size + x, matching the stride passed to
            // setPixels.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;//黑色
                    }else
                    {
                        pixels[y * size+ x] = 0xffffffff;//白色
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String joinFields(String sn, String server, String port, String username) {
        // Fields are separated by the NUL character, e.g. "A", "h", "80", "u" give a 10-character
        // string with three separators; a NUL inside any field would shift the split.
        return sn + "\0" + server + "\0" + port + "\0" + username;
    }
}
