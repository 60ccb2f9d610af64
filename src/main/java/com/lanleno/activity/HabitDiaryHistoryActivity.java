/*
 * Lists a habit's records through a Compose bridge and lets the user tick them and delete them.
 * Every change redraws through showHistory: entering or leaving delete mode, ticking a record, or
 * coming back from an entry. showHistory reloads the records from HabitDataManager and hands the
 * bridge the current deleteMode. Tick state is stored on each HabitRecord, so the records list is
 * the state shared by the bridge callbacks and deleteChecked. A subclass can replace the bridge in
 * showHistory and the per-record cleanup in deleteEntryFiles.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.AppDatabase;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.habit.HabitDataManager;
import app.habit.compose.HabitDiaryHistoryComposeBridge;

/**
 * The diary entries of a habit (HabitDiaryHistoryComposeBridge); a record opens its diary edit,
 * the menu's delete picks entries to delete.
 */
public class HabitDiaryHistoryActivity extends HabitActionBaseActivity {

    /**
     * Filled by loadRecords, which clears it first so a reload never adds duplicate rows.
     */
    public final List<HabitRecord> records = new ArrayList<>();

    /**
     * Whether the bridge shows tick boxes; changing it through setDeleteMode also clears every
     * tick.
     */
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

    /** Reads the habit's records again; gives the habit's title. */
    public String loadRecords() {
        records.clear();
        HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(habitKey, habitLocalId);
        if (entry != null) {
            records.addAll(entry.getHabitRecords());
        }
        return Objects.toString(habit != null ? habit.getTitleString(this) : null, "");
    }

    public void showHistory() {
        String title = loadRecords();
        // A no-op, passed for one of the bridge's callbacks.
        Runnable none = () -> {
        };
        HabitDiaryHistoryComposeBridge.show(this, title, records, deleteMode,
                this::finish, none, () -> setDeleteMode(true), () -> setDeleteMode(false), this::deleteChecked,
                record -> navigateTo("/app/HabitDiaryEditActivity", postcard -> {
                    // The editor finds the record by its sync id among the entry named by the same
                    // habit identifiers.
                    postcard.withString("habit_record_id", record.getSyncId());
                    postcard.withString("habit_localid", habitLocalId);
                    if (habitKey != null) {
                        postcard.withLong("habit_key", habitKey);
                    }
                }), (record, checked) -> {
                    // The tick is stored on the record, then the whole list is drawn again.
                    record.setItemChecked(checked);
                    showHistory();
                });
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Ticks are cleared on entering and on leaving delete mode, so each new selection starts
        // empty.
        for (HabitRecord record : records) {
            record.setItemChecked(false);
        }
        showHistory();
    }

    /** The checked entries are deleted with their files; the history leaves delete mode. */
    public void deleteChecked() {
        for (HabitRecord record : records) {
            if (record.isItemChecked()) {
                // A ticked record's files are removed before its database row.
                deleteEntryFiles(record);
                AppDatabase.getInstance().getHabitRecordDao().delete(record);
            }
        }
        // HabitDataManager's entries are reloaded after the deletions, before setDeleteMode
        // redraws the list from them.
        HabitDataManager.getInstance().loadEntries();
        setDeleteMode(false);
    }

    public void deleteEntryFiles(HabitRecord record) {
        // The diary version drops the record's write entry; the exercise history overrides this.
        record.deleteWriteEntry();
    }
}
