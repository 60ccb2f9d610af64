package com.lanleno.activity;

import android.os.Bundle;

import app.habit.compose.HabitMeditationComposeBridge;
import app.habit.compose.MeditationState;

/** Habit action: meditation (HabitMeditationComposeBridge); change music opens the sounds list. */
public class HabitActionMeditationActivity extends HabitActionBaseActivity {

    public MeditationState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new MeditationState(0, 0L, false, "");
        HabitMeditationComposeBridge.show(this, state, this::finish, this::finish, () -> {
        }, () -> navigateTo("/app/MeditationSoundsActivity", postcard -> {
            postcard.withString("habit_localid", habitLocalId);
            if (habitKey != null) {
                postcard.withLong("habit_key", habitKey);
            }
        }), view -> {
        });
    }
}
