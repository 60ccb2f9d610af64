/*
 * Empty abstract base class with no members or behavior of its own.
 */
package com.lanleno.drivesync;

public abstract class DriveSyncBase {
}
