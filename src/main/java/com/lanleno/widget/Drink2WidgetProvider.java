/*
 * Draws the large water widget through a plain water-widget instance that fills its views and
 * builds its tap target. Only the title and the background opacity key differ from the water
 * widget. Redrawing follows the base provider's update path.
 */
package com.lanleno.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The large water widget: the same progress as the water widget, under its own opacity. */
public class Drink2WidgetProvider extends BaseWidgetProvider {

    public static final String KEY_OPACITY = "widget_opacity_drink2";
    /**
     * Used only as a helper for binding and tap intents; its own opacity key is never read from
     * here.
     */
    public final DrinkWidgetProvider drink = new DrinkWidgetProvider();

    @Override
    public int getActionType() {
        return 6;
    }

    @Override
    public float getOpacity() {
        return opacity(KEY_OPACITY);
    }

    @Override
    public void bindViews(Context context, RemoteViews views, int appWidgetId) {
        drink.bindViews(context, views, appWidgetId);
        // Runs after the delegate, so this title replaces the water widget's title while the
        // percent text stays.
        views.setTextViewText(R.id.widget_title, context.getString(R.string.widget_drink2));
    }

    @Override
    public PendingIntent getClickIntent(Context context, int appWidgetId) {
        // Same tap target as the water widget, built under that instance's action type 3 rather
        // than this class's 6.
        return drink.getClickIntent(context, appWidgetId);
    }
}
