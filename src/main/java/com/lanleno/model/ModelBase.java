/*
 * Empty abstract type with no members, so it cannot be instantiated directly.
 */
package com.lanleno.model;

public abstract class ModelBase {
}
