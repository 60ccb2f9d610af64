/*
 * Callback with four int edges, left, top, right, bottom, shaped like BoundsCallback.
 */
package app.habit.compose;

public interface RectCallback {
    void onRect(int left, int top, int right, int bottom);
}
