/*
 * Shows the drawing backgrounds in a horizontal RecyclerView whose item list is built once, in the
 * constructor: the white drawable at index 0, the all-colours marker at index 1, then the
 * background entries ResourceDrawBgManager holds at that moment. The other methods only pass the
 * activity, the listener and the selection on to the adapter.
 */
package com.lanleno.editor.action.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleno.activity.BaseActivity;
import com.lorberio.resimpl.draw.ResourceDrawBgManager;

import java.util.ArrayList;
import java.util.List;

import app.drawbg.DrawBgAdapter;
import callback.ItemFilter;

/**
 * The drawing editor's background picker: a row with white, "all colours" and the background
 * entries (DrawBgAdapter); a pick goes to the background listener.
 */
public class ActionDrawBgView extends RecyclerView {

    public DrawBgAdapter adapter;

    public ActionDrawBgView(Context context) {
        this(context, null);
    }

    public ActionDrawBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionDrawBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        List<Object> items = new ArrayList<>();
        items.add(DrawBgAdapter.whiteDrawable);
        items.add(DrawBgAdapter.allColorsMarker);
        // Entries added to the manager later do not appear, since the list is never rebuilt.
        items.addAll(ResourceDrawBgManager.getInstance().getBgEntryList());
        adapter = new DrawBgAdapter(context, items);
        setAdapter(adapter);
    }

    public void setEditorActivity(BaseActivity activity) {
        adapter.setActivity(activity);
        // Redraws every row once the adapter has the activity.
        adapter.notifyDataSetChanged();
    }

    public void setBackgroundListener(ItemFilter listener) {
        adapter.setListener(listener);
    }

    public void clearSelected() {
        adapter.setSelectIndex(-1);
    }
}
