package com.lanleno.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.utils.ExportUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/** One mood record (record_key): its date, mood, activities and text. */
public class MoodDetailActivity extends BaseActivity {

    public long recordKey;
    public String moodName;
    public RecordEntry recordEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordKey = getIntent().getLongExtra("record_key", 0L);
        moodName = getIntent().getStringExtra("mood_name");
        setContentView(R.layout.activity_page_text);
        recordEntry = RecordManager.getInstance().findEntryByKey(recordKey);
        if (recordEntry != null) {
            TextView text = findViewById(R.id.page_text);
            text.setText(recordEntry.getExportText(this, ExportUtils.createDateFormat()));
        }
    }
}
