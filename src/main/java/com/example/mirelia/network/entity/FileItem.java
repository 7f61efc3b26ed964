/*
 * Describes one recorded file: name, size, type, a handle array, and begin and end FileTime
 * values. The date and time getters and the duration are all read from those FileTime values.
 */
package com.example.mirelia.network.entity;

public class FileItem implements Cloneable {
    public String strFileName; // 文件名
    public FileTime fileBeginTime;
    public FileTime fileEndTime;
    public int nFileSize; // 文件大小
    public int nFileType; // 文件类型

    public int[] fileHandler;


    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    /**
     * Calls toString on both FileTime fields, so both must be non-null.
     */
    @Override
    public String toString() {
        return "FileItem{" +
                "strFileName='" + strFileName + '\'' +
                ", fileBeginTime=" + fileBeginTime.toString() +
                ", fileEndTime=" + fileEndTime.toString() +
                ", nFileSize=" + nFileSize +
                ", nFileType=" + nFileType +
                '}';
    }
    /**
     * Object.clone copies fields shallowly, so the clone shares fileBeginTime, fileEndTime and
     * fileHandler with this item.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Subtracts the begin value from the end value given by FileTime.getTimeLong, so the unit is
     * that method's, and both times must be set.
     */
    public long getDuration() {

        long begin = fileBeginTime.getTimeLong();
        long end = fileEndTime.getTimeLong();
        return end - begin;
    }

    /**
     * The date and time getters all read fileBeginTime, not fileEndTime.
     */
    public int getYear() {
        return fileBeginTime.year;
    }

    public int getMonth() {
        return fileBeginTime.month;
    }

    public int getDay() {
        return fileBeginTime.day;
    }

    public int getHour() {
        return fileBeginTime.hour;
    }

    public int getMinute() {
        return fileBeginTime.minute;
    }

    public int getSecond() {
        return fileBeginTime.second;
    }

}
