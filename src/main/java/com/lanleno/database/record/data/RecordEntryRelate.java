package com.lanleno.database.record.data;

import java.util.List;

/**
 * A record to save together with the act links to write and the act links to remove
 * (RecordManager.saveRelatedEntries).
 */
public class RecordEntryRelate {
    public RecordEntry recordEntry;
    public List<RecordActRef> recordActRefs;
    public List<RecordActRef> deleteRecordActRefs;

    public RecordEntryRelate(RecordEntry recordEntry, List<RecordActRef> recordActRefs, List<RecordActRef> deleteRecordActRefs) {
        this.recordEntry = recordEntry;
        this.recordActRefs = recordActRefs;
        this.deleteRecordActRefs = deleteRecordActRefs;
    }
}
