/*
 * Process-wide application object. onCreate stores itself in a static field for the context
 * getters, applies the saved language, registers the router tables, records the first launch time
 * and starts billing, server resources and alarms. A lifecycle callback counts started activities
 * to tell foreground from background. The same callback keeps the simple class names of activities
 * created and not yet destroyed. It uses needLock to run the unlock check on the first resume
 * after launch or after the app went to the background.
 */
package com.lanleno;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.lorberio.libserverres.ServerResManager;
import com.lanleno.notification.AlarmScheduler;
import com.lanleno.utils.SharedPrefUtils;
import app.billing.BillingHelper;
import com.lorberio.resimpl.ResourceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainApplication extends Application {
    // Grants every premium gate. No user path sets it.
    public static boolean forceAccess = false;

    /**
     * Set in onCreate; the static getters return null before that.
     */
    private static MainApplication instance;
    // One entry per live instance, so a name stays while another instance of it is open.
    private final List<String> openActivities = new ArrayList<>();
    /**
     * Activities between onStart and onStop; above zero means some screen is visible.
     */
    private int startedCount;
    /**
     * True while the next resumed activity should go through the lock check; cleared once
     * lockIfNeeded answers true, set again when startedCount drops to zero.
     */
    private boolean needLock;
    private Locale defaultLocale;

    public static MainApplication getInstance() {
        return instance;
    }

    public static MainApplication h() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so getInstance and getAppContext return this object
        // from here on.
        instance = this;
        // Read before the saved language is applied, so getDefaultLocale reports the default as it
        // was at launch.
        defaultLocale = Locale.getDefault();
        com.lanleno.utils.AppUtils.applyLocale(this, com.lanleno.utils.AppUtils.getLocaleForCode(SharedPrefUtils.getLanguageSelect()));
        initRouter();
        // Zero means no first-launch time is stored yet; the time is written once and kept on
        // later launches.
        if (SharedPrefUtils.getFirstTime() == 0) {
            SharedPrefUtils.setFirstTime(System.currentTimeMillis());
        }
        ServerResManager.init(ResourceManager.getInstance());
        BillingHelper.initBilling();
        AlarmScheduler.getInstance().init(this);
        needLock = true;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                openActivities.add(activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A true answer clears the flag, so later resumes in the same foreground stretch
                // are not checked; a false answer leaves it set for the next resume.
                if (needLock && com.lanleno.lock.UnlockPatternActivity.lockIfNeeded(activity)) {
                    needLock = false;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Going from screen A to screen B starts B before A stops, so the count goes 1, 2,
                // 1 and never reaches zero; only leaving the app brings it to zero.
                startedCount--;
                // Back from the background, a set lock asks again.
                if (startedCount == 0) {
                    needLock = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // List.remove(Object) drops only the first matching name, one entry per destroyed
                // instance.
                openActivities.remove(activity.getClass().getSimpleName());
            }
        });
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, which a build without its
     * Gradle plugin (or a test host) cannot do: the tables are registered here by name first.
     */
    private void initRouter() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("app", new ARouter$$Group$$app());
        } catch (Exception e) {
            // Without the route tables no navigation can work, so a failure here stops the app
            // start.
            throw new IllegalStateException("route table", e);
        }
        ARouter.init(this);
    }

    public boolean isAppForeground() {
        return startedCount > 0;
    }

    /**
     * A created but stopped activity keeps this true, so it can differ from isAppForeground.
     */
    public boolean isAppOpen() {
        return !openActivities.isEmpty();
    }

    /**
     * Matches the simple class name only, so same-named classes in different packages count as
     * one.
     */
    public boolean isActivityOpen(String simpleName) {
        return openActivities.contains(simpleName);
    }

    public boolean isLimitedMode() {
        return false;
    }

    /**
     * Setting true makes the next resumed activity go through the lock check.
     */
    public void setNeedLock(boolean needLock) {
        this.needLock = needLock;
    }

    public void setLockRequired(boolean required) {
        setNeedLock(required);
    }

    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    // Ads are not part of this build: nothing is preloaded.
    public void preloadAd(Activity activity, String placement, boolean force) {
    }
}
