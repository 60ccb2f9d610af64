package com.lorberio.libbase.ui.view.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.lorberio.resimpl.skin.view.SkinViewHolder;

import java.util.Collections;

import sortitem.GroupSortItem;

/**
 * ItemBaseLayout whose rows can be dragged up and down to reorder them. On each touch down the
 * subclass picks the row under the finger (findDragItem, against the drag rects it set in
 * setDragRect). In DRAG_MODE_LONG_PRESS the drag begins when startDrag() is called (e.g. from a
 * long click); in DRAG_MODE_TOUCH it begins at once. While dragging, the row follows the finger
 * and swaps places with a neighbour once its middle passes the neighbour's middle
 * (onItemSwapped); lifting the finger ends the drag (onDragFinished).
 */
public abstract class ItemSortLayout<T> extends ItemBaseLayout<T, GroupSortItem> {

    public static final int DRAG_MODE_LONG_PRESS = 1;
    public static final int DRAG_MODE_TOUCH = 2;

    public int dragMode = DRAG_MODE_LONG_PRESS;
    /** The row picked at the last touch down, or the row being dragged. */
    public GroupSortItem dragItem;
    public boolean isDragging;
    /** Top of the dragged row at the start of the drag. */
    public int dragStartTop;
    /** Where the dragged row is drawn, following the finger. */
    public float dragTop;

    public ItemSortLayout(Context context) {
        this(context, null);
    }

    public ItemSortLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSortLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract GroupSortItem findDragItem(MotionEvent event);

    public abstract void setDragRect(GroupSortItem sortItem, int l, int t, int r, int b);

    public abstract void onItemSwapped(GroupSortItem srcItem, GroupSortItem dstItem);

    public abstract void onDragFinished();

    @Override
    public GroupSortItem createItemInfo(T data, int index) {
        return new GroupSortItem(new SkinViewHolder(inflateItemView(data)), data, index);
    }

    public void setDragMode(int dragMode) {
        this.dragMode = dragMode;
    }

    /**
     * Starts dragging the row picked at the last touch down. Returns false when there is none or
     * a drag is already running.
     */
    public boolean startDrag() {
        if (dragItem == null || isDragging) {
            return false;
        }
        isDragging = true;
        dragItem.dragging = true;
        View itemView = dragItem.viewHolder.itemView;
        dragStartTop = itemView.getTop();
        dragTop = dragStartTop;
        itemView.setTranslationZ(itemView.getResources().getDisplayMetrics().density * 4);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !isDragging) {
            dragItem = findDragItem(ev);
            if (dragItem != null && dragMode == DRAG_MODE_TOUCH) {
                return startDrag();
            }
        }
        return isDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragging) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                dragItem = null;
            }
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTop = dragStartTop + event.getY() - dragItem.touchY;
                View itemView = dragItem.viewHolder.itemView;
                itemView.setTranslationY(dragTop - itemView.getTop());
                swapIfPassed();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void swapIfPassed() {
        int index = itemInfoList.indexOf(dragItem);
        float middle = dragTop + dragItem.height / 2f;
        if (index + 1 < itemInfoList.size()) {
            GroupSortItem next = itemInfoList.get(index + 1);
            if (middle > next.viewHolder.itemView.getTop() + next.height / 2f) {
                swapItems(index, index + 1);
                return;
            }
        }
        if (index > 0) {
            GroupSortItem prev = itemInfoList.get(index - 1);
            if (middle < prev.viewHolder.itemView.getTop() + prev.height / 2f) {
                swapItems(index, index - 1);
            }
        }
    }

    private void swapItems(int from, int to) {
        GroupSortItem other = itemInfoList.get(to);
        Collections.swap(itemInfoList, from, to);
        dragItem.index = to;
        other.index = from;
        onItemSwapped(dragItem, other);
        requestLayout();
    }

    private void finishDrag() {
        View itemView = dragItem.viewHolder.itemView;
        itemView.setTranslationY(0);
        itemView.setTranslationZ(0);
        dragItem.dragging = false;
        dragItem = null;
        isDragging = false;
        requestLayout();
        onDragFinished();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (GroupSortItem sortItem : itemInfoList) {
            View itemView = sortItem.viewHolder.itemView;
            setDragRect(sortItem, itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getBottom());
        }
        if (isDragging && dragItem != null) {
            View itemView = dragItem.viewHolder.itemView;
            itemView.setTranslationY(dragTop - itemView.getTop());
        }
    }
}
