/*
 * Builds the PendingIntents that widget views fire, each an explicit intent to
 * WidgetMessageActivity carrying an action type, the widget id and, for most, a target uri from
 * PageRouter. It also groups stored mood records into per-day CalendarDate entries, resolves
 * drawable ids by name and asks the app's widget providers to refresh. Every create*PendingIntent
 * starts from createWidgetIntent, and the request code it passes decides which PendingIntents
 * Android treats as distinct.
 */
package com.lanleno.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.datetime.DateUtils;
import app.intent.PendingIntentFlags;
import app.route.PageRouter;

import com.lorberio.resimpl.ResourceManager;
import com.lanleno.MainApplication;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;
import base.AppContext;
import com.haibin.calendarview.CalendarDate;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public abstract class WidgetHelper {
    /**
     * 获取图片id
     */
    public static int getDrawableId(Context context, String imgName) {
        // Passes 0 as the fallback, the same value getIdentifier gives for an unknown name, so
        // callers see 0 both on a miss and on an exception.
        return getDrawableIdOrDefault(context, imgName, 0);
    }

    /**
     * 获取图片id
     */
    public static int getDrawableIdOrDefault(Context context, String imgName, int def) {
        try {
            if (context == null) {
                context = AppContext.getContext();
            }
            // getIdentifier returns 0 rather than throwing when the name matches no drawable, so
            // def is returned only when a call throws.
            return context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
    }

    /**
     * Both ids travel as extras: requestCode becomes widget_action_type and appWidgetId becomes
     * app_widget_id, for WidgetMessageActivity to read.
     */
    public static Intent createWidgetIntent(Context context, int appWidgetId, int requestCode) {
        Intent intent = new Intent(context, WidgetMessageActivity.class);
        intent.putExtra("widget_action_type", requestCode);
        intent.putExtra("app_widget_id", appWidgetId);
        // Activity PendingIntents launched from a widget start outside any existing task, hence
        // the new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static PendingIntent createUriPendingIntent(Context context, int appWidgetId, int requestCode, String uri) {
        Intent intent = createWidgetIntent(context, appWidgetId, requestCode);
        intent.putExtra("widget_action_uri", uri);

        // Android matches PendingIntents by request code and intent, ignoring extras, so calls
        // sharing a requestCode get one PendingIntent even when uri differs.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntentFlags.getMutableFlags());
    }

    public static PendingIntent createSplashPendingIntent(Context context, int appWidgetId, int requestCode) {
        Intent intent = createWidgetIntent(context, appWidgetId, requestCode);
        intent.putExtra("widget_action_uri", "moodtrackerpage://splash");

        return PendingIntent.getActivity(context, requestCode, intent, PendingIntentFlags.getMutableFlags());
    }

    public static PendingIntent createActivityPendingIntent(Context context, int appWidgetId, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, createWidgetIntent(context, appWidgetId, requestCode), PendingIntentFlags.getMutableFlags());
    }

    /**
     * 创建默认情绪 PendingIntent
     */
    public static PendingIntent createDefaultPendingIntent(Context context, int appWidgetId, int requestCode) {
        String url = PageRouter.moodCreateUrl(null);

        Intent intent = createWidgetIntent(context, appWidgetId, requestCode);
        intent.putExtra("widget_action_uri", url);

        // Adding the widget id keeps instances apart: requestCode 100 on widgets 5 and 6 yields
        // request codes 105 and 106.
        return PendingIntent.getActivity(context, requestCode + appWidgetId, intent, PendingIntentFlags.getMutableFlags());
    }

    /**
     * 创建连接 PendingIntent
     */
    public static PendingIntent createLinkPendingIntent(Context context, int appWidgetId, int requestCode, String mood, int position) {
        Intent intent = createWidgetIntent(context, appWidgetId, requestCode);
        intent.putExtra("widget_action_uri", PageRouter.moodCreateUrl(mood));

        // The item position is the request code and the action holds the uri and widget id, so
        // each item keeps its own mood uri. requestCode only reaches the extras.
        intent.setAction(intent.getStringExtra("widget_action_uri") + "#" + appWidgetId);
        return PendingIntent.getActivity(context, position, intent, PendingIntentFlags.getMutableFlags());
    }

    /**
     * 创建时间相关的 PendingIntent
     */
    public static PendingIntent createTimedPendingIntent(Context context,
                                                  int appWidgetId, int requestCode, long timestamp, int position) {
        Intent intent = createWidgetIntent(context, appWidgetId, requestCode);
        // The uri is built from the slot's timestamp by PageRouter.moodCreateUrlAt.
        intent.putExtra("widget_action_uri", PageRouter.moodCreateUrlAt(timestamp));

        // The request code is keyed by position and the action holds the uri and widget id, as in
        // the link intent, so each slot keeps its own timestamp uri.
        intent.setAction(intent.getStringExtra("widget_action_uri") + "#" + appWidgetId);
        return PendingIntent.getActivity(context, position, intent, PendingIntentFlags.getMutableFlags());
    }

    /**
     * 创建订阅 PendingIntent
     */
    public static PendingIntent createVipPendingIntent(Context context, int appWidgetId, int requestCode, String from) {
        Intent intent = createWidgetIntent(context, appWidgetId, requestCode);
        intent.putExtra("widget_action_uri", PageRouter.proUrl(from));
        // from goes both into the pro uri and, as vip_from, into the extras.
        intent.putExtra("vip_from", from);

        return PendingIntent.getActivity(context, requestCode, intent, PendingIntentFlags.getMutableFlags());
    }

    public static PendingIntent createPlainPendingIntent(Context context, int appWidgetId, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, createWidgetIntent(context, appWidgetId, requestCode), PendingIntentFlags.getMutableFlags());
    }

    /**
     * 按照日期分类记录，键为日期字符串
     *
     * @param from     起始时间
     * @param end      结束时间
     * @param allTimes 用于收集记录时间的列表，可为 null
     */
    public static HashMap groupRecordsByDate(long from, long end, List allTimes) {
        // Raw map from a day string, the toString() of a CalendarDate day key, to the CalendarDate
        // that aggregates that day's records.
        HashMap map = new HashMap();
        CalendarDate dateKey = null;
        Calendar calendar = null;
        List<RecordEntry> list = RecordManager.getInstance().getSortedEntries();

        for (RecordEntry entry : list) {
            RecordBean bean = entry.getRecordBean();
            long time = bean.getRecordTime(); // 时间戳
            // Bounds apply only when both are positive and are inclusive: from -1 and end -1 keep
            // every record, and from 1000 with end 2000 keeps times 1000 through 2000.
            if (from > 0 && end > 0 && (time < from || time > end)) {
                continue;
            }
            if (allTimes != null) {
                allTimes.add(time);
            }

            // One Calendar is created from the first kept time and reset for each later record
            // instead of allocating one per entry.
            if (calendar == null) {
                calendar = DateUtils.getCalendar(time);
            } else {
                calendar.setTimeInMillis(time);
            }

            // A fresh key is built per record; if its day is already mapped, the stored
            // CalendarDate replaces it so names accumulate on one object.
            dateKey = createDateKey(calendar);
            CalendarDate date = (CalendarDate) map.get(dateKey.toString());
            if (date == null) {
                // Count is set to 1 when a day is first stored; this loop does not change it for
                // later records of the same day.
                dateKey.setCount(1);
                map.put(dateKey.toString(), dateKey);
            } else {
                dateKey = date;
            }
            dateKey.addMoodName(bean.getMoodName());
            // Each record adds two names: the stored mood name and the name ResourceManager's
            // current mood set maps it to.
            dateKey.addMoodName(ResourceManager.getResMood().getCurMoodNameByName(bean.getMoodName()));
        }
        return map;
    }

    /**
     * 返回所有心情记录
     * {@link #groupRecordsByDate(long, long, List)}
     */
    public static HashMap getAllMoodRecords() {
        // Bounds of -1 turn off the date filter and a null list skips time collection.
        return groupRecordsByDate(-1, -1, null);
    }


    public static CalendarDate createDateKey(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the stored month is 1 to 12: March reads 2 and is
        // stored as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        CalendarDate date = new CalendarDate();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        return date;
    }

    public static boolean canPinWidget(Context context) {
        if (context == null) {
            return false;
        }

        // Pinning widgets through AppWidgetManager exists from Android O onward, so older versions
        // fall through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            if (manager == null) {
                return false;
            }

            if (manager.isRequestPinAppWidgetSupported()) {
                List<AppWidgetProviderInfo> providers = manager.getInstalledProviders();
                if (providers != null && providers.size() > 0)
                    // 目前不匹配任何组件，结果始终为 false
                    for (AppWidgetProviderInfo provider : providers) {
                    }
            }

        }
        return false;
    }

    // 更新 Widget
    public static void sendWidgetUpdateBroadcast() {
        Context context = MainApplication.h();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The update broadcast is limited to this app's package and carries no widget ids.
        intent.setPackage(context.getPackageName());

        context.sendBroadcast(intent);
    }
}
