/*
 * Singleton factory that returns a new default property accessor on each call.
 */
package property;

public final class PropertyHolder {

    public static final PropertyHolder INSTANCE = new PropertyHolder();

    public final PropertyAccessor createAccessor() {
        return new DefaultPropertyAccessor();
    }
}
