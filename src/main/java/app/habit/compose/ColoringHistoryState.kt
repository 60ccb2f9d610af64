/*
 * Holds observable Compose state for a two-page coloring history screen: a multi-select mode keyed
 * by syncId, a focused item with visible and expanded flags, and a loading text. Every field is
 * snapshot state, so each assignment recomposes its readers, and selection changes assign new sets
 * rather than mutating the current one.
 */
package app.habit.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal class ColoringHistoryState {
    var pageIndex by mutableIntStateOf(0)
    var items by mutableStateOf(emptyList<ColoringHistoryUiItem>())
    var selectedItems by mutableStateOf(emptyList<ColoringHistoryUiItem>())

    var active by mutableStateOf(false)
    var selectedIds by mutableStateOf(emptySet<String>())

    var focusedItem by mutableStateOf<ColoringHistoryUiItem?>(null)
    var visible by mutableStateOf(true)
    var expanded by mutableStateOf(true)

    var loading by mutableStateOf(false)
    var progress by mutableStateOf("0%")

    /**
     * Opens page 1 with selection mode on and nothing selected.
     */
    fun reset() {
        pageIndex = 1
        active = true
        selectedIds = emptySet()
    }

    /**
     * Returns false and changes nothing when selection mode is already off, so callers learn
     * whether deactivation happened.
     */
    fun deactivate(): Boolean {
        if (!active) return false
        active = false
        selectedIds = emptySet()
        return true
    }

    /**
     * Focusing always re-shows and re-expands the panel, undoing any earlier hide or collapse.
     */
    fun focus(item: ColoringHistoryUiItem) {
        focusedItem = item
        visible = true
        expanded = true
    }

    fun clearFocus() {
        focusedItem = null
    }

    fun hide() {
        visible = false
    }

    fun toggle(item: ColoringHistoryUiItem) {
        selectedIds = selectedIds.toMutableSet().apply {
            // add returns false for an id already present, so that id is removed instead, flipping
            // its membership.
            if (!add(item.syncId)) remove(item.syncId)
        }
    }

    fun updateItems(newItems: List<ColoringHistoryUiItem>) {
        items = newItems
    }

    fun updateExpanded(value: Boolean) {
        expanded = value
    }

    fun updateSelectedItems(value: List<ColoringHistoryUiItem>) {
        selectedItems = value
        // Keep only the selections that still exist in the new list
        selectedIds = selectedIds.intersect(value.map { it.syncId }.toSet())
        // A focused item whose syncId is missing from the new list loses focus.
        focusedItem?.let { current ->
            if (value.none { it.syncId == current.syncId }) focusedItem = null
        }
    }

    fun updateSelectPage(value: Int) {
        // Clamps to the two pages, so 5 becomes 1 and -2 becomes 0; page 0 ends selection mode.
        pageIndex = value.coerceIn(0, 1)
        if (pageIndex == 0) {
            deactivate()
        }
    }

    fun updateLoading(value: Boolean, text: String) {
        loading = value
        progress = text
    }
}
