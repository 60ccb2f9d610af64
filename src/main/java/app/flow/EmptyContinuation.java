/*
 * A singleton continuation for calls where nothing waits on the outcome: its context is the empty
 * coroutine context, and resumeWith discards both values and failures.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation with an empty context that ignores every result.
 */
public final class EmptyContinuation implements Continuation {

    public static final CoroutineContext EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();


    @Override
    public CoroutineContext getContext() {
        return EMPTY_CONTEXT;
    }

    @Override
    public void resumeWith(Object result) {

    }
}
