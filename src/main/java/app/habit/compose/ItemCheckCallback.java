/*
 * Single-method check on a HabitQuoteBgOption and an int that returns a boolean.
 */
package app.habit.compose;

public interface ItemCheckCallback {
    boolean shouldHandle(HabitQuoteBgOption option, int i);
}
