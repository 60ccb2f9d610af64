/*
 * Single-method callback that passes card and container widths and heights as four ints.
 */
package app.habit.compose;

public interface FourIntCallback {
    void onRectChanged(int cardWidth, int cardHeight, int containerWidth, int containerHeight);
}
