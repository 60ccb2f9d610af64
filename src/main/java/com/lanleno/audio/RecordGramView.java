/*
 * Draws a scrolling bar graph of recorder amplitudes. addAmplitude clamps each sample into 0..1
 * and trims the oldest ones so no more bars are kept than fit the width; onDraw then walks the
 * list from its end, placing bars right to left, centred vertically.
 */
package com.lanleno.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorder's waveform: one bar per amplitude sample (0..1), newest on the right; older samples
 * scroll off the left edge.
 */
public class RecordGramView extends View {

    public final List<Float> amplitudes = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float barWidth;

    public RecordGramView(Context context) {
        this(context, null);
    }

    public RecordGramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordGramView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Bars are 3dp wide and spaced two widths apart; at density 2 that gives 6px bars every
        // 12px.
        barWidth = 3 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(barWidth);
    }

    public void setGramColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void clearPath() {
        amplitudes.clear();
        invalidate();
    }

    public void addAmplitude(float amplitude) {
        amplitudes.add(Math.max(0f, Math.min(1f, amplitude)));
        // Before layout the width is 0, so up to 200 samples are kept; at width 300px with 6px
        // bars the cap is 300 / 12 + 1 = 26.
        int max = getWidth() > 0 ? (int) (getWidth() / (barWidth * 2)) + 1 : 200;
        while (amplitudes.size() > max) {
            amplitudes.remove(0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() - barWidth;
        for (int i = amplitudes.size() - 1; i >= 0 && x >= 0; i--) {
            // Half-height is at least half a bar width, so a 0 sample still shows a short mark;
            // amplitude 0.5 in a 100px view spans y 25..75.
            float half = Math.max(barWidth / 2, amplitudes.get(i) * centerY);
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
            x -= barWidth * 2;
        }
    }
}
