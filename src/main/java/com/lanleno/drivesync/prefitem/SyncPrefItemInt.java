/*
 * Int preference item with type code 1. setPrefValue casts to Integer and unboxes, so a Long or
 * any other type throws ClassCastException and a null throws NullPointerException.
 */
package com.lanleno.drivesync.prefitem;

public class SyncPrefItemInt extends SyncPrefItem {
    public int value;

    public SyncPrefItemInt(String key, int value, long updateTime) {
        super(1, key, updateTime);
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public void setPrefValue(Object value) {
        this.value = (Integer) value;
    }

    @Override
    public void copyAllData(SyncPrefItem item) {
        // The value and time are taken only from another int item.
        if (item instanceof SyncPrefItemInt) {
            this.value = ((SyncPrefItemInt) item).value;
            this.updateTime = item.updateTime;
        }
    }
}
