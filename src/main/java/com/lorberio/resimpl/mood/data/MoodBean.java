/*
 * Mood record that is stored as a database row, passed between Android components as a Parcelable,
 * and turned into a drawable id, a name resource id, a name index and a color by passing moodName
 * to ResourceManager's mood resource and to static ResourceMood helpers. Equality and hashing use
 * only moodName, so two beans with different keys, packs or colors but the same name count as
 * equal in sets and maps. The parcel layout is moodKey, moodName, packName, hexColor, and the
 * writer, readFromParcel and the Parcel constructor must all keep that order.
 */
package com.lorberio.resimpl.mood.data;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.mood.ResourceMood;

import java.util.Objects;

import app.intent.StringUtils;

public class MoodBean implements Parcelable {

    /**
     * Boxed so it can be null; the DAO binds SQL NULL for a null key, and writeValue carries the
     * null through a parcel.
     */
    public Long moodKey;
    public String moodName;
    public String packName;
    /**
     * Color text handed to Color.parseColor, such as "#FF8800"; a blank or unparsable value makes
     * getMoodColor use the per-name default instead.
     */
    public String hexColor;

    public MoodBean() {
    }

    /**
     * Leaves moodKey null.
     */
    public MoodBean(String name, String packName, String hexColor) {
        this.moodName = name;
        this.packName = packName;
        this.hexColor = hexColor;
    }

    public Long getMoodKey() {
        return moodKey;
    }

    public String getMoodName() {
        return moodName;
    }

    public String getPackName() {
        return packName;
    }

    public String getHexColor() {
        return hexColor;
    }

    public void setMoodKey(Long moodKey) {
        this.moodKey = moodKey;
    }

    public void setMoodName(String moodName) {
        this.moodName = moodName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setHexColor(String hexColor) {
        this.hexColor = hexColor;
    }

    @Override
    public String toString() {
        return "MoodBean{" +
                "moodKey=" + moodKey +
                ", moodName='" + moodName + '\'' +
                ", packName='" + packName + '\'' +
                '}';
    }

    public int getMoodDrawableId(Context context) {
        return ResourceManager.getResMood().getMoodDrawableId(context, moodName);
    }

    public int getMoodNameResId() {
        return ResourceManager.getResMood().getMoodNameResId(moodName);
    }

    public int getMoodNameIndex() {
        return ResourceMood.getMoodNameIndex(moodName);
    }

    public int getMoodColor() {
        // parseColor throws IllegalArgumentException for text such as "#12" or "redd". Catching it
        // here means a bad stored color falls through to the default instead of crashing the
        // caller.
        try {
            if (!StringUtils.isBlank(hexColor)) {
                return Color.parseColor(hexColor);
            }
        } catch (Exception ignored) {
        }
        // Fall back to the default color when no valid hex color is set
        return ResourceMood.getMoodDefaultColor(moodName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MoodBean moodBean = (MoodBean) o;
        // Only the name is compared, so beans that differ only in moodKey, packName or hexColor
        // are equal.
        return Objects.equals(moodName, moodBean.moodName);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal beans get equal hashes.
        return Objects.hash(moodName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong so a null key survives the round trip and comes
        // back as null, not 0.
        dest.writeValue(this.moodKey);
        dest.writeString(this.moodName);
        dest.writeString(this.packName);
        dest.writeString(this.hexColor);
    }

    /**
     * Overwrites all four fields in the same order as writeToParcel, the same as the Parcel
     * constructor does.
     */
    public void readFromParcel(Parcel source) {
        this.moodKey = (Long) source.readValue(Long.class.getClassLoader());
        this.moodName = source.readString();
        this.packName = source.readString();
        this.hexColor = source.readString();
    }

    public MoodBean(Parcel in) {
        this.moodKey = (Long) in.readValue(Long.class.getClassLoader());
        this.moodName = in.readString();
        this.packName = in.readString();
        this.hexColor = in.readString();
    }

    /**
     * Android rebuilds beans from a parcel through this static field; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<MoodBean> CREATOR = new Parcelable.Creator<MoodBean>() {
        @Override
        public MoodBean createFromParcel(Parcel source) {
            return new MoodBean(source);
        }

        @Override
        public MoodBean[] newArray(int size) {
            return new MoodBean[size];
        }
    };
}
