package com.lanleno.activity;

import android.os.Bundle;

import java.util.Objects;

import app.habit.compose.HabitDrawHistoryComposeBridge;
import app.habit.compose.SelectionState;

/** The drawings of a habit (HabitDrawHistoryComposeBridge). */
public class HabitActionDrawHistoryActivity extends HabitActionBaseActivity {

    public SelectionState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new SelectionState(Objects.toString(habit != null ? habit.getTitleString(this) : null, ""));
        Runnable none = () -> {
        };
        HabitDrawHistoryComposeBridge.show(this, state, this::finish, none, none, (item, index) -> {
        }, none, none, (item, index) -> {
        }, (left, top, right, bottom) -> {
        });
    }
}
