package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;

import app.habit.compose.HabitDrawBridge;

/** Habit action: drawing (HabitDrawBridge hosts activity_habit_draw). */
public class HabitActionDrawActivity extends HabitActionBaseActivity {

    public String habitRecordId;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        habitRecordId = getIntent().getStringExtra("habit_record_id");
        HabitDrawBridge.show(this, view -> rootView = view);
    }
}
