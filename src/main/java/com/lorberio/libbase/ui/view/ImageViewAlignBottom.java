package com.lorberio.libbase.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that scales its picture to the view's width and pins it to the bottom edge: whatever
 * does not fit above is cut off (the quote share card's background).
 */
public class ImageViewAlignBottom extends AppCompatImageView {
    private final Matrix drawMatrix = new Matrix();

    public ImageViewAlignBottom(Context context) {
        this(context, null);
    }

    public ImageViewAlignBottom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewAlignBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (drawable == null || viewWidth <= 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        float scale = (float) viewWidth / drawable.getIntrinsicWidth();
        drawMatrix.setScale(scale, scale);
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        drawMatrix.postTranslate(0, viewHeight - drawable.getIntrinsicHeight() * scale);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(drawMatrix);
    }
}
