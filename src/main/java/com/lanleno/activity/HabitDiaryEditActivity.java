package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;

import app.habit.compose.HabitDiaryEditComposeBridge;

/** Writes or edits a habit diary entry (HabitDiaryEditComposeBridge). */
public class HabitDiaryEditActivity extends HabitActionBaseActivity {

    public String habitRecordId;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        habitRecordId = getIntent().getStringExtra("habit_record_id");
        HabitDiaryEditComposeBridge.show(this, view -> rootView = view);
    }
}
