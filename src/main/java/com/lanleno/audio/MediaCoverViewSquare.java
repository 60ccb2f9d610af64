/*
 * Makes the cover square by passing the width spec to the parent as both width and height, while
 * keeping the inherited play-icon overlay.
 */
package com.lanleno.audio;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 正方形显示
 */
public class MediaCoverViewSquare extends MediaCoverView {

    public MediaCoverViewSquare(Context context) {
        super(context);
    }

    public MediaCoverViewSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaCoverViewSquare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is never used, so the height follows whatever width the layout
        // grants.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
