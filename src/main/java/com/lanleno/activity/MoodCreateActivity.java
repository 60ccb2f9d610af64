package com.lanleno.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.utils.ExportUtils;
import com.lanleno.utils.PromoDialogHelper;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Records a mood (mood_name) for calendar_time, or edits the record record_key. The page shows the
 * record being edited; the recording pieces (AudioRecordPanel, emoji adapters, DrawEditor) join it
 * with the mood diary's issue.
 */
public class MoodCreateActivity extends BaseActivity {

    public long recordKey;
    public long calendarTime;
    public String moodName;
    public RecordEntry recordEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordKey = getIntent().getLongExtra("record_key", 0L);
        calendarTime = getIntent().getLongExtra("calendar_time", 0L);
        moodName = getIntent().getStringExtra("mood_name");
        setContentView(R.layout.activity_page_text);
        recordEntry = recordKey != 0L ? RecordManager.getInstance().findEntryByKey(recordKey) : null;
        TextView text = findViewById(R.id.page_text);
        if (recordEntry != null) {
            text.setText(recordEntry.getExportText(this, ExportUtils.createDateFormat()));
        } else if (moodName != null) {
            text.setText(moodName);
        }
        PromoDialogHelper.requestNotificationPermission(this);
    }
}
