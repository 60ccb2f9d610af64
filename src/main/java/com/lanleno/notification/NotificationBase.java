/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.lanleno.notification;

public abstract class NotificationBase {
}
