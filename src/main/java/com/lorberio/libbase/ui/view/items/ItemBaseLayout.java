/*
 * Keeps two views of the same rows: itemInfoList for order and itemInfoMap from row view to item
 * info for clicks. updateEntryList keeps them in step by matching entries with equals, adding
 * views only for new entries and removing the views of entries that went away. Measuring stacks
 * every visible child with no height limit, while onLayout places the header, then the rows in
 * list order, then the footer, so list order and not child order decides where a row sits. Each
 * laid-out row's height is written back into its item info.
 */
package com.lorberio.libbase.ui.view.items;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sortitem.SortItem;

/**
 * A layout that inflates one child view per entry and stacks the rows top to bottom, between an
 * optional header and footer, with getBottomHeight() of space below. Each row keeps an item info
 * (view holder, entry, index, checked). With item checking on, a click on a row toggles its
 * checked flag and binds the row again.
 */
public abstract class ItemBaseLayout<T, I extends SortItem> extends ViewGroup {

    public final LayoutInflater inflater;
    /** Item infos in row order. */
    public final List<I> itemInfoList = new ArrayList<>();
    /** Item infos by their row view. */
    public final Map<View, I> itemInfoMap = new LinkedHashMap<>();
    /**
     * Read on each click by onItemViewClick; setItemCheckEnable also rebinds the rows, a plain
     * field write does not.
     */
    public boolean itemCheckEnable;
    public View headerView;
    public View footerView;

    public ItemBaseLayout(Context context) {
        this(context, null);
    }

    public ItemBaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemBaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
    }

    public abstract int getItemLayoutId(T data);

    public abstract View createHeaderView(LayoutInflater inflater);

    public abstract View createFooterView(LayoutInflater inflater);

    public abstract void onBindItem(I itemInfo);

    public abstract I createItemInfo(T data, int index);

    /** Space left below the last row. */
    public int getBottomHeight() {
        // Added to the height in onMeasure; onLayout places nothing there, so it stays empty below
        // the footer.
        return 0;
    }

    public View inflateItemView(T data) {
        // attachToRoot is false: the view gets layout params from this layout, via
        // generateLayoutParams, but is added only by updateEntryList.
        return inflater.inflate(getItemLayoutId(data), this, false);
    }

    /**
     * Shows the given entries in their order. Rows of entries already shown are kept with their
     * view and checked flag; new entries get a new row. Every row is bound again.
     */
    public void updateEntryList(List<T> list) {
        // Header and footer are made once, on the first update; if create returns null it is asked
        // again on every later update.
        if (headerView == null) {
            headerView = createHeaderView(inflater);
            if (headerView != null) {
                addView(headerView);
            }
        }
        if (footerView == null) {
            footerView = createFooterView(inflater);
            if (footerView != null) {
                addView(footerView);
            }
        }
        // Snapshot of the old rows; each match is removed from it, so whatever is left at the end
        // belongs to entries no longer in the list.
        List<I> oldList = new ArrayList<>(itemInfoList);
        itemInfoList.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                T data = list.get(i);
                I itemInfo = null;
                // Linear search with equals, costing new size times old size comparisons. With
                // duplicate equal entries each old row is matched at most once, because a taken
                // row leaves oldList.
                for (I old : oldList) {
                    if (old.entry != null && old.entry.equals(data)) {
                        itemInfo = old;
                        break;
                    }
                }
                if (itemInfo != null) {
                    oldList.remove(itemInfo);
                    // The new equal object replaces the stored entry and the index is refreshed;
                    // the view and the checked flag carry over.
                    itemInfo.entry = data;
                    itemInfo.index = i;
                } else {
                    itemInfo = createItemInfo(data, i);
                    // createItemInfo must return an item info whose viewHolder.itemView already
                    // exists; that view is the map key onItemViewClick looks up.
                    View itemView = itemInfo.viewHolder.itemView;
                    itemInfoMap.put(itemView, itemInfo);
                    itemView.setOnClickListener(this::onItemViewClick);
                    // New rows are appended after the existing children, which does not matter
                    // because onLayout places rows by itemInfoList.
                    addView(itemView);
                }
                itemInfoList.add(itemInfo);
            }
        }
        // Each left-over row loses its map entry and its view, so it is neither clicked nor
        // measured any more.
        for (I old : oldList) {
            itemInfoMap.remove(old.viewHolder.itemView);
            removeView(old.viewHolder.itemView);
        }
        // Kept rows are bound again too, so they see their new index.
        refreshItems();
    }

    /** Binds every row again. */
    public void refreshItems() {
        for (I itemInfo : itemInfoList) {
            onBindItem(itemInfo);
        }
        // Binding may change row sizes and the order may have changed, so a new layout is
        // requested.
        requestLayout();
    }

    public void setItemCheckEnable(boolean itemCheckEnable) {
        this.itemCheckEnable = itemCheckEnable;
        refreshItems();
    }

    /** A copy of the item infos in row order. */
    public List<I> getItemInfoList() {
        // Changes to the copy leave the rows alone; getItemInfoListInner returns the live list,
        // which updateEntryList clears and refills.
        return new ArrayList<>(itemInfoList);
    }

    /** The item infos in row order, not copied. */
    public List<I> getItemInfoListInner() {
        return itemInfoList;
    }

    public boolean isInRect(Rect rect, float x, float y) {
        // Left and top edges count as inside, right and bottom do not. Example: rect 0,0,10,10
        // holds (0,0) but not (10,5).
        return x >= rect.left && x < rect.right && y >= rect.top && y < rect.bottom;
    }

    public void onItemViewClick(View view) {
        I itemInfo = itemInfoMap.get(view);
        // Ignored when checking is off, or for a view that is not in the map.
        if (itemInfo != null && itemCheckEnable) {
            itemInfo.checked = !itemInfo.checked;
            // Only the clicked row is rebound, and no layout is requested.
            onBindItem(itemInfo);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The given width is used as is under AT_MOST and EXACTLY; only under UNSPECIFIED does the
        // widest child set it.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getPaddingTop() + getPaddingBottom() + getBottomHeight();
        int maxWidth = 0;
        // Children get no height limit, so each row takes the height it wants and this layout's
        // height is their sum.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, childHeightSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Example: padding 8 top and bottom, a bottom height of 0, and rows 40 and 60 high
            // with 4 px margins on each side give 16 + 48 + 68 = 132.
            height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = maxWidth + getPaddingLeft() + getPaddingRight();
        }
        // resolveSize caps the sum at an AT_MOST limit; rows beyond it are still laid out below
        // the visible area.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        top = layoutRow(headerView, top);
        for (I itemInfo : itemInfoList) {
            View itemView = itemInfo.viewHolder.itemView;
            top = layoutRow(itemView, top);
            // The height just set by layout, without margins; a GONE row is not laid out and keeps
            // whatever height its view last had.
            itemInfo.height = itemView.getHeight();
        }
        layoutRow(footerView, top);
    }

    /**
     * Places a child at the left padding plus its margin, at its measured size, and returns the
     * top for the next row below its bottom margin; null or GONE children take no space.
     */
    private int layoutRow(View child, int top) {
        if (child == null || child.getVisibility() == GONE) {
            return top;
        }
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int left = getPaddingLeft() + lp.leftMargin;
        top += lp.topMargin;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        return top + child.getMeasuredHeight() + lp.bottomMargin;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only MarginLayoutParams are accepted, since onMeasure and layoutRow cast to them; other
        // params are converted through generateLayoutParams when a child is added.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the width and take their own height.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Plain params keep their width and height and get zero margins.
        return new MarginLayoutParams(p);
    }
}
