/*
 * Single-method callback interface that hands one boolean value to its implementer.
 */
package app.habit.compose;

public interface BooleanCallback {
    void onBoolean(boolean value);
}
