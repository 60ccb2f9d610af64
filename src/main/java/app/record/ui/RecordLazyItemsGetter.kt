package app.record.ui

import com.lanleno.database.record.data.RecordEntry

/**
 * Maps each index in records to null, so every valid index yields the same value.
 */
class RecordLazyItemsGetter(
    private val records: List<RecordEntry>,
) : Function1<Int, Any?> {
    // Reads the record at the index (failing for a bad index) and always returns null.
    override fun invoke(index: Int): Any? {
        records[index]
        return null
    }
}
