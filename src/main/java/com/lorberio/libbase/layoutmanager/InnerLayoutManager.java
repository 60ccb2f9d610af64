/*
 * A linear layout manager whose smooth scroll moves just far enough to bring the target item
 * inside the RecyclerView's bounds. The InnerSmoothScroller is created on the first scroll, kept
 * in a field, and retargeted on each later call.
 */
package com.lorberio.libbase.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class InnerLayoutManager
        extends LinearLayoutManager {
    public RecyclerView.SmoothScroller smoothScroller;

    public InnerLayoutManager(Context context) {
        super(context);
    }

    public InnerLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (smoothScroller == null) {
            smoothScroller = new InnerSmoothScroller(recyclerView.getContext());
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public class InnerSmoothScroller extends LinearSmoothScroller {

        public InnerSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The start edge is checked first, so an item larger than the box lines up its start;
            // for a box of 0 to 1000, an item at -50 to 150 gives 50, one at 900 to 1100 gives
            // -100, and one at 200 to 400 gives 0, so there is no scroll.
            if (viewStart < boxStart) {
                return boxStart - viewStart;
            } else if (viewEnd > boxEnd) {
                return boxEnd - viewEnd;
            }
            return 0;
        }
    }
}
