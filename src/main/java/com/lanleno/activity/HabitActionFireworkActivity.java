package com.lanleno.activity;

import android.os.Bundle;

import app.habit.compose.HabitFireworkBridge;

/**
 * Habit action: fireworks on tap (HabitFireworkBridge); done saves the check-in and shows its
 * result.
 */
public class HabitActionFireworkActivity extends HabitActionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HabitFireworkBridge.show(this, true, this::finish, () -> HabitClockInResultActivity.finishAction(this), () -> {
        });
    }
}
