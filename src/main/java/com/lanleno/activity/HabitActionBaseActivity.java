package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;

import app.datetime.DateUtils;
import app.habit.HabitDataManager;

/**
 * Base of the habit action screens (breathing, balloon, drawing...). Reads the habit pair the
 * routes declare (habit_key, habit_localid); the action's record is saved for recordDay.
 */
public class HabitActionBaseActivity extends BaseActivity {

    public long habitKey;
    public String habitLocalId;
    public HabitBean habit;
    public long recordDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        habitKey = getIntent().getLongExtra("habit_key", 0L);
        habitLocalId = getIntent().getStringExtra("habit_localid");
        recordDay = DateUtils.getTodayStart();
        HabitEntry entry = HabitDataManager.getInstance().getHabitEntry(habitKey);
        if (entry != null) {
            habit = entry.getHabitBean();
        }
    }
}
