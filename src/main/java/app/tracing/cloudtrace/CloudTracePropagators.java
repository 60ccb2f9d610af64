/*
 * Factory that returns a new CloudTraceContextPropagator, typed as me.a_2, on each call.
 */
package app.tracing.cloudtrace;

public abstract class CloudTracePropagators {
    public static me.a_2 create() {
        return new CloudTraceContextPropagator();
    }
}
