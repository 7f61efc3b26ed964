/*
 * Writes little-endian values into a fixed array, and each setter moves m_nPos forward. Nothing
 * checks capacity, so writing past the array throws ArrayIndexOutOfBoundsException.
 */
package com.example.mirelia.network;

/**
 * BufferIn's writer sibling: fills m_pBuffer little-endian from the start; m_nPos is the number of
 * bytes written so far, which is the length a request sends.
 */
public class BufferOut {
    public byte[] m_pBuffer;
    public int m_nPos = 0;

    public BufferOut(int size) {
        m_pBuffer = new byte[size];
    }

    public void SetIntToByteBuffer(int value) {
        // Low half first: 0x12345678 is stored as the bytes 78 56 34 12.
        SetShortToByteBuffer((short) value);
        SetShortToByteBuffer((short) (value >> 16));
    }

    public void SetShortToByteBuffer(short value) {
        SetbyteToByteBuffer((byte) value);
        SetbyteToByteBuffer((byte) (value >> 8));
    }

    public void SetbyteToByteBuffer(byte value) {
        m_pBuffer[m_nPos++] = value;
    }

    public void SetByteArrayToByteBuffer(byte[] bytes) {
        System.arraycopy(bytes, 0, m_pBuffer, m_nPos, bytes.length);
        m_nPos += bytes.length;
    }

    /**
     * Writes the string's UTF-8 bytes into a zero-padded field of nLength bytes, cut to fit.
     */
    public void SetStringToByteBuffer(String str, int nLength) {
        byte[] bytes = str == null ? new byte[0] : str.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // A string longer than nLength is cut to nLength bytes. A shorter one leaves the rest of
        // the field as the array already holds it, which is zero in a fresh buffer.
        System.arraycopy(bytes, 0, m_pBuffer, m_nPos, Math.min(bytes.length, nLength));
        // Always moves forward by the full field length, so the fields after it keep fixed
        // offsets.
        m_nPos += nLength;
    }
}
