/*
 * Abstract contract for fetching waiting continuations and attempting a selection.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract  class SelectInstance {
    public abstract Continuation[] getWaiters(Object continuation);

    public abstract boolean trySelect(Object reason);
}
