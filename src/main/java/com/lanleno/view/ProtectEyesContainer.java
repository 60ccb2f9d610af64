/*
 * Adjusts child sizes after a first measure pass. Every child other than the one with id
 * protect_eyes_view is passed to ViewUtils.setSize with the largest measured width and height
 * among those children. The marked view is passed to ViewUtils.setHeight with the largest width.
 * onMeasure then measures again, so those changes count in the final size.
 */
package com.lanleno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.ViewUtils;

public class ProtectEyesContainer extends RelativeLayout {
    public ProtectEyesContainer(Context context) {
        super(context);
    }

    public ProtectEyesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProtectEyesContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void layoutChildren() {
        // 获取指定id的View
        View protectEyesView = findViewById(R.id.protect_eyes_view);
        if (protectEyesView != null) {
            // For example, children measuring 100x40 and 80x60 give 100x60 for each, and 100 for
            // the marked view. Nothing happens when the marked view is absent.
            int childMaxWidth = 0;
            int childMaxHeight = 0;
            // 取其余子元素的最大宽高
            for (int index = 0; index < getChildCount(); index++) {
                View childView = getChildAt(index);
                if (childView != null && childView != protectEyesView) {
                    childWidth = childView.getMeasuredWidth();
                    childHeight = childView.getMeasuredHeight();
                    if (childMaxWidth < childWidth) {
                        childMaxWidth = childWidth;
                    }
                    if (childMaxHeight < childHeight) {
                        childMaxHeight = childHeight;
                    }
                }
            }

            for (int index = 0; index < getChildCount(); index++) {
                View childView = getChildAt(index);
                if (childView != null) {
                    if (childView == protectEyesView) {
                        ViewUtils.setHeight(childView, childMaxWidth, false);
                    } else {
                        ViewUtils.setSize(childView, childMaxWidth, childMaxHeight, false);
                    }
                }
            }
        }
    }

    /**
     * Scratch values that layoutChildren reuses for each child's measured size.
     */
    public int childWidth;
    public int childHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Any exception from the resize pass is discarded, and the second measure still runs.
        try {
            layoutChildren();
        } catch (Exception ignored) {
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
