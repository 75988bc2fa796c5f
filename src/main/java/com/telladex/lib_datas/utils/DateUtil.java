/*
 * Formats the current moment, or the first day of the current month, as text. It uses
 * SimpleDateFormat patterns with Chinese locale conventions and the device's default time zone.
 */
package com.telladex.lib_datas.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getDate() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    public static String format(String pattern, long time) {
        // A new formatter is built on each call, so concurrent callers never share
        // SimpleDateFormat state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getCurrentDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /** The first day of the current month. */
    public static String getFirstDay(String pattern) {
        Calendar c = Calendar.getInstance();
        // Only the day-of-month field changes, so the current time of day is kept; with the
        // yyyy-MM-dd pattern the time does not show.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(pattern, c.getTimeInMillis());
    }

    public static String getFirstDay() {
        return getFirstDay("yyyy-MM-dd");
    }

    public static String getCurrentYear() {
        return format("yyyy", System.currentTimeMillis());
    }

    public static String getCurrentMonth() {
        return format("MM", System.currentTimeMillis());
    }

    public static String getCurrentDay() {
        return format("dd", System.currentTimeMillis());
    }
}
