/*
 * Reuses the diary history's list, delete mode and deletion, and changes only the bridge the list
 * is drawn with and the data removed for each record.
 */
package com.lanleno.activity;

import com.lanleno.database.habit.data.HabitRecord;

import app.habit.compose.HabitExerciseHistoryBridge;

/**
 * The exercise diary of a habit (HabitExerciseHistoryBridge); a record opens its exercise diary,
 * the menu's delete picks entries to delete (with their photos).
 */
public class HabitExerciseHistoryActivity extends HabitDiaryHistoryActivity {

    @Override
    public void showHistory() {
        String title = loadRecords();
        Runnable none = () -> {
        };
        // Takes the same callbacks as the diary history, but a record opens the exercise diary,
        // and one more two-argument callback is passed as a no-op.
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

    @Override
    public void deleteEntryFiles(HabitRecord record) {
        // Removes the record's exercise entry data before deleteChecked deletes its database row.
        record.deleteExerciseDiaryEntry();
    }
}
