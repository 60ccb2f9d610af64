/*
 * Draws one square history card per grid index, taking the record from the held list and its
 * selected look from the shared selection state, with clicks handled by HabitClickAction.
 */
package app.habit.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class HabitItemContent(
    private val records: List<ColoringHistoryUiItem>,
    private val selection: ColoringHistoryState,
    private val onRecordClick: Function2<ColoringHistoryUiItem, Int, Unit>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
    ) {
        val record = records[index]
        val isActive = selection.active
        // Selection is tracked by syncId, so records sharing a syncId show as selected together.
        val isSelected = selection.selectedIds.contains(record.syncId)
        HistoryCard(
            item = record,
            selectionEnabled = isActive,
            isSelected = isSelected,
            onClick = remember(selection, record, onRecordClick, index) {
                HabitClickAction(selection, record, onRecordClick, index)
            },
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        )
    }
}
