/*
 * Screen registered with ARouter under its path that shows the habit diary layout; tapping the
 * task end area finishes the clock-in action, reports a result and closes.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import moodtracker.selfcare.habittracker.mentalhealth.R;

@Route(path = "/app/HabitActionDiaryActivity")
public class HabitActionDiaryActivity extends HabitActionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_habit_diary);

        viewHolder.setOnClickListener(R.id.task_end_layout, v -> HabitActionDiaryActivity.this.onTaskEndClick(v));
    }

    private void onTaskEndClick(View view) {
        HabitClockInResultActivity.finishAction(this);
        // -1 equals Activity.RESULT_OK, so the launching screen receives a success result once
        // finish closes this one.
        setResult(-1);
        finish();
    }
}
