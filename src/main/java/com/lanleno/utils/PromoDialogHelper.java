/*
 * Decides, from stored counters and timestamps, whether the home screen opens a promotion page or
 * shows a rate, share or content-update dialog, and records what it showed. Each entry point
 * chains its candidates with ||, so the first one that shows wins and later ones are not tried.
 * Every candidate checks a per-placement slot ("shc", "shr" or "shs") that blocks a second prompt
 * within one day, plus its own once-only flag, counter or version. sShowOnCreate links the entry
 * points across the home screen's create and later calls.
 */
package com.lanleno.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UpdateClothesAdapter;
import app.billing.BillingHelper;
import callback.EmptyCallbacks;
import app.dialog.DialogHelper;
import app.intent.AppLog;
import app.intent.IntentUtils;
import app.intent.StringUtils;
import app.pet2.PetSceneManager;
import app.pet2.SuitManager;
import timeutil.TimeConversions;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.adapter.ItemListAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.activity.BaseActivity;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.MoodCreateActivity;
import com.lanleno.activity.MoodResultActivity;
import com.lanleno.activity.ProSpecialBaseActivity;
import com.lanleno.database.record.RecordManager;
import com.lanleno.model.KeyedGroup;
import com.lanleno.model.PageConfig;
import com.lanleno.notification.AlarmScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public abstract class PromoDialogHelper {
    public static final String TAG = "i0";
    /**
     * Set when showOnHomeCreate opened something. The next call to showOnHomeResume,
     * showRateFirstOnExit, showRateOrShareOnExit or showRateOrShareOnHome clears it and returns
     * false without showing anything, so two prompts don't stack.
     */
    public static boolean sShowOnCreate = false;

    /**
     * Keeps the stored per-placement state in step with the special-offer window without showing
     * anything. Inside the window, a stored 0 becomes -10, and -10 becomes 1 once at most 24 hours
     * remain; both changes re-init AlarmScheduler. Any call after the window ends stores -1.
     */
    public static void scheduleProSpecialNotify(Context context, String placement) {
        if (SharedPrefUtils.isNewUser() || BillingHelper.isYearlyActive() || BillingHelper.hasLifetimePurchase()) {
            return;
        }
        if (SharedPrefUtils.getVipPageCount() < 1) {
            return; // 显示过一次VIP页面
        }
        long now = System.currentTimeMillis();
        long startTime = ProSpecialBaseActivity.getSpecialStartTime(placement);
        long endTime = ProSpecialBaseActivity.getSpecialEndTime(placement);
        if (now >= startTime && now <= endTime) {
            long vsTime = SharedPrefUtils.getVsTime(placement);
            if (vsTime == -10 && endTime - now <= 24 * 60 * 60 * 1000L) {
                vsTime = 1;
                SharedPrefUtils.setVsTime(placement, 1);
                AlarmScheduler.getInstance().init(context);
            }
            if (vsTime == 0) {
                SharedPrefUtils.setVsTime(placement, -10);
                AlarmScheduler.getInstance().init(context);
            }
        } else if (now > endTime){
            SharedPrefUtils.setVsTime(placement, -1);
        }
    }

    /**
     * Opens the pro page with from_page set to timeline and productionId passed as vip_times;
     * showProLoyalPage passes -1.
     */
    public static void launchVipPage(Activity activity, final int productionId) {
        BaseActivity.launchPage(activity, BaseActivity.getProPageRoute(false),
                postcard -> {
                    postcard.withString("from_page", "timeline");
                    postcard.withInt("vip_times", productionId);
                });
    }

    /**
     * One day is 86,400,000 ms. A lastShown in the future also counts as within a day, while a
     * lastShown of 0 never does against a current epoch time.
     */
    public static boolean isWithinOneDay(long currentTime, long lastShown) {
        long oneDay = 24 * 60 * 60 * 1000; // 毫秒
        return currentTime - lastShown <= oneDay;
    }

    /**
     * A blank placement is never treated as recently shown.
     */
    public static boolean isShownRecently(long currentTime, String placement) {
        if(!StringUtils.isBlank(placement)) {
            long lastShownPromo = SharedPrefUtils.getDialogTime(placement);
            if (isWithinOneDay(currentTime, lastShownPromo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes a fixed count of 2, so the record-count condition in showRateFirstDialog always holds
     * and only the time gates and the rateFirst flag decide.
     */
    public static boolean showRateFirstOnExit(final MainActivity activity, DialogInterface.OnDismissListener listener) {
        if (activity == null) {
            return false;
        }

        if (sShowOnCreate) {
            sShowOnCreate = false;
            return false;
        }

        String placement = "shr";
        return showRateFirstDialog(activity, placement, 2, listener);
    }

    /**
     * Tries the first share dialog, then the second; both use the record count and the time since
     * first use, computed once here.
     */
    public static boolean showRateOrShareOnExit(final MainActivity activity, DialogInterface.OnDismissListener listener) {
        if (activity == null) {
            return false;
        }

        if (sShowOnCreate) {
            sShowOnCreate = false;
            return false;
        }

        String placement = "shr";
        int createCount = RecordManager.getInstance().getEntryCount();
        long delta = System.currentTimeMillis() - SharedPrefUtils.getFirstTime();
        return showShareAppDialog(activity, placement, createCount, delta, listener)
                || showShareAppDialog2(activity, placement, createCount, delta, listener);
    }

    /**
     * On API 33 and later, where posting notifications needs a runtime permission, asks at most
     * three times, driven by the noti_allow_times counter with default 1. Value 1 asks on the mood
     * result page, 2 on the mood create page, and 3 on the result page once 5 days have passed
     * since first use; 4 or more asks nothing. The counter advances only when the matching
     * activity calls in.
     */
    public static void requestNotificationPermission(BaseActivity activity) {
        if (Build.VERSION.SDK_INT >= 33) {
            int calledTime = SharedPrefUtils.getInt("noti_allow_times", 1);
            if (calledTime == 1) { // 首次的结果页面
                if (activity instanceof MoodResultActivity) {
                    String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                    activity.executeWithPermission(permissions, new EmptyCallbacks());
                    SharedPrefUtils.putInt("noti_allow_times", 2);
                }
            } else if (calledTime == 2) {
                if (activity instanceof MoodCreateActivity) {
                    String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                    activity.executeWithPermission(permissions, new EmptyCallbacks());
                    SharedPrefUtils.putInt("noti_allow_times", 3);
                }
            } else if (calledTime == 3) {
                long current = System.currentTimeMillis();
                long createTime = SharedPrefUtils.getFirstTime();
                if (current - createTime >= TimeConversions.daysToMillis(5)) {
                    if (activity instanceof MoodResultActivity) {
                        String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                        activity.executeWithPermission(permissions, new EmptyCallbacks());
                        SharedPrefUtils.putInt("noti_allow_times", 4);
                    }
                }
            }
        }
    }

    /**
     * Candidates are tried in the order timeline, black friday, loyal, and the result is kept in
     * sShowOnCreate for the next resume or exit call.
     */
    public static boolean showOnHomeCreate(Activity activity) {
        int count = RecordManager.getInstance().getEntryCount();
        long current = System.currentTimeMillis();
        long delta = current - SharedPrefUtils.getFirstTime();
        String placement = "shc";
        sShowOnCreate = showTimelinePromo(activity, placement, delta)
                || showBlackFridayPromo(activity, "blackfriday22", placement)
                || showProLoyalPage(activity, "loyal1", placement, delta);
        AppLog.errorTagged(TAG, "showOnHomeCreate", "sShowOnCreate = " + sShowOnCreate);
        return sShowOnCreate;
    }

    /**
     * Runs only when showOnHomeCreate did not just show something, trying the background update
     * first and then the clothing update.
     */
    public static boolean showOnHomeResume(BaseActivity activity) {
        AppLog.errorTagged(TAG, "showOnHomeResume", "sShowOnCreate = " + sShowOnCreate);
        if (sShowOnCreate) {
            sShowOnCreate = false;
            return false;
        }

        String placement = "shs";
        return showBackgroundUpdatePromo(activity, placement)
                || showClothUpdatePromo(activity, placement);
    }

    /**
     * 满15天时弹
     */
    public static boolean showProLoyalPage(Activity activity, String placement, String name, long delta) {
        if (BillingHelper.hasAnyAccess()) {
            return false;
        }

        long showTime = SharedPrefUtils.getFoStartTime();
        // FoStartTime is compared with time since boot, not wall-clock time. If it is larger than
        // the current uptime, the difference is negative and this gate passes.
        long elapsedRealtime = SystemClock.elapsedRealtime() - showTime;
        // 未记录开始时间或距记录不足12小时时不弹
        if (elapsedRealtime >= 0 && (showTime == 0 || elapsedRealtime < TimeUnit.HOURS.toMillis(12))) {
            return false;
        }

        long now = System.currentTimeMillis();
        // Here name, not placement, is the shared slot: showOnHomeCreate passes "shc" as name and
        // "loyal1" as placement.
        if (isShownRecently(now, name)) {
            return false;
        }

        if (SharedPrefUtils.getVipPageCount() < 1) {
            return false; // 只有进入过VIP页面后才计算时长
        }

        // Requires at least 15 days since first use.
        if (delta < TimeConversions.daysToMillis(15)) {
            return false;
        }

        long elapsedRealtimeMs = SharedPrefUtils.getLoyalElapsed(placement);
        AppLog.errorTagged(TAG, "showProLoyalPage", "elapsedRealtime = " + elapsedRealtimeMs);
        // A non-zero stored uptime means the page was already shown, so it appears once per
        // placement key.
        if (elapsedRealtimeMs != 0) {
            return false;
        }

        // Storing the current uptime marks the page as shown; the stored value is non-zero
        // whenever uptime is.
        SharedPrefUtils.setLoyalElapsed(placement, SystemClock.elapsedRealtime());
        launchVipPage(activity, -1);
        SharedPrefUtils.setProLoyalShowTime(System.currentTimeMillis());
        return true;
    }

    /**
     * Shows the timeline pro page once, to non-premium users, at least one day after first use;
     * the timeline flag then blocks later calls.
     */
    public static boolean showTimelinePromo(Activity activity, String placement, long delta) {
        if (SharedPrefUtils.isPremiumUser()) {
            return false;
        }

        long now = System.currentTimeMillis();
        if (isShownRecently(now, placement)) {
            return false;
        }

        long oneDay = 86400000L;
        if (delta >= oneDay && !SharedPrefUtils.isDialogShown("timeline")) {
            BaseActivity.startProPage(activity, "timeline");
            if(!StringUtils.isBlank(placement)) {
                SharedPrefUtils.setDialogTime(placement, now);
            }
            SharedPrefUtils.setDialogShow("timeline", true);
            SharedPrefUtils.setVipTimeLineFirst(false);
            return true;
        }
        return false;
    }

    /**
     * Shows the pro page once per campaign name during its special window, and only when the
     * stored state is 0, which then moves to -10. In the last 24 hours, -10 moves to 1, as in
     * scheduleProSpecialNotify. A non-zero show count for the name blocks it entirely, and calling
     * after the window stores -1.
     */
    public static boolean showBlackFridayPromo(Activity activity, String name, String placement) {
        if (SharedPrefUtils.isNewUser() || BillingHelper.isYearlyActive() || BillingHelper.hasLifetimePurchase()) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (isShownRecently(now, placement)) {
            return false;
        }
        if (SharedPrefUtils.getVipPageCount() < 1) {
            return false; // 显示过一次VIP页面
        }
        if (SharedPrefUtils.getVsTimeShowCount(name) > 0) {
            return false;
        }

        long startTime = ProSpecialBaseActivity.getSpecialStartTime(name);
        long endTime = ProSpecialBaseActivity.getSpecialEndTime(name);
        if (now >= startTime && now <= endTime) {
            long vsTime = SharedPrefUtils.getVsTime(name);
            // 当剩余时间在24小时内，vsTime设置1
            if (vsTime == -10 && endTime > now && endTime - now <= 24 * 60 * 60 * 1000L) {
                vsTime = 1;
                SharedPrefUtils.setVsTime(name, 1);
                AlarmScheduler.getInstance().init(activity);
            }
            // 弹窗后设置-10
            if (vsTime == 0) {
                SharedPrefUtils.setVsTime(name, -10);
                BaseActivity.startProPage(activity, "timeline");
                SharedPrefUtils.setVsTimeShow(System.currentTimeMillis());
                AlarmScheduler.getInstance().init(activity);
                return true;
            }
        } else if (now > endTime){
            SharedPrefUtils.setVsTime(name, -1);
        }
        return false;
    }

    /**
     * Two time gates apply, the shared placement slot and the rateFirst slot, and each blocks for
     * a day.
     */
    public static boolean showRateFirstDialog(Activity activity, String placement, int createCount, DialogInterface.OnDismissListener listener) {
        long current = System.currentTimeMillis();
        if (isShownRecently(current, placement)) {
            return false;
        }
        /*
            相邻的两次弹窗间隔要大于1天
         */
        if (isWithinOneDay(current, SharedPrefUtils.getDialogTime("rateFirst"))) {
            return false;
        }

        // Shown once, after at least 2 records. If createRateDialog returns null, nothing is
        // recorded and the false result lets the caller try the next candidate.
        if (createCount >= 2 && !SharedPrefUtils.isDialogShown("rateFirst")) {
            Dialog alive = DialogUtils.createRateDialog(activity, R.string.rate_us_title_record, 1);
            if(alive != null) {
                if(listener != null) {
                    alive.setOnDismissListener(listener);
                }
                SharedPrefUtils.setDialogShow("rateFirst", true);
                SharedPrefUtils.setDialogTime(placement, current);
                SharedPrefUtils.setDialogTime("rateFirst", current);
                return true;
            }
        }
        return false;
    }

    /**
     * Second rate prompt: needs at least 7 records, 7 days since first use, no earlier rate click
     * and the rateSecond flag unset. As with the first prompt, a null dialog records nothing.
     */
    public static boolean showRateSecondDialog(Activity activity, String placement, int createCount,
                                               long delta, DialogInterface.OnDismissListener listener) {
        long current = System.currentTimeMillis();
        if (isShownRecently(current, placement)) {
            return false;
        }

        if (isWithinOneDay(current, SharedPrefUtils.getDialogTime("rateSecond"))) {
            return false;
        }

        if (createCount >= 7 && delta >= TimeConversions.daysToMillis(7)
                && !SharedPrefUtils.isRateClick()
                && !SharedPrefUtils.isDialogShown("rateSecond")) {
            Dialog alive = DialogUtils.createRateDialog(activity, R.string.rate_us_title, 2);
            if (alive != null) {
                if (listener != null) {
                    alive.setOnDismissListener(listener);
                }
                SharedPrefUtils.setDialogShow("rateSecond", true);
                SharedPrefUtils.setDialogTime(placement, current);
                SharedPrefUtils.setDialogTime("rateSecond", current);
                return true;
            }
        }
        return false;
    }

    /**
     * The second rate dialog is tried only when the first did not show.
     */
    public static boolean showRateOrShareOnHome(final MainActivity activity, DialogInterface.OnDismissListener listener) {
        if (activity == null) {
            return false;
        }

        if (sShowOnCreate) {
            sShowOnCreate = false;
            return false;
        }

        int createCount = RecordManager.getInstance().getEntryCount();
        long delta = System.currentTimeMillis() - SharedPrefUtils.getFirstTime();
        String placement = "shr";
        return showRateFirstDialog(activity, placement, createCount, listener)
                || showRateSecondDialog(activity, placement, createCount, delta, listener);
    }

    /**
     * First share prompt: needs 5 records and 5 days since first use, and is shown once.
     */
    public static boolean showShareAppDialog(Activity activity, String placement, int createCount, long delta, DialogInterface.OnDismissListener listener) {
        long current = System.currentTimeMillis();
        if (isShownRecently(current, placement)) {
            return false;
        }

        if (isWithinOneDay(current, SharedPrefUtils.getDialogTime("shareAppShow"))) {
            return false;
        }

        if (createCount >= 5 && delta >= TimeConversions.daysToMillis(5) && !SharedPrefUtils.isDialogShown("shareAppShow")) {
            Dialog alive = DialogUtils.createShareAppDialog(activity, true);
            if(alive != null) {
                if (listener != null) {
                    alive.setOnDismissListener(listener);
                }
                SharedPrefUtils.setDialogShow("shareAppShow", true);
                SharedPrefUtils.setDialogTime(placement, current);
                SharedPrefUtils.setDialogTime("shareAppShow", current);
                return true;
            }
        }
        return false;
    }

    /**
     * Second share prompt: needs 15 records and 10 days, is shown once, and only if the first
     * share dialog was never clicked.
     */
    public static boolean showShareAppDialog2(Activity activity, String placement, int createCount,
                                              long delta, DialogInterface.OnDismissListener listener) {
        long current = System.currentTimeMillis();
        if (isShownRecently(current, placement)) {
            return false;
        }

        if (isWithinOneDay(current, SharedPrefUtils.getDialogTime("shareAppShow2"))) {
            return false;
        }

        if (createCount >= 15 && delta >= TimeConversions.daysToMillis(10)
                && !SharedPrefUtils.isDialogClicked("shareAppShow")
                && !SharedPrefUtils.isDialogShown("shareAppShow2")) {
            Dialog alive = DialogUtils.createShareAppDialog(activity, true);
            if(alive != null) {
                if (listener != null) {
                    alive.setOnDismissListener(listener);
                }

                SharedPrefUtils.setDialogShow("shareAppShow2", true);
                SharedPrefUtils.setDialogTime(placement, current);
                SharedPrefUtils.setDialogTime("shareAppShow2", current);
                return true;
            }
        }
        return false;
    }

    /**
     * 更新背景弹窗
     */
    public static boolean showBackgroundUpdatePromo(BaseActivity activity, String placement) {
        if (!IntentUtils.isActivityAlive(activity)) {
            return false;
        }

        if (SharedPrefUtils.isNewUser()) {
            return false;
        }

        long now = System.currentTimeMillis();
        if (isShownRecently(now, placement)) {
            return false;
        }

        // Blocked once the stored scene version reaches PetSceneManager.version; showing the
        // dialog stores 2.
        if (SharedPrefUtils.getDialogVersion("scene") >= PetSceneManager.version) {
            return false;
        }

        List<PageConfig> featuredScenes = PetSceneManager.getInstance().getFeaturedScenes();
        if (featuredScenes == null || featuredScenes.size() <= 0) {
            return false;
        }
        PageConfig config = featuredScenes.get(0);
        if (config == null) {
            return false;
        }

        Dialog dialog = DialogHelper.createBuilder(activity)
                .setLayout(R.layout.dialog_update_background)
                .setTitle(R.string.dialog_update_background_title)
                .setConfirm(R.string.common_check_now)
                .setCancelable(true)
                .setAutoDismiss(false)
                .setCallback(new DialogHelper.Callback() {
                    @Override
                    public void onCreated(AlertDialog dialog, AdapterViewHolder holder) {
                        super.onCreated(dialog, holder);
                        SkinViewHolder skinViewHolder = new SkinViewHolder(holder.itemView);
                        skinViewHolder.setImageResource(R.id.iv_bg, config.getIconResId());
                    }

                    // Auto-dismiss is off for this dialog, so this handler dismisses it itself 100
                    // ms after any button click; position 0 also opens the scene page with the
                    // scene's key.
                    @Override
                    public void onButtonClicked(AlertDialog dialog, AdapterViewHolder holder, int clickedPosition) {
                        if (clickedPosition == 0) {
                            activity.navigateTo("/app/PetSceneActivity", postcard -> postcard.withString("scene_name", config.getKey()));
                        }
                        holder.itemView.postDelayed(() -> DialogHelper.dismissSafely(activity, dialog), 100);
                    }
                })
                .show();
        // Stored state changes only if the dialog is actually showing after show().
        if (dialog.isShowing()) {
            SharedPrefUtils.setDialogVersion("scene", 2);
            if (!StringUtils.isBlank(placement)) {
                SharedPrefUtils.setDialogTime(placement, now);
            }
            return true;
        }

        return false;
    }

    /**
     * 更新衣服弹窗
     */
    public static boolean showClothUpdatePromo(BaseActivity activity, String placement) {
        if (!IntentUtils.isActivityAlive(activity)) {
            return false;
        }

        if (SharedPrefUtils.isNewUser()) {
            return false;
        }

        long now = System.currentTimeMillis();
        if (isShownRecently(now, placement)) {
            return false;
        }

        // Blocked once the stored suit version reaches 2, which showing this dialog sets.
        if (SharedPrefUtils.getDialogVersion("suit") >= 2) {
            return false;
        }

        List<KeyedGroup> basketballOutfits = SuitManager.getInstance().getBasketballOutfits();
        // At least 6 outfits are needed because onCreated copies exactly the first 6 into the
        // list.
        if (basketballOutfits == null || basketballOutfits.size() < 6) {
            return false;
        }

        Dialog dialog = DialogHelper.createBuilder(activity)
                .setLayout(R.layout.dialog_update_cloth)
                .setTitle(R.string.dialog_update_cloth_title)
                .setConfirm(R.string.common_check_now)
                .setCancelable(true)
                .setCallback(new DialogHelper.Callback() {
                    @Override
                    public void onCreated(AlertDialog dialog, AdapterViewHolder holder) {
                        super.onCreated(dialog, holder);
                        RecyclerView v = (RecyclerView) holder.findView(R.id.rv_cloth);
                        ItemListAdapter adapter = new UpdateClothesAdapter();
                        List<Object> data = new ArrayList<>();
                        for (int i = 0; i < 6; i++) { // 前6件衣服
                            data.add(basketballOutfits.get(i));
                        }
                        adapter.setDataList(data);
                        v.setAdapter(adapter);
                    }

                    @Override
                    public void onButtonClicked(AlertDialog dialog, AdapterViewHolder holder, int clickedPosition) {
                        if (clickedPosition == 0) {
                            BaseActivity.navigate(activity, "/app/PetSuitActivity");
                        }
                    }
                })
                .show();
        // As with the background dialog, nothing is recorded unless the dialog is showing.
        if (dialog.isShowing()) {
            SharedPrefUtils.setDialogVersion("suit", 2);
            if (!StringUtils.isBlank(placement)) {
                SharedPrefUtils.setDialogTime(placement, now);
            }
            return true;
        }

        return false;
    }
}
