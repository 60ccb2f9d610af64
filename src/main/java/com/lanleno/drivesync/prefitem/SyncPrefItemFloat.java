/*
 * Float preference item with type code 4. setPrefValue casts to Float and unboxes, so a Double or
 * any other type throws ClassCastException and a null throws NullPointerException.
 */
package com.lanleno.drivesync.prefitem;

public class SyncPrefItemFloat extends SyncPrefItem {
    public float value;

    public SyncPrefItemFloat(String key, float value, long updateTime) {
        super(4, key, updateTime);
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    @Override
    public void setPrefValue(Object value) {
        this.value = (Float) value;
    }

    @Override
    public void copyAllData(SyncPrefItem item) {
        // Items of any other kind leave this one unchanged.
        if (item instanceof SyncPrefItemFloat) {
            this.value = ((SyncPrefItemFloat) item).value;
            this.updateTime = item.updateTime;
        }
    }
}
