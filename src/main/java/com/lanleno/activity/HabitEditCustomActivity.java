/*
 * Adapts the habit editor to a habit the user makes, through its four hooks: another layout, a
 * blank starting habit, an icon grid, and a name check before the base form is read. newHabit and
 * the grid both use HabitCatalog's icon bases, each a pair of icon name and colour. A new habit
 * starts on the first pair, and a tap on the grid swaps both values and redraws the icon.
 */
package com.lanleno.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleno.database.habit.data.HabitBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HabitCustomIconAdapter;
import app.habit.HabitCatalog;
import app.intent.StringUtils;
import app.util.StringPair;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import toast.ToastUtils;

/**
 * Creates or edits a custom habit (HabitEditLegacyComposeBridge hosts activity_habit_edit_custom):
 * as HabitEditActivity, plus its name and its icon (HabitCustomIconAdapter, the catalogue's icon
 * bases). An empty name is not saved.
 */
public class HabitEditCustomActivity extends HabitEditActivity {

    @Override
    public int getEditLayout() {
        return R.layout.activity_habit_edit_custom;
    }

    @Override
    public HabitBean newHabit() {
        HabitBean bean = new HabitBean();
        List<StringPair> icons = HabitCatalog.getInstance().getIconBases();
        // With no icon bases the habit has no icon name, so showIcon draws nothing.
        if (!icons.isEmpty()) {
            bean.setIconName(icons.get(0).getFirst());
            bean.setIconColor(icons.get(0).getSecond());
        }
        // Every day, no reminder.
        bean.setRepeatWeekly("1,2,3,4,5,6,7");
        // An empty action matches none of HabitDetailActivity's guided screens.
        bean.setAction("");
        return bean;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        RecyclerView icons = view.findViewById(R.id.rv_habit);
        HabitCustomIconAdapter adapter = new HabitCustomIconAdapter();
        adapter.setDataList(new ArrayList<>(HabitCatalog.getInstance().getIconBases()));
        adapter.setOnItemClickListener((item, position) -> {
            // The items are the StringPair icon bases given to setDataList.
            StringPair icon = (StringPair) item;
            habit.setIconName(icon.getFirst());
            habit.setIconColor(icon.getSecond());
            showIcon(view);
        });
        // Five icons per row.
        icons.setLayoutManager(new GridLayoutManager(this, 5));
        icons.setAdapter(adapter);
    }

    @Override
    public boolean readViews() {
        // The name is trimmed, so a name of only spaces counts as empty and the toast stops the
        // save.
        String title = ((EditText) rootView.findViewById(R.id.habit_title)).getText().toString().trim();
        if (StringUtils.isBlank(title)) {
            ToastUtils.show(this, R.string.habit_edit_name_empty);
            return false;
        }
        // The title is set only after the check passes, so a rejected save leaves the habit
        // unchanged.
        habit.setTitle(title);
        return super.readViews();
    }
}
