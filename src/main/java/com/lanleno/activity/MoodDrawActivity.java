package com.lanleno.activity;

import android.os.Bundle;

import com.lorberio.resimpl.skin.view.SkinViewHolder;

import app.habit.compose.MoodDrawBridge;
import app.route.DrawEditor;

/**
 * Drawing for a mood record, route /app/HabitDrawActivity (MoodDrawBridge hosts
 * activity_mood_draw, DrawEditor works it and returns the drawing as the page's result).
 */
public class MoodDrawActivity extends BaseActivity {

    public DrawEditor drawEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoodDrawBridge.show(this, view -> {
            viewHolder = new SkinViewHolder(view);
            drawEditor = new DrawEditor(this);
        });
    }
}
