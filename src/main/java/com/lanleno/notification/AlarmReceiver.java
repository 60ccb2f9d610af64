/*
 * Turns alarm broadcasts into notifications, choosing the kind by the integer "id" extra: 1000002
 * carries a JSON list of habit reminders, 101 and 102 are mood reminders, 104 and 105 are weekly
 * and monthly reports, and 10236 is a loyalty offer shown only without billing access. Each show
 * method creates its channel, builds a PendingIntent into NotiReceiverActivity that carries a
 * "noti_type" extra and usually a "noti_url" extra, and posts a NotificationCompat notification.
 * It then reports the show to AnalyticsTracker and most paths write state through SharedPrefUtils.
 * Habit notifications take ids from a shared static counter and remember the latest id per habit.
 * Once the id is handled, onReceive calls AlarmScheduler init.
 */
package com.lanleno.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.route.PageRouter;

import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.mood.data.MoodBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanleno.MainApplication;
import com.lanleno.activity.BaseSettingsActivity;
import com.lanleno.activity.NotiReceiverActivity;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.model.ReminderHabitBean;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.BitmapUtils;

import app.billing.BillingHelper;

import app.habit.HabitDataManager;
import app.analytics.AnalyticsTracker;
import app.task.ImageLoader;
import app.intent.AppLog;
import app.intent.PendingIntentFlags;
import app.intent.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Fixed notification ids are 5 for the loyalty offer and the alarm id itself for mood and report
 * notifications, while habit ids come from the counter, which starts above all of them.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public final String TAG = "AlarmReceiver";

    /**
     * Next habit notification id. It starts one above the batch alarm id 1000002 and is
     * post-incremented once per habit notification, so repeated reminders stack instead of
     * replacing each other.
     */
    public static int nextNotificationId = 1000003;
    /**
     * Habit key to the id of the most recent notification posted for that habit. A later reminder
     * for the same habit overwrites the earlier entry.
     */
    public static final HashMap<Long, Integer> habitNotificationIds = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which matches no branch below, so only the final
        // AlarmScheduler call runs.
        int id = intent.getIntExtra("id", -1);
        AppLog.errorTagged(TAG, "onReceive", "received alarmId = " + id);

        // Batch alarm: "rmd_task_array" holds a JSON array of ReminderHabitBean, and each entry
        // becomes its own notification.
        if (id == 1000002){
            String taskArray = intent.getStringExtra("rmd_task_array");
            List<ReminderHabitBean> taskList = null;
            if (!StringUtils.isBlank(taskArray)) {
                AppLog.errorTagged(TAG, "onReceive", "needReminderTask = " + taskArray);
                // A JSON null literal gives a null list. Malformed JSON throws from fromJson, and
                // this branch has no catch, so the exception leaves onReceive before the
                // AlarmScheduler call.
                ArrayList<ReminderHabitBean> beans = new Gson().fromJson(taskArray, new TypeToken<ArrayList<ReminderHabitBean>>() {}.getType());
                if (beans != null) {
                    for (ReminderHabitBean bean : beans) {
                        if (bean != null) {
                            // The list is created only when the first non-null bean appears, so it
                            // stays null when the array is empty or holds only nulls, and the size
                            // check below covers both cases.
                            if (taskList == null) {
                                taskList = new ArrayList<>();
                            }
                            taskList.add(bean);
                        }
                    }
                }
            }

            if (taskList != null && taskList.size() > 0) {
                for (ReminderHabitBean task : taskList) {
                    showHabitNotification(context, task.getHabitKey(), task.getTaskContext());
                }
            }
        } else {
            // The try wraps only the single-notification ids. A failure in any of them is
            // swallowed here, so the AlarmScheduler call after the branch still runs.
            try {
                if (id == 101 || id == 102) {
                    showMoodReminderNotification(context, id);
                } else if (id == 104) {
                    showWeeklyReportNotification(context, id);
                } else if (id == 105) {
                    showMonthlyReportNotification(context, id);
                } else if (id == 10236) {
                    // -1 when the extra is absent. showVipLoyalNotification posts nothing for
                    // values of zero or below.
                    int vipLoyalTimes = intent.getIntExtra("vip_loyal_times", -1);
                    showVipLoyalNotification(context, vipLoyalTimes);
                }
            } catch (Exception e) {
                // Errors while showing these notifications are ignored
            }
        }
        // Runs once the branch above returns normally, for every id including unknown ones.
        AlarmScheduler.getInstance().init(context);
    }

    /**
     * Posts the loyalty offer only when there is no billing access and vipLoyalTimes is positive.
     * Text starts from the premium loyal title and description and is then overridden by the
     * stored index for this loyal type. Index 2 overrides for every count, while indexes 1, 3 and
     * 4 override only when vipLoyalTimes is 4. For example, times 2 with index 2 shows the
     * last-hour title and last-chance description, while times 2 with index 3 keeps the defaults.
     * Any index outside 1 to 4 also keeps the defaults.
     */
    public final void showVipLoyalNotification(Context context, int vipLoyalTimes) {
        NotificationManager loyalNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String content;
        String title;
        // Bails out before touching billing or preferences when the service is unavailable.
        if (loyalNotificationManager == null) return;
        if (!BillingHelper.hasAnyAccess()) {
            AppLog.infoTagged("notificationVipLoyalToUser ", " " + vipLoyalTimes);
            if (vipLoyalTimes > 0) {
                String loyalType = getLoyalType(vipLoyalTimes);
                // Index stored per loyal type. After posting, this same index is marked shown for
                // the type via setVsNotiShown.
                int shownNotificationIndex = SharedPrefUtils.getVsNotiIndex(loyalType);
                {
                    title = StringUtils.getString2(context, R.string.premium_loyal_notification_title);
                    content = StringUtils.getString2(context, R.string.premium_loyal_notification_description);
                    if (shownNotificationIndex == 1) {
                        if (vipLoyalTimes == 4) {
                            title =
                                    StringUtils.getString2(context, R.string.notification_black_friday_limited_title);
                            content =
                                    StringUtils.getString2(context, R.string.notification_black_friday_check_details_description);
                        }
                    } else if (shownNotificationIndex == 2) {
                        {
                            title =
                                    StringUtils.getString2(context, R.string.premium_loyal_notification_last_hour_title);
                            content =
                                    StringUtils.getString2(context, R.string.premium_loyal_notification_last_chance_description);
                            if (vipLoyalTimes == 4) {
                                title =
                                        StringUtils.getString2(context, R.string.notification_black_friday_sale_title);
                                content =
                                        StringUtils.getString2(context, R.string.notification_black_friday_get_discount_description);
                            }
                        }
                    } else if (shownNotificationIndex == 3) {
                        if (vipLoyalTimes == 4) {
                            title =
                                    StringUtils.getString2(context, R.string.notification_cyber_monday_celebration_title);
                            content =
                                    StringUtils.getString2(context, R.string.notification_black_friday_get_discount_description);
                        }
                    } else if (shownNotificationIndex == 4) {
                        if (vipLoyalTimes == 4) {
                            title =
                                    StringUtils.getString2(context, R.string.notification_cyber_monday_last_day_title);
                            content =
                                    StringUtils.getString2(context, R.string.notification_cyber_monday_get_now_description);
                        }
                    }
                }
                // createNotificationChannel on an id that already exists keeps the importance,
                // vibration and lights the user or the first call set, so changing these values
                // affects only fresh installs.
                String channelId = "vip_loyal";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId, "vipLoyal",
                            NotificationManager.IMPORTANCE_HIGH);
                    channel.setDescription("vipLoyal");
                    channel.enableVibration(true);
                    channel.enableLights(true);
                    channel.setShowBadge(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        channel.setAllowBubbles(true);
                    }
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    loyalNotificationManager.createNotificationChannel(channel);
                }

                Intent vipLoyalNotificationIntent = new Intent(MainApplication.getInstance(),
                        NotiReceiverActivity.class);
                // Same string as loyalType above, because both come from the same vipLoyalTimes.
                String noti = getLoyalType(vipLoyalTimes);
                vipLoyalNotificationIntent.putExtra("noti_type", noti);
                vipLoyalNotificationIntent.putExtra("vip_loyal_index", shownNotificationIndex);
                // Request code 1212121 is fixed. Intent extras do not count in PendingIntent
                // matching, so each call resolves to the same PendingIntent slot, and whether the
                // new extras replace the old ones depends on the flags PendingIntentFlags returns.
                PendingIntent vipLoyalPi = PendingIntent.getActivity(context, 1212121,
                        vipLoyalNotificationIntent, PendingIntentFlags.getMutableFlags());
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.logo_noti_small)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(vipLoyalPi)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setVibrate(new long[]{0, 100, 100, 100})
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true);
                // Fixed id 5, so a new loyalty notification replaces any earlier one still in the
                // shade.
                loyalNotificationManager.notify(5, builder.build());
                // Event name joins type and index, e.g. times 3 with index 2 gives
                // "loyal3_show_noti2".
                AnalyticsTracker.getInstance().logEvent(noti + "_show_noti" + shownNotificationIndex);

                SharedPrefUtils.setVsNotiShown(noti, shownNotificationIndex, true);
            }
        }
    }

    /**
     * Maps 2, 3 and 4 to their own type strings. Every other value, including 1, 0 and negatives,
     * falls back to "loyal1".
     */
    public static String getLoyalType(int vipLoyalTimes) {
        String loyalType = "loyal1";
        if (vipLoyalTimes == 2) {
            loyalType = "loyal2";
        } else if (vipLoyalTimes == 3) {
            loyalType = "loyal3";
        } else if(vipLoyalTimes == 4) {
            loyalType = "blackfriday22";
        }
        return loyalType;
    }

    /**
     * Stores the URL unchanged. createNotiPendingIntent below wraps its URL with
     * PageRouter.moodCreateUrl instead.
     */
    public static Intent createNotiIntent(String noti, String url) {
        Intent intent = new Intent(MainApplication.getInstance(), NotiReceiverActivity.class);
        intent.putExtra("noti_type", noti);
        intent.putExtra("noti_url", url);
        return intent;
    }

    /**
     * Request code 23000 + index keeps the mood buttons distinct: indexes 0 to 4 give 23000 to
     * 23004. This matters because their Intents differ only in extras, which PendingIntent
     * matching ignores. The water buttons use 23010 to 23012, so the two ranges do not meet.
     */
    public static PendingIntent createNotiPendingIntent(Context context, String noti, int index, String url) {
        Intent intent = new Intent(MainApplication.getInstance(), NotiReceiverActivity.class);
        intent.putExtra("noti_url", PageRouter.moodCreateUrl(url));
        intent.putExtra("noti_type", noti);
        return PendingIntent.getActivity(context, 23000 + index, intent, PendingIntentFlags.getMutableFlags());
    }

    /**
     * Handles 101 (morning) and 102 (mood track) and returns before creating anything for other
     * ids. The alarm id doubles as the notification id, so each new reminder of one kind replaces
     * the previous one, and the show time is stored under that id.
     */
    public static void showMoodReminderNotification(Context context, int id) {
        int titleId, descriptionId, iconId = 0, notifySizeCount;
        String title = null, description = null, channelId, alarmChannelName, noti;
        RemoteViews remoteViews = null;
        if (id == 101) {
            alarmChannelName = "Morning";
            noti = "mor";
            channelId = "morning";
            descriptionId = R.string.reminder_morning_description;

            description = context.getString(descriptionId);
            // The custom-title key for morning is the channel id "morning", while mood track below
            // looks up "mood_track" rather than its channel id "mood track".
            title = BaseSettingsActivity.getCustomReminderTitle(channelId);
            {
                // Without a custom title, rotate through the built-in morning titles
                if (StringUtils.isBlank(title)) {
                    // The stored index is advanced before use and wrapped by notifySizeCount, so
                    // titleIds and descriptionIds must both hold six entries. For example, stored
                    // 5 gives (5 + 1) % 6 = 0, which selects the first title with the first
                    // penguin icon. Stored 3 gives 4, which is the only slot with the write-down
                    // description.
                    notifySizeCount = 6;
                    int currentTitleIndex = SharedPrefUtils.getNotifyTitleIndex(channelId);
                    int iconIds[] = new int[]{
                            R.drawable.noti_pic_penguin1,
                            R.drawable.noti_pic_penguin2,
                            R.drawable.noti_pic_penguin3,
                    };

                    currentTitleIndex = (currentTitleIndex + 1) % notifySizeCount;

                    int titleIds[] = new int[]{
                            R.string.reminder_morning_title_greeting_cutie,
                            R.string.reminder_morning_title_sunshine,
                            R.string.reminder_morning_title_warm_hug,
                            R.string.reminder_morning_title_beautiful_day,
                            R.string.reminder_morning_title_slept_well,
                            R.string.reminder_morning_title_big_smile
                    };

                    int descriptionIds[] = new int[]{
                            R.string.reminder_morning_description_check_goals,
                            R.string.reminder_morning_description_check_goals,
                            R.string.reminder_morning_description_check_goals,
                            R.string.reminder_morning_description_check_goals,
                            R.string.reminder_morning_description_write_down,
                            R.string.reminder_morning_description_check_goals
                    };
                    // When a custom title exists this block is skipped, so the description stays
                    // reminder_morning_description and iconId stays 0, and no large icon is set.
                    title = context.getString(titleIds[currentTitleIndex]);
                    description = context.getString(descriptionIds[currentTitleIndex]);
                    // The three icons cycle twice over six titles: title index 3 gives 3 % 3 = 0,
                    // the first penguin again.
                    iconId = iconIds[currentTitleIndex % iconIds.length];
                    SharedPrefUtils.setNotifyTitleIndex(channelId, currentTitleIndex);
                }
            }
        } else if (id == 102) {
            channelId = "mood track";
            alarmChannelName = "Mood Track";
            descriptionId = R.string.reminder_morning_description;
            titleId = R.string.reminder_moodtrack_title;
            noti = "mtr";

            // Only the mood-track reminder gets the expandable layout. It is filled with mood
            // buttons further down.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notfication_record_big);
            description = context.getString(descriptionId);
            title = BaseSettingsActivity.getCustomReminderTitle("mood_track");
            {
                if (StringUtils.isBlank(title)) {
                    title = context.getString(titleId);
                }
            }
        } else {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Vibration is off on the channel here and setVibrate(null) below keeps it off on older
        // versions too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, alarmChannelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(alarmChannelName);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }
        Intent activityIntent = createNotiIntent(noti, "moodtrackerpage://splash");
        // Uses the alarm id as request code, so it does not share a slot with the report notifications.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, activityIntent, PendingIntentFlags.getMutableFlags());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.logo_noti_small)
                .setContentTitle(title)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(description)
                .setVibrate(null)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);

        // Non-zero only on the morning rotation path. A load failure just leaves the notification
        // without a large icon.
        if (iconId != 0) {
            try {
                Bitmap bitmap = ImageLoader.getInstance().loadResource(context, iconId);
                if (BitmapUtils.isValid(bitmap)) {
                    builder.setLargeIcon(bitmap);
                }
            } catch (Exception e) {
            }
        }

        // The five buttons are bound only when the current mood pack has at least five moods,
        // taken in list order. Otherwise the layout is attached with only the logo click bound. An
        // exception from the ResourceManager chain reaches onReceive's catch, and this reminder is
        // not posted.
        if(id==102) {
            if (remoteViews != null) {
                remoteViews.setOnClickPendingIntent(R.id.noti_logo_layout, contentIntent);
                int[] moodViewIds = new int[]{
                        R.id.noti_record_terrible,
                        R.id.noti_record_bad,
                        R.id.noti_record_okay,
                        R.id.noti_record_good,
                        R.id.noti_record_excellent,
                };

                int[] moodIconIds = new int[]{
                        R.id.noti_record_terrible_icon,
                        R.id.noti_record_bad_icon,
                        R.id.noti_record_okay_icon,
                        R.id.noti_record_good_icon,
                        R.id.noti_record_excellent_icon,
                };
                List<MoodBean> moodBeanList = ResourceManager.getResMood().getCurMoodPackEntry().getMoodBeans();
                if (moodBeanList != null && moodBeanList.size() >= moodViewIds.length) {
                    for (int i = 0; i < moodViewIds.length; i++) {
                        MoodBean moodBean = moodBeanList.get(i);
                        String moodName = moodBean.getMoodName();
                        // Each button opens the mood-create page for its mood name, with request
                        // code 23000 + i.
                        remoteViews.setOnClickPendingIntent(moodViewIds[i], createNotiPendingIntent(context, noti, i,moodName));
                        remoteViews.setImageViewResource(moodIconIds[i], moodBean.getMoodDrawableId(context));
                    }
                }
                builder.setCustomBigContentView(remoteViews);
            }
        }
        int notificationNo = id;
        notificationManager.notify(notificationNo, builder.build());
        AnalyticsTracker.getInstance().trackNotificationShow(noti, activityIntent);
        // Show time is stored per alarm id, 101 and 102 separately.
        SharedPrefUtils.setLastTime(id, System.currentTimeMillis());
    }

    /**
     * Uses the alarm id as the notification id and as the request code.
     * See the channel note in the loyal notification about settings that stay fixed after the
     * channel is first created.
     */
    public static void showWeeklyReportNotification(Context context, int id) {
        String noti = "weekr";
        String channelId = "weekly report";
        String channelName = "Weekly Report";
        String title = context.getString(R.string.weekly_reports_title);
        String content = context.getString(R.string.weekly_reports_notification_description);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelName);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }
        // The target page comes from PageRouter. The monthly variant below differs only in
        // strings, URL and the extra event at the end of this method.
        Intent activityIntent = createNotiIntent(noti, PageRouter.weeklyReportUrl());
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, activityIntent,
                PendingIntentFlags.getMutableFlags());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.logo_noti_small)
                .setContentTitle(title)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(content)
                .setVibrate(null)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);

        int requestCode = id;
        notificationManager.notify(requestCode, builder.build());
        AnalyticsTracker.getInstance().trackNotificationShow(noti, activityIntent);
        SharedPrefUtils.setLastTime(id, System.currentTimeMillis());
        // Only the weekly report logs this second event. The monthly method has no counterpart.
        AnalyticsTracker.getInstance().logEvent("notification_weeklyreport_show");
    }

    /**
     * Same flow as the weekly report with monthly strings and URL. The alarm id serves as both
     * request code and notification id, and the show time is stored under it.
     */
    public static void showMonthlyReportNotification(Context context, int id) {
        String noti = "monthr";
        String channelId = "monthly report";
        String channelName = "Monthly Report";

        String title = context.getString(R.string.monthly_reports_title);
        String content = context.getString(R.string.monthly_reports_notification_description);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelName);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = createNotiIntent(noti, PageRouter.monthlyReportUrl());
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntentFlags.getMutableFlags());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.logo_noti_small)
                .setContentTitle(title)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(content)
                .setVibrate(null)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);

        int requestCode = id;
        notificationManager.notify(requestCode, builder.build());
        AnalyticsTracker.getInstance().trackNotificationShow(noti, intent);
        SharedPrefUtils.setLastTime(id, System.currentTimeMillis());
    }

    /**
     * Posts a habit reminder with the given text as its title, under a fresh id from the counter.
     * A missing habit entry still yields a notification, just without a target URL or large icon.
     * The content request code is 100000 + habitKey, so habit 7 uses 100007. The cast applies
     * after the addition, so very large keys wrap around.
     */
    public static void showHabitNotification(Context context, long habitKey, String content) {
        HabitDataManager manager = HabitDataManager.getInstance();
        HabitEntry habitEntry = manager.getHabitEntry(habitKey);

        // Resets just before the post-increment would overflow, so ids stay at or above 1000003
        // and never collide with the fixed ids 5, 101, 102, 104 and 105.
        if(nextNotificationId == Integer.MAX_VALUE) {
            nextNotificationId = 1000003;
        }
        int notiId = nextNotificationId ++;
        String noti = "habit";
        String channelId = "habit";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Habit",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Habit");
            channel.enableVibration(true);
            channel.enableLights(true);
            // Unlike the other channels, the habit channel also vibrates, lights up and is marked
            // to bypass Do Not Disturb. These settings stick once the channel exists.
            channel.setBypassDnd(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(MainApplication.getInstance(), NotiReceiverActivity.class);
        if (habitEntry != null && habitEntry.getHabitBean() != null) {
            intent.putExtra("noti_url",PageRouter.habitClockUrl(habitEntry.getHabitBean()));
        }
        intent.putExtra("noti_type", noti);
        // The click carries this notification's id along to the receiving activity.
        intent.putExtra("noti_id", notiId);

        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) (100000 + habitKey), intent,
                PendingIntentFlags.getMutableFlags());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.logo_noti_small)
                .setContentTitle(content)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(new long[]{0, 100, 100, 100})
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        try {
            if (habitEntry != null && habitEntry.getHabitBean() != null) {
                Bitmap bitmap = ImageLoader.loadResourceBitmap(context, habitEntry.getHabitBean().getIconName());
                if (BitmapUtils.isValid(bitmap)) {
                    builder.setLargeIcon(bitmap);
                }
            }
        } catch (Exception ignored) {}

        // 喝水打卡周期
        if (HabitDataManager.isWaterHabit(habitEntry)) {
            HabitBean habitBean = habitEntry.getHabitBean();
            int waterUnit = habitBean.getWaterUnit();

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.noti_water_layout);
            remoteViews.setTextViewText(R.id.noti_water_reminder,
                    StringUtils.getStringOrDefault(MainApplication.getInstance(), habitBean.getPhraseResId(), habitBean.getReminderPhrase()));


            int curProgress;
            int curWater;
            int curGoal;
            HabitRecord todayRecord = habitEntry.getTodayRecord();
            // Today's record wins. Without one, the bean's current values are used.
            if (todayRecord != null) {
                    curProgress = todayRecord.getProgress();
                    curWater = todayRecord.getWaterCompat();
                    curGoal = todayRecord.getWaterGoal();
            } else {
                curProgress = habitBean.getCurProgress();
                curWater = habitBean.getCurWaterCompat();
                curGoal = habitBean.getCurWaterGoal();
            }

            // Strictly greater: with a goal of 2000 and 1500 drunk the panel is attached, while at
            // 2000 the plain notification is posted. Progress is drawn against a fixed maximum of
            // 100.
            if (curGoal > curWater) {
                int maxPro = 100;
                remoteViews.setProgressBar(R.id.noti_water_progress, maxPro, curProgress, false);
                remoteViews.setTextViewText(R.id.noti_water_value, HabitDataManager.formatWater(curWater, waterUnit));
                remoteViews.setTextViewText(R.id.noti_water_goal, HabitDataManager.formatWater(curGoal, waterUnit));

                Intent appIntent = new Intent(MainApplication.getInstance(), NotiReceiverActivity.class);
                    appIntent.putExtra("noti_url", "moodtrackerpage://splash");
                appIntent.putExtra("noti_type", "water_app");
                appIntent.putExtra("noti_id", notiId);
                    // The three water buttons use fixed request codes 23010 to 23012, so every
                    // water notification shares these PendingIntent slots, whatever notiId they
                    // carry.
                    PendingIntent appPendingIntent = PendingIntent.getActivity(context, 23010, appIntent, PendingIntentFlags.getMutableFlags());
                remoteViews.setOnClickPendingIntent(R.id.noti_water_app, appPendingIntent);

                Intent addIntent = new Intent(MainApplication.getInstance(), NotiReceiverActivity.class);
                    addIntent.putExtra("noti_url", PageRouter.habitClockUrl(habitBean));
                addIntent.putExtra("noti_type", "water_add");
                addIntent.putExtra("noti_id", notiId);

                    PendingIntent addPendingIntent = PendingIntent.getActivity(context, 23011, addIntent, PendingIntentFlags.getMutableFlags());
                remoteViews.setOnClickPendingIntent(R.id.noti_water_add, addPendingIntent);

                Intent laterIntent = new Intent(MainApplication.getInstance(), NotiReceiverActivity.class);
                    laterIntent.putExtra("noti_url", PageRouter.habitClockUrl(habitBean));
                laterIntent.putExtra("noti_type", "water_later");
                laterIntent.putExtra("noti_id", notiId);

                    PendingIntent laterPendingIntent = PendingIntent.getActivity(context, 23012, laterIntent, PendingIntentFlags.getMutableFlags());
                remoteViews.setOnClickPendingIntent(R.id.noti_water_later, laterPendingIntent);
                builder.setCustomBigContentView(remoteViews);
                AppLog.infoTagged("Noti","notiId1 " + notiId);
                // Logged when the panel is attached at show time, not when a button is pressed.
                AnalyticsTracker.getInstance().logEvent("notification_water_click_add_banner");
            }
        }

        notificationManager.notify(notiId, builder.build());
        AnalyticsTracker.getInstance().trackNotificationShow(noti, intent);
        // Recorded only after notify returns, so the map always holds an id that was actually
        // posted.
        habitNotificationIds.put(habitKey, notiId);
    }
}
