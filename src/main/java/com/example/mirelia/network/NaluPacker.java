/*
 * Turns one received video packet into a start-code-prefixed NAL unit. A fixed 19-byte header is
 * skipped, and the rest is copied after a 4-byte 00 00 00 01 prefix into one reusable buffer. The
 * frame type, channel and version read through H264RtpUtil are stored on a shared FrameInfo.
 * getFrame hands that FrameInfo out once per packed frame, and the next packFrame overwrites what
 * an earlier caller received.
 */
package com.example.mirelia.network;

import android.util.Log;

public class NaluPacker{
    private static final String logTag = NaluPacker.class.getSimpleName();
    
    boolean frameReady = false;
    private byte[] naluBuffer = new byte[StreamSession.DEFAULT_BUFFER_SIZE];
    private FrameInfo frameInfo = new FrameInfo();
    /**
     * Length of the packet header that precedes the payload.
     */
    private static int payloadOffset = 19;
    long firstTimestamp, lastTimestamp;
    
    public NaluPacker(){
        // Annex-B start code
        naluBuffer[0] = 0;
        naluBuffer[1] = 0;
        naluBuffer[2] = 0;
        naluBuffer[3] = 1;
    }

    public FrameInfo getFrame(){
        if (frameReady) {
            frameReady = false;
            return frameInfo;
        }
        return null;
    }
    

    public int packFrame(byte[] pInfo, int nLen){
        
    	FrameType ft = H264RtpUtil.getFrameType(pInfo);
    	byte channel = H264RtpUtil.getChannel(pInfo);
    	int version = H264RtpUtil.getVersionField(pInfo);
  
    
        // Key frames are only logged here, with their packet length.
        if (ft == FrameType.TYPE_IDR) {
            logMessage("------>get idr, len = " + nLen);
            long millisec = H264RtpUtil.getFrameTag(pInfo) / 1000;
            System.currentTimeMillis();
        }

        // Rejects packets shorter than the header, longer than the array, or whose payload plus
        // prefix would overflow. Example: nLen 119 copies 100 bytes to offset 4 and reports a
        // length of 104.
        if (nLen < payloadOffset || nLen > pInfo.length || nLen - payloadOffset > naluBuffer.length - 4) {
            return 0;
        }

        System.arraycopy(pInfo, payloadOffset, naluBuffer, 4,  nLen - payloadOffset);
        frameInfo.attachData(naluBuffer,  nLen - payloadOffset + 4);
        frameInfo.setType(ft);
        // The version goes into the frame id and the channel into the sequence number.
        frameInfo.setFrameId(version);
        frameInfo.setSeqNum(channel);
        frameReady = true;
        return frameInfo.getLength();
    }

    private void logMessage(Object msg){
    	Log.d(logTag, "" + msg);
    }



}
