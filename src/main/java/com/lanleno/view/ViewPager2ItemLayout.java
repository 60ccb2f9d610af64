/*
 * Lets a page hold vertical scrolling content inside a horizontal pager: it follows each gesture
 * from its first touch and, once a move is more vertical than horizontal, asks its ancestors not
 * to intercept until the finger lifts, leaving its own interception to FrameLayout.
 */
package com.lanleno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class ViewPager2ItemLayout extends FrameLayout {
    public float downX;
    public float downY;
    public float deltaX;
    public float deltaY;
    public boolean disallowIntercept;

    public ViewPager2ItemLayout(Context context) {
        super(context);
    }

    public ViewPager2ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2ItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                disallowIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = event.getX() - downX;
                deltaY = event.getY() - downY;
                // Example: down at (0,0), move to (10,30) sets the flag since 10 < 30; it stays
                // set through later horizontal moves until ACTION_UP.
                if (Math.abs(deltaX) < Math.abs(deltaY) && !disallowIntercept) {
                    disallowIntercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                disallowIntercept = false;
                break;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes events reaching it only while the gesture counts as vertical.
        return disallowIntercept;
    }
}
