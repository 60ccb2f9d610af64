/*
 * Declares an empty abstract type, which cannot be instantiated directly.
 */
package com.lanleno.utils;

/**
 * Has no members, so subclasses inherit only what Object provides.
 */
public abstract class BaseUtils {
}
