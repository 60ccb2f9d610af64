/*
 * Lists every entry returned by the habit manager on the widget, one per line, with a tick for
 * done today or a circle otherwise. The list sits on a green card whose transparency has its own
 * setting, separate from the widget background. A tap opens the habits page.
 */
package com.lanleno.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.lanleno.database.habit.data.HabitEntry;

import app.habit.HabitDataManager;
import app.route.PageRouter;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The habits widget: today's habits, each marked done or not; a tap opens the habits tab. */
public class HabitWidgetProvider extends BaseWidgetProvider {

    /**
     * Background opacity, returned by getOpacity and applied by the base class to the white root
     * background.
     */
    public static final String KEY_BG_OPACITY = "widget_opacity_habit_bg";
    /**
     * Read separately from the background opacity. A card opacity of 0.5 gives 127.5, which rounds
     * to alpha 128, so the card colour becomes 0x806CC882.
     */
    public static final String KEY_CARD_OPACITY = "widget_opacity_habit_card";

    @Override
    public int getActionType() {
        return 5;
    }

    @Override
    public float getOpacity() {
        return opacity(KEY_BG_OPACITY);
    }

    @Override
    public void bindViews(Context context, RemoteViews views, int appWidgetId) {
        views.setTextViewText(R.id.widget_title, context.getString(R.string.widget_habit));
        StringBuilder text = new StringBuilder();
        for (HabitEntry entry : HabitDataManager.getInstance().getHabitEntries()) {
            // A newline goes only between entries, so the text has no trailing newline. With no
            // habits the text stays empty.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(entry.isTodayHasRecordDone() ? "\u2713 " : "\u25CB ")
                    .append(entry.getHabitBean().getTitleString(context));
        }
        views.setTextViewText(R.id.widget_text, text);
        // The habits sit on a card of the preview's card colour (theme.AccentColor) at the card opacity.
        views.setInt(R.id.widget_text, "setBackgroundColor", 0x6CC882 | (alpha(opacity(KEY_CARD_OPACITY)) << 24));
    }

    @Override
    public PendingIntent getClickIntent(Context context, int appWidgetId) {
        return WidgetHelper.createUriPendingIntent(context, appWidgetId, getActionType(), PageRouter.habitsUrl());
    }
}
