/*
 * Single-method callback that hands an ActListView to whoever implements onActListClick.
 */
package app.compose.act;

import com.lanleno.database.act.view.ActListView;

public interface ActListViewCallback {
    void onActListClick(ActListView actListView);
}
