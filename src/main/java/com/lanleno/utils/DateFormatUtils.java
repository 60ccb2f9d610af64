/*
 * Builds date and time pattern strings from two stored preferences: a date-order code read from
 * SharedPrefUtils.getDateFormat and a 24-hour flag. Most patterns are handed to DateUtils together
 * with that code, and the time part is appended where needed.
 */
package com.lanleno.utils;

import app.datetime.DateUtils;

/**
 * @Description 日期格式化
 */
public abstract class DateFormatUtils {

    public static String getShortDatePattern() {
        return DateUtils.getDayMonthPattern(getDateOrder());
    }

    public static String formatWithPattern(String pattern) {
        return DateUtils.getDatePattern(getDateOrder(), pattern);
    }

    public static String getWeekHeaderPattern() {
        return DateUtils.getDatePattern(getDateOrder());
    }

    /**
     * The result is "EEE", then the date pattern joined with spaces, then a space and the time
     * pattern.
     */
    public static String getWeekdayDatePattern() {
        String datePattern = DateUtils.getDatePattern(getDateOrder(), " ");
        return "EEE" + datePattern + " " + getTimePattern();
    }

    /**
     * Code 3 puts the day before the month and code 2 puts the month before the day. Any other
     * code falls back to year first.
     */
    public static String getLongDatePattern() {
        int dateOrder = getDateOrder();
        if (dateOrder == 3) {
            return " EEE, dd MMM, yyyy " + getTimePattern();
        } else if (dateOrder == 2) {
            return " EEE, MMM dd, yyyy " + getTimePattern();
        }
        return " EEE, yyyy MMM dd " + getTimePattern();
    }

    public static int getDateOrder() {
        return SharedPrefUtils.getDateFormat();
    }

    public static String getTimePattern() {
        return DateUtils.getTimePattern(is24HourFormat());
    }

    public static boolean is24HourFormat() {
        return SharedPrefUtils.isTimeFormat24h();
    }
}
