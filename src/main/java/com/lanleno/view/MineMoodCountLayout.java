package com.lanleno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

/**
 * Mood count card body: the same five-bar chart as MineMoodActsLayout, fed from a map of mood
 * index to record count (indexes missing from the map count 0).
 */
public class MineMoodCountLayout extends MineMoodActsLayout {

    public MineMoodCountLayout(Context context) {
        super(context);
    }

    public MineMoodCountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineMoodCountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMoodData(SparseIntArray moodCounts) {
        int[] counts = new int[5];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = moodCounts == null ? 0 : moodCounts.get(i, 0);
        }
        setMoodData(counts);
    }
}
