package com.lanleno.activity;

import android.os.Bundle;

import androidx.compose.ui.platform.ComposeView;

import com.lanleno.model.ToastConfig;

import java.util.ArrayList;
import java.util.List;

import app.settings.SettingsComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The reminders (SettingsComposeBridge): a row shows whether its reminder is on and opens its
 * details; the help row opens SettingReminderHelpActivity.
 */
public class SettingRemindersActivity extends BaseSettingsActivity {

    /** Reminder types, as AlarmScheduler reads them. */
    static final String[] TYPES = {"morning", "mood_track", "weekly_report", "monthly_report"};
    static final int[] TITLES = {
            R.string.reminder_morning_description, R.string.reminder_moodtrack_title,
            R.string.settings_weekly_report, R.string.settings_monthly_report
    };

    public ComposeView composeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        composeView = new ComposeView(this);
        setContentView(composeView);
    }

    /** Bound again on each return, so a reminder switched in its details shows its new state. */
    @Override
    public void onResume() {
        super.onResume();
        List<ToastConfig> items = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            ToastConfig item = new ToastConfig();
            item.title = getString(TITLES[i]);
            // A row with its state and an arrow (priority 4): a tap opens the reminder's details,
            // where its switch and time are.
            item.negativeText = getString(isReminderEnabled(TYPES[i], true) ? R.string.settings_reminder_on : R.string.settings_reminder_off);
            item.priority = 4;
            items.add(item);
        }
        ToastConfig help = new ToastConfig();
        help.title = getString(R.string.settings_reminder_help);
        items.add(help);
        SettingsComposeBridge.bind(composeView, R.string.settings_reminders, null, items, this::finish,
                (item, position) -> {
                    int index = items.indexOf(item);
                    if (index < TYPES.length) {
                        navigateTo("/app/SettingReminderInfoActivity", postcard -> postcard.withString("reminder_key", TYPES[index]));
                    } else {
                        navigateTo("/app/SettingReminderHelpActivity", null);
                    }
                }, (item, checked) -> {
                    int index = items.indexOf(item);
                    if (index < 0 || index >= TYPES.length) {
                        return false;
                    }
                    setReminderEnabled(TYPES[index], checked);
                    return true;
                });
    }
}
