/*
 * Tracks one named resource: the version its data is at, a pending versionNew announced by a
 * merged config, and whether that pending version came from the app bundle or the network.
 */
package com.lorberio.libserverres;

import android.os.Parcel;
import android.os.Parcelable;

import app.intent.StringUtils;

public class ResourceEntry implements Parcelable {


    private String name;
    private long version;
    private long versionNew;

    /**
     * Chooses, in ServerResManager.checkUpdateSecondConfig, between reloading bundled data and
     * pulling remote data.
     */
    private boolean fromApp;

    public ResourceEntry(Parcel in) {
        name = in.readString();
        version = in.readLong();
        versionNew = in.readLong();
        // The boolean travels as one byte, 1 for true, matching writeToParcel.
        fromApp = in.readByte() != 0;
    }

    public static final Creator<ResourceEntry> CREATOR = new Creator<ResourceEntry>() {
        @Override
        public ResourceEntry createFromParcel(Parcel in) {
            return new ResourceEntry(in);
        }

        @Override
        public ResourceEntry[] newArray(int size) {
            return new ResourceEntry[size];
        }
    };

    public String getName() {
        return name;
    }

    public long getVersion() {
        return version;
    }

    public long getVersionNew() {
        return versionNew;
    }

    public boolean isFromApp() {
        return fromApp;
    }

    public boolean needUpdate(ResourceEntry newEntry, boolean fromApp) {
        boolean needUpdate = false;
        // Compared with version, not versionNew, so repeating the same incoming version returns
        // true again while it is still pending. Example: version 2, versionNew 4, incoming 4 gives
        // true and versionNew stays 4.
        if (StringUtils.equalsSafe(name, newEntry.getName()) && (version < newEntry.getVersion())) {
            setVersionNew(newEntry.getVersion());
            setFromApp(fromApp);
            needUpdate = true;
        }
        return needUpdate;
    }


    public void readFromParcel(Parcel in) {
        name = in.readString();
        version = in.readLong();
        versionNew = in.readLong();
        fromApp = in.readByte() != 0;
    }

    public void setFromApp(boolean fromApp) {
        this.fromApp = fromApp;
    }

    public ResourceEntry() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setVersionNew(long versionNew) {
        this.versionNew = versionNew;
    }

    @Override
    public String toString() {
        return "ResourceEntry{" +
                "name='" + name + '\'' +
                ", version=" + version +
                ", versionNew=" + versionNew +
                ", fromApp=" + fromApp +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(version);
        dest.writeLong(versionNew);
        dest.writeByte((byte) (fromApp ? 1 : 0));
    }
}
