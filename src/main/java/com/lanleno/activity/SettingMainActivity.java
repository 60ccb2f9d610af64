package com.lanleno.activity;

import android.os.Bundle;

import androidx.compose.ui.platform.ComposeView;

import com.lanleno.model.ToastConfig;

import java.util.ArrayList;
import java.util.List;

import app.settings.SettingsComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The settings list (SettingsComposeBridge); each row opens its page. */
public class SettingMainActivity extends BaseSettingsActivity {

    private static final String[] ROUTES = {
            "/app/SettingRemindersActivity", "/app/LockSettingActivity", "/app/AccountSyncActivity",
            "/app/MoodMangeActivity", "/app/WidgetActivity", "/app/SettingSubsActivity"
    };
    private static final int[] TITLES = {
            R.string.settings_reminders, R.string.settings_lock, R.string.settings_account_sync,
            R.string.settings_moods_manage, R.string.settings_widgets, R.string.settings_subscription
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ToastConfig> items = new ArrayList<>();
        for (int title : TITLES) {
            ToastConfig item = new ToastConfig();
            item.title = getString(title);
            items.add(item);
        }
        ComposeView composeView = new ComposeView(this);
        setContentView(composeView);
        SettingsComposeBridge.bind(composeView, R.string.settings_title, null, items, this::finish,
                (item, position) -> navigateWithSource(ROUTES[items.indexOf(item)], "settings"),
                (item, checked) -> false);
    }
}
