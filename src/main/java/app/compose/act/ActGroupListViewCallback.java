/*
 * Single-method callback that hands an ActGroupListView to whoever implements onActGroupListClick.
 */
package app.compose.act;

import com.lanleno.database.act.view.ActGroupListView;

public interface ActGroupListViewCallback {
    void onActGroupListClick(ActGroupListView actGroupListView);
}
