/*
 * Draws one anti-aliased filled circle, red until setPointColor changes the paint and invalidates.
 * The circle is centred in the view and its diameter is the view's smaller side, so a non-square
 * view still shows a round dot.
 */
package com.lanleno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small filled dot (a "new" mark on an emoji pack tab).
 */
public class CirclePointView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePointView(Context context) {
        this(context, null);
    }

    public CirclePointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(Color.RED);
    }

    public void setPointColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding is ignored: a 20x12 view gets radius 6, centred at (10, 6).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
