/*
 * Single-method callback that passes a HabitRecord together with an int tag.
 */
package app.habit.compose;

import com.lanleno.database.habit.data.HabitRecord;

public interface HabitRecordCallback {

    void onRecordAction(HabitRecord record, int tag);
}
