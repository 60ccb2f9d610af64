/*
 * Writes a span context into a carrier as the single X-Cloud-Trace-Context header. The value is
 * spanContext.b().c(), a slash, the span id as an unsigned decimal, then ";o=1" or ";o=0"
 * according to spanContext.c().d(). The setter performs the actual write.
 */
package app.tracing.cloudtrace;

import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedLongs;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import ke.q_2;
import ke.r_2;
import ke.v_2;
import ke.x_2;

public final class CloudTraceContextPropagator extends me.a_2 {
    public static final List traceHeaderNames = Collections.singletonList("X-Cloud-Trace-Context");
    public static final v_2 sampledTraceOptions = v_2.a().b(true).a();
    public static final v_2 defaultTraceOptions = v_2.b;
    public static final int traceVersion = 3;
    public static final x_2 defaultTraceState = x_2.b().b();

    public static long spanIdToLong(r_2 spanId) {
        // The eight-byte buffer is big-endian by default, and spanId.c() fills it from index 0.
        // Bytes 00…00 01 give 1, a first byte of 0xFF gives a negative long, and more than eight
        // bytes would overflow the buffer.
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.put(spanId.c());
        return allocate.getLong(0);
    }

    @Override
    public void a(q_2 spanContext, Object carrier, c_2 setter) {
        // Each null argument fails at once with a NullPointerException that carries the argument's
        // name.
        Preconditions.checkNotNull(spanContext, "spanContext");
        Preconditions.checkNotNull(setter, "setter");
        Preconditions.checkNotNull(carrier, "carrier");
        // UnsignedLongs.toString keeps large ids positive: all-0xFF bytes read as -1 and print as
        // 18446744073709551615.
        setter.put(carrier, "X-Cloud-Trace-Context", spanContext.b().c() + '/' + UnsignedLongs.toString(spanIdToLong(spanContext.a())) + ";o=" + (spanContext.c().d() ? "1" : "0"));
    }
}
