package com.lanleno.drivesync.base;

/**
 * A locally stored item that takes part in sync. Items are matched by sync id, and of two items
 * with the same id the one with the later update time wins.
 */
public interface LocalInfoI {

    String getSyncId();

    long getSyncUpdateTime();
}
