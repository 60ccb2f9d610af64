/*
 * Parcelable holder for a list of MoodPackEntry. It is written with writeList and read back with
 * readList using MoodPackEntry's class loader. Both the Parcel constructor and readFromParcel
 * replace the current list with a new one.
 */
package com.lorberio.resimpl.mood.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RemoteMoodConfig implements Parcelable {

    /**
     * Starts empty, so a config made with the no-argument constructor writes an empty list.
     */
    private List<MoodPackEntry> packList = new ArrayList<>();

    public RemoteMoodConfig(){}

    public RemoteMoodConfig(Parcel in) {
        in.readList(packList = new ArrayList<>(), MoodPackEntry.class.getClassLoader());
    }

    public static final Creator<RemoteMoodConfig> CREATOR = new Creator<RemoteMoodConfig>() {
        @Override
        public RemoteMoodConfig createFromParcel(Parcel in) {
            return new RemoteMoodConfig(in);
        }

        @Override
        public RemoteMoodConfig[] newArray(int size) {
            return new RemoteMoodConfig[size];
        }
    };

    public List<MoodPackEntry> getPackList() {
        return packList;
    }

    public void readFromParcel(Parcel parcel) {
        parcel.readList(packList = new ArrayList<>(), MoodPackEntry.class.getClassLoader());
    }

    /**
     * Keeps the caller's list reference, so the caller's later changes to it show up in
     * getPackList and in the parcel.
     */
    public void setPackList(List<MoodPackEntry> packList) {
        this.packList = packList;
    }

    @Override
    public String toString() {
        return "RemoteMoodConfig{" +
                "packList=" + packList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Element order in the parcel is the order readList restores.
        parcel.writeList(packList);
    }
}
