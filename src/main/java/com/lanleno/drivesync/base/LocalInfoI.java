package com.lanleno.drivesync.base;

/**
<<<<<<< HEAD
 * A locally stored item that takes part in sync. Items are matched by sync id, and of two items
 * with the same id the one with the later update time wins.
 */
public interface LocalInfoI {

=======
 * A locally stored item that takes part in sync: its stable sync id and the time of its last
 * change.
 */
public interface LocalInfoI {
>>>>>>> misc
    String getSyncId();

    long getSyncUpdateTime();
}
