package com.lanleno.activity;

import android.os.Bundle;

import java.util.ArrayList;

import app.habit.HabitCatalog;
import app.habit.compose.HabitListComposeBridge;

/** The habit catalogue (HabitListComposeBridge): a habit opens its editor, create opens a custom habit. */
public class HabitListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HabitListComposeBridge.show(this, new ArrayList<>(HabitCatalog.getInstance().habitBeans.values()), this::finish,
                () -> navigateTo("/app/HabitEditCustomActivity", null),
                bean -> navigateTo("/app/HabitEditActivity", postcard -> postcard.withString("habit_localid", bean.getLocalId())));
    }
}
