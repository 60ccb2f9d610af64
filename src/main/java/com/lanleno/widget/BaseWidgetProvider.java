package com.lanleno.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.lanleno.utils.SharedPrefUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Base of the home-screen widgets. WidgetHelper.sendWidgetUpdateBroadcast sends
 * ACTION_APPWIDGET_UPDATE to the app's package without widget ids: each provider then redraws all
 * of its own widgets. A tap opens WidgetMessageActivity, which opens the widget's page.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /** The widget_action_type a tap reports (WidgetHelper's requestCode). */
    public abstract int getActionType();

    /** Fills the widget's views (title and text) for the given widget. */
    public abstract void bindViews(Context context, RemoteViews views, int appWidgetId);

    /** The background opacity the widget's settings page keeps. */
    public abstract float getOpacity();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())
                && !intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, getClass())));
            return;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_simple);
            views.setInt(R.id.widget_root, "setBackgroundColor", Color.argb(alpha(getOpacity()), 255, 255, 255));
            bindViews(context, views, appWidgetId);
            views.setOnClickPendingIntent(R.id.widget_root, getClickIntent(context, appWidgetId));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    public android.app.PendingIntent getClickIntent(Context context, int appWidgetId) {
        return WidgetHelper.createSplashPendingIntent(context, appWidgetId, getActionType());
    }

    public static float opacity(String key) {
        return SharedPrefUtils.getFloat(key, 1f);
    }

    /** An opacity as a colour's alpha (0..255). */
    public static int alpha(float opacity) {
        return Math.round(Math.max(0f, Math.min(1f, opacity)) * 255);
    }
}
