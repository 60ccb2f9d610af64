/*
 * A flow that can be fused with a new context, buffer capacity and overflow policy, plus a static
 * helper that fills in defaults for calls made with omitted arguments.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface FuseableFlow extends Flow {
    Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    abstract class DefaultImpls {
        // Substitutes the default for each argument whose bit is set in mask
        public static Flow fuse(FuseableFlow fuseableFlow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow,
                                 int mask, Object o) {

            // A non-null last argument marks a super call, which this helper rejects.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            } else {
                CoroutineContext resolvedContext = (mask & 1) != 0 ? (CoroutineContext) EmptyCoroutineContext.INSTANCE : context;
                // Example: mask 6 keeps the given context, sets capacity to -3 and the overflow
                // policy to SUSPEND.
                int resolvedCapacity = (mask & 2) != 0 ? -3 : capacity;
                BufferOverflow resolvedOverflow = (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow;
                return fuseableFlow.fuse(resolvedContext, resolvedCapacity, resolvedOverflow);
            }
        }
    }
    ;
}
