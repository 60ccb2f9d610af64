/*
 * Keyed option set that serves as a cache key: each BaseAdapter key maps to a value, and get falls
 * back to the key's defaultValue when the key is absent. updateDigest walks the stored entries by
 * index and lets each entry's key write its value into the MessageDigest. equals and hashCode
 * delegate to the underlying map, so two Options with equal entries count as the same key.
 */
package image.decode;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final r.a_2<BaseAdapter<?>, Object> values = new w9.b_2<>();

    /**
     * Returns this so calls can be chained.
     */
    public Options set(BaseAdapter<?> key, Object value) {
        values.put(key, value);

        return this;
    }

    /**
     * The cast binds the stored Object to the key's type parameter so the key's typed updateDigest
     * can be called. It is unchecked, so nothing verifies the value's type at this point.
     */
    @SuppressWarnings("unchecked")
    public static <T> void updateDigestWith(BaseAdapter<T> key, Object value,
                                             MessageDigest messageDigest) {
        key.updateDigest((T) value, messageDigest);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(BaseAdapter<T> key) {
        // containsKey is checked instead of testing for null, so an explicitly stored null is
        // returned as null rather than replaced by the default.
        Object value = values.containsKey(key) ? values.get(key) : key.defaultValue();
        return (T) value;
    }

    public Options remove(BaseAdapter<?> key) {
        values.remove(key);
        return this;
    }

    public void putAll(Options options) {
        values.i(options.values);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            BaseAdapter<?> key = values.h(i);
            updateDigestWith(key, values.l(i), messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
