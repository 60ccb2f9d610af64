/*
 * Draws a sample stroke with the current brush. setBrushConfig takes a fresh paint from BrushView,
 * forces STROKE style and applies the brush size, and onDraw then traces a single cubic curve
 * across the view.
 */
package com.lanleno.editor.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the current brush in the size popup: one S-shaped curve drawn with the brush's paint
 * at the chosen size.
 */
public class BezierThreeView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public BezierThreeView(Context context) {
        this(context, null);
    }

    public BezierThreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierThreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBrushConfig(BrushView brushView) {
        // The eraser's own paint is transparent with CLEAR mode and would show nothing, so a plain
        // light-grey paint is used instead.
        paint = brushView.isEraserBrush() ? new Paint(Paint.ANTI_ALIAS_FLAG) : brushView.createPaint();
        paint.setStyle(Paint.Style.STROKE);
        if (brushView.isEraserBrush()) {
            paint.setColor(0xFFCCCCCC);
        }
        setPaintSize(brushView.getBrushSize());
    }

    public void setPaintSize(float size) {
        paint.setStrokeWidth(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        path.reset();
        path.moveTo(w * 0.1f, h / 2);
        // The curve starts and ends at mid height, 10% and 90% across, with control points on the
        // top and bottom edges; for a 200 by 100 view it runs from (20,50) to (180,50) via (70,0)
        // and (130,100).
        path.cubicTo(w * 0.35f, 0, w * 0.65f, h, w * 0.9f, h / 2);
        canvas.drawPath(path, paint);
    }
}
