/*
 * Maps one 16-byte motion schedule record to and from fields: a switch, a start hour and minute,
 * an end hour and minute, and seven day bytes. One constructor parses a given array, and the other
 * builds a new array from values. Setters change only the fields, and getmData writes them back
 * into the array before returning it.
 */
package com.example.mirelia.network.entity;

/**
 * motion schedule个数据类
 */

public class MotionScheduleBean {
    /**
     * Layout: byte 0 switch, 1 start hour, 2 start minute, 3 end hour, 4 end minute, 5 to 11 days;
     * bytes 12 to 15 are never read or written here.
     */
    public byte[] mSingleData;
    public byte switchByte;
    public byte startHour;
    public byte startMinute;
    public byte endHour;
    public byte endMinute;
    public byte[] days;
    /**
     * Keeps the given array itself, so later getmData calls write into the caller's buffer; it
     * needs at least 12 bytes for the reads below.
     */
    public MotionScheduleBean(byte[] byteStrem){
        mSingleData = byteStrem;
        setValueFromData();
    }

    /**
     * days needs at least seven entries, and only the first seven are copied, into bytes 5 to 11;
     * the days reference itself is also kept.
     */
    public MotionScheduleBean(byte switchByte,byte startHour,byte startMinute,byte endHour,byte endMinute,byte[] days){
        if(mSingleData == null){
            mSingleData = new byte[16];
        }
        mSingleData[0] = switchByte;
        this.switchByte = switchByte;
        mSingleData[1] = startHour;
        this.startHour = startHour;
        mSingleData[2] = startMinute;
        this.startMinute = startMinute;
        mSingleData[3] = endHour;
        this.endHour = endHour;
        mSingleData[4] = endMinute;
        this.endMinute = endMinute;
        this.days = days;
        System.arraycopy(days,0,mSingleData,5,7);


    }

    /**
     * Gives days its own new seven-byte array, so editing days does not touch the data array until
     * getmData copies it back.
     */
    private void setValueFromData(){
        switchByte = mSingleData[0];
        startHour = mSingleData[1];
        startMinute = mSingleData[2];
        endHour = mSingleData[3];
        endMinute = mSingleData[4];
        days = new byte[7];
        System.arraycopy(mSingleData,5,days,0,7);
    }

    private void setDataFromValue(){
        mSingleData[0] = switchByte;
        mSingleData[1] = startHour;
        mSingleData[2] = startMinute;
        mSingleData[3] = endHour;
        mSingleData[4] = endMinute;
        System.arraycopy(days,0,mSingleData,5,7);
    }

    /**
     * Returns the same array each time, refreshed from the fields, so a caller holding an earlier
     * result sees later changes.
     */
    public byte[] getmData() {
        setDataFromValue();
        return mSingleData;
    }

    /**
     * A null argument is ignored, and the old array and fields stay.
     */
    public void setmData(byte[] mData) {
        if(mData!=null) {
            this.mSingleData = mData;
            setValueFromData();
        }
    }

    public byte getSwitchByte() {
        return switchByte;
    }

    /**
     * Like every setter here, this leaves mSingleData unchanged until getmData is called.
     */
    public void setSwitchByte(byte switchByte) {
        this.switchByte = switchByte;
    }

    public byte getStartHour() {
        return startHour;
    }

    public void setStartHour(byte startHour) {
        this.startHour = startHour;
    }

    public byte getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(byte startMinute) {
        this.startMinute = startMinute;
    }

    public byte getEndHour() {
        return endHour;
    }

    public void setEndHour(byte endHour) {
        this.endHour = endHour;
    }

    public byte getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(byte endMinute) {
        this.endMinute = endMinute;
    }

    public byte[] getDays() {
        return days;
    }

    public void setDays(byte[] days) {
        this.days = days;
    }
}
