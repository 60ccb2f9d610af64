/*
 * Shows why reminders may not arrive, with buttons that open the matching system settings pages.
 * The state is rebuilt in onResume, so coming back from the system settings shows whether
 * notifications are now enabled.
 */
package com.lanleno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import app.settings.ReminderHelpComposeBridge;
import app.settings.ReminderHelpState;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** Why reminders may not arrive, with links to the system settings (ReminderHelpComposeBridge). */
public class SettingReminderHelpActivity extends BaseActivity {

    @Override
    public void onResume() {
        super.onResume();
        // Only the notification check is read from the system; the five other flags are passed as
        // false.
        ReminderHelpState state = new ReminderHelpState(NotificationManagerCompat.from(this).areNotificationsEnabled(),
                false, false, false, false, false, getString(R.string.settings_reminder_help));
        ReminderHelpComposeBridge.INSTANCE.show(this, state, this::finish,
                () -> openSettings(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())),
                () -> openSettings(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)),
                () -> openSettings(new Intent(Settings.ACTION_SETTINGS)),
                () -> openSettings(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)));
    }

    private void openSettings(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception ignored) {
            // No such settings page on this device.
        }
    }
}
