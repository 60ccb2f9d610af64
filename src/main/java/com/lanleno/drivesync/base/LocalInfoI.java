package com.lanleno.drivesync.base;

/**
 * A locally stored item that takes part in sync: its stable sync id and the time of its last
 * change.
 */
public interface LocalInfoI {
    String getSyncId();

    long getSyncUpdateTime();
}
