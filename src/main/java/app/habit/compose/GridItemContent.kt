/*
 * Renders the draw-history entry at one grid index, reading the shared selection state to show
 * selection mode and whether the entry's syncId is selected. A click either toggles that entry's
 * selection or passes the entry and its index to onItem.
 */
package app.habit.compose

import a0.q_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import x0.i_2

class GridItemContent(
    private val items: List<DrawHistoryUiItem>,
    private val state: SelectionState,
    private val onItem: (DrawHistoryUiItem, Int) -> Unit
) {
    @Composable
    fun renderItem(scope: q_2, index: Int) {
        val item = items[index]
        val isSelection = state.selectionMode
        val isSelected = state.selectedIds.contains(item.syncId)
        val onClick: () -> Unit = remember(state, item, onItem, index) {
            {
                // The mode is read again when the click happens, not taken from isSelection, so a
                // tap follows the mode that holds at that moment.
                if (state.selectionMode) state.toggleSelected(item)
                else onItem(item, index)
            }
        }
        drawHistoryListItemAt(
            item = item,
            isSelectionMode = isSelection,
            isSelected = isSelected,
            onClick = onClick,
            modifier = f_2.h(i_2.a_6)
        )
    }
}
