package com.lanleno.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;

/**
 * Base of the habit action screens (breathing, balloon, drawing...). Reads the habit pair the
 * routes declare (habit_key, habit_localid) and finds the user's habit; the action's record is
 * saved for recordDay (0: now).
 */
public class HabitActionBaseActivity extends BaseActivity {

    public Long habitKey;
    public String habitLocalId;
    public HabitBean habit;
    public long recordDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        habitKey = intent.hasExtra("habit_key") ? intent.getLongExtra("habit_key", 0L) : null;
        habitLocalId = intent.getStringExtra("habit_localid");
        HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(habitKey, habitLocalId);
        if (entry != null) {
            habit = entry.getHabitBean();
        } else if (habitLocalId != null) {
            // A catalogue habit not added yet (a home task): its first check-in adds it.
            habit = HabitCatalog.getInstance().getHabit(habitLocalId);
        }
    }

    /** Opens a page of this habit (its history, its editor...) with the habit pair. */
    public void openHabitPage(String path) {
        navigateTo(path, postcard -> {
            postcard.withString("habit_localid", habitLocalId);
            if (habitKey != null) {
                postcard.withLong("habit_key", habitKey);
            }
        });
    }
}
