/*
 * Long preference item with type code 2. setPrefValue casts to Long, which does not widen, so an
 * Integer throws ClassCastException and a null throws NullPointerException.
 */
package com.lanleno.drivesync.prefitem;

public class SyncPrefItemLong extends SyncPrefItem {
    public long value;

    public SyncPrefItemLong(String key, long value, long updateTime) {
        super(2, key, updateTime);
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    @Override
    public void setPrefValue(Object value) {
        this.value = (Long) value;
    }

    @Override
    public void copyAllData(SyncPrefItem item) {
        // Items of any other kind are ignored.
        if (item instanceof SyncPrefItemLong) {
            this.value = ((SyncPrefItemLong) item).value;
            this.updateTime = item.updateTime;
        }
    }
}
