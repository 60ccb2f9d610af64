/*
 * A coroutine context that answers fold, get, minusKey and plus exactly as its delegate does,
 * while also holding a Throwable in cause.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine context that forwards to a delegate and keeps the given exception.
 */
public final class ExceptionContext implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable cause;

    public ExceptionContext(Throwable cause, CoroutineContext delegate) {
        this.delegate = delegate;
        this.cause = cause;
    }


    @Override
    public Object fold(Object o, Function2 function2) {
        return delegate.fold(o, function2);
    }

    @Override
    public Element get(Key key) {
        return delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return delegate.plus(coroutineContext);
    }
}
