/*
 * Abstract class with no fields, methods or constructors declared.
 */
package com.lorberio.resimpl.skin;

public abstract class SkinMarkerAlt {
}
