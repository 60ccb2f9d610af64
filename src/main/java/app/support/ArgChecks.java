/*
 * Static precondition checks that throw IllegalArgumentException, NullPointerException or
 * IllegalStateException with String.valueOf of the message, plus an equality test that tolerates
 * null.
 */
package app.support;

public abstract class ArgChecks {
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Two nulls are equal, a null and a non-null are not, and otherwise the first argument's
     * equals decides.
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
