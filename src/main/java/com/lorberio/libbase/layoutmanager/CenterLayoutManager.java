/*
 * A linear layout manager whose smooth scroll ends with the target item centred in the
 * RecyclerView, not just brought into view. smoothScrollToPosition creates a CenterSmoothScroller
 * on first use, keeps it in a field, then retargets and restarts it on each call.
 */
package com.lorberio.libbase.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager
        extends LinearLayoutManager {
    public RecyclerView.SmoothScroller smoothScroller;

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (smoothScroller == null) {
            smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Distance from the item's midpoint to the box's midpoint, ignoring snapPreference;
            // for example, a box of 0 to 1000 and an item at 100 to 300 give 500 - 200 = 300, so
            // the item moves 300 px toward the end.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
