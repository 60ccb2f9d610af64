/*
 * Shows today's water-habit progress as a percentage and builds a tap intent for that habit's
 * check-in page. When no water habit exists, the tap opens the habits list instead. Both the text
 * and the tap target search the habit list again through findWaterHabit, so each redraw reflects
 * the current data.
 */
package com.lanleno.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;

import app.habit.HabitDataManager;
import app.route.PageRouter;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The water widget: today's water progress; a tap opens the water habit's check-in. */
public class DrinkWidgetProvider extends BaseWidgetProvider {

    public static final String KEY_OPACITY = "widget_opacity_drink";

    @Override
    public int getActionType() {
        return 3;
    }

    @Override
    public float getOpacity() {
        return opacity(KEY_OPACITY);
    }

    /**
     * Linear scan that returns the first entry HabitDataManager counts as water. With several, the
     * earlier one in the list wins; with none, it returns null.
     */
    public static HabitEntry findWaterHabit() {
        for (HabitEntry entry : HabitDataManager.getInstance().getHabitEntries()) {
            if (HabitDataManager.isWaterHabit(entry)) {
                return entry;
            }
        }
        return null;
    }

    /** Today's water progress in percent, 0 without a water habit or record. */
    public static int todayProgress() {
        HabitEntry water = findWaterHabit();
        // A missing habit and a missing record for today both yield 0, so the widget shows "0%". A
        // record with progress 40 shows as "40%".
        HabitRecord today = water != null ? water.getTodayRecord() : null;
        return today != null ? today.getProgress() : 0;
    }

    @Override
    public void bindViews(Context context, RemoteViews views, int appWidgetId) {
        views.setTextViewText(R.id.widget_title, context.getString(R.string.widget_drink));
        views.setTextViewText(R.id.widget_text, todayProgress() + "%");
    }

    @Override
    public PendingIntent getClickIntent(Context context, int appWidgetId) {
        HabitEntry water = findWaterHabit();
        // Without a water habit the habits list opens instead, so a tap still leads to a page.
        String url = water != null ? PageRouter.habitClockUrl(water.getHabitBean()) : PageRouter.habitsUrl();
        return WidgetHelper.createUriPendingIntent(context, appWidgetId, getActionType(), url);
    }
}
