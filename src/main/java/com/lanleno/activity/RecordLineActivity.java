/*
 * Shows mood records in a vertical RecyclerView, in the reverse of the order MoodManager returns
 * them. Tapping a row opens the mood detail screen for a result, and any result reloads the whole
 * list through loadRecords.
 */
package com.lanleno.activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Collections;
import java.util.List;

import adapter.RecordLineAdapter;

import entity.MoodEntry;

import mood.MoodManager;

import moodtracker.selfcare.habittracker.mentalhealth.R;

@Route(path = "/app/RecordLineActivity")
public class RecordLineActivity extends BaseActivity {

    @Autowired(name = "today")
    public boolean today;

    public RecordLineAdapter recordAdapter = new RecordLineAdapter(true);

    /**
     * Reloads whatever the result code is, so any change made on the detail screen shows up here.
     */
    private void onMoodDetailResult(ActivityResult result) {
        loadRecords();
    }

    private void openMoodDetail(MoodEntry record, int pos) {
        launchForResult("/app/MoodDetailActivity", this::onMoodDetailResult, extras -> putRecordKey(record, extras));
    }

    /**
     * Only the record's key is passed, so the detail screen looks the record up by "record_key".
     */
    public static void putRecordKey(MoodEntry record, BaseActivity.ExtrasBuilder e) {
        e.putLong("record_key", record.getRecord().getKey());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_record_line);

        RecyclerView recyclerView = findViewById(R.id.record_line_rv);
        scrollHelper.bindRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recordAdapter.setOnItemClickListener((r, pos) -> openMoodDetail(r, pos));
        recyclerView.setAdapter(recordAdapter);

        loadRecords();
    }

    public final void loadRecords() {
        List<MoodEntry> records = MoodManager.getInstance().getRecords();
        // Collections.reverse reorders the returned list in place rather than a copy.
        Collections.reverse(records);
        recordAdapter.setDataList(records);
        // A full data-set refresh is used because the whole list is replaced at once.
        recordAdapter.notifyDataSetChanged();
    }
}
