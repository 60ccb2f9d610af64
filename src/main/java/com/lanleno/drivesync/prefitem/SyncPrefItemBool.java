/*
 * Boolean preference item with type code 5. setPrefValue casts and unboxes, so a value that is not
 * a Boolean throws ClassCastException and a null throws NullPointerException.
 */
package com.lanleno.drivesync.prefitem;

public class SyncPrefItemBool extends SyncPrefItem {
    public boolean value;

    public SyncPrefItemBool(String key, boolean value, long updateTime) {
        super(5, key, updateTime);
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public void setPrefValue(Object value) {
        this.value = (Boolean) value;
    }

    @Override
    public void copyAllData(SyncPrefItem item) {
        // Items of any other kind are ignored.
        if (item instanceof SyncPrefItemBool) {
            this.value = ((SyncPrefItemBool) item).value;
            this.updateTime = item.updateTime;
        }
    }
}
