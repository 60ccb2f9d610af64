package com.lanleno.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanleno.MainApplication;
import com.lanleno.activity.BaseSettingsActivity;
import com.lanleno.activity.MonthlyReportActivity;
import com.lanleno.activity.ProSpecialBaseActivity;
import com.lanleno.activity.WeeklyReportActivity;
import com.lanleno.model.ReminderHabitBean;
import com.lanleno.utils.SharedPrefUtils;

import app.billing.BillingHelper;
import app.datetime.DateUtils;
import app.habit.HabitDataManager;
import app.intent.PendingIntentFlags;
import timeutil.TimeConversions;

import java.util.ArrayList;

/**
 * Schedules the local daily reminders, weekly/monthly report reminders, habit reminders
 * and the special offer reminder through {@link AlarmManager}.
 *
 * @see AlarmReceiver
 */
public class AlarmScheduler {

    /**
     * Created on first getInstance() call and kept for the life of the process.
     */
    public static volatile AlarmScheduler instance;
    public Context context;

    /**
     * Holds the application context so the scheduler never keeps an activity alive.
     */
    public AlarmScheduler() {
        context = MainApplication.getInstance();
    }

    public static AlarmScheduler getInstance() {
        if (instance == null) {
            synchronized (AlarmScheduler.class) {
                if (instance == null) {
                    instance = new AlarmScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Cancels a previously scheduled alarm
     * @param id Request code
     */
    public void cancelAlarm(int id) {
        // The "id" extra is left out on purpose. PendingIntent matching ignores extras, so the
        // component plus request code is enough to find the alarm.
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntentFlags.getMutableFlags());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Cancels the pending habit reminder alarm (id 1000002).
     */
    public void cancelRemindAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Must stay equal to the request code in buildReminderIntent, or the habit alarm can no
        // longer be cancelled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1000002, intent, PendingIntentFlags.getMutableFlags());
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Cancels VIP/loyal notification alarm
     *
     * Cancels pending alarm (ID: 10236) for VIP/loyal notifications.
     */
    public void cancelVipLoyalAlarm() {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Must stay equal to the request code in scheduleBlackFridayReminder.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 10236, intent, PendingIntentFlags.getMutableFlags());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Static and bound to the main looper, so scheduling posted from any thread runs on the main
     * thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts the registration of all alarms to the main thread.
     *
     * @param context Context used when the scheduler has none yet.
     */
    public void init(Context context) {
        // An existing context is kept. The posted work uses the argument, not the field, to load
        // habit reminders.
        if (this.context == null) this.context = context;
        mainHandler.post(() -> scheduleAllSafely(context));
    }

    /**
     * Returns milliseconds until the special offer with the given key ends, or 0 when it is not active.
     *
     * @param action Special offer key.
     */
    public long getTimeUntilWindow(String action) {
        if (!ProSpecialBaseActivity.isSpecialUnlocked(action)) {
            return 0;
        }
        long timeAllowed = SharedPrefUtils.getVsTime(action);
        // A negative stored value ends the offer, except -10, which still goes on to the end-time
        // check.
        if (timeAllowed < 0 && timeAllowed != -10) {
            return 0;
        }
        long currentTime = System.currentTimeMillis();
        long endTime = ProSpecialBaseActivity.getSpecialEndTime(action);
        // Negative once the end time has passed. Callers treat anything up to 0 as inactive.
        return endTime - currentTime;
    }

    /**
     * Builds a {@link PendingIntent} for the habit reminder that carries the
     * reminder group serialized as JSON for {@link AlarmReceiver} to read.
     * @param groupedReminders Reminders scheduled for the same time slot
     */
    public final PendingIntent buildReminderIntent(ArrayList<ReminderHabitBean> groupedReminders) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("id", 1000002);
        intent.putExtra("rmd_task_array", new Gson().toJson(groupedReminders));
        // Every group shares request code 1000002, so only one habit alarm slot exists.
        // cancelRemindAlarm depends on this code.
        return PendingIntent.getBroadcast(context, 1000002, intent, PendingIntentFlags.getMutableFlags());
    }

    /**
     * Cancels and re-registers all locally-scheduled alarms.
     *
     * 1. Cancel existing alarms
     * 2. Schedule daily reminders (morning + mood_track)
     * 3. Schedule weekly report
     * 4. Schedule monthly report
     * 5. Schedule habit reminders
     * 6. Schedule Black Friday reminder (if active)
     *
     * @param context Context used to look up the habit reminders.
     */
    public void rescheduleAll(Context context) {
        // Each scheduler below can return without setting an alarm (disabled, already shown, sent
        // at once). Cancelling first keeps stale alarms from firing.
        cancelAll();
        // Request codes 101 and 102 are also the getLastTime keys and are cancelled in cancelAll.
        scheduleDailyReminder("morning", 101);
        scheduleDailyReminder("mood_track", 102);
        scheduleWeeklyReport();
        scheduleMonthlyReport();
        scheduleHabitReminders(context);
        scheduleBlackFridayReminder();
    }

    /**
     * Runs {@link #rescheduleAll(Context)} and ignores any exception it throws.
     */
    public final void scheduleAllSafely(Context context) {
        // An exception stops the remaining steps of rescheduleAll. Swallowing it keeps the posted
        // runnable from crashing the main thread.
        try {
            rescheduleAll(context);
        } catch (Exception ignored) { }
    }

    /**
     * @return true if the user has denied the exact alarm permission on Android 12+.
     */
    public boolean isExactAlarmDenied() {
        // canScheduleExactAlarms exists only from API 31. Below that, exact alarms need no grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            return !am.canScheduleExactAlarms();
        }
        return false;
    }

    /**
     * Schedules an alarm with automatic degradation when exact alarm permission is unavailable.
     *
     * @param alarmMgr  AlarmManager instance.
     * @param triggerAt Trigger time (in milliseconds).
     * @param pendingIntent PendingIntent to fire when the alarm triggers.
     */
    public void setAlarm(AlarmManager alarmMgr, long triggerAt, PendingIntent pendingIntent) {
        // setAlarmClock throws SecurityException on API 31+ without the exact-alarm grant. The
        // window lets the alarm fire up to 11 minutes after triggerAt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmMgr.canScheduleExactAlarms()) {
            // Without exact alarm permission fall back to an inexact window
            alarmMgr.setWindow(AlarmManager.RTC_WAKEUP, triggerAt, TimeConversions.minutesToMillis(11), pendingIntent);
        } else {
            // Show the status bar alarm icon for the user
            alarmMgr.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAt, pendingIntent), pendingIntent);
        }
    }

    /**
     * Schedules or immediately dispatches the daily reminder (morning or evening mood track).
     *
     * A custom time of day is scheduled directly. Otherwise the default time is used
     * (9:30 for morning, 20:30 for mood_track): nothing happens if the reminder was already
     * shown, it is sent at once within an hour after the default time, else it is scheduled.
     * A time that has already passed is moved to the next day.
     *
     * @param type "morning" or "mood_track"
     * @param alarmId Alarm request code (101=morning, 102=mood_track)
     */
    public void scheduleDailyReminder(String type, int alarmId) {
        // A reminder with no stored setting counts as enabled.
        if (!BaseSettingsActivity.isReminderEnabled(type, true)) return;
        long millis = -1;
        try {
            // The value is an offset from midnight; 0 or less means no custom time. Example: 7:15
            // is 26,100,000 ms.
            long customMillis = BaseSettingsActivity.getReminderTimeOfDay(type);
            if (customMillis > 0) {
                millis = DateUtils.getTodayStart() + customMillis;
            } else if ("morning".equals(type)) {
                long tempMillis = DateUtils.getTodayStart();
                long defaultMillis = tempMillis + TimeConversions.hoursMinutesToMillis(9, 30);
                // A last-shown time at or after today's default means today's reminder is already
                // done.
                if (SharedPrefUtils.getLastTime(101) >= defaultMillis) return;
                long delayMax = tempMillis + TimeConversions.hoursMinutesToMillis(10, 30);
                // One-hour catch-up from 9:30 to 10:30 sends now instead of waiting a day. In the
                // foreground nothing is sent and no alarm is set in this pass.
                if (DateUtils.isCurrentTimeBetween(defaultMillis, delayMax)) {
                    if (!MainApplication.getInstance().isAppForeground()) {
                        Intent intent = new Intent(context, AlarmReceiver.class);
                        intent.putExtra("id", alarmId);
                        context.sendBroadcast(intent);
                    }
                    return;
                }
                millis = defaultMillis;
            } else if ("mood_track".equals(type)) {
                long tempMillis = DateUtils.getTodayStart();
                long defaultMillis = tempMillis + TimeConversions.hoursMinutesToMillis(20, 30);
                if (SharedPrefUtils.getLastTime(102) >= defaultMillis) return;
                long delayMax = tempMillis + TimeConversions.hoursMinutesToMillis(21, 30);
                if (DateUtils.isCurrentTimeBetween(defaultMillis, delayMax)) {
                    if (!MainApplication.getInstance().isAppForeground()) {
                        Intent intent = new Intent(context, AlarmReceiver.class);
                        intent.putExtra("id", alarmId);
                        context.sendBroadcast(intent);
                    }
                    return;
                }
                millis = defaultMillis;
            }
        } catch (Exception ignored) { }
        if (millis < 0) return;
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("id", alarmId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntentFlags.getMutableFlags());
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Example: with a 9:30 target at 11:00, the alarm moves to 9:30 the next day (86,400,000
        // ms is 24 hours).
        if (millis <= System.currentTimeMillis()) {
            millis += 86400000L; // if time is passed, set it tomorrow
        }
        setAlarm(alarmMgr, millis, pendingIntent);
    }

    /**
     * Schedules one alarm for the habit reminders that share the reminder time of the
     * first future reminder in the list.
     *
     * 1. Get all habit reminders with times
     * 2. Keep the reminders whose time is in the future
     * 3. Build PendingIntent with the JSON-serialized group for AlarmReceiver
     * 4. setAlarm to fire at the first future reminder's time
     *
     * @param context Context used to load the reminders and the AlarmManager
     */
    public void scheduleHabitReminders(Context context) {
        ArrayList<ReminderHabitBean> allReminders = HabitDataManager.getInstance().getReminderList(context);
        if (allReminders.size() > 0) {
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Keep only reminders whose time is still in the future
            ArrayList<ReminderHabitBean> reminders = new ArrayList<>();
            ReminderHabitBean firstHabit = null;

            // List order, not the earliest time, decides which future reminder sets the alarm
            // time.
            for (ReminderHabitBean habit : allReminders) {
                if (firstHabit == null) {
                    // The first future reminder sets the alarm time
                    if (habit.getReminderTime() > System.currentTimeMillis()) {
                        firstHabit = habit;
                        reminders.add(habit);
                    }
                } else {
                    if (habit.getReminderTime() > System.currentTimeMillis()) {
                        reminders.add(habit);
                    }
                }
            }
            // A non-empty list means firstHabit was set, so it is never null below.
            if (reminders.size() > 0) {
                // Reminder time of the first future reminder
                long maxReminderTime = firstHabit.getReminderTime();
                // Get all task items that have the same time
                ArrayList<ReminderHabitBean> allTasks = new ArrayList<>();
                for (ReminderHabitBean tempTask : reminders) {
                    // Reminders group only when their millisecond times are exactly equal.
                    if (maxReminderTime == tempTask.getReminderTime()) {
                        allTasks.add(tempTask);
                    }
                }

                if (allTasks.size() > 0) {
                    // Create the alarm and notification
                    setAlarm(alarmMgr, maxReminderTime, buildReminderIntent(allTasks));
                }
            }
        }
    }

    /**
     * Schedules or immediately dispatches the monthly report reminder at 13:30 on the day
     * returned by {@link DateUtils#getEndOfMonth}.
     *
     * If the reminder is disabled or already shown → skip
     * Within an hour after 13:30 → send immediately
     * Between 9:00 and 23:00 on the following day → send immediately
     * After that → schedule a week later
     * Before 13:30 → schedule at 13:30
     */
    public void scheduleMonthlyReport() {
        if (!MonthlyReportActivity.Companion.isReminderEnabled()) return;
        long now = System.currentTimeMillis();
        long millis;
        try {
            // Key 105 and the same-day/next-day windows below all count from the start of the
            // month-end day.
            long dayStart = DateUtils.getStartOfDay(DateUtils.getEndOfMonth(now));
            millis = dayStart + TimeConversions.hoursMinutesToMillis(13, 30);
            long oldTime = SharedPrefUtils.getLastTime(105);
            if (oldTime >= millis) return;
            long baseDelay = TimeConversions.hoursMinutesToMillis(1, 0);
            long delay = millis + baseDelay;
            long stillTime = dayStart + 86400000L;
            long startDisturb = stillTime + TimeConversions.hoursMinutesToMillis(9, 0);
            long endDisturb = stillTime + TimeConversions.hoursMinutesToMillis(23, 0);
            // From 14:30 until 9:00 the next day, neither branch matches. The trigger stays at
            // 13:30 that day, already past, and AlarmManager delivers a past trigger time right
            // away.
            if (now >= millis) {
                if (now <= delay) {
                    if (!MainApplication.getInstance().isAppForeground()) {
                        Intent intent = new Intent(context, AlarmReceiver.class);
                        intent.putExtra("id", 105);
                        context.sendBroadcast(intent);
                    }
                    return;
                } else if (now >= startDisturb) {
                    if (now <= endDisturb) {
                        if (!MainApplication.getInstance().isAppForeground()) {
                            Intent intent = new Intent(context, AlarmReceiver.class);
                            intent.putExtra("id", 105);
                            context.sendBroadcast(intent);
                        }
                        return;
                    } else {
                        // 604,800,000 ms is 7 days. Example: at 23:30 on the next day, the alarm
                        // goes to 13:30 a week after the month-end day.
                        millis += 604800000L;
                    }
                }
            }
        } catch (Exception ignored) {
            // A failure schedules nothing.
            millis = -1;
        }

        if (millis < 0) return;
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("id", 105);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 105, intent, PendingIntentFlags.getMutableFlags());
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        setAlarm(alarmMgr, millis, pendingIntent);
    }

    /**
     * Schedules or immediately dispatches the weekly report reminder at 20:40 on the day
     * returned by {@link DateUtils#getStartOfWeek}, with the same rules as the monthly report.
     */
    public void scheduleWeeklyReport() {
        if (!WeeklyReportActivity.Companion.isReminderEnabled()) return;
        long now = System.currentTimeMillis();
        long millis;
        try {
            long dayStart = DateUtils.getStartOfWeek(now, SharedPrefUtils.getWeekStartDefault());
            // Example: the first day of the week at 20:40. The catch-up runs until 21:40, then
            // from 9:00 to 23:00 the next day.
            millis = dayStart + TimeConversions.hoursMinutesToMillis(20, 40);
            long oldTime = SharedPrefUtils.getLastTime(104);
            if (oldTime >= millis) return;

            long baseDelay = TimeConversions.hoursMinutesToMillis(1, 0);
            long delay = millis + baseDelay;
            long stillTime = dayStart + 86400000L;
            long startDisturb = stillTime + TimeConversions.hoursMinutesToMillis(9, 0);
            long endDisturb = stillTime + TimeConversions.hoursMinutesToMillis(23, 0);
            if (now >= millis) {
                if (now <= delay) {
                    if (!MainApplication.getInstance().isAppForeground()) {
                        Intent intent = new Intent(context, AlarmReceiver.class);
                        intent.putExtra("id", 104);
                        context.sendBroadcast(intent);
                    }
                    return;
                } else if (now >= startDisturb) {
                    if (now <= endDisturb) {
                        if (!MainApplication.getInstance().isAppForeground()) {
                            Intent intent = new Intent(context, AlarmReceiver.class);
                            intent.putExtra("id", 104);
                            context.sendBroadcast(intent);
                        }
                        return;
                    } else {
                        // Moves the trigger 7 days after the first day of the week, at 20:40.
                        millis += 604800000L;
                    }
                }
            }
        } catch (Exception ignored) {
            // A failure schedules nothing.
            millis = -1;
        }

        if (millis < 0) return;
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("id", 104);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 104, intent, PendingIntentFlags.getMutableFlags());
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        setAlarm(alarmMgr, millis, pendingIntent);
    }

    /**
     * Schedules or immediately sends the next reminder for the "blackfriday22" offer
     * while it is active.
     */
    public void scheduleBlackFridayReminder() {
        if (BillingHelper.hasAnyAccess()) return;

        long timeAllowed = getTimeUntilWindow("blackfriday22");
        // halfDays is 4 whenever offer time remains. It picks the loyal type and goes out as
        // vip_loyal_times.
        int halfDays = 0;
        if (timeAllowed > 0) {
            halfDays = 4;
        }
        if (halfDays <= 0 || timeAllowed <= 0) return;

        long currentTimeMillis = System.currentTimeMillis();
        if (halfDays == 4) {
            // The values are ordered (start, end) pairs in ascending order. resolveNextWindow
            // stops at the first pair that is not yet over.
            long sayHi1 = ProSpecialBaseActivity.getDateMillis(2022, 10, 21, 13, 40, 0);
            long figHfriday1 = ProSpecialBaseActivity.getDateMillis(2022, 10, 21, 21, 40, 0);
            long sayHi2 = ProSpecialBaseActivity.getDateMillis(2022, 10, 25, 13, 40, 0);
            long figHfriday2 = ProSpecialBaseActivity.getDateMillis(2022, 10, 25, 21, 40, 0);
            long sayHi3 = ProSpecialBaseActivity.getDateMillis(2022, 10, 28, 13, 40, 0);
            long figHfriday3 = ProSpecialBaseActivity.getDateMillis(2022, 10, 28, 21, 40, 0);
            long sayHi4 = ProSpecialBaseActivity.getDateMillis(2022, 10, 29, 12, 0, 0);
            long figHfriday4 = ProSpecialBaseActivity.getDateMillis(2022, 10, 29, 21, 0, 0);

            // Returns a future start to schedule, 0 when now is inside a window, or -1 when all
            // windows have ended. It also stores the matching window index.
            currentTimeMillis = resolveNextWindow(currentTimeMillis, halfDays, sayHi1, figHfriday1, sayHi2, figHfriday2,
                    sayHi3, figHfriday3, sayHi4, figHfriday4);
            // Reads the index just stored by resolveNextWindow, so that call must come first. A
            // window already shown sends and schedules nothing.
            if (SharedPrefUtils.isVsNotiShown(AlarmReceiver.getLoyalType(halfDays), SharedPrefUtils.getVsNotiIndex(AlarmReceiver.getLoyalType(halfDays)))) {
                return;
            }
        }

        if (currentTimeMillis == -1) return;
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("id", 10236);
        intent.putExtra("vip_loyal_times", halfDays);
        // Inside a window, the broadcast goes out at once with no foreground check.
        if (currentTimeMillis == 0) {
            context.sendBroadcast(intent);
        } else {
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 10236,
                    intent, PendingIntentFlags.getMutableFlags());
            setAlarm(alarmMgr, currentTimeMillis, pendingIntent1);
        }
    }

    /**
     * Walks a flat array of time-window boundaries and determines whether the current
     * time falls before a window, inside a window, or after all windows. The 1-based index
     * of the matching window is stored for the given loyal type.
     *
     * <p>The array is consumed in pairs: {@code (windowStart, windowEnd)}.</p>
     *
     * @return The next window start, {@code 0} if the current time is inside a window, or {@code -1} if expired.
     */
    public final long resolveNextWindow(long currentTimeMillis, int halfDays, long... windows) {
        // The windows array needs an even length. With an odd length, windows[i + 1] goes out of
        // bounds once the last start has passed.
        String loyalType = AlarmReceiver.getLoyalType(halfDays);
        int typeIndex = 1;
        // Example: a time between the first end and the second start stores index 2 and returns
        // the second start. An empty array stores nothing and returns -1.
        for (int i = 0; i < windows.length; i += 2) {
            long windowStart = windows[i];
            if (currentTimeMillis < windowStart) {
                SharedPrefUtils.setVsNotiIndex(loyalType, typeIndex);
                return windowStart;
            }
            if (currentTimeMillis < windows[i + 1]) {
                SharedPrefUtils.setVsNotiIndex(loyalType, typeIndex);
                return 0L;
            }
            typeIndex++;
        }
        return -1;
    }

    /**
     * cancel all alarms.
     */
    public void cancelAll() {
        // Must list every request code used for scheduling (101, 102, 104, 105, 1000002, 10236),
        // or rescheduleAll leaves stale alarms.
        cancelAlarm(101);
        cancelAlarm(102);
        cancelAlarm(104);
        cancelAlarm(105);
        cancelRemindAlarm();
        cancelVipLoyalAlarm();
    }
}
