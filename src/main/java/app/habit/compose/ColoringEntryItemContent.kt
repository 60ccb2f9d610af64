/*
 * Renders one grid cell for a coloring entry: looks the entry up by index and draws a square,
 * full-width card whose click reports that entry and index.
 */
package app.habit.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lorberio.resimpl.coloring.data.ColoringEntry

class ColoringEntryItemContent(
    private val entries: List<ColoringEntry>,
    private val onEntryClick: Function2<ColoringEntry, Int, Unit>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
    ) {
        // Index must lie within entries, or the list access throws.
        val entry = entries[index]
        galleryCardWrapper(
            entry = entry,
            onClick = remember(onEntryClick, entry, index) {
                ColoringEntryClickAction(onEntryClick, entry, index)
            },
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        )
    }
}
