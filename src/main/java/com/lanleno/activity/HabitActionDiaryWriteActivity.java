/*
 * Screen routed through ARouter at its path that only inflates the diary writing layout after the
 * parent's shared onCreate setup.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import moodtracker.selfcare.habittracker.mentalhealth.R;

@Route(path = "/app/HabitActionDiaryWriteActivity")
public class HabitActionDiaryWriteActivity extends HabitActionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_habit_diary_write);
    }
}
