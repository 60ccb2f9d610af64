/*
 * Holds one counters snapshot as a row that also syncs. The key is the local row id, while the
 * sync identity and the sync update time both come from time.
 */
package com.lanleno.database.pelrovex.data;

import com.lanleno.drivesync.base.LocalInfoI;

/**
 * One snapshot of the pet-interaction counters (table PelroVexRecord): counts holds one number
 * per interaction type, joined as text, and time is when the snapshot was taken.
 */
public class PelroVexRecord implements LocalInfoI {
    public Long key;
    public String counts;
    public long time;

    public PelroVexRecord() {
    }

    public PelroVexRecord cloneNoKey() {
        // The copy leaves key null, so it carries the snapshot's data without its row identity.
        return new PelroVexRecord().copyNoKeyData(this);
    }

    /**
     * Copies counts and time only and returns this, so it can be chained after a constructor, as
     * cloneNoKey does.
     */
    public PelroVexRecord copyNoKeyData(PelroVexRecord src) {
        counts = src.counts;
        time = src.time;
        return this;
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getSyncId() {
        // Two snapshots with the same time share a sync id; time 1000 gives pelrovex_1000.
        return "pelrovex_" + time;
    }

    @Override
    public long getSyncUpdateTime() {
        return time;
    }

    @Override
    public String toString() {
        return "PelroVexRecord{" +
                "key=" + key +
                ", counts='" + counts + '\'' +
                ", time=" + time +
                '}';
    }
}
