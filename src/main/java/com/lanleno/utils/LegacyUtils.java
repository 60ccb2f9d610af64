/*
 * Empty abstract class with no members.
 */
package com.lanleno.utils;

public abstract class LegacyUtils {
}
