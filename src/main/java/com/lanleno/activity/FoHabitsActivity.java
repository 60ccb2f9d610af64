package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.habit.data.HabitBean;

import java.util.ArrayList;
import java.util.List;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.habit.compose.HabitsComposeBridge;

/** First-open starter habits (HabitsComposeBridge): done saves the chosen habits, then the home opens. */
public class FoHabitsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HabitsComposeBridge.show(this, new ArrayList<>(HabitCatalog.getInstance().habitBeans.values()), items -> {
            List<HabitBean> habits = new ArrayList<>();
            for (Object item : items) {
                habits.add((HabitBean) item);
            }
            HabitDataManager.getInstance().saveHabitBeans(habits);
            openMain();
        }, this::openMain);
    }

    private void openMain() {
        navigate(this, "/app/MainActivity");
        finish();
    }
}
