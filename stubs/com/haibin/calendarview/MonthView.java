/*
 * Stand-in for the haibin CalendarView library (com.haibin:calendarview, a modified fork), which no
 * registry serves. Written from the app's callers, with only the members they use.
 *
 * MonthView: lays out one month as rows of seven day cells starting on the week-start day (days of
 * the months around it fill the first and last row) and asks the subclass to draw each day's
 * selection, marks and text. A tap on a day of the month selects it through the CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * setup stores the CalendarView and delegate that later steps read, copies the delegate's colours
 * into the paints and builds the day cells; until it runs, the cell list is empty, so the view
 * measures one row and draws nothing. applyColors can be rerun after colours or marks change, and
 * it also refreshes the marks of the cells already built. The height is the row count times a
 * fixed 46 dp, and onSizeChanged splits the width into seven columns and takes the text baseline
 * from the shown-month paint. onLoopStart runs for every cell, but only days of the shown month go
 * on to onDrawSelected, onDrawScheme and onDrawText. Days of other months get just their number in
 * the other-month paint and ignore taps. A press counts as a tap only if it moves no more than the
 * touch slop on each axis.
 */
public abstract class MonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of the day number, from the top of its cell. */
    protected float mTextBaseLine;

    protected final Paint mCurMonthTextPaint = new Paint();
    protected final Paint mOtherMonthTextPaint = new Paint();
    protected final Paint mCurDayTextPaint = new Paint();
    protected final Paint mCurMonthSubTextPaint = new Paint();
    protected final Paint mOtherMonthSubTextPaint = new Paint();
    protected final Paint mSchemePaint = new Paint();
    protected final Paint mSchemeTextPaint = new Paint();
    protected final Paint mSchemeTodayTextPaint = new Paint();
    protected final Paint mSelectedPaint = new Paint();
    protected final Paint mSelectTextPaint = new Paint();
    protected final Paint mSelectedDayTextPaint = new Paint();

    CalendarViewDelegate delegate;
    CalendarView calendarView;
    final List<CalendarDate> days = new ArrayList<>();
    int rows;
    private int previewWidth = -1;
    private int previewHeight = -1;
    private float downX;
    private float downY;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        float subTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint,
                mSchemeTodayTextPaint, mSelectTextPaint, mSelectedDayTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        for (Paint paint : new Paint[]{mCurMonthSubTextPaint, mOtherMonthSubTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(subTextSize);
        }
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
    }

    /** Called once per cell, before its day is drawn. */
    public void onLoopStart(int x, int y) {
    }

    /** Called when the cell size is known or has changed, before the cells are drawn. */
    public void onPreviewHook() {
    }

    /** Draws the selection of a day; returns whether its marks are drawn as well. */
    public abstract boolean onDrawSelected(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme);

    public abstract void onDrawScheme(Canvas canvas, CalendarDate calendar, int x, int y);

    public abstract void onDrawText(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void setup(CalendarView view, CalendarViewDelegate delegate) {
        this.calendarView = view;
        this.delegate = delegate;
        applyColors();
        layoutMonth();
    }

    void applyColors() {
        mCurMonthTextPaint.setColor(delegate.curMonthTextColor);
        mOtherMonthTextPaint.setColor(delegate.otherMonthTextColor);
        mCurDayTextPaint.setColor(delegate.curDayTextColor);
        mCurMonthSubTextPaint.setColor(delegate.curMonthSubTextColor);
        mOtherMonthSubTextPaint.setColor(delegate.otherMonthSubTextColor);
        mSchemePaint.setColor(delegate.schemeColor);
        mSchemeTextPaint.setColor(delegate.schemeTextColor);
        mSchemeTodayTextPaint.setColor(delegate.schemeTodayTextColor);
        mSelectedPaint.setColor(delegate.selectedColor);
        mSelectTextPaint.setColor(delegate.selectTextColor);
        mSelectedDayTextPaint.setColor(delegate.selectedDayTextColor);
        for (CalendarDate date : days) {
            date.copySchemeFrom(delegate.findScheme(date), delegate.schemeColor);
        }
    }

    /** Builds the cells of the delegate's shown month. */
    void layoutMonth() {
        days.clear();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(delegate.year, delegate.month - 1, 1);
        int lead = (calendar.get(java.util.Calendar.DAY_OF_WEEK) - delegate.weekStart + 7) % 7;
        int monthDays = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        rows = (lead + monthDays + 6) / 7;
        calendar.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < rows * 7; i++) {
            CalendarDate date = new CalendarDate();
            date.setYear(calendar.get(java.util.Calendar.YEAR));
            date.setMonth(calendar.get(java.util.Calendar.MONTH) + 1);
            date.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
            date.currentMonth = date.getYear() == delegate.year && date.getMonth() == delegate.month;
            date.currentDay = date.isSameDay(delegate.today);
            date.copySchemeFrom(delegate.findScheme(date), delegate.schemeColor);
            days.add(date);
            calendar.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
        setMeasuredDimension(width, Math.max(rows, 1) * itemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = rows > 0 ? h / rows : 0;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return;
        }
        if (previewWidth != mItemWidth || previewHeight != mItemHeight) {
            previewWidth = mItemWidth;
            previewHeight = mItemHeight;
            onPreviewHook();
        }
        for (int i = 0; i < days.size(); i++) {
            CalendarDate date = days.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            if (!date.currentMonth) {
                canvas.drawText(String.valueOf(date.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, mOtherMonthTextPaint);
                continue;
            }
            boolean isSelected = date.isSameDay(delegate.selected);
            date.selected = isSelected;
            boolean hasScheme = date.hasScheme();
            if (isSelected) {
                if (onDrawSelected(canvas, date, x, y, hasScheme) && hasScheme) {
                    onDrawScheme(canvas, date, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, date, x, y);
            }
            onDrawText(canvas, date, x, y, hasScheme, isSelected);
        }
    }

    /** Sets point to the centre of the day cell under (x, y). */
    protected void resolveTouchPoint(PointF point, float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            point.set(x, y);
            return;
        }
        int column = Math.min(Math.max((int) (x / mItemWidth), 0), 6);
        int row = Math.min(Math.max((int) (y / mItemHeight), 0), Math.max(rows - 1, 0));
        point.set(column * mItemWidth + mItemWidth / 2f, row * mItemHeight + mItemHeight / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    CalendarDate date = dayAt(event.getX(), event.getY());
                    if (date != null && date.currentMonth && calendarView != null) {
                        performClick();
                        calendarView.onDayClick(date);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private CalendarDate dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0 || x < 0 || y < 0) {
            return null;
        }
        int column = (int) (x / mItemWidth);
        int row = (int) (y / mItemHeight);
        int index = row * 7 + column;
        return column < 7 && index < days.size() ? days.get(index) : null;
    }
}
