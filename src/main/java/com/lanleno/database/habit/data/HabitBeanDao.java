/*
 * Declares insert-or-replace writes and a full read of stored habits.
 */
package com.lanleno.database.habit.data;

import java.util.List;

public interface HabitBeanDao {
    Long insertOrReplace(HabitBean dataItem);

    List<Long> insertOrReplace(List<HabitBean> dataItem);

    List<HabitBean> getHabitBeanList();
}
