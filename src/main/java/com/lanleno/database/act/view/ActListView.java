/*
 * Shows acts as a drag-sortable list in which each row has a skinned icon, a name and a drag
 * handle. Rows are built with SkinViewHolder so that onBindItem can set skin images. Dragging is
 * limited to the handle area, which setDragRect computes and findDragItem hit-tests. Each swap is
 * logged as an analytics event; nothing else here reacts to the reorder.
 */
package com.lanleno.database.act.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import app.act.ActManager;

import app.analytics.AnalyticsTracker;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.ui.view.items.ItemSortLayout;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.database.act.data.ActBean;

import java.util.Collection;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.AppLog;

import sortitem.GroupSortItem;

public class ActListView extends ItemSortLayout<ActBean> {

    /**
     * A colour filter with saturation zero, which renders colours in grayscale.
     */
    public ColorMatrixColorFilter grayFilter;

    public ActListView(Context context) {
        this(context, null);
    }

    public ActListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(matrix);
    }

    @Override
    public int getItemLayoutId(ActBean data) {
        // Every act uses the same row layout.
        return R.layout.act_item_list;
    }

    @Override
    public View createFooterView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onBindItem(GroupSortItem sortItem) {
        ActBean actBean = (ActBean) sortItem.entry;
        // The cast relies on createItemInfo wrapping each row in a SkinViewHolder; ActManager's
        // default icon is passed as the fallback for the named skin image.
        SkinViewHolder viewHolder = (SkinViewHolder) sortItem.viewHolder;
        viewHolder.setSkinImage(R.id.act_icon, actBean.getIconName(), ActManager.getDefaultIcon());
        viewHolder.setText(R.id.act_name, actBean.getActNameResId(), actBean.getActShowName());
    }

    @Override
    public GroupSortItem createItemInfo(ActBean data, int index) {
        // The holder is built here rather than in the superclass so that every row holder is a
        // SkinViewHolder.
        return new GroupSortItem(new SkinViewHolder(inflateItemView(data)), data, index);
    }


    @Override
    public GroupSortItem findDragItem(MotionEvent event) {
        GroupSortItem rectItem = null;
        float x = event.getX();
        float y = event.getY();
        AppLog.infoTagged(ActListView.class.getSimpleName(), x + " " + y);
        Collection<GroupSortItem> values = itemInfoMap.values();
        for (GroupSortItem item : values) {
            AppLog.infoTagged(ActListView.class.getSimpleName(), "setDragRect = " + item.dragRect + " " + isInRect(item.dragRect, x, y));
            // Only rows with a visible drag handle can start a drag, and all other rows have
            // touchY and dragging cleared; if several handles hold the point, the last row visited
            // wins.
            if (item.viewHolder.isViewShow(R.id.act_drag)) {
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
        AdapterViewHolder vh = sortItem.viewHolder;
        AppLog.infoTagged(ActListView.class.getSimpleName(), "setDragRect " + l + " " + t);
        View dragView = vh.findView(R.id.act_drag);
        AppLog.infoTagged(ActListView.class.getSimpleName(), "setDragRect dragView "+ dragView.getLeft()+ " "+ dragView.getTop());
        // Handle bounds are relative to the row, so they are shifted by the row's l and t into
        // layout coordinates; for example, a row at t 200 with a handle top of 10 and bottom of 60
        // gives a vertical range of 210 to 260.
        sortItem.dragRect.set(l + dragView.getLeft(), t + dragView.getTop(), l + dragView.getRight(), t + dragView.getBottom());
        AppLog.infoTagged(ActListView.class.getSimpleName(), "setDragRect = " + sortItem.dragRect);
    }

    @Override
    public void onItemSwapped(GroupSortItem srcItem, GroupSortItem dstItem) {
        // Fires one analytics event per swap, not one per finished drag.
        AnalyticsTracker.getInstance().logEvent("acti_manage_group_reorder");
    }

    @Override
    public void onDragFinished() {

    }

    @Override
    public int getBottomHeight() {
        // No extra space is left below the last row.
        return 0;
    }
}
