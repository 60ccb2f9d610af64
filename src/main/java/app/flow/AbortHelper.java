/*
 * Rethrows the abort unless its stored value is this exact owner.
 */
package app.flow;

public abstract class AbortHelper {
    public static final void checkAbort(AbortFlowException exception, Object owner) {
        if (exception.value != owner) throw exception;
    }
}
