/*
 * Shows act groups as a drag-sortable vertical list in which each row holds the group's name, a
 * check icon and an ActGridView of that group's acts. The inherited ItemSortLayout creates a
 * GroupSortItem per ActGroupEntry. onBindItem then wires the row's grid, and bindItem paints the
 * name and check icon. updateEntryList pushes fresh act lists into grids that already exist. A
 * long press on a row root starts a drag; findDragItem and setDragRect decide which row is under
 * the finger, and swaps and the drag's end go to the ActGroupListener. In mode 1 rows show check
 * and edit controls, and getCheckedActBeanList gathers the checked acts.
 */
package com.lanleno.database.act.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.ui.view.items.ItemBaseLayout;
import com.lorberio.libbase.ui.view.items.ItemSortLayout;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupBean;
import com.lanleno.database.act.data.ActGroupEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.ScreenUtils;

import app.dialog.CheckableItem;
import sortitem.GroupSortItem;
import sortitem.SortItem;

public class ActGroupListView extends ItemSortLayout<ActGroupEntry> {
    /**
     * Display mode, read from the first styleable attribute with 0 as the default; only the value
     * 1 has a meaning here, as check mode.
     */
    public int mode;
    /**
     * Receives moves, act checks, drag end and group clicks; it may be null, and each call site
     * checks it first.
     */
    public ActGroupListener listener;

    public boolean isCheckMode() {
        return mode == 1;
    }

    public interface ActGroupListener {

        void onItemMoved(GroupSortItem fromSortItem, GroupSortItem toSortItem);

        void onActItemChecked(CheckableItem actItem);

        void onBatchAction();

        void onGroupItemClicked(GroupSortItem groupSortItem);
    }

    public ActGroupListView(Context context) {
        this(context, null);
    }

    public ActGroupListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActGroupListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Index 0 of the styleable array holds the mode, and the array is recycled straight
            // after reading because TypedArray instances are pooled.
            TypedArray ta = context.obtainStyledAttributes(attrs, com.lanleno.R.styleable.ActGroupListView);
            mode = ta.getInt(0, 0);
            ta.recycle();
        }
    }

    @Override
    public int getBottomHeight() {
        // Extra space below the last row: 12 dp converted to pixels for the current density.
        return ScreenUtils.dpToPxInt(12);
    }

    public void setActGroupListener(ActGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateEntryList(List list) {
        super.updateEntryList(list);
        // keep each group's grid in step with the new entries
        Iterator<GroupSortItem> iterator = getItemInfoList().iterator();
        while (iterator.hasNext()) {
            SortItem item = iterator.next();
            // A row whose layout lacks the grid yields null and is skipped; otherwise the grid
            // gets the group's current act beans.
            ActGridView gridView = (ActGridView) item.viewHolder.findView(R.id.actgroup_item_actgrid);
            if (gridView != null) {
                gridView.setEntryList(((ActGroupEntry) item.entry).getActBeans());
            }
        }
    }

    @Override
    public int getItemLayoutId(ActGroupEntry data) {
        // Every group uses the same row layout, whatever the entry.
        return R.layout.actgroup_item;
    }

    @Override
    public View createFooterView(LayoutInflater inflater) {
        // No footer or header is added; both factories return null.
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onBindItem(GroupSortItem sortItem) {
        ActGroupEntry entry = (ActGroupEntry) sortItem.entry;
        AdapterViewHolder viewHolder = sortItem.viewHolder;

        // The click listener is attached again on each bind, so the lambda captures this row's
        // sortItem and grid; check enabling follows the inherited itemCheckEnable flag.
        ActGridView gridView = viewHolder.findView(R.id.actgroup_item_actgrid);
        gridView.setOnItemClickListener((data, position) -> onGridItemClick(gridView, sortItem, (CheckableItem) data, position));
        gridView.setItemCheckEnable(itemCheckEnable);
        gridView.setEntryList(entry.getActBeans());

        // The more button is always hidden, and check and edit show only in mode 1, so a mode
        // change appears only after the rows are refreshed.
        viewHolder.setVisible(R.id.actgroup_item_more, false);
        viewHolder.setVisible(R.id.actgroup_item_check, isCheckMode());
        viewHolder.setVisible(R.id.actgroup_item_edit, isCheckMode());
        viewHolder.setOnLongClickListener(R.id.actgroup_item_root, this::onItemLongClick);
        bindItem(sortItem);
    }

    @Override
    public GroupSortItem createItemInfo(ActGroupEntry groupEntry, int index) {
        // Outside check mode the checked flag stays as the superclass sets it.
        GroupSortItem sortItem = super.createItemInfo(groupEntry, index);
        if (isCheckMode()) {
            //多选模式下选中状态根据数据设置
            sortItem.checked = groupEntry.getActGroup().isChecked();
        }

        return sortItem;
    }

    public void bindItem(GroupSortItem sortItem) {
        ActGroupEntry groupEntry = (ActGroupEntry) sortItem.entry;
        AdapterViewHolder viewHolder = sortItem.viewHolder;
        ActGroupBean groupBean = groupEntry.getActGroup();
        // The name comes from a string resource id or the stored show name through the holder's
        // setText overload, and the icon reflects sortItem.checked.
        viewHolder.setText(R.id.actgroup_item_name, groupBean.getGroupNameResId(), groupBean.getGroupShowName());
        viewHolder.setImageResource(R.id.actgroup_item_check, sortItem.checked ? R.drawable.actgroup_ic_checked : R.drawable.actgroup_ic_uncheck);
    }


    public final void onGridItemClick(ActGridView gridView, GroupSortItem sortItem, CheckableItem actItem, int position) {
        // While act checking is enabled, a tap only toggles that act, redraws its cell and reports
        // it; group clicks are not raised.
        if (itemCheckEnable) {
            actItem.setItemChecked(!actItem.isItemChecked());
            gridView.refreshItem(actItem);
            if (listener != null) {
                listener.onActItemChecked(actItem);
            }
            return;
        }

        // Only the grid position value -2 raises onGroupItemClicked; any other position outside
        // check mode does nothing.
        if (position == -2) {
            if (listener != null) {
                listener.onGroupItemClicked(sortItem);
            }
        }
    }

    public final boolean onItemLongClick(View view) {
        // The boolean from startDrag is passed back as the long-click result.
        return startDrag();
    }

    @Override
    public GroupSortItem findDragItem(MotionEvent event) {
        GroupSortItem rectItem = null;
        float x = event.getX();
        float y = event.getY();
        Collection<GroupSortItem> values = itemInfoMap.values();
        // Every row is visited so that stale dragging flags are cleared. A row whose root is
        // hidden never qualifies, and if several rects hold the point, the last one visited is
        // returned.
        for (GroupSortItem item : values) {
            if (item.viewHolder.isViewShow(R.id.actgroup_item_root)) {
                if (isInRect(item.dragRect, x, y)) {
                    item.touchY = y;
                    item.dragging = true;
                    rectItem = item;
                } else {
                    item.touchY = 0;
                    item.dragging = false;
                }
            } else {
                item.touchY = 0;
                item.dragging = false;
            }
        }
        return rectItem;
    }

    @Override
    public void setDragRect(GroupSortItem sortItem, int l, int t, int r, int b) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sortItem.viewHolder.itemView.getLayoutParams();
        // The drag area spans the width between the row's start and end margins and runs from t
        // down by the stored row height, ignoring l, r and b; for example, width 1080, margins 16,
        // t 300 and height 120 give (16,300)-(1064,420).
        sortItem.dragRect.set(params.getMarginStart(), t, getMeasuredWidth() - params.getMarginEnd(), t + sortItem.height);
    }

    @Override
    public void onItemSwapped(GroupSortItem srcItem, GroupSortItem dstItem) {
        if (listener != null) {
            // Each swap during a drag is reported as a move from the source row to the destination
            // row.
            listener.onItemMoved(srcItem, dstItem);
        }
    }

    @Override
    public void onDragFinished() {
        if (listener != null) {
            // The end of a drag is reported through onBatchAction.
            listener.onBatchAction();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Rows are rebound so that check and edit visibility follow the new mode.
        refreshItems();
    }


    public List<ActBean> getCheckedActBeanList() {
        List<ActBean> checkedActBeanList = new ArrayList<>();
        // Rows are walked in inner-list order and each grid's checked acts are appended; here
        // every row needs a grid, unlike updateEntryList, which tolerates a missing one.
        List<GroupSortItem> sortItemList = getItemInfoListInner();
        for (int i = 0; i < sortItemList.size(); i++) {
            GroupSortItem groupSortItem = sortItemList.get(i);
            ActGridView actGridView = groupSortItem.viewHolder.findView(R.id.actgroup_item_actgrid);
            List<ActBean> actBeanList = actGridView.getCheckedEntryList();
            checkedActBeanList.addAll(actBeanList);
        }

        return checkedActBeanList;
    }

}
