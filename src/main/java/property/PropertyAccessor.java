/*
 * Adds a setter to the property getter, matching Kotlin's delegated-property operator signatures.
 */
package property;

import kotlin.reflect.KProperty;

public interface PropertyAccessor extends PropertyGetter {
    @Override
    Object getValue(Object thisRef, KProperty property);

    void setValue(Object thisRef, KProperty property, Object value);
}
