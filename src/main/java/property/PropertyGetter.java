/*
 * Reads a property value from its owner and Kotlin property metadata.
 */
package property;

import kotlin.reflect.KProperty;

public interface PropertyGetter {
    Object getValue(Object thisRef, KProperty property);
}
