package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanleno.activity.BaseSettingsActivity;
import com.lanleno.activity.NotiReceiverActivity;
import com.lanleno.lock.UnlockPatternActivity;
import com.lanleno.lock.UnlockPwdActivity;
import com.lanleno.notification.AlarmReceiver;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.widget.DrinkWidgetProvider;
import com.lanleno.widget.WidgetHelper;

import java.util.Arrays;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Settings jobs: app lock, reminders and their notifications, widgets. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void wrongPasscodeIsRefusedAndTheRightOneUnlocks() {
        SharedPrefUtils.setPpw("1234");
        SharedPrefUtils.setLockEnabled(true);
        UnlockPwdActivity activity = Robolectric.buildActivity(UnlockPwdActivity.class).setup().get();
        for (String digit : new String[]{"1", "1", "1", "1"}) {
            activity.onInput(digit);
        }
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.unlock_password_error), activity.tipText.getText().toString());
        for (String digit : new String[]{"1", "2", "3", "4"}) {
            activity.onInput(digit);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPatternIsRefused() {
        SharedPrefUtils.setPrivatePattern(Arrays.asList(0, 1, 2, 5));
        SharedPrefUtils.setLockEnabled(true);
        UnlockPatternActivity activity = Robolectric.buildActivity(UnlockPatternActivity.class).setup().get();
        activity.onPatternComplete(Arrays.asList(0, 3, 6, 7));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.unlock_pattern_error), activity.tipText.getText().toString());
        activity.onPatternComplete(Arrays.asList(0, 1, 2, 5));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reminderIsScheduledAndItsNotificationOpensThePage() {
        Context app = RuntimeEnvironment.getApplication();
        // The scheduler is a process-wide singleton: point it at this test's application.
        com.lanleno.notification.AlarmScheduler.getInstance().context = app;
        BaseSettingsActivity.setReminderTimeOfDay("mood_track", 20 * 3600000L);
        BaseSettingsActivity.setReminderEnabled("mood_track", true);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        Intent fired = new Intent(app, AlarmReceiver.class);
        fired.putExtra("id", 102);
        new AlarmReceiver().onReceive(app, fired);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getNotification(102);
        assertNotNull(notification);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotiReceiverActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void widgetShowsWhatItsSettingsChose() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(DrinkWidgetProvider.class, R.layout.widget_simple);
        WidgetHelper.sendWidgetUpdateBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        View view = widgets.getViewFor(id);
        assertEquals(app.getString(R.string.widget_drink), ((TextView) view.findViewById(R.id.widget_title)).getText().toString());
        assertEquals("0%", ((TextView) view.findViewById(R.id.widget_text)).getText().toString());
    }

    @Test
    public void aSetLockAsksToUnlockOnStart() {
        SharedPrefUtils.setPpw("1234");
        SharedPrefUtils.setLockEnabled(true);
        Robolectric.buildActivity(com.lanleno.activity.SettingMainActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnlockPwdActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsAndWidgetScreensOpen() {
        Class<?>[] screens = {com.lanleno.activity.SettingMainActivity.class, com.lanleno.activity.SettingRemindersActivity.class,
                com.lanleno.activity.WidgetActivity.class, com.lanleno.activity.WidgetSettingDrinkActivity.class,
                com.lanleno.activity.WidgetSettingDrink2Activity.class, com.lanleno.activity.WidgetSettingHabitActivity.class,
                com.lanleno.activity.WidgetSettingQuoteActivity.class, com.lanleno.lock.setting.LockSettingActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            android.app.Activity activity = Robolectric.buildActivity((Class<android.app.Activity>) screen).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.getName(), activity.isFinishing());
        }
    }
}
