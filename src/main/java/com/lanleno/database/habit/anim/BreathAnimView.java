/*
 * Draws eight translucent dots in a ring whose distance from the center follows a TickAnimator's
 * value. Callers pass inhale, exhale and hold times to the animator through startAnimation or
 * restartAnimation. Each draw reads the animator's current value against its maximum to place the
 * dots. The view is forced square, and one rotation matrix steps a single point around the center
 * 45 degrees at a time.
 */
package com.lanleno.database.habit.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import anim.AnimStateListener;
import anim.TickAnimator;

import app.intent.ScreenUtils;

public class BreathAnimView extends View {

    public TickAnimator animator;

    public final PointF center = new PointF();
    public final Matrix rotateMatrix = new Matrix();
    /**
     * Working point, rewritten in place during each draw: x then y of the current dot.
     */
    public final float[] dotPoints = new float[]{0, 0};

    /**
     * Must not exceed the length of dotColors, since onDraw indexes the colors by dot.
     */
    public final int dotCount;
    public final int dotRadius;
    public final int orbitRadius;
    public final Paint paint;
    public final int[] dotColors;

    public BreathAnimView(Context context) {
        this(context, null);
    }

    public BreathAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreathAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.dotCount = 8;
        this.dotRadius = ScreenUtils.dpToPxInt(36);
        this.orbitRadius = ScreenUtils.dpToPxInt(36);
        this.paint = new Paint();

        this.dotColors = new int[]{
                Color.parseColor("#33EF4A5E"), // #(20%透明度)EF4A5E
                Color.parseColor("#33EF7C4A"),
                Color.parseColor("#33F6D404"),
                Color.parseColor("#3344F200"),
                Color.parseColor("#3300F2A9"),
                Color.parseColor("#3300CCF2"),
                Color.parseColor("#33004BF2"),
                Color.parseColor("#33F200CC"),
        };

        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        animator = new TickAnimator(this, 100, 0);
        animator.setInterpolator(new AccelerateInterpolator());

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public void startAnimation(long inhaleTime, long exhaleTime, long holdTime) {
        if (animator != null) {
            animator.start(inhaleTime, exhaleTime, holdTime);
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.stop();
        }
    }

    /**
     * Unlike startAnimation, this calls updateDurations rather than start, passing only the new
     * times to the animator.
     */
    public void restartAnimation(long inhaleTime, long exhaleTime, long holdTime) {
        if (animator != null) {
            animator.updateDurations(inhaleTime, exhaleTime, holdTime);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator != null) {
            // 计算包围8个点的外圆半径
            float radius = getWidth() / 2f;
            // Half the width serves as both center and outer radius; onMeasure keeps the view
            // square, so it matches the height too.
            center.x = radius;
            center.y = radius;

            rotateMatrix.reset();
            rotateMatrix.setRotate(45, center.x, center.y);

            // Example: at 300 dp wide the radius is 150 dp, so full value pushes the first dot's
            // center out by 150 - 72 - 36 = 42 dp, to 78 dp from the center; at value 0 it sits 36
            // dp away.
            float offset = (radius - dotRadius * 2 - orbitRadius) * animator.getValue() / animator.getMaxValue();
            dotPoints[0] = center.x;
            dotPoints[1] = center.y - dotRadius - offset;

            // draw dots
            for (int i = 0; i < dotCount; i++) {
                paint.setColor(dotColors[i]);
                canvas.drawCircle(dotPoints[0], dotPoints[1], dotRadius, paint);

                // rotate
                if (i != dotCount - 1) {
                    rotateMatrix.mapPoints(dotPoints);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the height match the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setAnimStateListener(AnimStateListener listener) {
        if (animator != null) {
            animator.setListener(listener);
        }
    }
}
