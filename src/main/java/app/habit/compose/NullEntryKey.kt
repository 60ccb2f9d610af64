/*
 * Maps every index to a null key; the list access still throws on out-of-range indices.
 */
package app.habit.compose

import com.lorberio.resimpl.coloring.data.ColoringEntry

class NullEntryKey(
    private val items: List<ColoringEntry>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
