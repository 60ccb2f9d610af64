/*
 * Stores one block of diary text for a habit on a HabitRecord. onCreate finds the record to edit
 * before the view exists, so the bridge callback can fill the editor at once. saveEntry turns the
 * text into WriteEntry JSON and then either rewrites that record or builds a new one. habitKey,
 * habitLocalId, habit and recordDay are inherited.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.WriteEntry;
import com.lanleno.database.record.data.WriteItemText;

import app.habit.HabitDataManager;
import app.habit.compose.HabitDiaryEditComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Writes or edits a habit diary entry (HabitDiaryEditComposeBridge). A habit_record_id names the
 * entry to edit; done saves the text in the habit's record through HabitDataManager, a new entry as
 * the habit's check-in, which then shows its result page.
 */
public class HabitDiaryEditActivity extends HabitActionBaseActivity {

    /**
     * Read from the habit_record_id extra; null when a new entry is being written.
     */
    public String habitRecordId;
    /**
     * Stays null when no id was passed, the habit has no entry, or no sync id matches; saveEntry
     * then creates a new record.
     */
    public HabitRecord habitRecord;
    public View rootView;
    public EditText diaryEdit;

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
        HabitDiaryEditComposeBridge.show(this, view -> {
            rootView = view;
            diaryEdit = view.findViewById(R.id.habit_diary_edit);
            if (habitRecord != null && habitRecord.getDiaryText() != null) {
                // The editor is filled only when editing, with getDiaryText turned into a plain
                // string.
                diaryEdit.setText(habitRecord.getDiaryText().toString());
            }
            view.findViewById(R.id.task_end_layout).setOnClickListener(v -> saveEntry());
            view.findViewById(R.id.habit_diary_history).setOnClickListener(v -> openHabitPage("/app/HabitDiaryHistoryActivity"));
        });
    }

    /** The text typed, kept as the diary's text item (getDiaryText reads its HTML). */
    public void saveEntry() {
        String text = diaryEdit.getText().toString();
        WriteEntry writeEntry = new WriteEntry();
        WriteItemText textItem = new WriteItemText();
        textItem.setContent(text);
        // Both the raw text and an HTML-escaped copy are kept, so typed markup stays literal text.
        textItem.setContentHtml(Html.escapeHtml(text));
        writeEntry.getContentItems().add(textItem);
        String diaryJson = RecordManager.createGson().toJson(writeEntry);
        if (habitRecord != null) {
            // The old write entry is dropped before the new JSON replaces it, and the record is
            // saved under the same recordDay.
            habitRecord.deleteWriteEntry();
            habitRecord.setDiaryJson(diaryJson);
            if (habit != null) {
                HabitDataManager.getInstance().saveHabit(this, habit, recordDay, habitRecord);
            }
            finish();
            return;
        }
        // A new entry becomes one finished check-in (times 1, done) that carries the diary JSON.
        HabitRecord record = new HabitRecord();
        record.setCreateTime(System.currentTimeMillis());
        record.setTimes(1);
        record.setDone(true);
        record.setDiaryJson(diaryJson);
        HabitClockInResultActivity.finishAction(this, record);
    }
}
