package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.AppDatabase;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.habit.HabitDataManager;
import app.habit.compose.HabitExerciseHistoryBridge;

/**
 * The exercise diary of a habit (HabitExerciseHistoryBridge); a record opens its exercise diary,
 * the menu's delete picks entries to delete (with their photos).
 */
public class HabitExerciseHistoryActivity extends HabitActionBaseActivity {

    public final List<HabitRecord> records = new ArrayList<>();

    public boolean deleteMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHistory();
    }

    /** Back from an entry: the history shows it as it is now. */
    @Override
    public void onResume() {
        super.onResume();
        showHistory();
    }

    public void showHistory() {
        records.clear();
        HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(habitKey, habitLocalId);
        if (entry != null) {
            records.addAll(entry.getHabitRecords());
        }
        String title = Objects.toString(habit != null ? habit.getTitleString(this) : null, "");
        Runnable none = () -> {
        };
        HabitExerciseHistoryBridge.show(this, title, records, deleteMode,
                this::finish, none, () -> setDeleteMode(true), () -> setDeleteMode(false), this::deleteChecked,
                record -> navigateTo("/app/HabitExerciseDiaryActivity", postcard -> {
                    postcard.withString("habit_record_id", record.getSyncId());
                    postcard.withString("habit_localid", habitLocalId);
                    if (habitKey != null) {
                        postcard.withLong("habit_key", habitKey);
                    }
                }), (record, checked) -> {
                    record.setItemChecked(checked);
                    showHistory();
                }, (record, tag) -> {
                });
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        for (HabitRecord record : records) {
            record.setItemChecked(false);
        }
        showHistory();
    }

    /** The checked entries are deleted with their files; the history leaves delete mode. */
    public void deleteChecked() {
        for (HabitRecord record : records) {
            if (record.isItemChecked()) {
                record.deleteExerciseDiaryEntry();
                AppDatabase.getInstance().getHabitRecordDao().delete(record);
            }
        }
        HabitDataManager.getInstance().loadEntries();
        setDeleteMode(false);
    }
}
