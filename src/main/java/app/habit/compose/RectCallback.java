package app.habit.compose;

/**
 * Takes four ints in caller order; BoundsCallback has the same shape.
 */
public interface RectCallback {
    void onRect(int i, int i2, int i3, int i4);
}
