/*
 * Lifecycle callbacks that remember the last resumed activity through a weak reference and queue
 * runnables until an activity is resumed. Each resume stores the activity and drains the queue on
 * the calling thread. A pause of that same activity clears the reference. Adding to the queue and
 * taking its snapshot are synchronized, while tasks run outside the lock.
 */
package com.lorberio.googlebilling;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activity in front, so billing work that needs one can wait for it: tasks posted while
 * no activity is resumed run at the next runPendingTasks with one in front.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so the tracker does not keep an activity alive, and get may return null once the
     * activity is collected.
     */
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private final List<Runnable> pendingTasks = new ArrayList<>();

    public Activity getResumedActivity() {
        return resumedActivity.get();
    }

    public synchronized void post(Runnable task) {
        pendingTasks.add(task);
    }

    public void runPendingTasks() {
        // With no resumed activity, tasks stay queued until the next resume.
        if (getResumedActivity() == null) {
            return;
        }
        List<Runnable> tasks;
        synchronized (this) {
            // Copy and clear under the lock, then run unlocked. A task that calls post therefore
            // adds to the next batch instead of changing the list being iterated.
            tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
        runPendingTasks();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is the one stored, so a pause of another activity
        // leaves the current one in place.
        if (resumedActivity.get() == activity) {
            resumedActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
