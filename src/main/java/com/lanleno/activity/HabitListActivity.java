/*
 * Collects every habit HabitCatalog returns, in the order of getSortedIds, and passes the list to
 * the Compose screen, whose callbacks close the page, open the custom habit editor, or open a
 * habit's editor.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.habit.data.HabitBean;

import java.util.ArrayList;
import java.util.List;

import app.habit.HabitCatalog;
import app.habit.compose.HabitListComposeBridge;

/** The habit catalogue (HabitListComposeBridge): a habit opens its editor, create opens a custom habit. */
public class HabitListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<HabitBean> habits = new ArrayList<>();
        for (String id : HabitCatalog.getInstance().getSortedIds()) {
            HabitBean bean = HabitCatalog.getInstance().getHabit(id);
            // An id for which the catalogue returns null is skipped, so the list can be shorter
            // than the id list.
            if (bean != null) {
                habits.add(bean);
            }
        }
        // A tapped habit reaches its editor only through its local id under habit_localid.
        HabitListComposeBridge.show(this, habits, this::finish,
                () -> navigateTo("/app/HabitEditCustomActivity", null),
                bean -> navigateTo("/app/HabitEditActivity", postcard -> postcard.withString("habit_localid", bean.getLocalId())));
    }
}
