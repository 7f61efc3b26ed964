/*
 * Converts server timestamps from UTC to the phone's zone by parsing with one formatter and
 * formatting with another that uses the same pattern.
 */
package com.solvitec.dobynew.untils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" in UTC, as the same pattern in the phone's time zone.
     * A text that does not parse is returned as it is.
     */
    public static String UTC2Local(String utcTime) {
        // A null input gives an empty string rather than an exception.
        if (utcTime == null) {
            return "";
        }
        // New formatters are built on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat utcFormat = new SimpleDateFormat(PATTERN, Locale.getDefault());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = utcFormat.parse(utcTime);
        } catch (ParseException e) {
            return utcTime;
        }
        SimpleDateFormat localFormat = new SimpleDateFormat(PATTERN, Locale.getDefault());
        localFormat.setTimeZone(TimeZone.getDefault());
        // Example: in a zone at UTC+8, a time of 20:00:00 becomes 04:00:00 and the day moves
        // forward by one.
        return localFormat.format(date);
    }
}
