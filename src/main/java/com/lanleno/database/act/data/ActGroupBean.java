/*
 * Holds one activity group: local key, sync id, display name, sort position, checked flag, origin
 * flag and update time. equals and hashCode depend only on groupSyncId, so groups from different
 * sources with the same sync id count as one. The copy helpers mirror ActBean's but also carry the
 * checked flag. The group's built-in label comes from the activity catalog by sync id. The sync id
 * and updateTime are exposed through the sync interface.
 */
package com.lanleno.database.act.data;

import app.act.ActivityCatalog;

import com.lanleno.drivesync.base.LocalInfoI;

import java.util.Objects;

import app.intent.StringUtils;

public class ActGroupBean implements LocalInfoI {
    /**
     * Local row key; it can be null and has no part in equality.
     */
    public Long groupKey;
    public String groupSyncId;
    public String groupShowName;
    public int groupSortIndex;
    /**
     * Unlike the transient flag on ActBean, this field is ordinary, so it is copied, printed and
     * kept in Gson output.
     */
    public boolean checked;
    public boolean createByApp;

    public long updateTime;

    public ActGroupBean() {
    }

    /**
     * The copy has a null groupKey, so it can be stored as a new row.
     */
    public ActGroupBean cloneNoKey() {
        return new ActGroupBean().copyNoKeyData(this);
    }

    /**
     * Data flows from the argument into this object, and every field, key included, is copied.
     */
    public ActGroupBean copyAllData(ActGroupBean dst) {
        groupKey = dst.groupKey;
        copyNoKeyData(dst);
        return this;
    }

    public ActGroupBean copyNoKeyData(ActGroupBean dst) {
        groupSyncId = dst.groupSyncId;
        groupShowName = dst.groupShowName;
        groupSortIndex = dst.groupSortIndex;
        checked = dst.checked;
        createByApp = dst.createByApp;
        updateTime = dst.updateTime;
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ActGroupBean that = (ActGroupBean) object;
        // Equality rests on groupSyncId alone, which keeps it consistent with hashCode below.
        return StringUtils.equalsSafe(groupSyncId, that.groupSyncId);
    }

    public Long getGroupKey() {
        return groupKey;
    }

    public int getGroupNameResId() {
        // Returns 0 when the catalog holds no built-in label for this sync id.
        return ActivityCatalog.getInstance().getLabelResId(groupSyncId);
    }

    public String getGroupShowName() {
        return groupShowName;
    }

    public int getGroupSortIndex() {
        return groupSortIndex;
    }

    public String getGroupSyncId() {
        return groupSyncId;
    }

    @Override
    public String getSyncId() {
        return groupSyncId;
    }

    @Override
    public long getSyncUpdateTime() {
        return updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupSyncId);
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCreateByApp() {
        return createByApp;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreateByApp(boolean createByApp) {
        this.createByApp = createByApp;
    }

    public void setGroupKey(Long groupKey) {
        this.groupKey = groupKey;
    }

    public void setGroupShowName(String groupShowName) {
        this.groupShowName = groupShowName;
    }

    public void setGroupSortIndex(int groupSortIndex) {
        this.groupSortIndex = groupSortIndex;
    }

    public void setGroupSyncId(String groupSyncId) {
        this.groupSyncId = groupSyncId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "ActGroupBean{" +
                "groupKey=" + groupKey +
                ", groupSyncId='" + groupSyncId + '\'' +
                ", groupShowName='" + groupShowName + '\'' +
                ", groupSortIndex=" + groupSortIndex +
                ", checked=" + checked +
                ", createByApp=" + createByApp +
                ", updateTime=" + updateTime +
                '}';
    }

    /**
     * Copy constructor that includes groupKey, so the copy refers to the same stored row.
     */
    public ActGroupBean(ActGroupBean dst) {
        copyAllData(dst);
    }
}
