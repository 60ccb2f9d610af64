/*
 * Callback given the adapter, the view and the position of a selected item.
 */
package ui.listeners;

import android.view.View;

import app.adapter2.BaseRecyclerAdapter;

public interface ItemSelectListener {
    public void onItemSelect(BaseRecyclerAdapter selectAdapter, View v, int position);
}
