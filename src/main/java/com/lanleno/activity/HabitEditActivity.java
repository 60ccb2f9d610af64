package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;

import app.habit.compose.HabitEditLegacyComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** Edits a habit (HabitEditLegacyComposeBridge hosts activity_habit_edit). */
public class HabitEditActivity extends HabitActionBaseActivity {

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HabitEditLegacyComposeBridge.show(this, R.layout.activity_habit_edit, view -> rootView = view);
    }
}
