/*
 * Draws seven translucent lens shapes fanned out around the bottom-center of the view, with a
 * spread that follows a TickAnimator's value. Each lens is the overlap of two circles, built in
 * its own alpha layer with clear and xor transfer modes. Each copy is rotated by a multiple of an
 * angle taken from the animator on every draw. onMeasure keeps width to height at 1.2 to 1, which
 * the circle radius relies on.
 */
package com.lanleno.database.habit.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import anim.AnimStateListener;
import anim.TickAnimator;

public class MeditationAnimView extends View {

    public TickAnimator animator;
    public final RectF bounds = new RectF();
    /**
     * Width-to-height ratio enforced by onMeasure.
     */
    public final float ratio = 1.2f;
    public final Paint paint;
    public final PorterDuffXfermode clearMode;
    public final PorterDuffXfermode xorMode;
    /**
     * Divided by 600 in onDraw, so each unit of the animator value adds 0.2 degrees.
     */
    public final float baseSize = 120;

    /**
     * Layer opacity for each lens: 0.2 times 255 gives 51.
     */
    public float alpha = 0.2F;

    public MeditationAnimView(Context context) {
        this(context, null);
    }

    public MeditationAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeditationAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.xorMode = new PorterDuffXfermode(PorterDuff.Mode.XOR);

        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        animator = new TickAnimator(this, 100, 30f);

        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#94DACD"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
    }

    /**
     * duration fills both of the first two slots of TickAnimator.start, the ones BreathAnimView
     * uses for the inhale and exhale times.
     */
    public void start(long duration, long decharge) {
        if (animator != null) {
            animator.start(duration, duration, decharge);
        }
    }

    public void stop() {
        if (animator != null) {
            animator.stop();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (animator != null) {


            // 根据动画进度获取旋转角度
            float angle = animator.getValue() * baseSize / 600;

            // The angle is value / 5 degrees: a value of 50 gives 10, so the seven copies sit at
            // -30, -20, -10, 0, 10, 20 and 30 degrees.
            drawCircles(canvas, -3 * angle);
            drawCircles(canvas, -2 * angle);
            drawCircles(canvas, -angle);
            drawCircles(canvas, 0);
            drawCircles(canvas, 1 * angle);
            drawCircles(canvas, 2 * angle);
            drawCircles(canvas, angle * 3);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = 0;
        int measuredHeight = 0;

        int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
        int specModeW = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeH = MeasureSpec.getSize(heightMeasureSpec);
        int specModeH = MeasureSpec.getMode(heightMeasureSpec);

        // Example: an exact width of 360 px yields a height of 300 px, and an exact height of 300
        // yields a width of 360. Width wins when both are exact.
        if (specModeW == MeasureSpec.EXACTLY && specSizeW > 0) {
            measuredWidth = specSizeW;
            measuredHeight = (int) (specSizeW / ratio);

            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
            return;
        } else if (specModeH == MeasureSpec.EXACTLY && specSizeH > 0) {
            measuredHeight = specSizeH;
            measuredWidth = (int) (specSizeH * ratio);

            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            return;
        }

        // When neither dimension is exact, the default width is kept and the height is derived
        // from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = (int) (measuredWidth / ratio);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public final void drawCircles(Canvas canvas, float angle) {
        int w = getWidth();
        int h = getHeight();
        int cx = w / 2;
        int cy = h / 2;
        bounds.set(0, 0, w, h);
        // A separate layer per call confines the clear and xor steps to this lens. Restoring it
        // also undoes the rotation, so angles never add up across calls.
        int count = canvas.saveLayerAlpha(bounds, (int) (alpha * 255));

        // 圆镂空效果【两个圆剪裁再组合】放在圆规绘制的正中间，倾斜一定的角度绘制

        // 圆的半径(倾斜角度: 强制自适应倾斜以后的高度)
        int radius = (int) (h / 1.2f);
        // 横向距离差
        int offsetX = (int) (w * 5 / 18f) / 2;

        // The rotation pivots on the bottom center, so the copies fan out from there. The radius
        // is height / 1.2: at 360 by 300 it is 250, and offsetX is 360 * 5 / 18 / 2 = 50.
        canvas.rotate(angle, cx, h);

        // 左边圆的圆心坐标
        float leftCircleCX = cx + radius - offsetX;
        // Despite its name, this circle's center lies right of the view center. The two centers
        // sit 2 * (radius - offsetX) apart, so they overlap across 2 * offsetX, 100 px in the
        // example.
        canvas.drawCircle(leftCircleCX, cy, radius, paint);

        // 右边圆的圆心坐标
        float rightCircleCX = cx - radius + offsetX;
        // Clear erases the first circle where the second covers it, leaving the first circle minus
        // the overlap.
        paint.setXfermode(clearMode);
        canvas.drawCircle(rightCircleCX, cy, radius, paint);

        paint.setXfermode(xorMode);
        // Xor with the first circle again empties what remained and fills only the overlap, so the
        // layer ends up holding just the lens.
        canvas.drawCircle(leftCircleCX, cy, radius, paint);

        // Resetting the mode makes the next call draw its first circle normally.
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    public void setAnimStateListener(AnimStateListener listener) {
        if (animator != null) {
            animator.setListener(listener);
        }
    }
}
