/*
 * Holds an area index and a colour, and can travel in a Parcel by writing and reading both values
 * as two ints.
 */
package com.lanleno.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One filled area of a colouring work: the area's index in the picture and the colour put in it.
 */
public class ColoringItem implements Parcelable {
    public int index;
    public int color;

    public ColoringItem() {
    }

    public ColoringItem(int index, int color) {
        this.index = index;
        this.color = color;
    }

    /**
     * Reads in the order writeToParcel writes, index then colour; changing one order without the
     * other swaps the two values.
     */
    protected ColoringItem(Parcel in) {
        index = in.readInt();
        color = in.readInt();
    }

    public int getIndex() {
        return index;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(color);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are returned.
        return 0;
    }

    /**
     * Used by Android to rebuild single items and arrays of them from a Parcel.
     */
    public static final Creator<ColoringItem> CREATOR = new Creator<ColoringItem>() {
        @Override
        public ColoringItem createFromParcel(Parcel in) {
            return new ColoringItem(in);
        }

        @Override
        public ColoringItem[] newArray(int size) {
            return new ColoringItem[size];
        }
    };
}
