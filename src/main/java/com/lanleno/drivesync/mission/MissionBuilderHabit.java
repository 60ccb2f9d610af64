package com.lanleno.drivesync.mission;

import com.google.gson.reflect.TypeToken;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.habit.data.HabitRecord;

import java.util.ArrayList;

/**
 * Habit records in packs, packed like the mood records (MissionBuilderMood) under their own pack
 * prefix; attached images are not carried.
 */
public abstract class MissionBuilderHabit extends MissionBuilderMood {

    @Override
    public String getPackIdPrefix() {
        return "rcdHabit";
    }

    @Override
    public ArrayList parseTaskList(String packJson) {
        return RecordManager.createGson().fromJson(packJson, new TypeToken<ArrayList<HabitRecord>>() {}.getType());
    }
}
