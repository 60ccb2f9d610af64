/*
 * Custom view that paints a light full-size background and a darker bar rising from the bottom.
 * The bar's height is in proportion to a progress value clamped to 0..100.
 */
package com.lanleno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A bar that fills from the bottom by its progress out of 100 (the water intake rows). */
public class VerticalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamping keeps the fill inside the view, so 130 becomes 100 and -5 becomes 0. The
        // invalidate call schedules onDraw with the new value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#E3F2FD"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#42A5F5"));
        // This is the top edge of the fill. Height 200 with progress 25 gives 200 * 75 / 100f =
        // 150, so the bottom quarter is filled.
        canvas.drawRect(0, getHeight() * (100 - progress) / 100f, getWidth(), getHeight(), paint);
    }
}
