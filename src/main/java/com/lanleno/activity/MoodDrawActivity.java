package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;

import app.habit.compose.MoodDrawBridge;

/** Drawing for a mood record, route /app/HabitDrawActivity (MoodDrawBridge hosts activity_mood_draw). */
public class MoodDrawActivity extends BaseActivity {

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoodDrawBridge.show(this, view -> rootView = view);
    }
}
