/*
 * Hosts one process-wide SyncAdapter, created lazily under a static lock in onCreate and reused by
 * later instances; onBind hands out its binder, which exists because onCreate runs before onBind.
 */
package com.lanleno.alive.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import syncadapter.SyncAdapter;

public class SyncService extends Service {
    public static final Object syncLock = new Object();
    public static SyncAdapter syncAdapter;

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
