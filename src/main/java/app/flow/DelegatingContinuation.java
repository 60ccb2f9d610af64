/*
 * Reports a separate coroutine context while passing every result straight to the delegate
 * unchanged. Debugger frame walking continues into the delegate when the delegate is itself a
 * stack frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * Continuation that forwards results to a delegate under its own context.
 */
public final class DelegatingContinuation implements  Continuation, CoroutineStackFrame {
   public final Continuation delegate;
    public final CoroutineContext context;

    public DelegatingContinuation(Continuation delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation continuation = delegate;
        // Returns null when the delegate is not a stack frame, which ends the caller chain here.
        return (CoroutineStackFrame) (continuation instanceof CoroutineStackFrame ? continuation : null);
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        // No source location is reported for this wrapper frame.
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
