package com.lanleno.database.record.data;

/**
 * Link row between a mood record and one of its acts (table RecordActRef, key recordKey +
 * actKey). index keeps the act's position in the record, so the order survives a reload.
 */
public class RecordActRef {
    public Long recordKey;
    public Long actKey;
    public int index;

    public RecordActRef() {
    }

    public RecordActRef(Long recordKey, Long actKey, int index) {
        this.recordKey = recordKey;
        this.actKey = actKey;
        this.index = index;
    }

    public Long getRecordKey() {
        return recordKey;
    }

    public void setRecordKey(Long recordKey) {
        this.recordKey = recordKey;
    }

    public Long getActKey() {
        return actKey;
    }

    public void setActKey(Long actKey) {
        this.actKey = actKey;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
