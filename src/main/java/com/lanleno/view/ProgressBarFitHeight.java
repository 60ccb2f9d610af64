/*
 * Replaces ProgressBar drawing with a single filled rounded rectangle in a skin primary color. The
 * rectangle spans the padded height and grows in width with progress. onDraw does not call super,
 * so the default progress drawable is never drawn.
 */
package com.lanleno.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lorberio.resimpl.skin.SkinUtils;
import com.lanleno.R;

public class ProgressBarFitHeight extends ProgressBar {
    public final Paint paint = new Paint();
    public final RectF progressRect = new RectF();
    public int cornerRadius = 0;

    public ProgressBarFitHeight(Context context) {
        this(context, null);
    }

    public ProgressBarFitHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarFitHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarFitHeight);
            // Index 0 of the styleable is the corner radius in pixels. The color comes from the
            // skin, except in the layout editor.
            cornerRadius = a.getDimensionPixelOffset(0, cornerRadius);
            a.recycle();
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        if (isInEditMode()) {
            return;
        }
        paint.setColor(SkinUtils.getSkinPrimary(context));
    }

    private void setProgressColor(int color) {
        paint.setColor(color);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {

        final int saveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null);
        // The right edge treats progress as a percentage of the width minus end padding: width
        // 200, no padding and progress 40 give a right edge of 80. The left edge stays at
        // paddingStart.
        progressRect.set(getPaddingStart(), getPaddingTop(),
                (getWidth() - getPaddingEnd()) * getProgress() / 100f, getHeight() - getPaddingBottom());

        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);

        canvas.restoreToCount(saveCount);
    }
}
