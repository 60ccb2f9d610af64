/*
 * Callback that takes four int edges in the order left, top, right, bottom.
 */
package app.habit.compose;

public interface BoundsCallback {
    void onBounds(int left, int top, int right, int bottom);
}
