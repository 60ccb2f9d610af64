/*
 * Holds one widget's record (type, widget id, title, time, icon name) and carries it through an
 * Android Parcel. The Parcel constructor and writeToParcel form a pair that must stay in step.
 * Identity is the appWidgetId alone, so two records with the same id but different titles count as
 * equal in sets and maps.
 */
package com.lanleno.widget.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class WidgetCountInfo implements Parcelable {
    /**
     * TYPE_COUNT and TYPE_LEFT are the values meant for type; nothing in this class checks that
     * type holds one of them.
     */
    public final static int TYPE_COUNT = 0;
    public final static int TYPE_LEFT = 1;

    public int type;
    public int appWidgetId;
    public String title;
    public long time;
    public String iconName;

    public WidgetCountInfo() {

    }

    /**
     * Fields are read in the order writeToParcel writes them: int, int, String, long, String.
     * Reordering either side shifts every later read onto the wrong bytes.
     */
    public WidgetCountInfo(Parcel in) {
        type = in.readInt();
        appWidgetId = in.readInt();
        title = in.readString();
        time = in.readLong();
        iconName = in.readString();
    }

    public static final Creator<WidgetCountInfo> CREATOR = new Creator<WidgetCountInfo>() {
        @Override
        public WidgetCountInfo createFromParcel(Parcel in) {
            return new WidgetCountInfo(in);
        }

        @Override
        public WidgetCountInfo[] newArray(int size) {
            return new WidgetCountInfo[size];
        }
    };

    /**
     * Overwrites all five fields from info, which must not be null. The strings are shared rather
     * than copied, which is harmless because String is immutable.
     */
    public void copyData(WidgetCountInfo info) {
        this.type = info.type;
        this.appWidgetId = info.appWidgetId;
        this.title = info.title;
        this.time = info.time;
        this.iconName = info.iconName;
    }

    public int getType() {
        return type;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public String getIconName() {
        return iconName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    @Override
    public int describeContents() {
        // Zero because only primitives and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(appWidgetId);
        dest.writeString(title);
        dest.writeLong(time);
        dest.writeString(iconName);
    }

    @Override
    public String toString() {
        return "WidgetCountInfo{" +
                "type=" + type +
                ", appWidgetId=" + appWidgetId +
                ", title='" + title + '\'' +
                ", time=" + time +
                ", iconName='" + iconName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WidgetCountInfo that = (WidgetCountInfo) o;
        // Only appWidgetId is compared, matching hashCode below so that equal objects always hash
        // alike.
        return appWidgetId == that.appWidgetId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(appWidgetId);
    }
}
