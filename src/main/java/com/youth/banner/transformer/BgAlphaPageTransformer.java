/*
 * Sets page alpha by distance from the centered slot, from 1 at position 0 down to a minimum, 0.5
 * unless given, at one page away or farther.
 */
package com.youth.banner.transformer;

import android.view.View;

/**
 * 背景逐渐变暗
 */
public class BgAlphaPageTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    public BgAlphaPageTransformer() {

    }

    public BgAlphaPageTransformer(float minAlpha) {
        mMinAlpha = minAlpha;
    }

    @Override
    public void transformPage(View view, float position) {
        view.setScaleX(0.999f);
        if (position < -1) {
            view.setAlpha(mMinAlpha);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // With min 0.5, position -0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 + position);
                view.setAlpha(factor);
            } else {
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 - position);
                view.setAlpha(factor);
            }
        } else {
            view.setAlpha(mMinAlpha);
        }
    }

}
