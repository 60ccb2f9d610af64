package com.lanleno.activity;

import android.os.Bundle;

import app.binding.ActivityHabitDetailBinding;
import app.habit.compose.HabitBindingComposeBridge;

/** A habit's detail page (HabitBindingComposeBridge.showHabitDetail, ActivityHabitDetailBinding). */
public class HabitDetailActivity extends HabitActionBaseActivity {

    public int taskMoodValue;
    public ActivityHabitDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskMoodValue = getIntent().getIntExtra("task_mood_value", 0);
        HabitBindingComposeBridge.INSTANCE.showHabitDetail(this, binding -> this.binding = binding);
    }
}
