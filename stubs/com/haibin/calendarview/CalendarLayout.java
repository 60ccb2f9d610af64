/*
 * Stand-in for the haibin CalendarView library (com.haibin:calendarview, a modified fork), which no
 * registry serves. Written from the app's callers (CalendarFragment), with only what they use.
 *
 * CalendarLayout: the vertical container that holds a CalendarView and the content under it.
 * This stand-in does not fold the month into a week.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
