/*
 * Stand-in for the haibin CalendarView library (com.haibin:calendarview, a modified fork), which no
 * registry serves. Written from the app's callers (CalendarFragment, DatePickerDialogHelper,
 * SkinUtils, SimpleMonthView), with only the members they use.
 *
 * CalendarView: a weekday bar above one month of days. The month view class comes from the layout
 * attribute monthView (no namespace), e.g. monthView="com.lanleno.calendar.SimpleMonthView", and
 * needs a (Context) constructor; without it a plain month view is used. Months change through the
 * scrollTo* calls; a tap on a day selects it. This stand-in has no year view and no week view.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DateFormatSymbols;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /** A tapped day lies outside the years the view offers. */
        void onCalendarOutOfRange(CalendarDate calendar);

        void onCalendarSelect(CalendarDate calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** month is 1-based. */
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /** Kept for callers; this stand-in shows whole months only, so it is not called. */
    public interface OnWeekChangeListener {
        void onWeekChange(List<CalendarDate> weekCalendars);
    }

    /** Kept for callers; this stand-in has no year view, so it is not called. */
    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }

    /** Kept for callers; this stand-in has no month/week switch, so it is not called. */
    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private final CalendarViewDelegate delegate = new CalendarViewDelegate();
    private final WeekBar weekBar;
    private final MonthView monthView;

    private OnCalendarSelectListener calendarSelectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private OnYearViewChangeListener yearViewChangeListener;
    private OnViewChangeListener viewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekBar = new WeekBar(context, delegate);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = createMonthView(context, attrs == null ? null : attrs.getAttributeValue(null, "monthView"));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView.setup(this, delegate);
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className != null) {
            try {
                return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("monthView " + className + " is not a MonthView with a (Context) constructor", e);
            }
        }
        return new DefaultMonthView(context);
    }

    public CalendarViewDelegate getDelegate() {
        return delegate;
    }

    /** Applies the delegate's colours and marks and redraws. */
    public void update() {
        monthView.applyColors();
        monthView.invalidate();
        weekBar.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.weekChangeListener = listener;
    }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        this.yearViewChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.viewChangeListener = listener;
    }

    public void setWeekStartWithSunday() {
        setWeekStart(java.util.Calendar.SUNDAY);
    }

    public void setWeekStartWithMonday() {
        setWeekStart(java.util.Calendar.MONDAY);
    }

    public void setWeekStartWithSaturday() {
        setWeekStart(java.util.Calendar.SATURDAY);
    }

    private void setWeekStart(int weekStart) {
        if (delegate.weekStart != weekStart) {
            delegate.weekStart = weekStart;
            monthView.layoutMonth();
            weekBar.invalidate();
        }
    }

    /** Today's year. */
    public int getCurYear() {
        return delegate.today.getYear();
    }

    public CalendarDate getSelectedCalendar() {
        return delegate.selected;
    }

    /** The 1st of the shown month. */
    public CalendarDate getMonthFirstCalendar() {
        CalendarDate date = new CalendarDate();
        date.setYear(delegate.year);
        date.setMonth(delegate.month);
        date.setDay(1);
        date.currentMonth = true;
        date.currentDay = date.isSameDay(delegate.today);
        date.copySchemeFrom(delegate.findScheme(date), delegate.schemeColor);
        return date;
    }

    /** Selects a day without moving to its month and without telling the listener. */
    public void setSelectedCalendar(CalendarDate calendar) {
        if (calendar != null) {
            delegate.selected = markedCopy(calendar);
            monthView.invalidate();
        }
    }

    /** Replaces the marks; keys are CalendarDate.toString(). */
    public void setSchemeDate(Map<String, CalendarDate> schemes) {
        delegate.schemes.clear();
        if (schemes != null) {
            delegate.schemes.putAll(schemes);
        }
        delegate.selected = markedCopy(delegate.selected);
        update();
    }

    public void scrollToPre() {
        scrollToPre(false);
    }

    public void scrollToNext() {
        scrollToNext(false);
    }

    /** Shows the month before; the selection stays. This stand-in does not animate. */
    public void scrollToPre(boolean smoothScroll) {
        int year = delegate.month == 1 ? delegate.year - 1 : delegate.year;
        int month = delegate.month == 1 ? 12 : delegate.month - 1;
        showMonth(year, month);
    }

    /** Shows the month after; the selection stays. This stand-in does not animate. */
    public void scrollToNext(boolean smoothScroll) {
        int year = delegate.month == 12 ? delegate.year + 1 : delegate.year;
        int month = delegate.month == 12 ? 1 : delegate.month + 1;
        showMonth(year, month);
    }

    /** Shows the month of the given day (month 1-based) and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        CalendarDate date = new CalendarDate();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        select(date, false);
    }

    /** Shows today and selects it. */
    public void scrollToCurrent() {
        select(delegate.today, false);
    }

    /** Shows the month of the selected day and tells the listener about it again. */
    public void scrollToSelectCalendar() {
        select(delegate.selected, false);
    }

    void onDayClick(CalendarDate date) {
        select(date, true);
    }

    private void select(CalendarDate date, boolean isClick) {
        if (!delegate.isInRange(date)) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(date);
            }
            return;
        }
        // The month moves first, so a month listener that selects a day is overruled by this one.
        showMonth(date.getYear(), date.getMonth());
        delegate.selected = markedCopy(date);
        monthView.invalidate();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(delegate.selected, isClick);
        }
    }

    private void showMonth(int year, int month) {
        if (year < delegate.minYear || year > delegate.maxYear
                || (year == delegate.year && month == delegate.month)) {
            return;
        }
        boolean yearChanged = year != delegate.year;
        delegate.year = year;
        delegate.month = month;
        monthView.layoutMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    private CalendarDate markedCopy(CalendarDate date) {
        CalendarDate copy = date.copyDate();
        copy.currentMonth = copy.getYear() == delegate.year && copy.getMonth() == delegate.month;
        copy.currentDay = copy.isSameDay(delegate.today);
        copy.selected = true;
        copy.copySchemeFrom(delegate.findScheme(copy), delegate.schemeColor);
        return copy;
    }

    /** Short weekday names from the week-start day on, over a bottom line. */
    static final class WeekBar extends View {
        private final CalendarViewDelegate delegate;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint();
        private final String[] names = new DateFormatSymbols().getShortWeekdays();

        WeekBar(Context context, CalendarViewDelegate delegate) {
            super(context);
            this.delegate = delegate;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(delegate.weekBackground);
            textPaint.setColor(delegate.weekTextColor);
            float itemWidth = getWidth() / 7f;
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseLine = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
            for (int i = 0; i < 7; i++) {
                int weekDay = (delegate.weekStart - 1 + i) % 7 + 1;
                canvas.drawText(names[weekDay], itemWidth * i + itemWidth / 2f, baseLine, textPaint);
            }
            linePaint.setColor(delegate.weekLineColor);
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), linePaint);
        }
    }

    /** Month view used when the layout names none: a ring round the selected day, a dot for
     * marks, the day number and the day's mark text under it. */
    static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
            mSelectedPaint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public boolean onDrawSelected(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
            return true;
        }

        @Override
        public void onDrawScheme(Canvas canvas, CalendarDate calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        public void onDrawText(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            Paint paint = isSelected ? mSelectTextPaint
                    : hasScheme ? (calendar.isToday() ? mSchemeTodayTextPaint : mSchemeTextPaint)
                    : calendar.isToday() ? mCurDayTextPaint : mCurMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
            String text = calendar.schemeText;
            if (text != null && !text.isEmpty()) {
                canvas.drawText(text, x + mItemWidth / 2f, y + mTextBaseLine + mCurMonthSubTextPaint.getTextSize() * 1.4f, mCurMonthSubTextPaint);
            }
        }
    }
}
