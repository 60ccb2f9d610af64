package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.game.particleflow.ParticlesSurfaceView;

import app.habit.compose.HabitParticleFlowComposeBridge;

/**
 * Habit action: particle flow (HabitParticleFlowComposeBridge); the colour button changes the
 * particles' colour, done saves the check-in and shows its result.
 */
public class HabitActionParticleFlowActivity extends HabitActionBaseActivity {

    public ParticlesSurfaceView particlesView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Runnable none = () -> {
        };
        HabitParticleFlowComposeBridge.show(this, false, false, "", "", "", view -> particlesView = view,
                this::finish, () -> HabitClockInResultActivity.finishAction(this), () -> particlesView.nextColor(), none, none, none, none);
    }
}
