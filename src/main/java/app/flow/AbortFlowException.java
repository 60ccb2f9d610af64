/*
 * A cancellation that carries an owner object, so the code that threw it can recognise its own
 * abort, and it skips capturing a stack trace.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient Object value;

    public AbortFlowException(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.value = owner;
    }

    // Leaves the stack trace empty instead of capturing it
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
