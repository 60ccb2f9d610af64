/*
 * Describes one skin category: an id, a label, a list of strings and a showNewPoint flag,
 * parcelled in a fixed field order. The entry list is filled separately through setSkinEntryList.
 * It is transient and left out of the Parcel, so after unparcelling it is null until set again.
 * hasNewSkin combines the flag with those entries.
 */
package com.lorberio.resimpl.skin.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SkinCategory implements Parcelable {

    private String identify;
    private String label;
    private List<String> list;
    private boolean showNewPoint;

    private transient List<SkinEntry> skinEntryList;


    public String getIdentify() {
        return identify;
    }


    public String getLabel() {
        return label;
    }


    public List<String> getList() {
        return list;
    }


    public List<SkinEntry> getSkinEntryList() {
        return skinEntryList;
    }


    /**
     * True only when showNewPoint is set and at least one non-null entry is new with a negative
     * first show time. For example, the flag on plus one entry with isNewSkin true and
     * getFirstShowTime -1 gives true, while a null or empty entry list gives false.
     */
    public boolean hasNewSkin() {
        if (showNewPoint && skinEntryList != null && skinEntryList.size() > 0) {
            for (int i = 0; i < skinEntryList.size(); i++) {
                SkinEntry skinEntry = skinEntryList.get(i);
                if (skinEntry != null && skinEntry.isNewSkin() && skinEntry.getFirstShowTime() < 0) {
                    return true;
                }
            }
        }
        return false;
    }


    public boolean isShowNewPoint() {
        return showNewPoint;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setShowNewPoint(boolean showNewPoint) {
        this.showNewPoint = showNewPoint;
    }

    public void setSkinEntryList(List<SkinEntry> skinEntryList) {
        this.skinEntryList = skinEntryList;
    }

    public SkinCategory(Parcel in) {
        readFromParcel(in);
    }

    public SkinCategory() {
    }


    public static final Creator<SkinCategory> CREATOR = new Creator<SkinCategory>() {
        @Override
        public SkinCategory createFromParcel(Parcel source) {
            return new SkinCategory(source);
        }

        @Override
        public SkinCategory[] newArray(int size) {
            return new SkinCategory[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes: identify, label, list, then the flag as one
     * byte, where any non-zero value is true.
     */
    public void readFromParcel(Parcel in) {
        identify = in.readString();
        label = in.readString();
        list = in.createStringArrayList();
        showNewPoint = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identify);
        dest.writeString(label);
        dest.writeStringList(list);
        dest.writeByte((byte) (showNewPoint ? 1 : 0));
    }

}
