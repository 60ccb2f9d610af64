package com.lanleno.activity;

import android.os.Bundle;

import app.habit.compose.HabitFireworkBridge;

/**
 * Habit action: fireworks on tap (HabitFireworkBridge) once the tips are tapped away; done saves the
 * check-in and shows its result.
 */
public class HabitActionFireworkActivity extends HabitActionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFirework(true);
    }

    /** With the tips shown, a tap dismisses them and the screen is shown again without them. */
    public void showFirework(boolean tips) {
        HabitFireworkBridge.show(this, tips, this::finish, () -> HabitClockInResultActivity.finishAction(this), () -> showFirework(false));
    }
}
