/*
 * Adapts an (index, entry) function to an index-only lookup by fetching the entry from items;
 * out-of-range indices throw.
 */
package app.habit.compose

import com.lorberio.resimpl.coloring.data.ColoringEntry

class IndexedEntryMapper(
    private val itemContent: Function2<Int, ColoringEntry, Any>,
    private val items: List<ColoringEntry>,
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return itemContent(index, items[index])
    }
}
