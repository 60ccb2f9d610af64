/*
 * Declares Room access for coloring entries: replacing inserts of one or many rows, and a read of
 * the whole table in no set order.
 */
package com.lorberio.resimpl.coloring.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ColoringEntryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertOrReplace(List<ColoringEntry> users);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertOrReplace(ColoringEntry user);

    @Query("SELECT * FROM ColoringEntry")
    public List<ColoringEntry> getColoringEntryList();

}
