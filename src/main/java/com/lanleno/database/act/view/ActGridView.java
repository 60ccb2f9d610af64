package com.lanleno.database.act.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.lanleno.database.act.data.ActBean;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

/**
 * Grid of acts, one cell per ActBean showing its name. A cell's checked state is the bean's
 * tempChecked; checked cells are drawn selected. A tap tells the click listener; when item
 * checking is enabled and no listener is set, the tap toggles the cell itself. With item checking
 * off, a tap on the grid or a cell is a tap on its group: the listener gets position -2.
 */
public class ActGridView extends GridLayout {

    private static final int COLUMNS = 4;

    private final List<ActBean> entryList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean itemCheckEnable = true;

    public ActGridView(Context context) {
        this(context, null);
    }

    public ActGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setColumnCount(COLUMNS);
        setOnClickListener(v -> {
            if (!itemCheckEnable && onItemClickListener != null) {
                onItemClickListener.onItemClick(null, -2);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setItemCheckEnable(boolean itemCheckEnable) {
        this.itemCheckEnable = itemCheckEnable;
        refreshItems();
    }

    public void setEntryList(List<ActBean> list) {
        entryList.clear();
        if (list != null) {
            entryList.addAll(list);
        }
        removeAllViews();
        for (int i = 0; i < entryList.size(); i++) {
            addView(createItemView(entryList.get(i), i));
        }
        refreshItems();
    }

    /** Checks the given act alone; null clears every check. */
    public void setCheckedEntry(Object entry) {
        for (ActBean actBean : entryList) {
            actBean.tempChecked = actBean == entry;
        }
        refreshItems();
    }

    public List<ActBean> getCheckedEntryList() {
        List<ActBean> checkedList = new ArrayList<>();
        for (ActBean actBean : entryList) {
            if (actBean.tempChecked) {
                checkedList.add(actBean);
            }
        }
        return checkedList;
    }

    /** Redraws the cell of the given act. */
    public void refreshItem(Object entry) {
        int index = entryList.indexOf(entry);
        if (index >= 0 && index < getChildCount()) {
            getChildAt(index).setSelected(itemCheckEnable && entryList.get(index).tempChecked);
        }
    }

    private void refreshItems() {
        for (int i = 0; i < entryList.size() && i < getChildCount(); i++) {
            getChildAt(i).setSelected(itemCheckEnable && entryList.get(i).tempChecked);
        }
    }

    private TextView createItemView(ActBean actBean, int position) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(actBean.getActNameString(getContext()));
        LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(position % COLUMNS, 1f));
        params.width = 0;
        textView.setLayoutParams(params);
        textView.setOnClickListener(v -> {
            if (!itemCheckEnable) {
                performClick();
            } else if (onItemClickListener != null) {
                onItemClickListener.onItemClick(actBean, position);
            } else {
                actBean.tempChecked = !actBean.tempChecked;
                refreshItem(actBean);
            }
        });
        return textView;
    }
}
