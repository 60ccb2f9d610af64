/*
 * An int state flow built on a shared flow that replays one value, keeps an unbounded extra buffer
 * and drops the oldest value on overflow, so getValue reads the latest emission.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

public final class MutableIntStateFlow extends SharedFlowImpl implements StateFlow {

    public MutableIntStateFlow(int initialState) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        // Seeds the replay cache so getValue has a value from construction on.
        tryEmit(initialState);
    }

    @Override
    public Integer getValue() {
        synchronized (this) {
            return ((Number) getLastReplayedLocked()).intValue();
        }
    }

    public final boolean tryAdd(int value) {
        synchronized (this) {
            // The read and the emit happen under one lock, so concurrent tryAdd calls don't lose
            // increments; for example, state 5 with tryAdd(3) emits 8.
            return tryEmit(((Number) getLastReplayedLocked()).intValue() + value);
        }
    }
}
