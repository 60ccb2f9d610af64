/*
 * Abstract base for a source of a constraint state that notifies registered listeners when the
 * state changes. Subclasses supply createInitialState, startTracking and stopTracking, and report
 * new values through setState. The first added listener triggers createInitialState and
 * startTracking, and removing the last one triggers stopTracking. All access to the listener set
 * and the state is guarded by lock.
 */
package app.tracking;

import android.content.Context;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.constraints.ConstraintListener;
import app.taskexecutor.TaskExecutor;

public abstract class ConstraintTracker {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Context appContext;
    /**
     * Current value; it stays unset until the first listener arrives.
     */
    public Object state;
    public final TaskExecutor taskExecutor;
    public final Object lock = new Object();
    /**
     * Insertion-ordered set, so adding the same listener twice has no effect.
     */
    public final Set listeners = new LinkedHashSet();

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public void addListener(ConstraintListener constraintListener) {
        ConstraintListener constraintListener2;
        synchronized (lock) {
            // A duplicate listener is not notified again.
            if (this.listeners.add(constraintListener)) {
                // The first listener starts tracking with a fresh initial state
                if (this.listeners.size() == 1) {
                    this.state = createInitialState();
                    Logger logger = Logger.get();
                    String str = TAG;
                    Object[] objArr = new Object[2];
                    objArr[0] = getClass().getSimpleName();
                    objArr[1] = this.state;
                    logger.a(str, String.format("%s: initial state = %s", objArr));
                    startTracking();
                }
                constraintListener2 = constraintListener;
            } else {
                constraintListener2 = null;
            }
            if (constraintListener2 != null) {
                // The new listener receives the current state right away, on the caller's thread,
                // while lock is held.
                constraintListener.onConstraintChanged(this.state);
            }
        }
    }

    public abstract void startTracking();

    public void removeListener(ConstraintListener constraintListener) {
        synchronized (lock) {
            if (this.listeners.remove(constraintListener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public abstract void stopTracking();

    public void setState(Object obj) {
        synchronized (lock) {
            // Equal or identical values are ignored, so listeners hear only real changes.
            if (!(this.state == obj || (this.state != null && this.state.equals(obj)))) {
                this.state = obj;
                // The copy lets listeners be added or removed while the notification is pending.
                List arrayList = new ArrayList(this.listeners);
                // Listeners are notified on the executor from a snapshot of the current set
                this.taskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<ConstraintListener> currentListeners = arrayList;
                        for (ConstraintListener constraintListener : currentListeners) {
                            // Reads the field at run time, so each listener receives whatever
                            // state is current when the task runs.
                            constraintListener.onConstraintChanged(state);
                        }
                    }
                });
            }
        }
    }

    public abstract Object createInitialState();
}
