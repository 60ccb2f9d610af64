/*
 * Edits one exercise entry (a name, a duration in minutes and a feelings text), stored as Gson
 * JSON on a HabitRecord. onCreate matches the record to edit by its sync id. The bridge callback
 * then keeps the binding, and bindEntry fills it and adds the Done and History menu items. The
 * duration is held in exerciseTime between the picker and saveEntry. saveEntry either rewrites the
 * matched record, keeping its image names, or builds a new check-in record.
 */
package com.lanleno.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.data.ExerciseDiaryEntry;
import com.lanleno.database.record.data.WriteItemText;

import app.binding.ExerciseDiaryBaseBinding;
import app.habit.HabitDataManager;
import app.habit.compose.HabitBindingComposeBridge;
import app.habit.compose.HabitExerciseHistoryComposeKt;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Writes an exercise diary entry (HabitBindingComposeBridge.showExerciseDiary). A habit_record_id
 * names the entry to edit; done saves the entry in the habit's record through HabitDataManager, a
 * new entry as the habit's check-in, which then shows its result page.
 */
public class HabitExerciseDiaryActivity extends HabitActionBaseActivity {

    /**
     * Read from the habit_record_id extra; null for a new entry.
     */
    public String habitRecordId;
    /**
     * The record whose sync id matches; null means saveEntry creates a new one.
     */
    public HabitRecord habitRecord;
    public ExerciseDiaryBaseBinding binding;
    /** The exercise time in minutes ("" for none). */
    public String exerciseTime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        habitRecordId = getIntent().getStringExtra("habit_record_id");
        HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(habitKey, habitLocalId);
        if (entry != null && habitRecordId != null) {
            // The scan has no early exit, so if several records share the id, the last one is
            // kept.
            for (HabitRecord record : entry.getHabitRecords()) {
                if (habitRecordId.equals(record.getSyncId())) {
                    habitRecord = record;
                }
            }
        }
        HabitBindingComposeBridge.INSTANCE.showExerciseDiary(this, binding -> {
            this.binding = binding;
            bindEntry();
        });
    }

    private void bindEntry() {
        binding.toolbar.setSkinActivity(this);
        if (habit != null) {
            binding.toolbar.setTitle(habit.getTitleString(this));
        }
        ExerciseDiaryEntry diaryEntry = habitRecord != null ? habitRecord.findExerciseEntry() : null;
        // With no record or no exercise entry, the fields stay blank and exerciseTime stays "".
        if (diaryEntry != null) {
            binding.nameEdit.setText(diaryEntry.getExerciseName());
            exerciseTime = diaryEntry.getExerciseTime();
            binding.feelingEdit.setText(habitRecord.getFeelingText());
        }
        // The shared formatter renders exerciseTime, including the empty value.
        binding.timeEdit.setText(HabitExerciseHistoryComposeKt.formatExerciseTime(this, exerciseTime));
        binding.timeEdit.setOnClickListener(v -> pickExerciseTime());
        MenuItem done = binding.toolbar.getToolbar().getMenu().add(R.string.common_done);
        done.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        done.setOnMenuItemClickListener(item -> {
            saveEntry();
            return true;
        });
        // Added without a show-as-action flag, so it stays in the overflow menu.
        MenuItem history = binding.toolbar.getToolbar().getMenu().add(R.string.common_history);
        history.setOnMenuItemClickListener(item -> {
            navigateTo("/app/HabitExerciseHistoryActivity", postcard -> {
                // Only the habit identifiers are passed, with no record id.
                postcard.withString("habit_localid", habitLocalId);
                if (habitKey != null) {
                    postcard.withLong("habit_key", habitKey);
                }
            });
            return true;
        });
    }

    /** The time spent, in hours and minutes, kept as minutes. */
    public void pickExerciseTime() {
        // An empty or non-numeric time opens the picker at 0:00; for example, "95" opens it at
        // 1:35.
        int minutes = exerciseTime != null && exerciseTime.matches("\\d+") ? Integer.parseInt(exerciseTime) : 0;
        new TimePickerDialog(this, (picker, hour, minute) -> {
            // Hours and minutes are folded back into minutes; for example, 1:35 becomes "95".
            exerciseTime = String.valueOf(hour * 60 + minute);
            binding.timeEdit.setText(HabitExerciseHistoryComposeKt.formatExerciseTime(this, exerciseTime));
        }, minutes / 60, minutes % 60, true).show();
    }

    /** The name, time and feelings typed; the feelings are kept as a text item, as getFeelingText reads them. */
    public void saveEntry() {
        ExerciseDiaryEntry diaryEntry = new ExerciseDiaryEntry();
        diaryEntry.setExerciseName(binding.nameEdit.getText().toString());
        diaryEntry.setExerciseTime(exerciseTime);
        // A null text is saved as "".
        String feeling = binding.feelingEdit.getText() != null ? binding.feelingEdit.getText().toString() : "";
        WriteItemText feelingItem = new WriteItemText();
        feelingItem.setContent(feeling);
        feelingItem.setContentHtml(Html.escapeHtml(feeling));
        // The feelings item is stored as its own JSON string inside the entry's JSON.
        diaryEntry.setExerciseFeelingsJson(new Gson().toJson(feelingItem));
        if (habitRecord != null) {
            // The new entry starts with no image names, so the old entry's are copied across to
            // keep its photos.
            if (habitRecord.findExerciseEntry() != null) {
                diaryEntry.setImageNames(habitRecord.findExerciseEntry().getImageNames());
            }
            habitRecord.setExerciseJson(new Gson().toJson(diaryEntry));
            if (habit != null) {
                // Saved under recordDay only when the habit is known; the page closes either way.
                HabitDataManager.getInstance().saveHabit(this, habit, recordDay, habitRecord);
            }
            finish();
            return;
        }
        // A new entry becomes one finished check-in carrying the exercise JSON, handed to
        // HabitClockInResultActivity.finishAction.
        HabitRecord record = new HabitRecord();
        record.setCreateTime(System.currentTimeMillis());
        record.setTimes(1);
        record.setDone(true);
        record.setExerciseJson(new Gson().toJson(diaryEntry));
        HabitClockInResultActivity.finishAction(this, record);
    }
}
