/*
 * Keeps one process-wide tracker that follows every activity through Android's lifecycle callbacks
 * once registerLifecycle has been called with the application. Creating a MainActivity or
 * SplashActivity calls DaemonService.updateService with false, and destroying a MainActivity calls
 * it with true. Between its creation and destruction, the tracker also holds the current
 * MainActivity. Resumed activities are recorded in a map keyed by name, and an activity's entry is
 * set to null once it stops.
 */
package com.lanleno.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanleno.MainApplication;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.SplashActivity;
import com.lanleno.service.DaemonService;

import java.util.LinkedHashMap;
import java.util.Map;

import app.intent.StringUtils;

public class ActivityTracker {
    /**
     * Keyed by simple class name and created on the first put. The LinkedHashMap keeps keys in
     * first-insertion order. A stopped activity keeps its key with a null value rather than being
     * removed, and a second live instance of the same class overwrites the first one's entry.
     */
    private Map activityMap;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * tracker to other threads.
     */
    private static volatile ActivityTracker instance;
    private MainActivity mainActivity;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public void registerLifecycle(MainApplication app) {
        // Each call adds one more callback set to the application, so calling this twice would
        // report every lifecycle event twice.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@androidx.annotation.NonNull Activity activity, @androidx.annotation.Nullable Bundle savedInstanceState) {
                if (activity instanceof MainActivity || activity instanceof SplashActivity) {
                    DaemonService.updateService(activity, false);
                    if (activity instanceof MainActivity) {
                        setMainActivity((MainActivity) activity);
                    }
                }
            }

            @Override
            public void onActivityStarted(@androidx.annotation.NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@androidx.annotation.NonNull Activity activity) {
                putActivity(activity.getClass().getSimpleName(), activity);
            }

            @Override
            public void onActivityPaused(@androidx.annotation.NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@androidx.annotation.NonNull Activity activity) {
                putActivity(activity.getClass().getSimpleName(), null);
            }

            @Override
            public void onActivitySaveInstanceState(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@androidx.annotation.NonNull Activity activity) {
                if (activity instanceof MainActivity) {
                    DaemonService.updateService(activity, true);
                    setMainActivity(null);
                }
            }
        });
    }

    private void putActivity(String clazzName, Activity activity) {
        if (StringUtils.isBlank(clazzName)) {
            return;
        }
        if (activityMap == null) {
            activityMap = new LinkedHashMap();
        }
        activityMap.put(clazzName, activity);
    }

    private void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }
}
