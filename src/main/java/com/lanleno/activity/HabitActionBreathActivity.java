package com.lanleno.activity;

import android.os.Bundle;

import java.util.Objects;

import app.habit.compose.HabitBreathComposeBridge;
import app.habit.compose.HabitEditorState;

/**
 * Habit action: breathing (HabitBreathComposeBridge). Start runs it, done saves the check-in and
 * shows its result, the pattern button opens the pattern list.
 */
public class HabitActionBreathActivity extends HabitActionBaseActivity {

    public HabitEditorState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new HabitEditorState(Objects.toString(habit != null ? habit.getTitleString(this) : null, ""), "");
        HabitBreathComposeBridge.INSTANCE.show(this, state, this::finish, () -> HabitClockInResultActivity.finishAction(this),
                state::startRunning, this::openPatterns, view -> {
                });
    }

    private void openPatterns() {
        navigateTo("/app/BreathingPatternActivity", postcard -> {
            postcard.withString("habit_localid", habitLocalId);
            if (habitKey != null) {
                postcard.withLong("habit_key", habitKey);
            }
        });
    }
}
