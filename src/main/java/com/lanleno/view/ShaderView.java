/*
 * Draws a shadowed shape at a set offset inside the view, not tied to the view's bounds. The shape
 * is a rectangle at shaderLeft, shaderTop, sized shaderWidth by shaderHeight and filled with a
 * background color. It is drawn twice, once with each paint, so two independent shadow layers can
 * stack. Shadow radius, offsets, colors, corner radii and background come from XML, with dp
 * defaults for the first shadow, and SkinUtils results replace the plain colors outside the layout
 * editor. A positive uniform round selects drawRoundRect; otherwise a path with per-corner radii
 * is used.
 */
package com.lanleno.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorberio.resimpl.skin.SkinUtils;
import com.lanleno.R;

import app.intent.ColorUtils;
import app.intent.ScreenUtils;

public class ShaderView extends View {

    /**
     * A value of -1 means "take the measured size". It is replaced in the first onMeasure, and
     * later size changes do not update it.
     */
    public int shaderWidth, shaderHeight; //阴影宽
    public int shaderLeft, shaderTop;
    public float round;
    public int shadowColor; //阴影颜色
    public int shadowRadius; //阴影半径
    public int shadowDx; // 阴影 X 偏移
    public int shadowDy; // 阴影 Y 偏移

    /**
     * The second shadow's fields all default to 0. A radius of 0 makes setShadowLayer remove the
     * shadow, so secondaryPaint then only repaints the fill.
     */
    public int shadowColor2; //阴影颜色
    public int shadowRadius2; //阴影半径
    public int shadowDx2; // 阴影 X 偏移
    public int shadowDy2; // 阴影 Y 偏移

    public float radiusTopLeft;
    public float radiusTopRight;
    public float radiusBottomLeft;
    public float radiusBottomRight;

    public final Paint primaryPaint = new Paint();
    public final Paint secondaryPaint = new Paint();

    public final RectF bounds = new RectF();
    public final Path path = new Path();

    public ShaderView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ShaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ShaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {

        // Hardware acceleration draws shadow layers on shapes only on newer API levels, so this
        // view renders in software.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        this.shadowRadius = ScreenUtils.dpToPxInt(30);
        this.shadowDx = ScreenUtils.dpToPxInt(2);
        // The negative Y offset places the default shadow above the shape.
        this.shadowDy = -ScreenUtils.dpToPxInt(4);

        this.shadowColor = ColorUtils.withAlphaPercent(Color.BLACK, 15);

        int backgroundColor = 0;

        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShaderView);

            // Attribute indices are fixed positions in the ShaderView styleable. Here 17 and 11
            // are the shape width and height, which are 0 when unset.
            this.shaderWidth = a.getDimensionPixelOffset(17, 0);
            this.shaderHeight = a.getDimensionPixelOffset(11, 0);

            this.round = a.getDimensionPixelOffset(14, 0);

            shadowRadius = a.getDimensionPixelOffset(10, shadowRadius);
            shadowDx = a.getDimensionPixelOffset(12, shadowDx);
            shadowDy = a.getDimensionPixelOffset(13, shadowDy);

            shadowRadius2 = a.getDimensionPixelOffset(5, shadowRadius2);
            shadowDx2 = a.getDimensionPixelOffset(6, shadowDx2);
            shadowDy2 = a.getDimensionPixelOffset(7, shadowDy2);

            shaderLeft = a.getDimensionPixelOffset(15, shaderLeft);
            shaderTop = a.getDimensionPixelOffset(16, shaderTop);

            radiusTopLeft = a.getDimensionPixelOffset(1, 0);
            radiusTopRight = a.getDimensionPixelOffset(3, 0);
            radiusBottomLeft = a.getDimensionPixelOffset(0, 0);
            radiusBottomRight = a.getDimensionPixelOffset(2, 0);

            this.shadowColor = a.getColor(8, this.shadowColor);
            if (!this.isInEditMode()) {
                // SkinUtils.getSkinColor receives the string at index 9 and the color read so far,
                // and its result becomes the shadow color.
                this.shadowColor = SkinUtils.getSkinColor(context, a.getString(9), shadowColor);
            }

            this.shadowColor2 = a.getColor(4, shadowColor2);

            // The background is resolved the same way, from color index 18 and string index 19.
            // Both paints share it, so the second draw covers the first fill exactly.
            backgroundColor = a.getColor(18, 0);
            String bgTintSkin = a.getString(19);
            if (!this.isInEditMode()) {
                backgroundColor = SkinUtils.getSkinColor(context, bgTintSkin, backgroundColor);
            }

            a.recycle();
        }

        this.primaryPaint.setAntiAlias(true);
        this.primaryPaint.setColor(backgroundColor);
        this.primaryPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

        this.secondaryPaint.setAntiAlias(true);
        this.secondaryPaint.setColor(backgroundColor);
        this.secondaryPaint.setShadowLayer(shadowRadius2, shadowDx2, shadowDy2, shadowColor2);
    }

    /**
     * Returns the shared bounds object, which onDraw also overwrites, so callers that keep it need
     * a copy.
     */
    public RectF getShadeBord() {
        bounds.set(shaderLeft, shaderTop, shaderLeft + shaderWidth, shaderTop + shaderHeight);
        return bounds;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = shaderLeft;
        int right = (shaderLeft + shaderWidth);

        int top = shaderTop;
        int bottom = (shaderTop + shaderHeight);

        bounds.set(left, top, right, bottom);

        // Any positive round wins over the per-corner radii, which apply only when round is 0 or
        // less.
        if (round > 0) {
            canvas.drawRoundRect(bounds, round, round, primaryPaint);
            canvas.drawRoundRect(bounds, round, round, secondaryPaint);
        } else {
            this.path.rewind();
            this.path.moveTo(left + radiusTopLeft, top);
            this.path.lineTo(right - radiusTopRight, top);
            this.path.quadTo(right, top, right, top + radiusTopRight);
            this.path.lineTo(right, bottom - radiusBottomRight);
            this.path.quadTo(right, bottom, right - radiusBottomRight, bottom);
            this.path.lineTo(left + radiusBottomLeft, bottom);
            this.path.quadTo(left, bottom, left, bottom - radiusBottomLeft);
            this.path.lineTo(left, top + radiusTopLeft);
            this.path.quadTo(left, top, left + radiusTopLeft, top);

            // Primary is drawn first, then secondary, so the second shadow and fill land over the
            // first.
            canvas.drawPath(path, primaryPaint);
            canvas.drawPath(path, secondaryPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The -1 is replaced once with the measured size; a later measure keeps that number.
        if (this.shaderWidth == -1) {
            this.shaderWidth = getMeasuredWidth();
        }
        if (this.shaderHeight == -1) {
            this.shaderHeight = getMeasuredHeight();
        }

    }

    public void setRound(float round) {
        this.round = round;
        postInvalidate();
    }

    public void setShaderColor(int shaderColor) {
        this.shadowColor = shaderColor;
        // All shadow parameters are reapplied together, since setShadowLayer takes radius, offsets
        // and color in one call.
        this.primaryPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
    }

    public void setShaderColor1(int shaderColor1) {
        this.shadowColor2 = shaderColor1;
        this.secondaryPaint.setShadowLayer(this.shadowRadius2, this.shadowDx2, this.shadowDy2, this.shadowColor2);
    }

    public void setShaderHeight(int shaderHeight) {
        this.shaderHeight = shaderHeight;
        // invalidate, unlike the postInvalidate used in setRound, must be called on the UI thread.
        invalidate();
    }
    public void setShaderTop(int top) {
        this.shaderTop = top;
        invalidate();
    }
}
