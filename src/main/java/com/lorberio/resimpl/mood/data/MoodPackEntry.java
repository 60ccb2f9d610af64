/*
 * Groups one MoodPackBean with its list of MoodBean items and a checked flag, and passes the group
 * between components as a Parcelable. The pack is written as a nested Parcelable and the beans as
 * a list, and both readers restore them in that order with the matching class loaders. The checked
 * flag is never parceled.
 */
package com.lorberio.resimpl.mood.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MoodPackEntry implements Parcelable {

    public MoodPackBean moodPack;

    public List<MoodBean> moodBeans;

    /**
     * Not written to the parcel and marked transient, so it always comes back false after
     * unparceling and is skipped by Java serialization.
     */
    public transient boolean checked;

    public MoodPackEntry() {
    }

    public MoodPackBean getMoodPack() {
        return moodPack;
    }

    public void setMoodPack(MoodPackBean moodPack) {
        this.moodPack = moodPack;
    }

    public List<MoodBean> getMoodBeans() {
        return moodBeans;
    }

    public void setMoodBeans(List<MoodBean> moodBeans) {
        this.moodBeans = moodBeans;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "MoodPackEntry{" +
                "moodPack=" + moodPack +
                ", moodBeans=" + moodBeans +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the contents, so the readers must supply
        // MoodPackBean's class loader to rebuild it.
        dest.writeParcelable(this.moodPack, flags);
        // writeList writes each element with writeValue, so each MoodBean goes through its own
        // writeToParcel. A null list is written as a negative count and reads back as an empty
        // list.
        dest.writeList(this.moodBeans);
    }

    /**
     * Always replaces moodBeans with a fresh ArrayList before filling it, so no earlier contents
     * remain.
     */
    public void readFromParcel(Parcel source) {
        this.moodPack = source.readParcelable(MoodPackBean.class.getClassLoader());
        this.moodBeans = new ArrayList<MoodBean>();
        source.readList(this.moodBeans, MoodBean.class.getClassLoader());
    }

    /**
     * Must read the pack and then the list, in the same order writeToParcel wrote them.
     */
    public MoodPackEntry(Parcel in) {
        this.moodPack = in.readParcelable(MoodPackBean.class.getClassLoader());
        this.moodBeans = new ArrayList<MoodBean>();
        in.readList(this.moodBeans, MoodBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MoodPackEntry> CREATOR = new Parcelable.Creator<MoodPackEntry>() {
        @Override
        public MoodPackEntry createFromParcel(Parcel source) {
            return new MoodPackEntry(source);
        }

        @Override
        public MoodPackEntry[] newArray(int size) {
            return new MoodPackEntry[size];
        }
    };
}
