/*
 * Single-method callback that passes one int index to its listener.
 */
package app.habit.compose;

public interface IntCallback {
    void onIndexChanged(int index);
}
