package app.habit.compose;

/**
 * Single-method interface; its only parameter is named index.
 */
public interface IntCallback2 {
    void onIndex(int index);
}
