package listener;

import android.view.View;

/**
 * Told when a child view of a list item is clicked, with the item, the clicked view and its position.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(Object item, View view, int position);
}
