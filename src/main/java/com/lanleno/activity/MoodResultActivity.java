package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.utils.PromoDialogHelper;

import java.io.Serializable;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The page after a mood is recorded: mood_index is the mood, act_sync_id_list its activities,
 * task_mood_value the pet's reward.
 */
public class MoodResultActivity extends BaseActivity {

    public int moodIndex;
    public Serializable actSyncIdList;
    public int taskMoodValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moodIndex = getIntent().getIntExtra("mood_index", 0);
        actSyncIdList = getIntent().getSerializableExtra("act_sync_id_list");
        taskMoodValue = getIntent().getIntExtra("task_mood_value", 0);
        setContentView(R.layout.activity_page_text);
        PromoDialogHelper.requestNotificationPermission(this);
    }
}
