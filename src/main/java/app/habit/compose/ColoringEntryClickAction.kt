/*
 * Adapts a two-argument entry callback into a no-argument click handler by fixing one entry and
 * its index.
 */
package app.habit.compose

import com.lorberio.resimpl.coloring.data.ColoringEntry

class ColoringEntryClickAction(
    private val onEntryClick: Function2<ColoringEntry, Int, Unit>,
    private val entry: ColoringEntry,
    private val index: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        onEntryClick(entry, index)
    }
}
