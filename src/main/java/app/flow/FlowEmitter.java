/*
 * Adapts a send channel to a flow collector, so each emitted value becomes a channel send.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A collector that sends every value to the channel.
 */
public final class FlowEmitter implements FlowCollector {
    public final SendChannel flow;

    public FlowEmitter(SendChannel flow) {
        this.flow = flow;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object result = flow.send(value, continuation);
        // Passes the suspension marker through so the caller suspends, and any other result from
        // send counts as done and yields Unit.
        return  result ==  IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
