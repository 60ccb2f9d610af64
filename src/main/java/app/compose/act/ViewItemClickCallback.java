/*
 * Single-method callback that receives a GroupSortItem together with the View it came from.
 */
package app.compose.act;

import android.view.View;

import sortitem.GroupSortItem;

public interface ViewItemClickCallback {
    void onItemClick(GroupSortItem groupSortItem, View view);
}
