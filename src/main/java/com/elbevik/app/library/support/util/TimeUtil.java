/*
 * Date and time text helpers on SimpleDateFormat with the default locale: parsing two fixed
 * patterns, turning a time string into a date-only or relative label, formatting millis, current
 * time and durations, and the hour difference of two times. A new formatter is made per call,
 * since SimpleDateFormat instances are not safe to share across threads. Unparseable input comes
 * back as text instead of an error, except in compareTime.
 */
package com.elbevik.app.library.support.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 时间字符串转日期，支持 "yyyy-MM-dd HH:mm:ss" 与 "yyyy-MM-dd"，无法解析时返回 null
     */
    public static Date parseDate(String time) {
        if (StringUtil.isEmpty(time)) {
            return null;
        }
        // The pattern is chosen by length alone: "2020-05-01" has exactly 10 characters and uses
        // DATE_PATTERN; anything longer is parsed as a full date-time.
        String pattern = time.length() > DATE_PATTERN.length() ? DEFAULT_PATTERN : DATE_PATTERN;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "2020-05-01 10:20:30" 显示为 "2020-05-01"，无法解析时原样返回
     */
    public static String formatDate(String time) {
        Date date = parseDate(time);
        // A null input yields "" rather than null.
        return date == null ? (time == null ? "" : time) : formatDate(date, DATE_PATTERN);
    }

    public static String formatDisplayTime(String time) {
        return formatDate(time);
    }

    /**
     * 友好时间：刚刚、x分钟前、x小时前、昨天、x天前，更早显示日期
     */
    public static String formatTime(String time) {
        Date date = parseDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // Buckets go by elapsed time, not calendar day: 36 hours ago shows "昨天" and 90 minutes
        // shows "1小时前". A future time gives a negative diff and shows "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 2 * DAY) {
            return "昨天";
        } else if (diff < 10 * DAY) {
            // From 2 to 9 days, whole days truncated; 10 days or more fall through to the date.
            return diff / DAY + "天前";
        }
        return formatDate(date, DATE_PATTERN);
    }

    public static String formatTime(long timeInMillis, String pattern) {
        return formatDate(new Date(timeInMillis), pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatDate(new Date(), pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return getCurrentTime(pattern);
    }

    /**
     * 当前时间（秒）
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    public static long currentUnixTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 当前时间（毫秒）
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so 1 is added to make January 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 毫秒时长转 "mm:ss"
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Minutes are not folded into hours: 125000 ms gives "02:05" and 3700000 ms gives "61:40".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 按 pattern 精度比较两个时间，返回 end 减 start 的小时数
     */
    public static long compareTime(String start, String end, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Date startDate = format.parse(start);
        Date endDate = format.parse(end);
        // Both strings use the same pattern, so finer precision is lost; integer division
        // truncates toward zero, so 90 minutes gives 1 and -90 minutes gives -1. Text that does
        // not match throws ParseException to the caller.
        return (endDate.getTime() - startDate.getTime()) / HOUR;
    }
}
