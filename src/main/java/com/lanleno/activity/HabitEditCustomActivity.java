package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;

import app.habit.compose.HabitEditLegacyComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** Creates or edits a custom habit (HabitEditLegacyComposeBridge hosts activity_habit_edit_custom). */
public class HabitEditCustomActivity extends HabitActionBaseActivity {

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HabitEditLegacyComposeBridge.show(this, R.layout.activity_habit_edit_custom, view -> rootView = view);
    }
}
