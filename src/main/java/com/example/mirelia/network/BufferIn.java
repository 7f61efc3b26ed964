/*
 * Every read first points ByteReader's data back at m_pBuffer. Assigning a new array to m_pBuffer
 * therefore switches the source on the next read. The read position is left where it was, so call
 * Reset to read the new array from its start.
 */
package com.example.mirelia.network;

import com.bririrel.auvilink.www.soundwaveiot.ByteReader;

/**
 * The P2P layer's name for ByteReader: a little-endian reader over its own copy of a buffer.
 * m_pBuffer is that copy, so the SDK may fill it directly and Reset() rewinds the reader; a caller
 * may also hand it another array to read (MyMotionSchedule), which the reads then follow.
 */
public class BufferIn extends ByteReader {
    public byte[] m_pBuffer;

    public BufferIn(int size) {
        super(size);
        // At first m_pBuffer and ByteReader's data are the same array, so bytes the SDK writes
        // into m_pBuffer are what the reads see.
        m_pBuffer = data;
    }

    public int FillBuffer(byte[] srcBuf, int size) {
        return from().fill(srcBuf, size);
    }

    private BufferIn from() {
        // Picks up whatever array m_pBuffer holds now, in case a caller replaced it since the last
        // read.
        data = m_pBuffer;
        return this;
    }

    public void Reset() {
        setPosition(0);
    }

    /**
     * nLength 0 reads up to the NUL; a positive length reads at most that many bytes and
     * always skips the whole field.
     */
    public String GetStringFromByteBuffer(int nLength) {
        return from().readString(nLength);
    }

    public int GetIntFromByteBuffer() {
        return from().readInt();
    }

    public short GetShortFromByteBuffer() {
        return from().readShort();
    }

    public byte GetbyteFromByteBuffer() {
        return from().readByte();
    }

    public byte[] GetBufferFromByteBuffer(int nLength) {
        return from().readBytes(nLength);
    }
}
