/*
 * Builds one ObjectAnimator the first time the view is attached and reuses it on every later
 * attachment. It scales X and Y together from 1.0 to 1.08 and back over 1.2 seconds, repeating
 * without end. Detaching cancels it and resets the scale, so a reattached view starts from normal
 * size.
 */
package com.lanleno.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A price label that gently pulses (scales up and back) while it is attached to a window, to
 * draw the eye to the offer.
 */
public class ScalePriceView extends TextView {
    private ObjectAnimator pulse;

    public ScalePriceView(Context context) {
        super(context);
    }

    public ScalePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalePriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Built once and kept, so a detach and reattach restart the same animator instead of
        // adding new ones.
        if (pulse == null) {
            pulse = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat(SCALE_X, 1.0F, 1.08F, 1.0F),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1.0F, 1.08F, 1.0F));
            pulse.setDuration(1200L);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
        }
        pulse.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pulse != null) {
            // cancel stops the pulse wherever it is in its cycle.
            pulse.cancel();
        }
        // Because cancel leaves the scale at its mid-pulse value, it is set back to 1 here.
        setScaleX(1.0F);
        setScaleY(1.0F);
        super.onDetachedFromWindow();
    }
}
