/*
 * Each TimeGap builds a sum and count of mood indexes through recordMood, and onDraw plots each
 * slot's average on a five-line grid. resolveAccent, which the other chart views in this package
 * also use, supplies the colour of the line and points. The drawing area is inset by the point
 * radius on every side so points at the edges are not clipped. One Path collects the line: slots
 * with moods are joined in runs, and an empty slot ends the current run.
 */
package com.lanleno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of the average mood per time slot. The slots are laid out left to right in list
 * order; the highest mood index (4, the best mood) is drawn at the top and index 0 at the bottom. Slots without records leave
 * a gap in the line.
 */
public class MoodTrendView extends View {

    private static final int MOOD_LEVELS = 5;

    /**
     * One time slot (startTime to endTime, both inclusive) and the moods recorded in it.
     */
    public static class TimeGap {
        public long startTime;
        public long endTime;
        public int moodCount;
        public int moodSum;

        public TimeGap(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        /**
         * The grid has room for mood indexes 0 to 4; recordMood does not check the range.
         */
        public void recordMood(int mood) {
            moodCount++;
            moodSum += mood;
        }

        public boolean hasMood() {
            return moodCount > 0;
        }

        /**
         * Moods 4, 3 and 3 average 3.33. An empty slot returns 0, but onDraw checks hasMood first
         * and never plots it.
         */
        public float getAverageMood() {
            return moodCount == 0 ? 0.0F : (float) moodSum / moodCount;
        }
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<TimeGap> timeGaps = new ArrayList<>();

    public MoodTrendView(Context context) {
        this(context, null);
    }

    public MoodTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoodTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int color = resolveAccent(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0F * density);
        linePaint.setColor(color);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(color);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density);
        gridPaint.setColor(0x1F000000);
    }

    /**
     * Package-private so the other chart views in this package share the same colour choice.
     */
    static int resolveAccent(Context context) {
        TypedValue value = new TypedValue();
        // Only a colour-typed value is accepted; an attribute that does not resolve, or resolves
        // to any other type, uses the fallback below.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0xFF7C6CF2;
    }

    public void setTimeGapList(List<TimeGap> timeGaps) {
        // The list is copied but the TimeGap objects are shared, so recordMood on one of them
        // changes the next draw.
        this.timeGaps = timeGaps == null ? new ArrayList<TimeGap>() : new ArrayList<>(timeGaps);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = 3.0F * density;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float top = getPaddingTop() + radius;
        float bottom = getHeight() - getPaddingBottom() - radius;
        float rowHeight = (bottom - top) / (MOOD_LEVELS - 1);
        for (int i = 0; i < MOOD_LEVELS; i++) {
            float y = top + rowHeight * i;
            canvas.drawLine(left, y, right, y, gridPaint);
        }
        int size = timeGaps.size();
        if (size == 0) {
            return;
        }
        // Slots are spread evenly, the first at the left edge and the last at the right: 7 slots
        // across 300 px give a 50 px step.
        float step = size > 1 ? (right - left) / (size - 1) : 0.0F;
        path.reset();
        boolean open = false;
        for (int i = 0; i < size; i++) {
            TimeGap gap = timeGaps.get(i);
            if (!gap.hasMood()) {
                // An empty slot ends the run, so the next point starts a new subpath with moveTo
                // instead of drawing a line across the gap.
                open = false;
                continue;
            }
            // A lone slot is centred horizontally.
            float x = size > 1 ? left + step * i : (left + right) / 2.0F;
            // Inverts the mood so index 4 lands on the top line: with top 10 and rowHeight 40,
            // average 4 gives y 10, average 0 gives 170, and 2.5 gives 70.
            float y = top + rowHeight * (MOOD_LEVELS - 1 - gap.getAverageMood());
            if (open) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                open = true;
            }
            // Points are drawn as they are reached and the path only afterwards, so the line is
            // painted over the dots.
            canvas.drawCircle(x, y, radius, pointPaint);
        }
        // A slot with moods between two empty ones shows only as a dot, because a moveTo on its
        // own draws no line.
        canvas.drawPath(path, linePaint);
    }
}
