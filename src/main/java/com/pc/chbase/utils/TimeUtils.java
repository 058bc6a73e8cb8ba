/*
 * Converts timestamps to text with SimpleDateFormat patterns and supplies fixed duration constants
 * in milliseconds. The formatTime, formatTime2, format2 and format3 helpers take seconds and
 * format in the device's default time zone. The two format overloads take milliseconds and format
 * in GMT+08:00, so the same instant can print as different dates.
 */
package com.pc.chbase.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Durations are in milliseconds; MONTH and HALF_MONTH are fixed 30-day and 15-day spans, not
     * calendar months.
     */
    public static final long SECOND = 1000;
    public static final long MINUTE = 60 * SECOND;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;
    public static final long WEEK = 7 * DAY;
    public static final long HALF_MONTH = 15 * DAY;
    public static final long MONTH = 30 * DAY;

    // Date format
    public static final String DATE_FORMATE_MONTH_DAY = "MM-dd";
    public static final String DATE_FORMATE_DEFAULT = "yyyy-MM-dd";
    /**
     * hh here and in DATE_FORMAT_REPORT is the 1-12 hour of the clock, unlike HH in the other
     * patterns.
     */
    public static final String DATE_FORMATE_TRANSACTION = "dd/MM/yyyy, hh:mm";
    public static final String DATE_FORMATE_HOUR_MINUTE_SECOND = "HH:mm:ss";
    public static final String DATE_FORMATE_HOUR_MINUTE_SECOND2 = "H小时m分s秒";
    public static final String DATE_FORMATE_DAY_HOUR_MINUTE = "MM/dd HH:mm";
    public static final String DATE_FORMATE_DAY_HOUR_MINUTE_CHN = "M月d日 HH:mm";
    public static final String DATE_FORMATE_YEAR_MONTH_DAY = "yy/MM/dd";
    public static final String DATE_FORMATE_HOUR_MINUTE = "HH:mm";
    public static final String DATE_FORMATE_ALL = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMATE_ALL_DATA = "yyyyMMddHHmmss";
    public static final String DATE_FORMATE_ALL_WITH_MILLI = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String DATE_FORMAT_REPORT = "dd/MM/yy:hh:mm:ss";
    public static final String DATE_FORMATE_NO_MINUTE = "yyyy-MM-dd HH:mm";

    public static final String BEIJING_TIMEZONE = "GMT+08:00";

    public static final TimeZone timeZone = TimeZone.getTimeZone(BEIJING_TIMEZONE);

    /**
     * Returns milliseconds since the epoch; the GMT+08:00 zone set on the Calendar does not change
     * this value.
     */
    public static long timeSince1970() {
        return Calendar.getInstance(timeZone).getTimeInMillis();
    }



    public static String formatTime2(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp * 1000));

    }
    public static String format3(long time) {
        // The seconds are scaled to milliseconds and passed through a string and back, which
        // leaves the value unchanged.
        String timestr=time*1000+"";
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(Long.parseLong(timestr)));
    }
    public static String format2(long time) {
        String timestr=time*1000+"";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(timestr)));
    }

    public static String format(long time) {
        return format(time, DATE_FORMATE_DEFAULT);
    }

    /**
     * An empty or null pattern falls back to yyyy-MM-dd; for example time 0 gives 1970-01-01,
     * because epoch zero is 08:00 that day in GMT+08:00.
     */
    public static String format(long time, String format) {
        if (TextUtils.isEmpty(format)) {
            format = DATE_FORMATE_DEFAULT;
        }
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern(format);
        formatter.setTimeZone(timeZone);
        Date date = new Date();
        date.setTime(time);
        String dateTime = formatter.format(date);
        return dateTime;
    }

    public static String formatTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp * 1000));

    }


}
