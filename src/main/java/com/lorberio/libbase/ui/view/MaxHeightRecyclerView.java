/*
 * Caps the measured height by swapping in an AT_MOST height spec, and can swallow touches through
 * one flag that is read by both intercept and touch handling.
 */
package com.lorberio.libbase.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView no taller than a maximum height (0: no limit). With setIntercept(true) it takes
 * every touch for itself, so its rows can no longer be clicked or scrolled.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * 0, the default, leaves the parent's height spec untouched.
     */
    private int maxHeight;
    private boolean intercept;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // A new layout pass is needed for the new limit to take effect.
        requestLayout();
    }

    public void setIntercept(boolean intercept) {
        // Read on each touch event, so it applies from the next event on, with no relayout.
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // True here takes the gesture away from the rows; the matching true in onTouchEvent keeps
        // the events coming while RecyclerView's own scroll handling is skipped.
        return intercept || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return intercept || super.onTouchEvent(e);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // The parent's spec is replaced, not combined, so even a smaller EXACTLY height is
            // overridden and the list may grow up to maxHeight.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
