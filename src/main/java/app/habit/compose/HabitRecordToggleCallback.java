/*
 * Single-method callback that passes a HabitRecord together with a boolean add flag.
 */
package app.habit.compose;

import com.lanleno.database.habit.data.HabitRecord;

public interface HabitRecordToggleCallback {
    void onRecordToggled(HabitRecord record, boolean add);
}
