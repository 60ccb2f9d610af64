/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.lanleno.utils;

public abstract class StubUtils {
}
