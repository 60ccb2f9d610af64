/*
 * Clips this layout's own drawing to a rectangle with rounded corners, each with its own radius.
 * onLayout caches the current width and height. onDraw builds the outline from them, clips the
 * canvas to it and then lets the superclass draw.
 */
package com.lanleno.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lanleno.R;

public class RoundBgRelativeLayout extends RelativeLayout {

    public Path path = new Path();

    public float radius;
    public float radiusTopLeft;
    public float radiusTopRight;
    public float radiusBottomLeft;
    public float radiusBottomRight;

    public float viewWidth, viewHeight;

    public RoundBgRelativeLayout(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundBgRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundBgRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundBgRelativeLayout);

        // Index 2 holds a uniform radius that, when nonzero, sets all four corners. Otherwise
        // indices 1, 4, 0 and 3 give top-left, top-right, bottom-left and bottom-right.
        radius = a.getDimension(2, 0);
        if (radius != 0) {
            radiusTopLeft = radius;
            radiusTopRight = radius;
            radiusBottomLeft = radius;
            radiusBottomRight = radius;
        } else {
            radiusTopLeft = a.getDimension(1, 0);
            radiusTopRight = a.getDimension(4, 0);
            radiusBottomLeft = a.getDimension(0, 0);
            radiusBottomRight = a.getDimension(3, 0);
        }
        a.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cached here so onDraw uses the size from the latest layout pass.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // No clip is applied below these sizes: width must be at least 12 and height more than 12,
        // so a 12x12 view draws unclipped.
        if (viewWidth >= 12 && viewHeight > 12) {
            path.rewind();
            // Straight edges are shortened by each corner's radius and joined by quadratic curves
            // whose control point is the corner itself. A zero radius gives a square corner.
            path.moveTo(radiusTopLeft, 0);
            path.lineTo(viewWidth - radiusTopRight, 0);
            path.quadTo(viewWidth, 0, viewWidth, radiusTopRight);
            path.lineTo(viewWidth, viewHeight - radiusBottomRight);
            path.quadTo(viewWidth, viewHeight, viewWidth - radiusBottomRight, viewHeight);
            path.lineTo(radiusBottomLeft, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - radiusBottomLeft);
            path.lineTo(0, radiusTopLeft);
            path.quadTo(0, 0, radiusTopLeft, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
