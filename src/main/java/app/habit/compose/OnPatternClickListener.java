/*
 * Single-method callback that hands an int index to its implementer.
 */
package app.habit.compose;

public interface OnPatternClickListener {
    void onClick(int index);
}
