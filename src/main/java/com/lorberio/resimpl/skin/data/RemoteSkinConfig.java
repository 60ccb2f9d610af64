/*
 * Carries a remote skin listing, with its categories and its skin entries, across a Parcel.
 * writeToParcel writes the category list first and the entries second. readFromParcel reads them
 * back in that same order, and both sides must keep it.
 */
package com.lorberio.resimpl.skin.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RemoteSkinConfig implements Parcelable {

    /**
     * Empty lists by default, but readFromParcel and the setters replace them with whatever they
     * are given.
     */
    private List<SkinCategory> showList = new ArrayList<>();
    private List<SkinEntry> skins = new ArrayList<>();

    public RemoteSkinConfig(Parcel in) {
        readFromParcel(in);
    }

    public RemoteSkinConfig() {
    }

    public List<SkinCategory> getShowList() {
        return showList;
    }

    public List<SkinEntry> getSkins() {
        return skins;
    }

    public static final Creator<RemoteSkinConfig> CREATOR = new Creator<RemoteSkinConfig>() {
        @Override
        public RemoteSkinConfig createFromParcel(Parcel source) {
            return new RemoteSkinConfig(source);
        }

        @Override
        public RemoteSkinConfig[] newArray(int size) {
            return new RemoteSkinConfig[size];
        }
    };

    public void readFromParcel(Parcel in) {
        showList = in.createTypedArrayList(SkinCategory.CREATOR);
        skins = in.createTypedArrayList(SkinEntry.CREATOR);
    }

    public void setShowList(List<SkinCategory> showList) {
        this.showList = showList;
    }

    public void setSkins(List<SkinEntry> skins) {
        this.skins = skins;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(showList);
        dest.writeTypedList(skins);
    }
}
