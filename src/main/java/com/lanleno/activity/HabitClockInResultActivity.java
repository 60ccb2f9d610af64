package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;

import app.habit.compose.HabitClockResultComposeBridge;

/** The result of a habit check-in (HabitClockResultComposeBridge). */
public class HabitClockInResultActivity extends HabitActionBaseActivity {

    public boolean showMoodValue;
    public int taskMoodValue;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showMoodValue = getIntent().getBooleanExtra("show_mood_value", false);
        taskMoodValue = getIntent().getIntExtra("task_mood_value", 0);
        HabitClockResultComposeBridge.show(this, view -> rootView = view);
    }
}
