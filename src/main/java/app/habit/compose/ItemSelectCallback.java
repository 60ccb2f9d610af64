/*
 * Single-method callback that hands an ExerciseDiaryBaseBinding to its listener.
 */
package app.habit.compose;

import app.binding.ExerciseDiaryBaseBinding;

public interface ItemSelectCallback {
    void onItemSelected(ExerciseDiaryBaseBinding binding);
}
