package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.habit.HabitDataManager;
import app.habit.compose.HabitDiaryHistoryComposeBridge;

/** The diary entries of a habit (HabitDiaryHistoryComposeBridge); a record opens its diary edit. */
public class HabitDiaryHistoryActivity extends HabitActionBaseActivity {

    public final List<HabitRecord> records = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(habitKey, habitLocalId);
        if (entry != null) {
            records.addAll(entry.getHabitRecords());
        }
        String title = Objects.toString(habit != null ? habit.getTitleString(this) : null, "");
        Runnable none = () -> {
        };
        HabitDiaryHistoryComposeBridge.show(this, title, records, false,
                this::finish, none, none, none, none,
                record -> navigateTo("/app/HabitDiaryEditActivity", postcard -> {
                    postcard.withString("habit_record_id", record.getSyncId());
                    postcard.withString("habit_localid", habitLocalId);
                    if (habitKey != null) {
                        postcard.withLong("habit_key", habitKey);
                    }
                }), (record, add) -> {
                });
    }
}
