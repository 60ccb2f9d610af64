/*
 * Stand-in for the haibin CalendarView library (com.haibin:calendarview, a modified fork), which no
 * registry serves. Written from the app's callers, with only the members they use.
 *
 * CalendarViewDelegate: the settings and state one CalendarView shares with its week bar and month
 * view: colours (set by the skin code through the setters below, then CalendarView.update()),
 * week start, today, the selected day and the marks callers set.
 */
package com.haibin.calendarview;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class CalendarViewDelegate {

    int curDayTextColor = Color.parseColor("#E53935");
    int curMonthTextColor = Color.parseColor("#DE000000");
    int otherMonthTextColor = Color.parseColor("#61000000");
    int curMonthSubTextColor = Color.parseColor("#DE000000");
    int otherMonthSubTextColor = Color.parseColor("#61000000");

    int schemeColor = Color.parseColor("#7E57C2");
    int schemeTextColor = Color.parseColor("#B3000000");
    int schemeTodayTextColor = Color.parseColor("#E53935");

    int selectedColor = Color.parseColor("#7E57C2");
    int selectTextColor = Color.parseColor("#7E57C2");
    int selectedDayTextColor = Color.parseColor("#7E57C2");

    int weekTextColor = Color.parseColor("#61000000");
    int weekBackground = Color.TRANSPARENT;
    int weekLineColor = Color.TRANSPARENT;

    /** java.util.Calendar.SUNDAY, MONDAY or SATURDAY. */
    int weekStart = java.util.Calendar.SUNDAY;

    final int minYear = 1900;
    final int maxYear = 2099;

    final CalendarDate today = new CalendarDate();
    CalendarDate selected;
    /** Shown month. */
    int year;
    int month;

    /** Keys are CalendarDate.toString(). */
    final Map<String, CalendarDate> schemes = new HashMap<>();

    CalendarViewDelegate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        today.currentDay = true;
        selected = today.copyDate();
        year = today.getYear();
        month = today.getMonth();
    }

    /** Text of today, of the days of the shown month and of the other months' days around it,
     * and the second line (the day's mark text) of both. */
    public void setTextColors(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                              int curMonthSubTextColor, int otherMonthSubTextColor) {
        this.curDayTextColor = curDayTextColor;
        this.curMonthTextColor = curMonthTextColor;
        this.otherMonthTextColor = otherMonthTextColor;
        this.curMonthSubTextColor = curMonthSubTextColor;
        this.otherMonthSubTextColor = otherMonthSubTextColor;
    }

    /** Colour of the marks, text of marked days and text of a marked today. */
    public void setSchemeColors(int schemeColor, int schemeTextColor, int schemeTodayTextColor) {
        this.schemeColor = schemeColor;
        this.schemeTextColor = schemeTextColor;
        this.schemeTodayTextColor = schemeTodayTextColor;
    }

    /** Text of the weekday names. */
    public void setWeekTextColor(int weekTextColor) {
        this.weekTextColor = weekTextColor;
    }

    /** Selection mark, text of the selected day, text of a selected marked day. */
    public void setSelectColors(int selectedColor, int selectTextColor, int selectedDayTextColor) {
        this.selectedColor = selectedColor;
        this.selectTextColor = selectTextColor;
        this.selectedDayTextColor = selectedDayTextColor;
    }

    /** Background of the weekday bar and its bottom line. */
    public void setWeekColors(int weekBackground, int weekLineColor) {
        this.weekBackground = weekBackground;
        this.weekLineColor = weekLineColor;
    }

    boolean isInRange(CalendarDate date) {
        return date.getYear() >= minYear && date.getYear() <= maxYear;
    }

    CalendarDate findScheme(CalendarDate date) {
        return schemes.get(date.toString());
    }
}
