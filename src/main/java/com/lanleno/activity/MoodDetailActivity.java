/*
 * Takes the record key and mood name from the launching intent and wires the edit and delete
 * buttons. Each resume reloads the record from RecordManager and fills the page text with its
 * export text. The delete handler uses the entry loaded by the last resume, so onResume has to run
 * before a delete can remove anything.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.utils.ExportUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/** One mood record (record_key): its date, mood, activities and text; edit and delete it. */
public class MoodDetailActivity extends BaseActivity {

    public long recordKey;
    public String moodName;
    public RecordEntry recordEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives key 0. The page text is set only when findEntryByKey returns an
        // entry for that key.
        recordKey = getIntent().getLongExtra("record_key", 0L);
        moodName = getIntent().getStringExtra("mood_name");
        setContentView(R.layout.activity_mood_detail);
        findViewById(R.id.mood_detail_edit).setOnClickListener(v -> navigateTo("/app/MoodCreateActivity",
                postcard -> postcard.withLong("record_key", recordKey)));
        findViewById(R.id.mood_detail_delete).setOnClickListener(v -> {
            if (recordEntry != null) {
                // When no entry was loaded, nothing is deleted, but the page still reports
                // RESULT_OK and closes.
                RecordManager.getInstance().deleteEntry(recordEntry);
            }
            setResult(RESULT_OK);
            finish();
        });
    }

    /** Shown again on every return, so an edit made on the create page shows up. */
    @Override
    public void onResume() {
        super.onResume();
        recordEntry = RecordManager.getInstance().findEntryByKey(recordKey);
        if (recordEntry != null) {
            TextView text = findViewById(R.id.page_text);
            text.setText(recordEntry.getExportText(this, ExportUtils.createDateFormat()));
        }
    }
}
