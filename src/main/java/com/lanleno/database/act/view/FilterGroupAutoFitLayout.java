/*
 * Shows ActGroupOption entries as padded text labels placed left to right that wrap onto new rows.
 * setEntryList creates one TextView per option in list order, so child i always belongs to
 * entryList item i; refreshItems relies on this to copy each option's checked state into its
 * view's selected state. A tap only forwards the option and its position to the listener; checks
 * change only through setCheckedEntry. onMeasure and onLayout apply the same wrap rule, so the
 * rows that are measured are the rows that are placed.
 */
package com.lanleno.database.act.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanleno.model.ActGroupOption;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CheckableItem;
import listener.OnItemClickListener;

/**
 * The calendar filter's group choices as labels that fill a row and wrap to the next one. A
 * label's checked state is its option's; checked labels are drawn selected.
 */
public class FilterGroupAutoFitLayout extends ViewGroup {

    private final List<ActGroupOption> entryList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public FilterGroupAutoFitLayout(Context context) {
        this(context, null);
    }

    public FilterGroupAutoFitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * A null list clears the layout. The options are copied into entryList, so later changes to
     * the caller's list do not shift indexes.
     */
    public void setEntryList(List<ActGroupOption> list) {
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

    /** Checks the given option alone; null clears every check. */
    public void setCheckedEntry(CheckableItem entry) {
        for (ActGroupOption option : entryList) {
            // This is a reference comparison. An entry that is not one of these objects, or null,
            // unchecks every option.
            option.setItemChecked(option == entry);
        }
        refreshItems();
    }

    public List<ActGroupOption> getCheckedEntryList() {
        List<ActGroupOption> checkedList = new ArrayList<>();
        for (ActGroupOption option : entryList) {
            if (option.isItemChecked()) {
                checkedList.add(option);
            }
        }
        return checkedList;
    }

    private void refreshItems() {
        // The loop is bounded by both counts, so a mismatch cannot index past either one.
        for (int i = 0; i < entryList.size() && i < getChildCount(); i++) {
            getChildAt(i).setSelected(entryList.get(i).isItemChecked());
        }
    }

    private TextView createItemView(ActGroupOption option, int position) {
        TextView textView = new TextView(getContext());
        // The padding is 8 dp horizontally and half that vertically; for example, at density 3.0
        // that is 24 px and 12 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        // A resource id of 0 means there is no string resource, so the option's show name is used
        // instead.
        if (option.getNameResId() != 0) {
            textView.setText(option.getNameResId());
        } else {
            textView.setText(option.getShowName());
        }
        textView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(option, position);
            }
        });
        return textView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width has no limit, so nothing wraps and every label stays on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Labels are measured without constraint, so a label wider than the row is never
            // shrunk.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 check keeps the first label of a row on that row even when it alone is too
            // wide. For example, with maxWidth 300 and widths 120, 120 and 100: after two labels x
            // is 240, and 240 + 100 > 300 starts a new row.
            if (bounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is added only here, after the loop.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // A bounded spec takes its full size even under AT_MOST. An unbounded spec takes the
        // widest row plus padding.
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // This mirrors onMeasure's x > 0 check, since x here starts at the left padding.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Labels keep their measured size with no gap between them.
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
