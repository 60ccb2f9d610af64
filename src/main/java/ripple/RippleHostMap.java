/*
 * Keeps a two-way mapping between ripple host instances and the RippleHostView each one draws in.
 * It uses two insertion-ordered maps that put and remove update together, so either side can be
 * looked up; lookups of an unknown key return null.
 */
package ripple;

import androidx.compose.material.ripple.RippleHostView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RippleHostMap {

    public final Map viewByKey = new LinkedHashMap();
    public final Map keyByView = new LinkedHashMap();

    public final RippleHostView getView(RippleHostInstance indicationInstance) {
        return (RippleHostView) viewByKey.get(indicationInstance);
    }

    public final RippleHostInstance getKey(RippleHostView rippleHostView) {
        return (RippleHostInstance) keyByView.get(rippleHostView);
    }

    /**
     * The view is found through the forward map first so that its reverse entry can be dropped
     * too; for a key with no view, both removals do nothing.
     */
    public final void remove(RippleHostInstance indicationInstance) {
        RippleHostView rippleHostView = (RippleHostView) viewByKey.get(indicationInstance);
        if (rippleHostView != null) {
            keyByView.remove(rippleHostView);
        }
        viewByKey.remove(indicationInstance);
    }

    public final void put(RippleHostInstance indicationInstance, RippleHostView rippleHostView) {
        viewByKey.put(indicationInstance, rippleHostView);
        keyByView.put(rippleHostView, indicationInstance);
    }
}
