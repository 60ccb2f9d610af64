package com.lanleno.drivesync.prefitem;

import com.lanleno.drivesync.base.LocalInfoI;

/**
 * One synced preference: its key, a type code (1 int, 2 long, 3 string, 4 float, 5 boolean; the
 * JSON field "type" picks the subclass) and the time of its last change.
 */
public abstract class SyncPrefItem implements LocalInfoI {
    public int type;
    public String key;
    public long updateTime;

    protected SyncPrefItem(int type, String key, long updateTime) {
        this.type = type;
        this.key = key;
        this.updateTime = updateTime;
    }

    public String getPrefKey() {
        return key;
    }

    public int getItemType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public abstract void setPrefValue(Object value);

    /** Takes the value and update time of another item of the same kind. */
    public abstract void copyAllData(SyncPrefItem item);

    @Override
    public String getSyncId() {
        return key;
    }

    @Override
    public long getSyncUpdateTime() {
        return updateTime;
    }
}
