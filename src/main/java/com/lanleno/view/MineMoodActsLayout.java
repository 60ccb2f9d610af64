/*
 * Keeps a fixed five-slot count array, replaced on each setMoodData call, and draws it in onDraw.
 * The padded width is split into equal slots, each holding a centred rounded bar half a slot wide
 * with its count above. The tallest bar reaches a top line set low enough to leave room for that
 * label.
 */
package com.lanleno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Bar chart of how often each of the five moods was recorded: one bar per mood index, left to
 * right, the highest count filling the height, with the count written above each bar.
 */
public class MineMoodActsLayout extends LinearLayout {
    private static final int MOOD_LEVELS = 5;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int[] counts = new int[MOOD_LEVELS];

    public MineMoodActsLayout(Context context) {
        this(context, null);
    }

    public MineMoodActsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineMoodActsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(MoodTrendView.resolveAccent(context));
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(11.0F * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMoodData(int[] counts) {
        // A fresh array means later changes to the caller's array don't show, and indexes the
        // input lacks stay 0.
        this.counts = new int[MOOD_LEVELS];
        if (counts != null) {
            // Only the first five values are used: an array of 3 fills indexes 0 to 2, and an
            // array of 7 drops its last two.
            System.arraycopy(counts, 0, this.counts, 0, Math.min(MOOD_LEVELS, counts.length));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = 0;
        for (int count : counts) {
            max = Math.max(max, count);
        }
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        // Reserves the label's text size plus 4dp above the tallest bar so its count stays inside
        // the view.
        float top = getPaddingTop() + textPaint.getTextSize() + 4.0F * density;
        float bottom = getHeight() - getPaddingBottom();
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) MOOD_LEVELS;
        float barWidth = slot * 0.5F;
        float corner = 4.0F * density;
        for (int i = 0; i < MOOD_LEVELS; i++) {
            float centerX = left + slot * i + slot / 2.0F;
            // Heights scale linearly: with bottom 200, top 40 and counts 10 and 5 (max 10), barTop
            // is 40 and 120. When every count is 0, all bars are flat and each shows a 0 above the
            // baseline.
            float barTop = max == 0 ? bottom : bottom - (bottom - top) * counts[i] / max;
            bar.set(centerX - barWidth / 2.0F, barTop, centerX + barWidth / 2.0F, bottom);
            canvas.drawRoundRect(bar, corner, corner, barPaint);
            // The label baseline is 4dp above the bar top, and CENTER alignment centres it on the
            // slot.
            canvas.drawText(String.valueOf(counts[i]), centerX, barTop - 4.0F * density, textPaint);
        }
    }
}
