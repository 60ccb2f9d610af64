package com.lanleno.activity;

import android.os.Bundle;

import app.habit.compose.HabitBalloonComposeBridge;
import app.habit.compose.HabitBalloonController;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Habit action: the balloon screen (HabitBalloonComposeBridge); done saves the check-in and shows
 * its result.
 */
public class HabitActionBalloonActivity extends HabitActionBaseActivity {

    public HabitBalloonController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new HabitBalloonController(0, getString(R.string.habit_balloon_press));
        HabitBalloonComposeBridge.INSTANCE.show(this, controller, this::finish,
                () -> HabitClockInResultActivity.finishAction(this),
                (container, balloonAnimView, lottieView, zeroText, dotView) -> {
                });
    }
}
