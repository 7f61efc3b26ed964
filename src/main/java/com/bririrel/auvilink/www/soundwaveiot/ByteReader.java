/*
 * Reads little-endian ints, shorts and floats, single bytes, and zero-terminated or fixed-width
 * UTF-8 strings from an owned byte array, moving one shared position forward after each read. fill
 * copies data in and rewinds to 0, then the read methods consume fields one after another, so
 * callers must read fields in exactly the order they are laid out.
 */
package com.bririrel.auvilink.www.soundwaveiot;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class ByteReader {

    public byte[] data = null;
    int position = 0;

    public ByteReader(int size) {
        data = new byte[size];
    }

    /**
     * Copies the first size bytes of srcBuf; a size above data.length throws.
     */
    public int fill(byte[] srcBuf, int size) {
        for (int i = 0; i < size; i++) {
            data[i] = srcBuf[i];
        }
        position = 0; // 重置位置

        return 0;
    }

    // 小端序
    public static int bytesToInt(byte[] bytes) {
        int addr = 0;
        // Builds the value from the highest byte down, so {0x78,0x56,0x34,0x12} yields 0x12345678.
        for (int i = 3; i >= 0; i--) {
            addr = addr << 8 | bytes[i] & 0xFF;
        }
        return addr;
    }

    /**
     * 字节数组转单精度浮点数
     *
     * @param buf 需要转换的字节数组
     * @return 返回浮点数
     */
    public static float bytesToFloat(byte[] buf) {
        int accum = 0;

        for (int i = 0; i < 4; i++) {
            // Uses the same byte order as bytesToInt, then reads the 32 bits as an IEEE 754 float.
            accum |= (buf[i] & 0xff) << i * 8;
        }

        return Float.intBitsToFloat(accum);
    }


    // 小端序
    public static short bytesToShort(byte[] b) {
        short s = 0;
        for (int i = 1; i >= 0; i--) {
            // {0x34,0x12} yields 0x1234.
            s = (short) ((short) (s << 8) | b[i] & 0xff);
        }

        return s;
    }

    static byte[] copyBytes(byte[] src, int start, int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = src[start + i];
        }
        return bytes;
    }

    /**
     * 默认的构造函数
     */
    public ByteReader() {
        // The no-argument constructor leaves data null, so reads throw until data is assigned.
        position = 0;
    }

    public void setPosition(int i) {
        position = i;
    }

    public int readInt() {
        byte[] buf = copyBytes(data, position, 4);
        int value = bytesToInt(buf);
        position += 4;
        return value;
    }

    public byte[] readBytes(int size) {
        byte[] buf = copyBytes(data, position, size);
        position += size;
        return buf;
    }

    public short readShort() {
        byte[] buf = copyBytes(data, position, 2);
        short value = bytesToShort(buf);
        position += 2;
        return value;
    }

    public byte readByte() {
        byte value = data[position];
        position++;
        return value;
    }

    public float readFloat() {
        byte[] buf = copyBytes(data, position, 4);
        float value = bytesToFloat(buf);
        position += 4;
        return value;
    }

    public char bytesToChar(byte[] b) {
        char c = 0;

        // Negative bytes get 256 added to land in 0..255; {0x41,0x00} gives 0*256+0x41, which is
        // 'A'.
        int high = b[1] > 0 ? b[1] : 256 + b[1];
        int low = b[0] > 0 ? b[0] : 256 + b[0];
        c += high;
        c *= 256;
        c += low;

        return c;
    }

    // 从内部缓冲区读取字符串，传入的数组不被使用
    public String readString(byte[] data, int fixLength) {

        ByteArrayOutputStream outS = new ByteArrayOutputStream();
        String str = null;
        int i = 0;
        do {
            // Stops at a zero byte or after fixLength bytes; with fixLength 0, a zero byte must
            // follow position or indexing runs past the array.
            byte ch = this.data[position + i];
            if (ch == 0) {
                break;
            } else {
                outS.write(ch);
                i++;
            }
            // 如果指定了长度
            if (fixLength > 0 && i >= fixLength) {
                break;
            }
        } while (true);

        try {
            str = outS.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
        } catch (Throwable e) {
        } finally {
            // For example, "ab\0" gives "ab" and moves position by 3 with fixLength 0, or by 16
            // with fixLength 16.
            if (fixLength > 0) {
                // 跳到结尾
                position += fixLength;
            } else {
                // 跳过字符串结尾的\0
                position += (i + 1);
            }
        }

        return str;
    }

    public String readString(int fixLength) {

        return readString(data, fixLength);
    }

    int reset() {
        position = 0;
        return 0;
    }
}
