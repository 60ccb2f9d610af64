/*
 * Callback interface that hands an ActivityHabitDetailBinding to its implementer.
 */
package app.habit.compose;

import app.binding.ActivityHabitDetailBinding;

public interface ItemCallback {
    void onItem(ActivityHabitDetailBinding activityHabitDetailBinding);
}
