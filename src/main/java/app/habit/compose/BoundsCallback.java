package app.habit.compose;

/**
 * Four int parameters with no names; same shape as RectCallback.
 */
public interface BoundsCallback {
    void onBounds(int i, int i2, int i3, int i4);
}
