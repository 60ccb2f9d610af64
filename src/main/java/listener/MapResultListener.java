package listener;

import java.util.Map;

/**
 * Receives map results while it is active, then a final call when the work is done.
 */
public interface MapResultListener {
    boolean isActive();

    void onResult(Map map, boolean consumed, boolean success);

    void onFinished();
}
