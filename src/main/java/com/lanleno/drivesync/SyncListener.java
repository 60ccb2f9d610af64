/*
 * Callbacks that SyncHelper delivers for sync start, progress and result.
 */
package com.lanleno.drivesync;

public interface SyncListener {

    void onProgress(int progress);

    void onStart();

    void onFinish(RestoreResponse response);

}
