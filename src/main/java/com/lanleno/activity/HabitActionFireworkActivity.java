package com.lanleno.activity;

import android.os.Bundle;

import app.habit.compose.HabitFireworkBridge;

/** Habit action: fireworks on tap (HabitFireworkBridge); done and back close the screen. */
public class HabitActionFireworkActivity extends HabitActionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HabitFireworkBridge.show(this, true, this::finish, this::finish, () -> {
        });
    }
}
