package com.zhihu.matisse.internal.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Matisse's picked media item (the library is not served): a content URI with its
 * MIME type and size; capture marks an item the app made itself (photo taken, drawing saved).
 */
public class Item implements Parcelable {

    public final Uri uri;
    public final String mimeType;
    public final long size;
    public final boolean capture;

    public Item(Uri uri, String mimeType, long size, boolean capture) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.capture = capture;
    }

    protected Item(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        mimeType = in.readString();
        size = in.readLong();
        capture = in.readInt() != 0;
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeInt(capture ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
