/*
 * Forwards each vertical scroll change from onScrollChanged to a single ScrollCallback; setting a
 * new one replaces the old.
 */
package com.lorberio.libbase.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ScrollView;

import scroll.ScrollCallback;

/**
 * ScrollView that reports its vertical offset to one listener.
 */
public class MyScrollView extends ScrollView {

    /**
     * Null until set; setting null stops the callbacks.
     */
    private ScrollCallback myOnScrollChangeListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMyOnScrollChangeListener(ScrollCallback listener) {
        myOnScrollChangeListener = listener;
    }

    /**
     * How far the content has scrolled up, in pixels.
     */
    public int getMyTop() {
        return getScrollY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handles the change first, then the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (myOnScrollChangeListener != null) {
            // Only the new vertical offset t is passed, matching what getMyTop() returns
            // afterwards.
            myOnScrollChangeListener.onScroll(t);
        }
    }
}
