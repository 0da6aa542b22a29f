// Stand-in for utilcode's TimeUtils; the default pattern is
// "yyyy-MM-dd HH:mm:ss".
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String DEFAULT = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String date2String(Date date) { return date2String(date, DEFAULT); }
    public static String date2String(Date date, String pattern) { return format(pattern).format(date); }
    public static String millis2String(long millis) { return millis2String(millis, DEFAULT); }
    public static String millis2String(long millis, String pattern) { return format(pattern).format(new Date(millis)); }
    public static String millis2String(long millis, java.text.DateFormat format) { return format.format(new Date(millis)); }
    public static Date string2Date(String time) { return string2Date(time, DEFAULT); }

    public static Date string2Date(String time, String pattern) {
        try {
            return time == null ? null : format(pattern).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long string2Millis(String time) { return string2Millis(time, DEFAULT); }

    public static long string2Millis(String time, String pattern) {
        Date date = string2Date(time, pattern);
        return date == null ? -1 : date.getTime();
    }

    /** The span from millis2 to millis1, in whole units of unit milliseconds. */
    public static long getTimeSpan(long millis1, long millis2, int unit) {
        return (millis1 - millis2) / unit;
    }

    public static long toSeconds(long millis) { return millis / 1000; }
}
