package com.lanleno.activity;

import android.os.Bundle;

import app.habit.compose.HabitDrawHistoryComposeBridge;
import app.habit.compose.SelectionState;

/** The drawings of a habit (HabitDrawHistoryComposeBridge). */
public class HabitActionDrawHistoryActivity extends HabitActionBaseActivity {

    public SelectionState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new SelectionState(habit != null ? habit.getTitle() : "");
        Runnable none = () -> {
        };
        HabitDrawHistoryComposeBridge.show(this, state, this::finish, none, none, (item, index) -> {
        }, none, none, (item, index) -> {
        }, (left, top, right, bottom) -> {
        });
    }
}
