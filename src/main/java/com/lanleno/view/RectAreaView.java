/*
 * Paints a colored mask that covers only the corners outside a rounded rectangle the size of the
 * view. It fills an offscreen layer with color, then clears the rounded shape with a CLEAR-mode
 * paint. Content beneath shows through the middle, and the corners take the color.
 */
package com.lanleno.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanleno.R;

public class RectAreaView extends View {

    public Path path = new Path();
    public final RectF bounds = new RectF();
    public Paint paint = new Paint();

    public int color;

    public float radius;
    public float radiusTopLeft;
    public float radiusTopRight;
    public float radiusBottomLeft;
    public float radiusBottomRight;

    public RectAreaView(Context context) {
        this(context, null);
    }

    public RectAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        this.paint.setAntiAlias(true);
        // With CLEAR, the path erases pixels in the current layer instead of painting.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectAreaView);
        color = a.getColor(0, color);
        // A nonzero uniform radius at index 1 overrides the per-corner values at indices 2 to 5.
        // The default color is 0, which is transparent.
        radius = a.getDimension(1, 0);
        if (radius != 0) {
            radiusTopLeft = radius;
            radiusTopRight = radius;
            radiusBottomLeft = radius;
            radiusBottomRight = radius;
        } else {
            radiusTopLeft = a.getDimension(3, 0);
            radiusTopRight = a.getDimension(5, 0);
            radiusBottomLeft = a.getDimension(2, 0);
            radiusBottomRight = a.getDimension(4, 0);
        }
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();

        this.bounds.set(0, 0, width, height);
        // The offscreen layer keeps the clear step confined to this view's own fill, rather than
        // erasing pixels already drawn below it.
        int savingCount = canvas.saveLayer(this.bounds, null);
        canvas.drawColor(color);

        path.rewind();
        // Each corner is a quadratic curve with its control point at the true corner. For a 100x50
        // view with radius 10, the top edge runs from (10,0) to (90,0), then curves through
        // (100,0) to (100,10).
        path.moveTo(radiusTopLeft, 0);
        path.lineTo(width - radiusTopRight, 0);
        path.quadTo(width, 0, width, radiusTopRight);
        path.lineTo(width, height - radiusBottomRight);
        path.quadTo(width, height, width - radiusBottomRight, height);
        path.lineTo(radiusBottomLeft, height);
        path.quadTo(0, height, 0, height - radiusBottomLeft);
        path.lineTo(0, radiusTopLeft);
        path.quadTo(0, 0, radiusTopLeft, 0);
        canvas.drawPath(path, paint);

        canvas.restoreToCount(savingCount);
    }
}
