/*
 * Shows one reminder's on/off switch and, for the two daily types, its time of day, rebuilding the
 * list with bindItems after every change. The type comes from the reminder_key extra and must be
 * one of SettingRemindersActivity.TYPES, because its title is looked up by the same index in
 * TITLES. A stored time is milliseconds since midnight: pickTime converts it to an hour and minute
 * for the picker and stores the picked time in the same unit.
 */
package com.lanleno.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ComposeView;

import com.lanleno.model.ToastConfig;
import com.lanleno.utils.DateFormatUtils;
import com.lorberio.libbase.adapter.AdapterViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.datetime.DateUtils;
import app.dialog.DialogHelper;
import app.settings.SettingsComposeBridge;
import dialogs.TimePickerDialogHelper;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * One reminder (reminder_key is its type), named as in the reminder list: its switch
 * (SettingsComposeBridge) and, for the daily reminders whose time AlarmScheduler reads, its time
 * of day (TimePickerDialogHelper; none keeps the reminder's default time).
 */
public class SettingReminderInfoActivity extends BaseSettingsActivity {

    public String reminderKey;
    public ComposeView composeView;
    public final TimePickerDialogHelper timePicker = new TimePickerDialogHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reminderKey = getIntent().getStringExtra("reminder_key");
        composeView = new ComposeView(this);
        setContentView(composeView);
        bindItems();
    }

    public void bindItems() {
        int name = SettingRemindersActivity.TITLES[Arrays.asList(SettingRemindersActivity.TYPES).indexOf(reminderKey)];
        List<ToastConfig> items = new ArrayList<>();
        ToastConfig item = new ToastConfig();
        item.title = getString(name);
        // The switch state is carried in cancelable and defaults to on when nothing is stored.
        item.cancelable = isReminderEnabled(reminderKey, true);
        item.priority = 2;
        items.add(item);
        ToastConfig time = new ToastConfig();
        time.title = getString(R.string.common_time);
        long millisOfDay = getReminderTimeOfDay(reminderKey);
        // Zero or less means no time is set, and the row gets no subtitle. 30,600,000 ms gives
        // hour 30,600,000 / 3,600,000 = 8 and minute 510 % 60 = 30, formatted with the user's time
        // pattern.
        if (millisOfDay > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, (int) (millisOfDay / 3600000L));
            calendar.set(Calendar.MINUTE, (int) (millisOfDay / 60000L % 60));
            time.subtitle = DateUtils.formatDate(calendar.getTimeInMillis(), DateFormatUtils.getTimePattern());
        }
        // AlarmScheduler reads a time for the daily reminders only; the reports keep their fixed times.
        if ("morning".equals(reminderKey) || "mood_track".equals(reminderKey)) {
            items.add(time);
        }
        SettingsComposeBridge.bind(composeView, name, getCustomReminderTitle(reminderKey), items,
                this::finish, (row, position) -> {
                    // This is an identity check against the time row built above, so taps on the
                    // switch row do nothing here.
                    if (row == time) {
                        pickTime(millisOfDay);
                    }
                }, (row, checked) -> {
                    // Stores the new state, then rebuilds the list so the row is drawn from the
                    // stored value.
                    setReminderEnabled(reminderKey, checked);
                    bindItems();
                    return true;
                });
    }

    public void pickTime(long millisOfDay) {
        // When no time is stored, -1 is passed to the picker for both hour and minute.
        int hour = millisOfDay > 0 ? (int) (millisOfDay / 3600000L) : -1;
        int minute = millisOfDay > 0 ? (int) (millisOfDay / 60000L % 60) : -1;
        timePicker.show(this, new DialogHelper.Callback() {
            @Override
            public void onButtonClicked(AlertDialog dialog, AdapterViewHolder helper, int which) {
                if (which == 0) {
                    int h = timePicker.getHour();
                    int m = timePicker.getMinute();
                    // Only button 0 saves. A negative hour stores 0, the no-time value; otherwise
                    // 7:05 stores (7 × 60 + 5) × 60,000 = 25,500,000 ms.
                    setReminderTimeOfDay(reminderKey, h < 0 ? 0 : (h * 60L + m) * 60000L);
                    bindItems();
                }
            }
        }, hour, minute, true, false);
    }
}
