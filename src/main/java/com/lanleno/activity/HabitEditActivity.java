/*
 * Loads a habit into a form of seven weekday boxes and one reminder time, and writes them back on
 * save. When the base class found no habit, onCreate falls back to newHabit. It takes reminderTime
 * from the habit's first stored time, then lets the bridge inflate getEditLayout before bindViews
 * wires the views. save runs readViews, stores the habit through saveHabit when it has no key or
 * saveHabitBeans when it has one, and then reschedules habit reminders. getEditLayout, newHabit,
 * bindViews and readViews are the hooks HabitEditCustomActivity overrides.
 */
package com.lanleno.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.notification.AlarmScheduler;
import com.lanleno.utils.DateFormatUtils;
import com.lorberio.resimpl.skin.SkinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.datetime.DateUtils;
import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.habit.compose.HabitEditLegacyComposeBridge;
import app.intent.StringUtils;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Edits a habit (HabitEditLegacyComposeBridge hosts activity_habit_edit): its repeat days and
 * reminder time. A user habit (habit_key, or habit_localid of a habit already added) is edited in
 * place; a catalogue habit not added yet is added on save, so it is never added twice.
 */
public class HabitEditActivity extends HabitActionBaseActivity {

    /**
     * In weekday order: index i stands for day number i + 1 in repeatWeekly.
     */
    private static final int[] WEEK_IDS = {R.id.week1, R.id.week2, R.id.week3, R.id.week4, R.id.week5, R.id.week6, R.id.week7};

    /**
     * Set once the bridge has inflated the layout; save does nothing while it is null.
     */
    public View rootView;
    /** The reminder, ms after midnight; null for none. */
    public Long reminderTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (habit == null) {
            // No habit came from the base class, so one is built to be added.
            habit = newHabit();
        }
        // A catalogue id that finds no habit leaves nothing to edit, so the page closes.
        if (habit == null) {
            finish();
            return;
        }
        List<Long> times = StringUtils.parseLongList(habit.getTimeList());
        // Only the first stored time is used, and only when reminders are enabled; for example, a
        // first time of 32400000 ms shows as 9:00.
        reminderTime = habit.isReminderEnable() && times != null && !times.isEmpty() ? times.get(0) : null;
        HabitEditLegacyComposeBridge.show(this, getEditLayout(), view -> {
            rootView = view;
            bindViews(view);
        });
    }

    public int getEditLayout() {
        return R.layout.activity_habit_edit;
    }

    /** The habit to add when the page opens on none of the user's habits: a copy of the catalogue's. */
    public HabitBean newHabit() {
        HabitBean bean = HabitCatalog.getInstance().getHabit(habitLocalId);
        if (bean == null) {
            return null;
        }
        HabitBean copy = bean.cloneNoKey();
        // The reminder starts on only when the catalogue copy already carries times.
        copy.setReminderEnable(!StringUtils.isBlank(copy.getTimeList()));
        return copy;
    }

    public void bindViews(View view) {
        TextView title = view.findViewById(R.id.habit_title);
        title.setText(habit.getTitleString(this));
        TextView desc = view.findViewById(R.id.habit_desc);
        if (desc != null) {
            desc.setText(habit.getDescString(this));
        }
        showIcon(view);
        List<Long> days = StringUtils.parseLongList(habit.getRepeatWeekly());
        // getShortWeekdays is indexed by the Calendar day constants 1 to 7, with an empty slot at
        // 0, hence names[i + 1].
        String[] names = java.text.DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < WEEK_IDS.length; i++) {
            CheckBox day = view.findViewById(WEEK_IDS[i]);
            // week1..week7 are Calendar.SUNDAY..SATURDAY, as repeatWeekly counts them.
            day.setText(names[i + 1]);
            // A box is ticked when repeatWeekly lists its day number; when parsing gives null, no
            // box is ticked.
            day.setChecked(days != null && days.contains((long) (i + 1)));
        }
        TextView time = view.findViewById(R.id.time_tv);
        showReminder(time);
        time.setOnClickListener(v -> pickReminder(time));
        view.findViewById(R.id.time_none).setOnClickListener(v -> {
            // Clearing sets reminderTime to null, which readViews later saves as reminders off.
            reminderTime = null;
            showReminder(time);
        });
        view.findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    public void showIcon(View view) {
        ImageView icon = view.findViewById(R.id.habit_icon);
        // Skipped when the layout has no icon view or the habit has no icon name; the background
        // spec is built from the habit's icon colour.
        if (icon != null && !StringUtils.isBlank(habit.getIconName())) {
            SkinUtils.parseSkinImage(this, SkinUtils.getSkinEntryNotNull(this), icon, habit.getIconName(), null);
            SkinUtils.parseSkinBg(this, SkinUtils.getSkinEntryNotNull(this), icon, "shape_oval_solid:" + habit.getIconColor(), -1);
        }
    }

    public void showReminder(TextView time) {
        if (reminderTime == null) {
            time.setText(R.string.habit_edit_reminder_none);
        } else {
            // Turns ms into minutes of the day and shows them on today's date in the user's time
            // pattern; for example, 27000000 ms is 450 minutes, shown as 7:30.
            long minutes = reminderTime / 60000L;
            time.setText(DateUtils.formatDate(DateUtils.withTime(System.currentTimeMillis(), (int) (minutes / 60), (int) (minutes % 60)), DateFormatUtils.getTimePattern()));
        }
    }

    public void pickReminder(TextView time) {
        // With no reminder, the picker opens at 9 * 60 = 540 minutes, that is 9:00.
        long minutes = reminderTime == null ? 9 * 60 : reminderTime / 60000L;
        new TimePickerDialog(this, (picker, hour, minute) -> {
            // For example, 18:15 becomes (18 * 60 + 15) * 60000 = 65700000 ms.
            reminderTime = (hour * 60L + minute) * 60000L;
            showReminder(time);
        }, (int) (minutes / 60), (int) (minutes % 60), DateFormatUtils.is24HourFormat()).show();
    }

    /** Reads the page into the habit; false when it cannot be saved. */
    public boolean readViews() {
        // Rebuilt from the boxes in Sunday-first order, so ticking Monday and Friday gives days 2
        // and 6.
        List<Long> days = new ArrayList<>();
        for (int i = 0; i < WEEK_IDS.length; i++) {
            CheckBox day = rootView.findViewById(WEEK_IDS[i]);
            if (day.isChecked()) {
                days.add((long) (i + 1));
            }
        }
        habit.setRepeatWeekly(StringUtils.joinLongs(days));
        habit.setReminderEnable(reminderTime != null);
        // With reminders off, the stored time list is left as it was; only the enable flag
        // changes.
        if (reminderTime != null) {
            habit.setTimeList(StringUtils.joinLongs(Collections.singletonList(reminderTime)));
        }
        // Always true here; HabitEditCustomActivity returns false for an empty name.
        return true;
    }

    public void save() {
        if (rootView == null || !readViews()) {
            return;
        }
        // A null key marks a habit not stored yet, as newHabit builds it.
        if (habit.getHabitKey() == null) {
            // New: stored and marked added.
            HabitDataManager.getInstance().saveHabit(this, habit, 0, null);
        } else {
            // For an existing habit, the update time is stamped before the bean is written back.
            habit.setUpdateTime(System.currentTimeMillis());
            HabitDataManager.getInstance().saveHabitBeans(Collections.singletonList(habit));
        }
        // Runs after both kinds of save, so scheduling sees the habit as just stored.
        AlarmScheduler.getInstance().scheduleHabitReminders(this);
        // Tells a caller waiting for a result that the habit was saved.
        setResult(RESULT_OK);
        finish();
    }
}
