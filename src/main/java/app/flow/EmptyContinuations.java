package app.flow;

import kotlin.coroutines.Continuation;

/**
 * Shared empty array of continuations.
 */
public abstract class EmptyContinuations {
    /**
     * Shared zero-length array, so callers need not allocate a new one.
     */
    public static final Continuation[] EMPTY = new Continuation[0];
}
