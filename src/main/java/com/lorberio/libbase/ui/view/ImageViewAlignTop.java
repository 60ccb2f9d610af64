package com.lorberio.libbase.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that scales its picture to the view's width and pins it to the top edge: whatever
 * does not fit below is cut off (used for the report backgrounds).
 */
public class ImageViewAlignTop extends AppCompatImageView {
    private final Matrix drawMatrix = new Matrix();

    public ImageViewAlignTop(Context context) {
        this(context, null);
    }

    public ImageViewAlignTop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewAlignTop(Context context, AttributeSet attrs, int defStyleAttr) {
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
        alignImage(drawMatrix, drawable, scale);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(drawMatrix);
    }

    /** Moves the scaled picture within the view; here it stays at the top. */
    protected void alignImage(Matrix matrix, Drawable drawable, float scale) {
    }
}
