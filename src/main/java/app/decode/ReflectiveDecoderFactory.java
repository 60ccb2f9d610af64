/*
 * Creates decoder objects of a given class by reflection: with no Bitmap.Config it calls the
 * class's no-argument constructor, otherwise its public constructor that takes one Bitmap.Config.
 */
package app.decode;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;

/**
 * Instantiates decoder classes by reflection.
 */
public class ReflectiveDecoderFactory implements DecoderFactory {

    public final Class type;

    public final Bitmap.Config config;

    public ReflectiveDecoderFactory(Class type) {
        this(type, null);
    }

    public ReflectiveDecoderFactory(Class type, Bitmap.Config config) {
        this.type = type;
        this.config = config;
    }

    @Override
    public Object create() throws IllegalAccessException, java.lang.InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Reflection failures, such as a missing constructor, surface as the checked exceptions
        // declared on create.
        if (config == null) {
            return type.newInstance();
        } else {
            // With a config, use the Bitmap.Config constructor
            return type.getConstructor(Bitmap.Config.class)
                    .newInstance(config);
        }
    }

}
