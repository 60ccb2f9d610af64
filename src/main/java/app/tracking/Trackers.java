/*
 * Holds one battery-charging, one battery-not-low, one network-state and one storage-not-low
 * tracker. All four are built from the application context and one shared TaskExecutor. A single
 * process-wide instance is created on first request and then returned unchanged.
 */
package app.tracking;

import android.content.Context;

import app.taskexecutor.TaskExecutor;

public class Trackers {
    public static Trackers instance;
    public BatteryChargingTracker batteryChargingTracker;
    public BatteryNotLowTracker batteryNotLowTracker;
    public NetworkStateTracker networkStateTracker;
    public StorageNotLowTracker storageNotLowTracker;

    public Trackers(Context context, TaskExecutor taskExecutor) {
        // Using the application context lets each tracker keep its context for the life of the
        // process.
        Context appContext = context.getApplicationContext();
        batteryChargingTracker = new BatteryChargingTracker(appContext, taskExecutor);
        batteryNotLowTracker = new BatteryNotLowTracker(appContext, taskExecutor);
        networkStateTracker = new NetworkStateTracker(appContext, taskExecutor);
        storageNotLowTracker = new StorageNotLowTracker(appContext, taskExecutor);
    }

    /**
     * Synchronized lazy creation; on later calls the context and executor arguments are ignored
     * and the existing instance is returned.
     */
    public static synchronized Trackers getInstance(Context context, TaskExecutor taskExecutor) {
        if (Trackers.instance == null) {
            Trackers.instance = new Trackers(context, taskExecutor);
        }
        return Trackers.instance;
    }

    public BatteryChargingTracker getBatteryChargingTracker() {
        return batteryChargingTracker;
    }

    public BatteryNotLowTracker getBatteryNotLowTracker() {
        return batteryNotLowTracker;
    }

    public NetworkStateTracker getNetworkStateTracker() {
        return networkStateTracker;
    }

    public StorageNotLowTracker getStorageNotLowTracker() {
        return storageNotLowTracker;
    }

}
