/*
 * Callback that takes a DrawHistoryUiItem plus an accompanying int argument.
 */
package app.habit.compose;

public interface ItemIndexListener {
    void onItemAt(DrawHistoryUiItem drawHistoryUiItem, int i);
}
