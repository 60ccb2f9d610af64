/*
 * Holds a copy of the slices passed to setPercentInfoList and draws them in onDraw as wedges of
 * one circle. The circle is the largest square that fits in the padded area, centred within it.
 * Percents need not add up to 100: each slice's share is its percent over the sum of the positive
 * percents, and slices with a percent of zero or less are skipped.
 */
package com.lanleno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart of the mood shares: one slice per entry, its sweep proportional to its percent,
 * drawn clockwise from the top.
 */
public class MoodPieChartView extends View {

    public static class Slice {
        public int percent;
        public int color;

        public Slice(int percent, int color) {
            this.percent = percent;
            this.color = color;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<Slice> slices = new ArrayList<>();

    public MoodPieChartView(Context context) {
        super(context);
    }

    public MoodPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoodPieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPercentInfoList(List<Slice> slices) {
        this.slices = slices == null ? new ArrayList<Slice>() : new ArrayList<>(slices);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = 0;
        for (Slice slice : slices) {
            // Negative percents add nothing; if no percent is positive, nothing is drawn.
            total += Math.max(0, slice.percent);
        }
        if (total <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A 300x200 content area gives a 200 px circle, placed 50 px in from the left padding.
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2.0F;
        float top = getPaddingTop() + (height - size) / 2.0F;
        oval.set(left, top, left + size, top + size);
        paint.setStyle(Paint.Style.FILL);
        // -90 degrees is 12 o'clock, and drawArc angles grow clockwise.
        float startAngle = -90.0F;
        for (Slice slice : slices) {
            if (slice.percent <= 0) {
                continue;
            }
            // Percents 50, 30 and 30 sum to 110, giving sweeps of about 163.6, 98.2 and 98.2
            // degrees.
            float sweep = 360.0F * slice.percent / total;
            paint.setColor(slice.color);
            // With useCenter true, each arc is closed through the centre, so it forms a wedge.
            canvas.drawArc(oval, startAngle, sweep, true, paint);
            startAngle += sweep;
        }
    }
}
