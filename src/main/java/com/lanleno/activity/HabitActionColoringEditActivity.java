package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;

import app.habit.compose.HabitColoringEditComposeBridge;

/** Colouring of one picture (HabitColoringEditComposeBridge hosts activity_habit_coloring_edit). */
public class HabitActionColoringEditActivity extends HabitActionBaseActivity {

    public String habitRecordId;
    public String coloringPicture;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        habitRecordId = getIntent().getStringExtra("habit_record_id");
        coloringPicture = getIntent().getStringExtra("coloring_picture");
        HabitColoringEditComposeBridge.INSTANCE.show(this, view -> rootView = view);
    }
}
