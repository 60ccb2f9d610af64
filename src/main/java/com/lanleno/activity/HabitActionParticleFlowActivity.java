package com.lanleno.activity;

import android.os.Bundle;

import app.habit.compose.HabitParticleFlowComposeBridge;

/**
 * Habit action: particle flow (HabitParticleFlowComposeBridge); done saves the check-in and shows
 * its result.
 */
public class HabitActionParticleFlowActivity extends HabitActionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Runnable none = () -> {
        };
        HabitParticleFlowComposeBridge.show(this, false, false, "", "", "", view -> {
        }, this::finish, () -> HabitClockInResultActivity.finishAction(this), none, none, none, none, none);
    }
}
