/*
 * Declares the saving, listing and deleting of habit check-in records in the local database.
 */
package com.lanleno.database.habit.data;

import java.util.List;

public interface HabitRecordDao {

    long insertOrReplace(HabitRecord habitRecord);

    void insertOrReplace(List<HabitRecord> habitRecord);

    List<HabitRecord> getHabitRecordList();

    void delete(HabitRecord habitRecord);
}
