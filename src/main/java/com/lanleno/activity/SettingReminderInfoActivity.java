package com.lanleno.activity;

import android.os.Bundle;

import androidx.compose.ui.platform.ComposeView;

import com.lanleno.model.ToastConfig;

import java.util.ArrayList;
import java.util.List;

import app.settings.SettingsComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** One reminder (reminder_key is its type): its switch (SettingsComposeBridge). */
public class SettingReminderInfoActivity extends BaseSettingsActivity {

    public String reminderKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reminderKey = getIntent().getStringExtra("reminder_key");
        List<ToastConfig> items = new ArrayList<>();
        ToastConfig item = new ToastConfig();
        item.title = getString(R.string.settings_reminder_enabled);
        item.cancelable = isReminderEnabled(reminderKey, true);
        item.priority = 2;
        items.add(item);
        ComposeView composeView = new ComposeView(this);
        setContentView(composeView);
        SettingsComposeBridge.bind(composeView, R.string.settings_reminders, getCustomReminderTitle(reminderKey), items,
                this::finish, (row, position) -> {
                }, (row, checked) -> {
                    setReminderEnabled(reminderKey, checked);
                    return true;
                });
    }
}
