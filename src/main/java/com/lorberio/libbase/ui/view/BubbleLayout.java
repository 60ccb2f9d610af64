package com.lorberio.libbase.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that draws its children on a rounded bubble whose fill colour is set at runtime.
 */
public class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBubbleBg(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        bg.setColor(color);
        setBackground(bg);
    }

    /** Where along the bubble's edge (0..1) its pointer sits; the plain bubble draws no pointer. */
    public float indicateRatio;

    public void setIndicateRatio(float ratio) {
        indicateRatio = ratio;
        invalidate();
    }
}
