/*
 * Lets a new user pick starter habits from the catalogue's recommended ones, then moves on.
 * onCreate builds the starter list. The bridge calls back with the list on done, or calls openMain
 * directly on skip, and both paths end in openMain.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.habit.data.HabitBean;

import java.util.ArrayList;
import java.util.List;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.habit.compose.HabitsComposeBridge;

/**
 * First-open starter habits (HabitsComposeBridge): done saves the chosen habits; then, in the
 * first-open flow (fromFo), its premium page opens, else the home.
 */
public class FoHabitsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<HabitBean> starters = new ArrayList<>();
        for (String id : HabitCatalog.getInstance().getRecommendedIds()) {
            HabitBean bean = HabitCatalog.getInstance().getHabit(id);
            // Recommended ids that have no catalogue habit are skipped.
            if (bean != null) {
                starters.add(bean.cloneNoKey());
            }
        }
        HabitsComposeBridge.show(this, starters, items -> {
            List<HabitBean> habits = new ArrayList<>();
            for (Object item : items) {
                // Only the habits the user ticked are saved.
                HabitBean bean = (HabitBean) item;
                if (bean.isItemChecked()) {
                    bean.setAdded(true);
                    // The create and update times are both set to the moment of saving.
                    bean.setCreateTime(System.currentTimeMillis());
                    bean.setUpdateTime(System.currentTimeMillis());
                    habits.add(bean);
                }
            }
            // If nothing is ticked, an empty list is passed.
            HabitDataManager.getInstance().saveHabitBeans(habits);
            openMain();
        }, this::openMain);
    }

    private void openMain() {
        navigate(this, fromFo ? getProPageRoute(true) : "/app/MainActivity", postcard -> postcard.withBoolean(EXTRA_FROM_FO, fromFo));
        // Finishing here means going back does not return to the picker.
        finish();
    }
}
