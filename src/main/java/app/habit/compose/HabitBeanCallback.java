/*
 * Single-method callback that hands one HabitBean to its listener.
 */
package app.habit.compose;

import com.lanleno.database.habit.data.HabitBean;

public interface HabitBeanCallback {
    void onHabitSelected(HabitBean bean);
}
