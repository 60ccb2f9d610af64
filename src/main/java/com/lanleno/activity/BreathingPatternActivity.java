package com.lanleno.activity;

import android.os.Bundle;

import java.util.ArrayList;

import app.habit.compose.BreathingPatternComposeBridge;

/** The breathing patterns to choose from (BreathingPatternComposeBridge); save and back close it. */
public class BreathingPatternActivity extends HabitActionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BreathingPatternComposeBridge.INSTANCE.show(this, new ArrayList<>(), 0, this::finish, this::finish, index -> {
        });
    }
}
