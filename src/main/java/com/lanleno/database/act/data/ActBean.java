/*
 * Holds one activity record: its local key, sync ids, display name, icon name, origin flag, sort
 * position and update time. One object serves as a database row, a Gson-mapped sync item, a
 * Parcelable, a multi-type list item and a checkable cell. equals and hashCode depend only on
 * actSyncId. Copy helpers move every persisted field, with or without the key, while the transient
 * itemType and tempChecked stay with each instance. The display name and icon are resolved from
 * the activity catalog or from resources, falling back to the stored name or a default icon.
 */
package com.lanleno.database.act.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanleno.drivesync.base.LocalInfoI;

import java.util.Objects;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.act.ActivityCatalog;

import app.intent.StringUtils;
import app.dialog.CheckableItem;

public class ActBean implements Comparable<ActBean>, Parcelable, LocalInfoI, MultiItemEntity, CheckableItem {
    /**
     * Local row key; it can be null and has no part in equality.
     */
    public Long actKey;
    @SerializedName("actSyncId")
    public String actSyncId;
    @SerializedName("groupSyncId")
    public String groupSyncId;
    public String actShowName;
    public String iconName;
    public boolean createByApp;
    public int sortIndex;

    public long updateTime;

    /**
     * transient keeps it out of Gson, and it is not written to the Parcel either, so it returns to
     * 1 after unparcelling.
     */
    public transient int itemType = 1;
    /**
     * 临时存储一些标记等
     */
    public transient boolean tempChecked;

    public ActBean() {
    }

    /** The checked state of a list or grid cell is tempChecked. */
    @Override
    public boolean isItemChecked() {
        return tempChecked;
    }

    @Override
    public void setItemChecked(boolean checked) {
        tempChecked = checked;
    }

    /**
     * The copy has a null actKey and default transient flags, so it can be inserted as a new row.
     */
    public ActBean cloneNoKey() {
        return new ActBean().copyNoKeyData(this);
    }

    /**
     * Data flows from the argument into this object, despite the parameter name; tempChecked and
     * itemType are not copied.
     */
    public ActBean copyAllData(ActBean dst) {
        actKey = dst.actKey;
        copyNoKeyData(dst);
        return this;
    }

    public ActBean copyNoKeyData(ActBean dst) {
        actSyncId = dst.actSyncId;
        groupSyncId = dst.groupSyncId;
        actShowName = dst.actShowName;
        iconName = dst.iconName;
        createByApp = dst.createByApp;
        sortIndex = dst.sortIndex;
        updateTime = dst.updateTime;
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ActBean actBean = (ActBean) object;
        // Two beans with the same sync id are equal even when their keys, names or sort indexes
        // differ; two null ids are also equal.
        return Objects.equals(actSyncId, actBean.actSyncId);
    }

    public Long getActKey() {
        return actKey;
    }

    /**
     * The catalog maps the sync id to a label resource, with 0 meaning that no built-in label
     * exists.
     */
    public int getActNameResId() {
        return ActivityCatalog.getInstance().getLabelResId(actSyncId);
    }

    /**
     * A built-in label wins over the user's show name, and a blank show name gives an empty
     * string.
     */
    public String getActNameString(Context ctx) {
        int actNameResId = getActNameResId();
        if (actNameResId != 0) {
            return StringUtils.getString2(ctx, actNameResId);
        }
        if (!StringUtils.isBlank(getActShowName())) {
            return getActShowName();
        }
        return "";
    }

    public String getActShowName() {
        return actShowName;
    }

    public String getActSyncId() {
        return actSyncId;
    }

    public String getGroupSyncId() {
        return groupSyncId;
    }

    public String getIconName() {
        return iconName;
    }

    /**
     * @param ctx 上下文
     * @return 如果没有对应图标，返回默认图标；有则图标id
     */
    public int getIconResId(Context ctx) {
        // A name with no matching drawable resolves to 0 and falls back to the default activity
        // icon.
        int resId = ctx.getResources().getIdentifier(iconName, "drawable", ctx.getPackageName());
        return resId != 0 ? resId : R.drawable.act_ic_default;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    @Override
    public String getSyncId() {
        return actSyncId;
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
        return Objects.hash(actSyncId);
    }

    public boolean isCreateByApp() {
        return createByApp;
    }

    /**
     * The read order must match writeToParcel field for field; reading out of order misassigns
     * every later field.
     */
    public void readFromParcel(Parcel in) {
        this.actKey = (Long) in.readValue(Long.class.getClassLoader());
        this.actSyncId = in.readString();
        this.groupSyncId = in.readString();
        this.actShowName = in.readString();
        this.iconName = in.readString();
        this.createByApp = in.readByte() != 0;
        this.sortIndex = in.readInt();
        this.updateTime = in.readLong();
    }

    public void setActKey(Long actKey) {
        this.actKey = actKey;
    }

    public void setActShowName(String actShowName) {
        this.actShowName = actShowName;
    }

    public void setActSyncId(String actSyncId) {
        this.actSyncId = actSyncId;
    }

    public void setCreateByApp(boolean createByApp) {
        this.createByApp = createByApp;
    }

    public void setGroupSyncId(String groupSyncId) {
        this.groupSyncId = groupSyncId;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Leaves out updateTime and itemType but includes the transient tempChecked.
        return "ActBean{" +
                "actKey=" + actKey +
                ", actSyncId='" + actSyncId + '\'' +
                ", groupSyncId='" + groupSyncId + '\'' +
                ", actShowName='" + actShowName + '\'' +
                ", iconName='" + iconName + '\'' +
                ", createByApp=" + createByApp +
                ", sortIndex=" + sortIndex +
                ", tempChecked=" + tempChecked +
                '}';
    }

    /*********************************************序列化********************************************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because actKey can be null, which writeLong cannot carry.
        dest.writeValue(this.actKey);
        dest.writeString(this.actSyncId);
        dest.writeString(this.groupSyncId);
        dest.writeString(this.actShowName);
        dest.writeString(this.iconName);
        dest.writeByte(this.createByApp ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sortIndex);
        dest.writeLong(this.updateTime);
    }

    @Override
    public int compareTo(ActBean actBean) {
        // Orders by ascending sortIndex, with any bean ranked after null. Indexes far apart, such
        // as Integer.MAX_VALUE and -1, overflow the subtraction and flip the sign.
        if (actBean == null) return 1;
        return this.getSortIndex() - actBean.getSortIndex();
    }

    /**
     * Copy constructor that includes actKey, so the copy refers to the same stored row.
     */
    public ActBean(ActBean dst) {
        copyAllData(dst);
    }

    public ActBean(Parcel in) {
        this.actKey = (Long) in.readValue(Long.class.getClassLoader());
        this.actSyncId = in.readString();
        this.groupSyncId = in.readString();
        this.actShowName = in.readString();
        this.iconName = in.readString();
        this.createByApp = in.readByte() != 0;
        this.sortIndex = in.readInt();
        this.updateTime = in.readLong();
    }

    /**
     * Rebuilds beans through the Parcel constructor, whose read order matches writeToParcel.
     */
    public static final Creator<ActBean> CREATOR = new Creator<ActBean>() {
        @Override
        public ActBean createFromParcel(Parcel source) {
            return new ActBean(source);
        }

        @Override
        public ActBean[] newArray(int size) {
            return new ActBean[size];
        }
    };
}
