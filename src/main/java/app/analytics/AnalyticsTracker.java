/*
 * Sends analytics events and crash reports through Firebase. Event names are built from fixed
 * prefixes plus sources, actions, habit short names, or activity and group names. Every event goes
 * through logEventWithBundle, which also logs a "newuser_" copy of events in the home-event list
 * while SharedPrefUtils reports a new user, and many track methods log their own newuser_ variants
 * as well. Static helpers report the adapter positions visible in a RecyclerView after the first
 * layout and on each scroll-state change. trackDailyUse keeps a day counter in shared preferences,
 * and trackCloverReduce includes it in its event.
 */
package app.analytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorberio.resimpl.emoji.data.EmojiPack;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanleno.MainApplication;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupBean;
import com.lanleno.database.act.data.ActGroupEntry;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.model.KeyedGroup;
import com.lanleno.utils.AppUtils;
import com.lanleno.utils.MccUtils;
import com.lanleno.utils.SharedPrefUtils;

import app.act.ActManager;
import app.datetime.DateUtils;
import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.intent.StringUtils;

public class AnalyticsTracker {
    public static volatile AnalyticsTracker instance = null;

    /**
     * Static, but set only by the constructor, so it stays null until getInstance first builds the
     * tracker. The static RecyclerView helpers do not use it.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * User properties are set each time a tracker is built: the MCC value always, and a fixed
     * channel value only when the version name contains "P".
     */
    public AnalyticsTracker() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(MainApplication.getAppContext());
        firebaseAnalytics.setUserProperty("countrymcc", String.valueOf(MccUtils.getMcc(MainApplication.getAppContext())));
        if (AppUtils.getVersionName(MainApplication.getAppContext()).contains("P")) {
            firebaseAnalytics.setUserProperty("channel", "palmstore");
        }
    }

    /**
     * Calls the listener once per visible adapter position. Nothing happens without a layout
     * manager or when the view is not VISIBLE. Exceptions from measuring or from the listener are
     * caught and printed, so they do not reach the caller.
     */
    public static void notifyVisibleItems(final RecyclerView recyclerView, final ResultListener resultListener) {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null || recyclerView.getVisibility() != View.VISIBLE) {
                return;
            }
            int first;
            int last;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                first = linearLayoutManager.findFirstVisibleItemPosition();
                last = linearLayoutManager.findLastVisibleItemPosition();
                // The find methods return RecyclerView.NO_POSITION (-1) when nothing is shown, and
                // this check then skips the loop.
                if (first >= 0 && first <= last) {
                    while (first <= last) {
                        resultListener.onResult(first);
                        first++;
                    }
                }
            }
            // GridLayoutManager extends LinearLayoutManager and is handled above. The staggered
            // layout needs its own branch because it reports one position per span.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Passing null lets the manager allocate an array with one entry per span.
                int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                if (firstPositions != null && firstPositions.length > 0 && lastPositions != null && lastPositions.length > 0) {
                    // The smallest shown entry of the first array and the largest entry of the
                    // second are used, and every position between them is reported. For example,
                    // [3, 4] and [8, 9] report 3 through 9.
                    int firstPosition = -1;
                    for (int p : firstPositions) {
                        // Negative entries come from spans with nothing visible and are skipped,
                        // so the smallest real position wins.
                        if (p >= 0 && (firstPosition < 0 || p < firstPosition)) {
                            firstPosition = p;
                        }
                    }
                    int lastPosition = -1;
                    for (int p : lastPositions) {
                        // If every entry is negative, lastPosition stays -1 and the range check
                        // below reports nothing.
                        if (p > lastPosition) {
                            lastPosition = p;
                        }
                    }
                    if (firstPosition >= 0 && lastPosition >= 0 && firstPosition <= lastPosition) {
                        while (firstPosition <= lastPosition) {
                            resultListener.onResult(firstPosition);
                            firstPosition++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the scroll listener so the caller can remove it later. Reports happen on every
     * scroll-state change, so the same positions may be reported several times, and the listener
     * should tolerate repeats.
     */
    public static RecyclerView.OnScrollListener attachVisibilityListener(final RecyclerView recyclerView, final ResultListener resultListener) {
        RecyclerView.OnScrollListener onScroollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                AnalyticsTracker.notifyVisibleItems(recyclerView, resultListener);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(onScroollListener);
        // Report the initially visible items once the first layout is done
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The layout listener removes itself before reporting, so only the first layout
                // triggers a report.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AnalyticsTracker.notifyVisibleItems(recyclerView, resultListener);
            }
        });
        return onScroollListener;
    }

    /**
     * Building the first tracker is also what initializes firebaseAnalytics.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * A blank source logs nothing. For source "home", data "x" and suffix "m": vip_continue_home
     * with data "x", then vip_continue_home_m, and for a new user also newuser_vip_continue_home
     * and newuser_vip_continue_home_m.
     */
    public void trackVipContinue(String source, String data, String suffix) {
        if (!StringUtils.isBlank(source)) {
            if (!StringUtils.isBlank(data)) {
                logEventParam("vip_continue_" + source, "data", data);
            } else {
                logEvent("vip_continue_" + source);
            }
            if (!StringUtils.isBlank(suffix)) {
                logEvent("vip_continue_" + source + "_" + suffix);
            }
            if (SharedPrefUtils.isNewUser()) {
                logEvent("newuser_vip_continue_" + source);
                if (!StringUtils.isBlank(suffix)) {
                    logEvent("newuser_vip_continue_" + source + "_" + suffix);
                }
            }
        }
    }

    /**
     * Logs vip_fail_<source>, plus newuser_vip_fail_<source> for a new user. A blank source logs
     * nothing.
     */
    public void trackVipFail(String source) {
        if (!StringUtils.isBlank(source)) {
            logEvent("vip_fail_" + source);
            if (SharedPrefUtils.isNewUser()) {
                logEvent("newuser_vip_fail_" + source);
            }
        }
    }

    /**
     * Same event shape as trackVipContinue, with the vip_success_ prefix.
     */
    public void trackVipSuccess(String source, String data, String suffix) {
        if (!StringUtils.isBlank(source)) {
            if (!StringUtils.isBlank(data)) {
                logEventParam("vip_success_" + source, "data", data);
            } else {
                logEvent("vip_success_" + source);
            }
            if (!StringUtils.isBlank(suffix)) {
                logEvent("vip_success_" + source + "_" + suffix);
            }
            if (SharedPrefUtils.isNewUser()) {
                logEvent("newuser_vip_success_" + source);
                if (!StringUtils.isBlank(suffix)) {
                    logEvent("newuser_vip_success_" + source + "_" + suffix);
                }
            }
        }
    }

    /**
     * Same event shape as trackVipContinue, with the vip_show_ prefix.
     */
    public void trackVipShow(String source, String data, String suffix) {
        if (!StringUtils.isBlank(source)) {
            if (!StringUtils.isBlank(data)) {
                logEventParam("vip_show_" + source, "data", data);
            } else {
                logEvent("vip_show_" + source);
            }
            if (!StringUtils.isBlank(suffix)) {
                logEvent("vip_show_" + source + "_" + suffix);
            }
            if (SharedPrefUtils.isNewUser()) {
                logEvent("newuser_vip_show_" + source);
                if (!StringUtils.isBlank(suffix)) {
                    logEvent("newuser_vip_show_" + source + "_" + suffix);
                }
            }
        }
    }

    // Counts each new calendar day on which the app is used
    public void trackDailyUse() {
        if (SharedPrefUtils.isActiveCountEnabled()) {
            long activeCountTime = SharedPrefUtils.getActiveCountTime();
            // The first call only stores a timestamp and does not count a day.
            if (activeCountTime <= 0) {
                SharedPrefUtils.setActiveCountTime(System.currentTimeMillis());
            } else if (!DateUtils.isSameDay(System.currentTimeMillis(), activeCountTime)) {
                SharedPrefUtils.setActiveCountTime(System.currentTimeMillis());
                SharedPrefUtils.setActiveCountDays(SharedPrefUtils.getActiveCountDays() + 1);
            }
        }
    }

    /**
     * Callers treat a blank short name as "do not log", so habits without one produce no habit
     * events.
     */
    public String getHabitKey(HabitBean habitBean) {
        return HabitCatalog.getInstance().getShortName(habitBean);
    }

    public void logEvent(String event) {
        logEventWithBundle(event, null);
    }

    /**
     * A null bundle becomes an empty one, and the same Bundle object is passed to both logEvent
     * calls.
     */
    public void logEventWithBundle(String event, Bundle bundle) {
        Bundle params;
        if (bundle != null) {
            params = bundle;
        } else {
            params = new Bundle();
        }
        firebaseAnalytics.logEvent(event, params);
        // The extra copy is logged only for names in AnalyticsEvents.getHomeEvents(), with the
        // "newuser_" prefix added.
        if (AnalyticsEvents.getHomeEvents().contains(event) && SharedPrefUtils.isNewUser()) {
            firebaseAnalytics.logEvent("newuser_" + event, params);
        }
    }

    public void logEventParam(String event, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        logEventWithBundle(event, bundle);
    }

    /**
     * Builds a value from parts joined by "_": "fo", "new" or "old"; then "defa" for app-made or
     * "cust"; then the show name, or the sync id when the name is blank; then the group's show
     * name or sync id when the group is found. For example, an app-made "Walk" in group "Sport" on
     * first open gives fo_defa_Walk_Sport. A null bean logs nothing.
     */
    public void trackActBehavior(ActBean actBean, boolean firstOpen) {
        ActGroupEntry actGroupEntry;
        ActGroupBean actGroup;
        if (actBean != null) {
            StringBuilder sb = new StringBuilder();
            if (firstOpen) {
                sb.append("fo");
            } else if (SharedPrefUtils.isNewUser()) {
                sb.append("new");
            } else {
                sb.append("old");
            }
            sb.append("_");
            sb.append(actBean.createByApp ? "defa" : "cust");
            if (!StringUtils.isBlank(actBean.getActShowName())) {
                sb.append("_");
                sb.append(actBean.getActShowName());
            } else {
                sb.append("_");
                sb.append(actBean.getActSyncId());
            }
            // When the group lookup fails, the group part is left off the value.
            actGroupEntry = ActManager.getInstance().findGroupBySyncId(actBean.getGroupSyncId());
            if (!(actGroupEntry == null || actGroupEntry.getActGroup() == null)) {
                actGroup = actGroupEntry.getActGroup();
                if (!StringUtils.isBlank(actGroup.getGroupShowName())) {
                    sb.append("_");
                    sb.append(actGroup.getGroupShowName());
                } else {
                    sb.append("_");
                    sb.append(actGroup.getGroupSyncId());
                }
            }
            getInstance().logEventParam("activity_behaviors", "activities", sb.toString());
        }
    }

    public void trackCloverReduce(String reason) {
        // The detail joins the day counter, the reason and the current coin total. Day 5, reason
        // "x" and 30 coins give "day,5_x_clover,30".
        getInstance().logEventParam("clover_reduce_total", "detail", "day," + SharedPrefUtils.getActiveCountDays() + "_" + reason + "_clover," + CloverManager.getInstance().getTotalCoin());
    }

    public void trackDressBehavior(KeyedGroup keyedGroup, String action) {
        getInstance().logEventParam("dress_behavior_detail", "pet_detail", "dress_" + action + "_" + keyedGroup.getKey());
    }

    /**
     * The generic click event is logged even for a null pack; the pack-specific event needs a
     * pack.
     */
    public void trackEmojiButtonClick(EmojiPack emojiPack) {
        getInstance().logEvent("mt_input_note_emoji_bt_click");
        if (emojiPack != null) {
            logEvent("emoji_" + emojiPack.getPackName() + "_button_click");
        }
    }

    /**
     * The generic show event is logged even for a null pack; the pack-specific event needs a pack.
     */
    public void trackEmojiButtonShow(EmojiPack emojiPack) {
        getInstance().logEvent("mt_input_note_emoji_bt_show");
        if (emojiPack != null) {
            logEvent("emoji_" + emojiPack.getPackName() + "_button_show");
        }
    }

    /**
     * A premium pack named "cat" logs emoji_vip_cat_show, and a free one logs emoji_free_cat_show.
     */
    public void trackEmojiShow(EmojiPack emojiPack) {
        if (emojiPack != null) {
            StringBuilder append = new StringBuilder().append("emoji_");
            Object[] formatArgs = new Object[2];
            formatArgs[0] = emojiPack.isPackPremium() ? "vip_" : "free_";
            formatArgs[1] = emojiPack.getPackName();
            logEvent(append.append(String.format("%s%s_show", formatArgs)).toString());
        }
    }

    /**
     * A null throwable is ignored instead of being sent to Crashlytics.
     */
    public void recordError(Throwable th) {
        if (th != null) {
            FirebaseCrashlytics.getInstance().recordException(th);
        }
    }

    public void trackFcmShow(String message) {
        logEvent("notification_fcm_show");
        // Keeps only the first 10 characters. A null message is concatenated below as the text
        // "null".
        if (message != null && message.length() > 10) {
            message = message.substring(0, 10);
        }
        // The value is the current date as yyyyMMdd, then "-show-", then the shortened message.
        logEventParam("notification_fcm_total", "fcm", DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd") + "-" + "show-" + message);
    }

    public void trackHabitCount(HabitBean habitBean) {
        String habitKey = getHabitKey(habitBean);
        if (!StringUtils.isBlank(habitKey)) {
            getInstance().logEvent("habit_" + habitKey + "_count");
        }
    }

    /**
     * Logs habit_add_<source> and, for a new user, its newuser_ twin. It then records two behavior
     * events, add_total and add_<source>, which trackHabitBehavior drops when the habit has no
     * short name.
     */
    public void trackHabitAdd(HabitBean habitBean, String source) {
        getInstance().logEvent(String.format("habit_add_%s", source));
        if (SharedPrefUtils.isNewUser()) {
            getInstance().logEvent(String.format("newuser_habit_add_%s", source));
        }
        trackHabitBehavior(habitBean, String.format("add_%s", "total"));
        trackHabitBehavior(habitBean, String.format("add_%s", source));
    }

    /**
     * A habit key "run" with action "detail_open" logs habit_behaviors with habits =
     * "habit_run_detail_open", and newuser_habit_behaviors with the same value for a new user. A
     * blank key or action logs nothing.
     */
    public void trackHabitBehavior(HabitBean habitBean, String action) {
        String habitKey = getHabitKey(habitBean);
        if (!StringUtils.isBlank(habitKey) && !StringUtils.isBlank(action)) {
            String format = String.format("habit_%s_%s", habitKey, action);
            getInstance().logEventParam("habit_behaviors", "habits", format);
            if (SharedPrefUtils.isNewUser()) {
                getInstance().logEventParam(String.format("newuser_habit_behaviors", new Object[0]), "habits", format);
            }
        }
    }

    public void trackHabitClockInSimple(HabitBean habitBean, String action) {
        trackHabitClockIn(habitBean, action, null, null);
    }

    /**
     * The parameter is attached only when both key and value are non-blank. Otherwise the plain
     * event habit_<key>_clockin_<action> is logged.
     */
    public void trackHabitClockIn(HabitBean habitBean, String action, String key, String value) {
        String habitKey = getHabitKey(habitBean);
        if (!StringUtils.isBlank(habitKey)) {
            if (!StringUtils.isBlank(key) && !StringUtils.isBlank(value)) {
                getInstance().logEventParam("habit_" + habitKey + "_clockin_" + action, key, value);
            } else {
                getInstance().logEvent("habit_" + habitKey + "_clockin_" + action);
            }
        }
    }

    public void trackHabitDetail(HabitBean habitBean, String action) {
        trackHabitBehavior(habitBean, String.format("detail_%s", action));
    }

    public void trackHabitEdit(HabitBean habitBean, String action) {
        trackHabitBehavior(habitBean, String.format("edit_%s", action));
    }

    public void trackHabitShow(HabitBean habitBean, String action) {
        trackHabitBehavior(habitBean, String.format("show_%s", action));
    }

    /**
     * For type "habit", the habit is looked up by the "habit_key" extra, defaulting to -1, and a
     * behavior event is logged only if it exists. The early return means habit clicks never get
     * the per-type or newuser_ events below.
     */
    public void trackNotificationClick(String type, Intent intent) {
        HabitEntry habitEntry;
        logEvent("notification_click_total");
        if ("habit".equals(type)) {
            if (intent != null && (habitEntry = HabitDataManager.getInstance().getHabitEntry(intent.getLongExtra("habit_key", -1))) != null) {
                trackHabitBehavior(habitEntry.getHabitBean(), "notifi_click");
            }
            logEvent("notification_habit_click_total");
            return;
        }
        logEvent(String.format("notification_%s_click", type));
        if (SharedPrefUtils.isNewUser()) {
            logEvent(String.format("newuser_notification_%s_click", type));
        }
    }

    /**
     * Mirrors trackNotificationClick with "show" in place of "click", including the early return
     * for habits.
     */
    public void trackNotificationShow(String type, Intent intent) {
        HabitEntry habitEntry;
        logEvent("notification_show_total");
        if ("habit".equals(type)) {
            if (intent != null && (habitEntry = HabitDataManager.getInstance().getHabitEntry(intent.getLongExtra("habit_key", -1))) != null) {
                trackHabitBehavior(habitEntry.getHabitBean(), "notifi_show");
            }
            logEvent("notification_habit_show_total");
            return;
        }
        logEvent(String.format("notification_%s_show", type));
        if (SharedPrefUtils.isNewUser()) {
            logEvent(String.format("newuser_notification_%s_show", type));
        }
    }

    /**
     * A blank pet logs nothing. A new user, pet "dog" and detail "ok" give new_dog_add_dl_ok. A
     * null detail is appended as the text "null".
     */
    public void trackPetDownload(boolean firstOpen, String pet, String detail) {
        if (!StringUtils.isBlank(pet)) {
            StringBuilder sb = new StringBuilder();
            if (firstOpen) {
                sb.append("fo");
            } else if (SharedPrefUtils.isNewUser()) {
                sb.append("new");
            } else {
                sb.append("old");
            }
            sb.append("_").append(pet).append("_add_dl").append("_").append(detail);
            getInstance().logEventParam("pet_dl_behavior", "pet_detail", sb.toString());
        }
    }
}
