/*
 * Tracks which drawing history items are shown and selected, keeping each value in Compose
 * snapshot state. Selection is a set of syncId strings, not item objects, so it survives a fresh
 * item list as long as the ids stay the same. updateItems prunes the selected ids and the shown
 * item against the new list. enterSelectionMode and exitSelectionMode both empty the set. The
 * shown item carries its own visible and enabled flags.
 */
package app.habit.compose

import androidx.compose.runtime.mutableStateOf

class SelectionState(title: String) {
    private val title = mutableStateOf(title)
    private val items = mutableStateOf(emptyList<DrawHistoryUiItem>())
    private val selectionMode = mutableStateOf(false)
    /**
     * Items that share a syncId count as one selection.
     */
    private val selectedIds = mutableStateOf(emptySet<String>())
    private val selectedItem = mutableStateOf<DrawHistoryUiItem?>(null)
    private val visible = mutableStateOf(true)
    private val enabled = mutableStateOf(true)

    /**
     * Example: with {a, b} selected and a new list holding ids a and c, the set becomes {a}.
     */
    fun updateItems(value: List<DrawHistoryUiItem>) {
        setItems(value)
        // Drop selections and the shown item that are no longer in the list
        setSelectedIds(getSelectedIds() intersect value.map { it.syncId }.toSet())
        val currentSelectedItem = getSelectedItem()
        // Matching is by syncId, so when the new list holds a new object with the same id, the
        // older stored object is kept as the shown item.
        if (currentSelectedItem != null && value.none { it.syncId == currentSelectedItem.syncId }) {
            setSelectedItem(null)
        }
    }

    /**
     * Clears the set even when selection mode was already on.
     */
    fun enterSelectionMode() {
        setSelectionMode(true)
        setSelectedIds(emptySet())
    }

    /**
     * Also sets enabled back to true, undoing any earlier updateEnabled(false).
     */
    fun showItem(item: DrawHistoryUiItem) {
        setSelectedItem(item)
        setVisible(true)
        setEnabled(true)
    }

    /**
     * Keeps the selected item, so a later read of getSelectedItem still returns it.
     */
    fun hide() {
        setVisible(false)
    }

    fun updateEnabled(value: Boolean) {
        setEnabled(value)
    }

    /**
     * Does not check selection mode or list membership. Example: {a} toggled with a gives {}, and
     * toggled with b gives {a, b}.
     */
    fun toggleSelected(item: DrawHistoryUiItem) {
        val syncId = item.syncId
        setSelectedIds(
            if (getSelectedIds().contains(syncId)) {
                getSelectedIds() - syncId
            } else {
                getSelectedIds() + syncId
            },
        )
    }

    fun clearSelectedItem() {
        setSelectedItem(null)
    }

    /**
     * Returns false with no change when selection mode is off, so the result tells the caller
     * whether anything was cleared.
     */
    fun exitSelectionMode(): Boolean {
        if (!getSelectionMode()) {
            return false
        }
        setSelectionMode(false)
        setSelectedIds(emptySet())
        return true
    }

    fun getTitle(): String = title.value

    fun getItems(): List<DrawHistoryUiItem> = items.value

    fun getSelectionMode(): Boolean = selectionMode.value

    fun getSelectedIds(): Set<String> = selectedIds.value

    fun getSelectedItem(): DrawHistoryUiItem? = selectedItem.value

    fun getVisible(): Boolean = visible.value

    fun getEnabled(): Boolean = enabled.value

    /**
     * Raw setters skip the pruning that updateItems does.
     */
    fun setItems(value: List<DrawHistoryUiItem>) {
        items.value = value
    }

    fun setSelectionMode(value: Boolean) {
        selectionMode.value = value
    }

    fun setSelectedIds(value: Set<String>) {
        selectedIds.value = value
    }

    fun setSelectedItem(value: DrawHistoryUiItem?) {
        selectedItem.value = value
    }

    fun setVisible(value: Boolean) {
        visible.value = value
    }

    fun setEnabled(value: Boolean) {
        enabled.value = value
    }
}
