/*
 * Declares the two Room reads of habits with their records: all habits newest createTime first, or
 * one habit by key.
 */
package com.lanleno.database.habit.data;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface HabitEntryDao {

    @Query("SELECT * FROM HabitBean ORDER BY createTime DESC")
    List<HabitEntry> getHabitEntryList();

    @Query("SELECT * FROM HabitBean WHERE habitKey = :habitKey")
    HabitEntry getHabitEntry(long habitKey);

}
