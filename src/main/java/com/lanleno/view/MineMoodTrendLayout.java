/*
 * Creates one MoodTrendView in its constructor and adds it as its only child. setTimeGapList
 * passes the slots on to the chart, which copies them and redraws.
 */
package com.lanleno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Mood trend card body: holds a MoodTrendView filling the layout and passes the slots on to it.
 */
public class MineMoodTrendLayout extends FrameLayout {
    private final MoodTrendView trendView;

    public MineMoodTrendLayout(Context context) {
        this(context, null);
    }

    public MineMoodTrendLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineMoodTrendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trendView = new MoodTrendView(context);
        // MATCH_PARENT on both axes makes the chart fill the card body, less this layout's
        // padding.
        addView(trendView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTimeGapList(List<MoodTrendView.TimeGap> timeGaps) {
        trendView.setTimeGapList(timeGaps);
    }
}
