package com.lorberio.libbase.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Image view that scales its picture to the view's width and pins it to the bottom edge: whatever
 * does not fit above is cut off (the quote share card's background).
 */
public class ImageViewAlignBottom extends ImageViewAlignTop {

    public ImageViewAlignBottom(Context context) {
        super(context);
    }

    public ImageViewAlignBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewAlignBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void alignImage(Matrix matrix, Drawable drawable, float scale) {
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        matrix.postTranslate(0, viewHeight - drawable.getIntrinsicHeight() * scale);
    }
}
