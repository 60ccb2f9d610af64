/*
 * Creates a service provider through its public no-argument constructor after checking that its
 * class is a subtype of the requested type.
 */
package app.support;

import java.lang.reflect.Constructor;
import java.util.ServiceConfigurationError;

public abstract class ServiceLoaderHelper {
    public static Object newProviderInstance(Class<?> cl, Class rClass) {
        try {
            Class<?> subClass = cl.asSubclass(rClass);
            Constructor<?> constructor = subClass.getConstructor();
            return constructor.newInstance();
        } catch (Exception e) {
            throw new ServiceConfigurationError("Provider " + cl.getName() + " could not be instantiated.", e);
        }
    }
}
