package com.lanleno.activity;

import android.os.Bundle;

import java.util.ArrayList;

import app.habit.compose.MeditationSoundsComposeBridge;

/** The meditation sounds to choose from (MeditationSoundsComposeBridge); save and back close it. */
public class MeditationSoundsActivity extends HabitActionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeditationSoundsComposeBridge.INSTANCE.show(this, new ArrayList<>(), this::finish, this::finish, index -> {
        }, index -> {
        });
    }
}
