package com.lanleno.activity;

import android.os.Bundle;

import app.binding.ExerciseDiaryBaseBinding;
import app.habit.compose.HabitBindingComposeBridge;

/** Writes an exercise diary entry (HabitBindingComposeBridge.showExerciseDiary). */
public class HabitExerciseDiaryActivity extends HabitActionBaseActivity {

    public String habitRecordId;
    public ExerciseDiaryBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        habitRecordId = getIntent().getStringExtra("habit_record_id");
        HabitBindingComposeBridge.INSTANCE.showExerciseDiary(this, binding -> this.binding = binding);
    }
}
