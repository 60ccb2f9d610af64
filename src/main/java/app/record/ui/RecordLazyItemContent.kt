/*
 * Renders one cell of a lazy grid of records in the same way as RecordItemContent, but with a grid
 * scope, true as the fourth argument to renderRecordLineItemBridge and different trailing flag
 * values. It reads the record at the index, gets the date label from labelRecords at that index,
 * and hands both, with the edit flag and callbacks, to the shared renderer. A dirty-mask check
 * runs first and can skip the cell.
 */
package app.record.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lanleno.database.record.data.RecordEntry

class RecordLazyItemContent(
    private val records: List<RecordEntry>,
    private val labelRecords: List<RecordEntry>,
    private val isEditMode: Boolean,
    private val onRecordClickAction: (RecordEntry) -> Unit,
    private val onRecordCheckedChangeAction: (RecordEntry, Boolean) -> Unit,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Compose change flags for the scope and index arguments.
        var dirty = changed
        if (changed and 0xe == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The cell is skipped only when the masked flags equal 146 and the composer is skipping.
        // With changed 0 and nothing changed, dirty is 18, so the cell is drawn.
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1229287273,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:494)",
            )
        }
        // Throws IndexOutOfBoundsException for an index outside records.
        val record = records[index]
        composer.startReplaceableGroup(-1573364902)
        renderRecordLineItemBridge(
            record,
            getRecordDateLabel(labelRecords, index),
            isEditMode,
            true,
            onRecordClickAction,
            onRecordCheckedChangeAction,
            composer,
            0xc00,
            0,
        )
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
