package com.lanleno.activity;

import android.os.Bundle;

import app.habit.compose.HabitMeditationComposeBridge;
import app.habit.compose.MeditationState;

/**
 * Habit action: meditation (HabitMeditationComposeBridge). Done saves the check-in and shows its
 * result, the music button turns the music on or off, change music opens the sounds list.
 */
public class HabitActionMeditationActivity extends HabitActionBaseActivity {

    public MeditationState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new MeditationState(0, 0L, false, "");
        HabitMeditationComposeBridge.show(this, state, this::finish, () -> HabitClockInResultActivity.finishAction(this),
                () -> state.updateMusicOn(!state.getMusicOn()), this::openSounds, view -> {
                });
    }

    private void openSounds() {
        navigateTo("/app/MeditationSoundsActivity", postcard -> {
            postcard.withString("habit_localid", habitLocalId);
            if (habitKey != null) {
                postcard.withLong("habit_key", habitKey);
            }
        });
    }
}
