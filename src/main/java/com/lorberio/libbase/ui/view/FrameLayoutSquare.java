/*
 * Makes the frame square by giving FrameLayout the width spec for the height as well.
 */
package com.lorberio.libbase.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Frame layout as tall as it is wide (the quote editor's preview). */
public class FrameLayoutSquare extends FrameLayout {

    public FrameLayoutSquare(Context context) {
        super(context);
    }

    public FrameLayoutSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutSquare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is dropped, so a height from the layout params has no effect; with an
        // exact width both sides get that same size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
