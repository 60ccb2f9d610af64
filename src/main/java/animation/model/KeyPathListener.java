/*
 * Two-hook callback: one hook takes a property and a callback, the other two key paths, an int and
 * a list.
 */
package animation.model;

import java.util.List;

public interface KeyPathListener {
    void onValueChanged(Object property, j8.c_2 callback);
    void onLayerChanged(LocaleUtils keyPath, int i, List list, LocaleUtils layerKeyPath);
}
