/*
 * Callback interface that hands one HabitRecord to its implementer per call.
 */
package app.habit.compose;

import com.lanleno.database.habit.data.HabitRecord;

public interface HabitRecordClickCallback {
    void onHabitRecord(HabitRecord habitRecord);
}
