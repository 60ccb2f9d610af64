package com.lanleno.activity;

import android.os.Bundle;

import app.habit.compose.ColoringHistoryState;
import app.habit.compose.HabitColoringComposeBridge;

/** Habit action: colouring pictures and their history (HabitColoringComposeBridge). */
public class HabitActionColoringActivity extends HabitActionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Runnable none = () -> {
        };
        HabitColoringComposeBridge.INSTANCE.show(this, new ColoringHistoryState(), this::finish, index -> {
        }, none, none, (coloringEntry, index) -> navigateTo("/app/HabitActionColoringEditActivity", postcard -> {
            postcard.withString("habit_localid", habitLocalId);
            if (habitKey != null) {
                postcard.withLong("habit_key", habitKey);
            }
        }), (item, index) -> {
        }, none, none, (item, index) -> {
        }, (left, top, right, bottom) -> {
        });
    }
}
