/*
 * A result listener that does nothing: it reports itself inactive and ignores every result and
 * finish call.
 */
package callback;

import java.util.Map;

import listener.MapResultListener;

public class EmptyCallbacks implements MapResultListener {
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onResult(Map map, boolean consumed, boolean success) {
    }

    @Override
    public void onFinished() {
    }
}
