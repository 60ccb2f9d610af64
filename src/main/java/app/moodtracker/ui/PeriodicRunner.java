/*
 * Repeats a Runnable on its own single-thread scheduler. It waits interval milliseconds before the
 * first run and between the end of one run and the start of the next. The scheduler reaches the
 * task only through a weak reference to its GuardedTask. Each run checks the wrapper's enabled
 * flag first, so stop silences runs through the flag as well as by shutting the executor down.
 */
package app.moodtracker.ui;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PeriodicRunner {

    public ScheduledExecutorService executor;
    public long interval;
    public GuardedTask task;

    public PeriodicRunner(long interval) {
        this.interval = interval;
    }

    public void start(GuardedTask runnable) {
        // Stopping first shuts down any earlier executor and disables the previous GuardedTask.
        // Start never sets the flag back to true, so an already stopped GuardedTask never runs
        // again.
        stop();
        this.task = runnable;
        executor = Executors.newSingleThreadScheduledExecutor();
        if (executor != null) {
            executor.scheduleWithFixedDelay(new WeakTaskRunnable(runnable),
                    interval, interval, TimeUnit.MILLISECONDS);
        }
    }

    public void stop() {
        try {
            if (this.task != null) {
                this.task.setEnabled(false);
            }
            ExecutorService current = executor;
            if (current != null) {
                current.shutdownNow();
            }
            executor = null;
        } catch (Exception ignored) {
        }
    }

    public static class WeakTaskRunnable implements Runnable {
        public WeakReference ref;

        public WeakTaskRunnable(GuardedTask task) {
            this.ref = new WeakReference(task);
        }

        @Override
        public void run() {
            try {
                // Exceptions are swallowed here because a periodic task that throws gets no
                // further runs from the scheduler.
                GuardedTask runnable = (GuardedTask) ref.get();
                if (runnable != null && runnable.isEnabled() && runnable.getTask() != null) {
                    runnable.getTask().run();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static class GuardedTask {
        public boolean enabled = true;
        public Runnable task;

        public GuardedTask(Runnable runnable) {
            this.task = runnable;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public Runnable getTask() {
            return task;
        }
    }

}
