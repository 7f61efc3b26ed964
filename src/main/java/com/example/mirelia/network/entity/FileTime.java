/*
 * Holds the seven time fields as plain ints, one-based month included. getTimeLong turns them into
 * an epoch value, and toString gives a fixed-width text form.
 */
package com.example.mirelia.network.entity;

import java.util.Calendar;

/**
 * A file time as HL2Time unpacks it: year, month (1-12), day, hour, minute, second, millisecond.
 */
public class FileTime {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int millisecond;

    /**
     * The array must hold at least 7 entries in the order year, month, day, hour, minute, second,
     * millisecond; a shorter one throws ArrayIndexOutOfBoundsException.
     */
    public FileTime(int[] time) {
        year = time[0];
        month = time[1];
        day = time[2];
        hour = time[3];
        minute = time[4];
        second = time[5];
        millisecond = time[6];
    }

    /**
     * Milliseconds since the epoch, reading the fields in the phone's time zone.
     */
    public long getTimeLong() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first means no field still holds the current time from getInstance, including
        // its milliseconds.
        calendar.clear();
        // Calendar months start at 0, so month 3 is passed as 2.
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        // Every field is zero-padded to a fixed width, so month 3 prints as 03 and millisecond 7
        // prints as 007.
        return String.format("%04d-%02d-%02d %02d:%02d:%02d.%03d", year, month, day, hour, minute, second, millisecond);
    }
}
