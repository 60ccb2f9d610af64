/*
 * Holds one shared cache object that stores and returns composition objects by string key. A null
 * key is ignored on both paths: a lookup with null returns null, and a store with null does
 * nothing.
 */
package animation.model;

import r.q_2;

public class CompositionCache {
    public static final CompositionCache INSTANCE = new CompositionCache();

    public static CompositionCache getInstance() {
        return INSTANCE;
    }

    public final q_2 cache = new q_2(20);

    public com.airbnb.lottie.h_2 getComposition(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        return (com.airbnb.lottie.h_2) cache.get(cacheKey);
    }

    public void putComposition(String cacheKey, com.airbnb.lottie.h_2 composition) {
        if (cacheKey == null) {
            return;
        }
        cache.put(cacheKey, composition);
    }
}
