/*
 * Callback that takes a ColoringEntry together with an int argument passed alongside it.
 */
package app.habit.compose;

import com.lorberio.resimpl.coloring.data.ColoringEntry;

public interface ColoringEntryCallback {
    void onColoringEntry(ColoringEntry coloringEntry, int i);
}
