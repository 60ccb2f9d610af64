/*
 * String preference item with type code 3. setPrefValue casts to String, so a null stays null and
 * any other type throws ClassCastException.
 */
package com.lanleno.drivesync.prefitem;

public class SyncPrefItemString extends SyncPrefItem {
    public String value;

    public SyncPrefItemString(String key, String value, long updateTime) {
        super(3, key, updateTime);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void setPrefValue(Object value) {
        this.value = (String) value;
    }

    @Override
    public void copyAllData(SyncPrefItem item) {
        if (item instanceof SyncPrefItemString) {
            // Only the reference is copied; because String is immutable, the two items cannot
            // change each other's value.
            this.value = ((SyncPrefItemString) item).value;
            this.updateTime = item.updateTime;
        }
    }
}
