/*
 * Holds one assembled frame: a data array with its valid length, a FrameType, frame id and
 * sequence number, plus first and last fragment numbers and a fragment count that are read for
 * logging.
 */
package com.example.mirelia.network;

public class FrameInfo
{
    private int dataLength;
    private byte[] data = null;
    private FrameType type = FrameType.TYPE_NULL;
    private int seqNum;
    private int frameId;
    
    private long pStart = 0, pEnd = 0;
    public long pCount = 0;

    public FrameInfo()
    {
        dataLength = 0;
    }

    /**
     * Allocates a fresh array of src's length and copies only that many bytes, so later writes
     * into src's buffer do not reach this frame; pStart, pEnd and pCount are not copied.
     */
    public void copyFrom(FrameInfo src)
    {
        int dataLength = src.getLength();
        data = new byte[dataLength];

        this.dataLength = dataLength;
        this.type = src.getType();
        this.frameId = src.getFrameId();
        this.seqNum = src.getSeqNum();

        System.arraycopy(src.getData(), 0, this.data, 0, dataLength);
    }

    /**
     * Keeps the caller's array itself rather than a copy, so the frame shares it; len may be
     * smaller than d.length.
     */
    public void attachData(byte[] d, int len)
    {
        data = d;
        dataLength = len;
    }

    public void assignData(byte[] d, int len)
    {
        data = d;
        dataLength = len;
    }

    public void setType(FrameType nAVType)
    {
        type = nAVType;
    }

    public byte[] getData()
    {
        return data;
    }

    public int getLength()
    {
        return dataLength;
    }

    public FrameType getType()
    {
        return type;
    }

    public void setFrameId(int nId)
    {
        frameId = nId;
    }

    public int getFrameId()
    {
        return frameId;
    }

    public void setSeqNum(int nNum)
    {
        seqNum = nNum;
    }

    public int getSeqNum()
    {
        return seqNum;
    }

    public long getPStart()
    {
        return pStart;
    }

    public void setPStart(long s)
    {
        this.pStart = s;
    }
    
    public long getPEnd()
    {
        return pEnd;
    }

    public void setPEnd(long e)
    {
        this.pEnd = e;
    }
    
    public long getCount()
    {
        return pCount;
    }
    
    /**
     * Takes an int but stores it in the long pCount, which is also public and incremented
     * directly.
     */
    public void setCount(int c)
    {
        this.pCount = c;
    }
}
