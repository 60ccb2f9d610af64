/*
 * Callback given the adapter, the view and the position of an item action.
 */
package ui.listeners;

import android.view.View;

import app.adapter2.BaseRecyclerAdapter;

public interface ItemActionListener {
    public void onItemAction(BaseRecyclerAdapter actionAdapter, View v, int position);
}
