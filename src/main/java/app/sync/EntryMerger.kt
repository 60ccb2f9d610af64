package app.sync

/**
 * Builds [MergedRecord]s from a [TouchSample]. For every record that was still active on the
 * previous call, the stored [CacheEntry] supplies the base values of the new record.
 *
 * Call [clear] to drop all stored entries.
 */
class EntryMerger {

    /** State of an active record, kept until a later sample reports it as inactive. */
    class CacheEntry(
        val active: Long,
        val end: Long,
        val start: Boolean,
        val priority: Int
    )

    /**
     * Entries live across calls and are keyed by record.c(). A key missing from a later sample is
     * neither updated nor removed, so it stays until clear().
     */
    val cache = r.o_2<Int, CacheEntry>()

    /** Drops all stored entries. */
    fun clear() = cache.b()

    /**
     * Converts the records of [sample] into [MergedRecord]s, using [times] to map the stored
     * end value of a previous entry.
     *
     * Side effect: stores an entry for every active record and removes the entry of every
     * inactive one.
     */
    fun mergeRecords(sample: TouchSample, times: RecordTimes): BaseAdapter {
        /**
         * Keyed by record.c(). If two records share a key, the later one replaces the earlier in
         * the result.
         */
        val records = r.o_2<Int, MergedRecord>(sample.b().size)
        for (record in sample.b()) {
            val prev = cache.e(record.c())
            val baseActive: Long
            val baseEnd:    Long
            val baseStart:  Boolean

            // A record seen for the first time, or one whose previous record was inactive, has no
            // entry here.
            if (prev == null) {
                // No stored entry: base values come from the record itself
                baseActive = record.k()
                baseEnd    = record.f()
                baseStart  = false
            } else {
                baseActive = prev.active
                // Stored entries always hold start = true because only active records are stored.
                // A record with an entry therefore always gets baseStart true.
                baseStart  = prev.start
                // Only stored end values are mapped through times. Fresh records use record.f()
                // unmapped.
                baseEnd    = times.j(prev.end)
            }

            records.i(record.c(), MergedRecord(
                priority  = record.c(),
                active    = record.k(),
                end       = record.f(),
                isEnd     = record.a(),
                isFlag    = record.h(),
                baseActive = baseActive,
                baseEnd    = baseEnd,
                baseStart  = baseStart,
                isEdit     = false,
                timeSyncMs = record.j(),
                pressedVp  = record.b(),
                t          = record.i(),
                isStart    = record.e()
            ))

            // Within one call, a later record with the same key already sees the entry written
            // here.
            if (record.a()) {
                // Active record: keep its state for the next call
                cache.i(record.c(), CacheEntry(
                    active   = record.k(),
                    end      = record.g(),
                    start    = record.a(),
                    priority = record.j()
                ))
            } else {
                // Removing the entry means the next record with this key takes its base values
                // from itself again.
                cache.j(record.c())
            }
        }
        /**
         * The result wraps the merged map together with the sample it came from.
         */
        return BaseAdapter(records, sample)
    }
}
