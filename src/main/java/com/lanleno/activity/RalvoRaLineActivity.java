/*
 * Lists mood records as a timeline and reloads them from RecordManager on each resume. The screen
 * is rebuilt whenever it switches between view and delete modes. records holds what is shown and
 * checkedRecords holds what the user ticked; show clears the ticks every time it runs, so entering
 * or leaving delete mode drops any selection.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordEntry;

import java.util.ArrayList;
import java.util.List;

import app.record.ui.RecordListScreen;

/**
 * The mood records as a timeline (RecordListScreen), today's only when "today" is set. A record
 * opens its detail; in delete mode the checked records are deleted.
 */
public class RalvoRaLineActivity extends BaseActivity {

    public boolean today;
    public final List<RecordEntry> records = new ArrayList<>();
    public final List<RecordEntry> checkedRecords = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once: the choice between today's entries and all sorted entries holds for the life
        // of this screen.
        today = getIntent().getBooleanExtra("today", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        show(false);
    }

    @SuppressWarnings("unchecked")
    private void show(boolean editMode) {
        records.clear();
        records.addAll(today ? RecordManager.getInstance().getTodayEntries() : RecordManager.getInstance().getSortedEntries());
        checkedRecords.clear();
        RecordListScreen.showRecordList(this, records, editMode, this::finish, () -> show(true), () -> show(false), () -> {
            // A copy of the ticked records is handed over for deletion. show(false) then reloads
            // the list, which also clears checkedRecords.
            RecordManager.getInstance().deleteEntries(new ArrayList<>(checkedRecords));
            show(false);
        }, record -> navigateTo("/app/MoodDetailActivity", postcard -> postcard.withLong("record_key", record.getRecordBean().getRecordKey())),
                (record, checked) -> {
                    if (checked) {
                        checkedRecords.add(record);
                    } else {
                        checkedRecords.remove(record);
                    }
                });
    }
}
