/*
 * Renders one row of a lazy list of records. It takes the record at the index, gets a date label
 * from getRecordDateLabel with labelRecords and the same index, and passes both, with isEditMode,
 * false and the two callbacks, to renderRecordLineItemBridge. A dirty-mask check runs first and
 * can skip the row.
 */
package app.record.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lanleno.database.record.data.RecordEntry

class RecordItemContent(
    private val records: List<RecordEntry>,
    private val labelRecords: List<RecordEntry>,
    private val isEditMode: Boolean,
    private val onRecordClickAction: (RecordEntry) -> Unit,
    private val onRecordCheckedChangeAction: (RecordEntry, Boolean) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Compose change flags for the scope and index arguments.
        var dirty = changed
        // The composer is asked about scope only when the caller left every flag in mask 0xe
        // unset. The index check below works the same way on mask 0x70.
        if (changed and 0xe == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Example: with changed 0 and neither argument changed, dirty is 2 or 16 = 18. That masks
        // to 18, not 146, so the row is still drawn.
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1091073711,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)",
            )
        }
        // Throws IndexOutOfBoundsException for an index outside records.
        val record = records[index]
        composer.startReplaceableGroup(1328364490)
        renderRecordLineItemBridge(
            record,
            getRecordDateLabel(labelRecords, index),
            isEditMode,
            false,
            onRecordClickAction,
            onRecordCheckedChangeAction,
            composer,
            0,
            8,
        )
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
