package app.habit.compose

import com.lorberio.resimpl.ResourceManager
import com.lorberio.resimpl.coloring.data.ColoringEntry

/**
 * What the colouring screen reads: the pictures of the gallery tab, and the history tab's state
 * as ColoringHistoryState holds it (page, selection mode, the shared item and its watermark, the
 * progress overlay).
 */
internal class HabitColoringUiState(
    private val history: ColoringHistoryState,
    val galleryEntries: List<ColoringEntry> = ResourceManager.getResColoring()?.dataList.orEmpty(),
) {
    val isSelecting: Boolean get() = history.active
    val selectedTab: Int get() = history.pageIndex
    val historyItems: List<ColoringHistoryUiItem> get() = history.items
    val selectedIds: Set<String> get() = history.selectedIds
    val shareItem: ColoringHistoryUiItem? get() = history.focusedItem
    val showProgress: Boolean get() = history.loading
    val progressText: String get() = history.progress
    val showWatermark: Boolean get() = history.visible
    val canRemoveWatermark: Boolean get() = history.expanded

    fun dismissShare() = history.clearFocus()
}
