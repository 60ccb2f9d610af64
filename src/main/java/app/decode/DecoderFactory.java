package app.decode;

import java.lang.reflect.InvocationTargetException;

/**
 * Interface for factories that create decoder instances.
 */
public interface DecoderFactory {

    /**
     * Reflection exceptions are declared so implementations can instantiate decoder classes
     * reflectively.
     */
    Object create() throws IllegalAccessException, java.lang.InstantiationException, NoSuchMethodException, InvocationTargetException ;

}
