/*
 * Formats millisecond timestamps into three date patterns through one private helper. The helper
 * builds a formatter per call with the Chinese locale and the device's default time zone.
 */
package com.ixrazo.shopsteward.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，参数是毫秒时间戳。
 */
public class DateUtils {

    /**
     * 毫秒转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getDateToString(long milliseconds) {
        return format(milliseconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 毫秒转 "yyyy-MM-dd"
     */
    public static String timetodate(long milliseconds) {
        return format(milliseconds, "yyyy-MM-dd");
    }

    /**
     * 日历的时间转 "yyyy-MM-dd"
     */
    public static String timetodate(Calendar calendar) {
        // Only the instant is taken, so the calendar's own time zone is ignored and the default
        // one is used.
        return timetodate(calendar.getTimeInMillis());
    }

    /**
     * 毫秒转 "yyyy.MM.dd"
     */
    public static String timetodatePoint(long milliseconds) {
        return format(milliseconds, "yyyy.MM.dd");
    }

    private static String format(long milliseconds, String pattern) {
        // A new SimpleDateFormat on each call means no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }
}
