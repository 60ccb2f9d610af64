/*
 * Declares an empty abstract class that has no fields, methods or constructors of its own.
 */
package com.lanleno.notification;

public abstract class NotificationBase2 {
}
