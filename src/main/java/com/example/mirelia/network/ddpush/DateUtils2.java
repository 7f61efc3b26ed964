/*
 * Formats and parses dates with SimpleDateFormat, defaulting to the "yyyy-MM-dd HH:mm:ss" pattern
 * held in the mutable static defaultPattern. The Date and "now" overloads turn their input into a
 * Calendar and funnel into format(Calendar, String), and reformat chains parseCalendar into that
 * same method. Each call builds its own SimpleDateFormat and Calendar, so no formatter state is
 * kept between calls.
 */
package com.example.mirelia.network.ddpush;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {

	public static String defaultPattern = "yyyy-MM-dd HH:mm:ss";

	public static String formatNow(){
		return formatNow(defaultPattern);
	}
	
	public static String formatNow(String pattern) {
		Calendar calendar = Calendar.getInstance();
		return format(calendar, pattern);
	}

	public static String format(Calendar date) {
		return format(date, defaultPattern);
	}

	public static String format(Calendar date, String pattern) {
		SimpleDateFormat fmt = new SimpleDateFormat(pattern);
		return fmt.format(date.getTime());
	}
	
	/**
	 * Uses a fixed day-only pattern instead of defaultPattern, so the parsed Date falls at
	 * midnight local time; a null source returns null instead of reaching the parser.
	 */
	public static Date parseDate(String source) throws ParseException {
		if(source == null)
			return null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = format.parse(source);
		return date;
	}
	
	public static Date parseDate(String source, String pattern) throws ParseException {
		if(source == null)
			return null;
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date = sdf.parse(source);
		return date;
	}
	
	/**
	 * A null date gives the empty string rather than an exception.
	 */
	public static String format(Date date, String pattern){
		if(date==null)
			return "";
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return format(calendar, pattern);
	}
	
	public static String format(Date date){
		return format(date, defaultPattern);
	}

	public static Calendar parseCalendar(String source, String pattern) throws ParseException {
		SimpleDateFormat fmt = new SimpleDateFormat(pattern);
		Date date = fmt.parse(source);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

    public static String reformat(String dateStr, String srcPattern, String destPattern) throws ParseException {
	    Calendar cal = parseCalendar(dateStr, srcPattern);
	    String result = format(cal, destPattern);
	    return result;
    }

	public static Calendar parseCalendar(String source) throws ParseException {
		return parseCalendar(source, defaultPattern);
	}

}
