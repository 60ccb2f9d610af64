/*
 * Callback that takes a ColoringHistoryUiItem plus an accompanying int argument.
 */
package app.habit.compose;

public interface ItemIndexCallback {
    void onItemIndex(ColoringHistoryUiItem coloringHistoryUiItem, int i);
}
