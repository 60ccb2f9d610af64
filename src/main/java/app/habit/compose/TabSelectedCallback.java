/*
 * Callback that receives a single int index through onIndex.
 */
package app.habit.compose;

public interface TabSelectedCallback {
    void onIndex(int index);
}
