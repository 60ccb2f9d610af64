/*
 * Stand-in for the haibin CalendarView library (com.haibin:calendarview, a modified fork), which no
 * registry serves. Written from the app's callers (SimpleMonthView, DatePickerDialogHelper,
 * CalendarFragment, WidgetHelper), with only the members they use.
 *
 * CalendarDate: one day of the calendar (month 1-based) and the marks ("schemes") set on it.
 */
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class CalendarDate {

    private int year;
    /** 1..12 */
    private int month;
    private int day;

    /** Set by the month view while it lays out a month. */
    boolean currentMonth;
    boolean currentDay;
    boolean selected;

    /** Marks: 0 = none, other values are the caller's own kinds. */
    private int schemeType;
    String schemeText;
    /** Colour of this day's marks; the view fills it in from its scheme colour. */
    int schemeColor;
    /** Number of entries on this day (0 = not counted). */
    private int count;
    private final List<String> moodNames = new ArrayList<>();

    private final ArrayList<Integer> schemeColors = new ArrayList<>();
    private boolean schemesPrepared;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Start of this day in the default time zone. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    public boolean isToday() {
        return currentDay;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getSchemeType() {
        return schemeType;
    }

    public void setSchemeType(int schemeType) {
        this.schemeType = schemeType;
        schemesPrepared = false;
    }

    public void setSchemeText(String schemeText) {
        this.schemeText = schemeText;
    }

    public void setCount(int count) {
        this.count = count;
        schemesPrepared = false;
    }

    /** Names are kept once each, in the order they were first added. */
    public void addMoodName(String name) {
        if (name != null && !moodNames.contains(name)) {
            moodNames.add(name);
        }
    }

    /** A day carries marks when it has a kind, a text, a count or mood names. */
    public boolean hasScheme() {
        return schemeType != 0 || schemeText != null || count > 0 || !moodNames.isEmpty();
    }

    /** The count set on the day; a day of kind 1 without a count counts one mark. */
    public int getSchemeCount() {
        if (count > 0) {
            return count;
        }
        return schemeType == 1 ? 1 : 0;
    }

    /** Fills the colour list: one entry of the day's mark colour per counted mark. */
    public void prepareSchemes() {
        if (schemesPrepared) {
            return;
        }
        schemeColors.clear();
        if (schemeColor != 0) {
            for (int i = 0; i < getSchemeCount(); i++) {
                schemeColors.add(schemeColor);
            }
        }
        schemesPrepared = true;
    }

    public ArrayList<Integer> getSchemeColors() {
        return schemeColors;
    }

    /** The list was drawn: the next prepareSchemes builds it again from the day's marks. */
    public void markSchemesDrawn() {
        schemesPrepared = false;
    }

    /** Copies the marks of a day from the caller's scheme map onto a laid-out day. */
    void copySchemeFrom(CalendarDate other, int color) {
        schemeType = other == null ? 0 : other.schemeType;
        schemeText = other == null ? null : other.schemeText;
        count = other == null ? 0 : other.count;
        moodNames.clear();
        if (other != null) {
            moodNames.addAll(other.moodNames);
        }
        schemeColor = color;
        schemesPrepared = false;
    }

    boolean isSameDay(CalendarDate other) {
        return other != null && other.year == year && other.month == month && other.day == day;
    }

    CalendarDate copyDate() {
        CalendarDate copy = new CalendarDate();
        copy.year = year;
        copy.month = month;
        copy.day = day;
        return copy;
    }

    /** Key of the day in scheme maps, e.g. 20240305. */
    @Override
    public String toString() {
        return String.valueOf(year * 10000 + month * 100 + day);
    }
}
