/*
 * Mutable holder for one file-query record: channel and file numbers, begin and end times as ints,
 * file size, type, index, total count, result code, flags and a raw byte payload. Each setter
 * stores its argument as given, with no range or null checks, and each getter returns it
 * unchanged.
 */
package com.example.mirelia.network.entity;

public class FileQueryInfo {
    /**
     * channelNo, fileNum and fileType are shorts (-32768..32767), so callers holding an int must
     * cast, and values outside that range wrap.
     */
    private short channelNo;
    private short fileNum;
    private int beginTime;
    private int endTime;
    private int fileSize;
    private short fileType;
    private int fileIndex;
    private int totalCount;
    private int resultCode;
    private int flags;
    /**
     * The setter keeps the caller's array reference and the getter hands the same reference back,
     * so changes made through either side are seen by the other.
     */
    private byte[] payload ;

    public short getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(short channelNo) {
        this.channelNo = channelNo;
    }

    public short getFileNum() {
        return fileNum;
    }

    public void setFileNum(short fileNum) {
        this.fileNum = fileNum;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public short getFileType() {
        return fileType;
    }

    public void setFileType(short fileType) {
        this.fileType = fileType;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
