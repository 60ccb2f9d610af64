package com.lanleno.activity;

import com.lanleno.MainApplication;
import com.lanleno.notification.AlarmScheduler;
import com.lanleno.utils.SharedPrefUtils;

/**
 * Base of the settings screens. Holds the reminder settings (by reminder type: "morning",
 * "mood_track", "weekly_report"...) that the reminder screens write and AlarmScheduler and
 * AlarmReceiver read.
 */
public class BaseSettingsActivity extends BaseActivity {

    public static boolean isReminderEnabled(String type, boolean defaultValue) {
        return SharedPrefUtils.getBooleanOr("reminder_enabled_" + type, defaultValue);
    }

    public static void setReminderEnabled(String type, boolean enabled) {
        SharedPrefUtils.putBoolean("reminder_enabled_" + type, enabled);
        AlarmScheduler.getInstance().scheduleAllSafely(MainApplication.getInstance());
    }

    /** Milliseconds after midnight; 0 or less means the reminder's default time. */
    public static long getReminderTimeOfDay(String type) {
        return SharedPrefUtils.getLongOr("reminder_time_" + type, 0L);
    }

    public static void setReminderTimeOfDay(String type, long millisOfDay) {
        SharedPrefUtils.putLong("reminder_time_" + type, millisOfDay);
        AlarmScheduler.getInstance().scheduleAllSafely(MainApplication.getInstance());
    }

    /** The title the user gave the reminder, or null for the built-in titles. */
    public static String getCustomReminderTitle(String type) {
        return SharedPrefUtils.getStringOr("reminder_title_" + type, null);
    }

    public static void setCustomReminderTitle(String type, String title) {
        SharedPrefUtils.putString("reminder_title_" + type, title);
    }
}
