/*
 * Decides which special-offer screen route to open and drives a shared countdown-and-stay-dialog
 * base for those screens. Static helpers read stored preference marks and billing state, and clear
 * or rewrite those marks when an offer window has passed or access was bought. Each instance
 * formats the subclass's remaining milliseconds into "HH : MM : SS" text in updateCountTime, which
 * refreshVipState uses to choose between the timer, a days-left label or a date label. The same
 * text goes into the stay dialog that onBackPressed can show. onResume starts countTimer with
 * refreshRunnable, onStop stops it, and each tick reaches refreshVipState through mainHandler.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.skin.view.SkinToolbar;
import com.lanleno.MainApplication;
import com.lanleno.utils.PromoDialogHelper;
import com.lanleno.utils.SharedPrefUtils;

import app.billing.BillingHelper;
import app.intent.AppLog;
import app.intent.StringUtils;
import app.intent.ViewUtils;
import app.moodtracker.ui.PeriodicRunner;
import timeutil.TimeConversions;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public abstract class ProSpecialBaseActivity extends ProBaseActivity {
    /**
     * Built with 1000L and started from onResume only when a countdown is active and
     * refreshVipState reports time left; onStop and a zero countdown both stop it.
     */
    public final PeriodicRunner countTimer = new PeriodicRunner(1000L);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AlertDialog vipDialog;
    /**
     * Debounces ticks: any pending refresh is removed before a new one is posted 100 ms later on
     * the main looper, so at most one refresh is queued at a time.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                mainHandler.removeCallbacks(vipStateRefresher);
                mainHandler.postDelayed(vipStateRefresher, 100);
            } catch (Exception ignored) {
            }
        }
    };
    public final Runnable vipStateRefresher = this::refreshVipStateTick;
    /**
     * When true, back presses skip the stay dialog and leave at once.
     */
    public boolean skipBackDialog;

    /**
     * Returns the first route whose offer applies, or null; checking the first route can also
     * schedule its promo notification as a side effect.
     */
    public static String getSpecialRoute() {
        if (!hasLoyal1Record()) {
            PromoDialogHelper.scheduleProSpecialNotify(MainApplication.getInstance(), "blackfriday22");
            if (isSpecialUnlocked("blackfriday22")) {
                return "/app/ProSpecialBlackFridayActivity";
            }
        }
        // Five days on each side, so the loyal route is withheld from five days before the special
        // starts until five days after it ends.
        long windowMs = TimeConversions.daysToMillis(5);
        return (!isWithinSpecialWindow("blackfriday22", windowMs, windowMs) && isLoyalTrialActive("loyal1")) ? "/app/ProLoyal1UserActivity" : null;
    }

    /**
     * Starts from the current time, then overwrites every field down to seconds; milliseconds keep
     * their current value, and month follows Calendar's zero-based numbering.
     */
    public static long getDateMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    /**
     * Unknown variants give start and end of 0, so this returns false for them whatever the
     * margins.
     */
    public static boolean isWithinSpecialWindow(String variant, long beforeMs, long afterMs) {
        long now = System.currentTimeMillis();
        long start = getSpecialStartTime(variant);
        long end = getSpecialEndTime(variant);
        return start > 0L && end > 0L && now >= start - beforeMs && now <= end + afterMs;
    }

    public static boolean hasLoyal1Record() {
        return SharedPrefUtils.getLoyalElapsed("loyal1") > 0L;
    }

    /**
     * New users, users who never opened a VIP page, and yearly or lifetime buyers are never
     * unlocked.
     */
    public static boolean isSpecialUnlocked(String variant) {
        if (SharedPrefUtils.isNewUser() || SharedPrefUtils.getVipPageCount() < 1 || BillingHelper.isYearlyActive() || BillingHelper.hasLifetimePurchase()) {
            return false;
        }
        // A positive stored mark is rechecked against the window: after the end it becomes -5, and
        // before the start it is reset to 0 in storage while the local value stays positive.
        long vsTime = SharedPrefUtils.getVsTime(variant);
        if (vsTime > 0L) {
            long start = getSpecialStartTime(variant);
            long end = getSpecialEndTime(variant);
            long now = System.currentTimeMillis();
            long left = end - now;
            AppLog.forceErrorTagged("ProSpecial", "checkVipSpecialActiveTime", "leftTime = " + left);
            if (now > end) {
                SharedPrefUtils.setVsTime(variant, -5L);
                vsTime = -5L;
            } else if (left < 0L) {
                SharedPrefUtils.setVsTime(variant, -2L);
                vsTime = -2L;
            } else if (now < start) {
                SharedPrefUtils.setVsTime(variant, 0L);
            }
        }
        // Only a positive mark or the special value -10 counts as unlocked; 0, -2 and -5 do not.
        return vsTime > 0L || vsTime == -10L;
    }

    // The offer stays active for one day after the stored elapsed-realtime mark.
    public static boolean isLoyalTrialActive(String keyword) {
        long elapsed = SharedPrefUtils.getLoyalElapsed(keyword);
        // Any access ends the offer, and a positive mark is replaced with -3 so later calls skip
        // the time check.
        if (BillingHelper.hasAnyAccess()) {
            if (elapsed > 0L) {
                SharedPrefUtils.setLoyalElapsed(keyword, -3L);
            }

            return false;
        }

        if (elapsed > 0L) {
            long dayMs = 86400000L;
            // Time left in the one-day window. Example: mark 1000 and elapsedRealtime 3601000 give
            // 86400000 + 1000 - 3601000 = 82800000, so the offer is still active.
            long endAfterMs = dayMs + elapsed - SystemClock.elapsedRealtime();
            // A result above one day means the stored mark is later than the current
            // elapsedRealtime, so the mark is replaced with -4; an expired window stores -2.
            if (endAfterMs > dayMs) {
                SharedPrefUtils.setLoyalElapsed(keyword, -4L);
            } else if (endAfterMs >= 0L) {
                return true;
            } else {
                SharedPrefUtils.setLoyalElapsed(keyword, -2L);
            }
        }

        return false;
    }

    public static long getSpecialEndTime(String variant) {
        return "blackfriday22".equals(variant) ? getBlackFridayEndTime() : 0L;
    }

    public static long getSpecialStartTime(String variant) {
        return "blackfriday22".equals(variant) ? getBlackFridayStartTime() : 0L;
    }

    public static long getBlackFridayEndTime() {
        return getDateMillis(2022, 10, 29, 23, 59, 59);
    }

    public static long getBlackFridayStartTime() {
        return getDateMillis(2022, 10, 21, 0, 0, 1);
    }

    /**
     * Gates starting the tick timer in onResume.
     */
    public abstract boolean isCountdownActive();

    /**
     * Remaining time for updateCountTime; negative or zero shows zeros, and one day or more yields
     * no countdown text.
     */
    public abstract long getCountdownMillis();

    /**
     * -1 means no days-left label; subclasses override it to show one when no countdown text
     * exists.
     */
    public int getDaysLeft() {
        return -1;
    }

    public String getActiveDateText() {
        return null;
    }

    public final void refreshVipStateTick() {
        this.refreshVipState();
    }

    /**
     * Returns true only when updateCountTime produced non-blank text, and onResume uses that to
     * decide whether to start ticking.
     */
    public boolean refreshVipState() {
        String count = updateCountTime();
        boolean blank = StringUtils.isBlank(count);
        boolean active = !blank;
        String date = getActiveDateText();
        if (this.viewHolder != null) {
            if (!blank) {
                this.viewHolder.setVisible(R.id.vip_time, true);
                this.viewHolder.setVisible(R.id.vip_active_date, false);
            } else if (this.getDaysLeft() != -1) {
                this.viewHolder.setVisible(R.id.vip_time, true);
                this.viewHolder.setVisible(R.id.vip_active_date, false);
                long daysLeft = this.getDaysLeft();
                if (daysLeft > 1L) {
                    this.viewHolder.setText(R.id.vip_time, this.getString(R.string.days_left, new Object[]{daysLeft}));
                } else {
                    this.viewHolder.setText(R.id.vip_time, this.getString(R.string.day_left, new Object[]{daysLeft}));
                }
            } else {
                this.viewHolder.setVisible(R.id.vip_time, false);
                this.viewHolder.setVisible(R.id.vip_active_date, true);
                this.viewHolder.setText(R.id.vip_active_date, date);
            }

            this.onVipStateChanged(active);
        }

        // The dialog shows the countdown when there is one and the date text otherwise.
        if (this.vipDialog != null && this.vipDialog.isShowing()) {
            AdapterViewHolder alertViewHolder = ViewUtils.createViewHolder(this.vipDialog);
            if (alertViewHolder != null) {
                alertViewHolder.setText(R.id.dialog_vip_stay_time, count);
                alertViewHolder.setText(R.id.dialog_vip_stay_date, date);
                alertViewHolder.setVisible(R.id.dialog_vip_stay_time, active);
                alertViewHolder.setVisible(R.id.dialog_vip_stay_date, blank);
            }
        }

        return active;
    }

    /**
     * The split hour, minute and second values are unused here and exist for subclasses that draw
     * them separately.
     */
    public void showCountdown(String countTime, long hour, long minute, long second) {
        if (this.viewHolder != null) {
            this.viewHolder.setText(R.id.vip_time, countTime);
        }

    }

    /**
     * Caches the last value in the view's tag under R.id.vip_time so the text is only reset when
     * the number changes.
     */
    public void updateTimeText(int resId, long time) {
        TextView view = this.viewHolder != null ? this.viewHolder.findView(resId) : null;
        if (view != null) {
            Object extra = view.getTag(R.id.vip_time);
            long lastValue = extra instanceof Long ? (Long) extra : -1L;
            if (lastValue != time) {
                view.setText(String.format(Locale.getDefault(), "%d", time));
                view.setTag(R.id.vip_time, time);
            }
        }

    }

    public void onVipStateChanged(boolean hasRemainingTime) {
    }

    @Override
    public void onBackPressed() {
        if (!BillingHelper.hasAnyAccess()) {
            // Without any access, back shows the stay dialog and stays on the page; the activity
            // only closes when the dialog is skipped or showStayDialog returns null.
            this.vipDialog = this.skipBackDialog ? null : showStayDialog(this, true);
            if (this.vipDialog != null) {
                this.refreshVipState();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts how many times this page has been created, keyed by its page tag.
        long time = SharedPrefUtils.getVsTimeShowCount(this.getPageTag());
        SharedPrefUtils.setVsTimeShowCount(this.getPageTag(), time + 1L);
        // Assumes viewHolder is already set once super.onCreate returns, since it is used here
        // without a null check.
        this.viewHolder.setOnClickListener(R.id.vip_active_close, (view) -> {
            this.onCloseClicked(view);
        });
    }

    public final void onCloseClicked(View view) {
        this.onBackPressed();
    }

    @Override
    public void toolbarBack(SkinToolbar view) {
        this.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isCountdownActive() && this.refreshVipState()) {
            this.countTimer.start(new PeriodicRunner.GuardedTask(this.refreshRunnable));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.countTimer.stop();
    }

    // Returns the formatted time left, or an empty string when no countdown text applies.
    public String updateCountTime() {
        try {
            long leftTime = this.getCountdownMillis();
            // A negative value shows zeros but falls through to return an empty string, so callers
            // treat it as no countdown.
            if (leftTime < 0L) {
                this.showCountdown(String.format(Locale.getDefault(), "%02d : %02d : %02d ", 0, 0, 0), 0L, 0L, 0L);
            } else {
                AppLog.errorTagged(this.getPageTag(), "updateCountTime", "leftTime = " + leftTime);
                // Only exactly zero reaches this branch; it shows zeros, stops the timer and
                // returns the text so the page still counts as active this tick.
                if (leftTime <= 0L) {
                    String timeText = String.format(Locale.getDefault(), "%02d : %02d : %02d ", 0, 0, 0);
                    this.showCountdown(timeText, 0L, 0L, 0L);
                    this.countTimer.stop();
                    return timeText;
                } else if (leftTime < 86400000L) {
                    long timeSeconds = leftTime / 1000L;
                    long leftSeconds = timeSeconds % 60L;
                    long leftMinutes = timeSeconds / 60L % 60;
                    // Times here are under one day, so hours stay below 24 and the % 60 never
                    // changes the value. Example: 3723000 ms gives 3723 s, which is 01 : 02 : 03.
                    long leftHours = timeSeconds / 3600L % 60;
                    String timeText = String.format(Locale.getDefault(), "%02d : %02d : %02d ", leftHours, leftMinutes, leftSeconds);
                    this.showCountdown(timeText, leftHours, leftMinutes, leftSeconds);
                    AlertDialog dialog;
                    if ((dialog = this.vipDialog) != null && dialog.isShowing()) {
                        TextView timeView = this.vipDialog.findViewById(R.id.dialog_vip_stay_time);
                        if (timeView != null) {
                            timeView.setText(timeText);
                        }
                    }

                    return timeText;
                }
            }
        } catch (Exception ignored) {
        }

        // Reached for one day or more, a negative value, or any exception raised while formatting
        // or updating the views.
        return "";
    }
}
