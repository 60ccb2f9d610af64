/*
 * Mood pack record that is stored as a database row and passed as a Parcelable. It holds a key,
 * pack name, display name and premium flag, plus newMood and firstShowTime, which only matter
 * together through isPackUpdateAndNoShow. The DAO reads the two private fields through their
 * accessors. The parcel layout is key, packName, showName, premium, newMood, firstShowTime, and
 * the writer, readFromParcel and the Parcel constructor must all keep that order.
 */
package com.lorberio.resimpl.mood.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MoodPackBean implements Parcelable {

    /**
     * Boxed so it can be null; a null value is bound as SQL NULL and carried through a parcel by
     * writeValue.
     */
    public Long moodPckKey;
    public String packName;
    public String showName;
    public boolean premium;

    private boolean newMood;
    /**
     * Starts at 0 in every constructor except the Parcel one, so isPackUpdateAndNoShow stays false
     * until a negative value is set.
     */
    private long firstShowTime;

    public MoodPackBean() {
    }

    /**
     * Leaves moodPckKey and showName null, newMood false and firstShowTime 0.
     */
    public MoodPackBean(String packName, boolean premium) {
        this.packName = packName;
        this.premium = premium;
    }

    public Long getMoodPckKey() {
        return moodPckKey;
    }

    public void setMoodPckKey(Long moodPckKey) {
        this.moodPckKey = moodPckKey;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isNewMood() {
        return newMood;
    }

    public void setNewMood(boolean newMood) {
        this.newMood = newMood;
    }

    /**
     * True only when both checks pass. For example, newMood true with firstShowTime -1 gives true,
     * but with firstShowTime 0 or any positive time it gives false.
     */
    public boolean isPackUpdateAndNoShow(){
        return this.isNewMood() && this.firstShowTime<0;
    }

    public long getFirstShowTime() {
        return firstShowTime;
    }

    public void setFirstShowTime(long firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    @Override
    public String toString() {
        return "MoodPackBean{" +
                "moodPckKey=" + moodPckKey +
                ", packName='" + packName + '\'' +
                ", showName='" + showName + '\'' +
                ", premium=" + premium +
                ", newMood=" + newMood +
                ", firstShowTime=" + firstShowTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.moodPckKey);
        dest.writeString(this.packName);
        dest.writeString(this.showName);
        // Booleans go into the parcel as one byte each, 1 or 0. The reader treats any nonzero byte
        // as true.
        dest.writeByte(this.premium ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newMood ? (byte) 1 : (byte) 0);
        dest.writeLong(this.firstShowTime);
    }

    /**
     * Overwrites all six fields in the same order as writeToParcel, the same as the Parcel
     * constructor does.
     */
    public void readFromParcel(Parcel source) {
        this.moodPckKey = (Long) source.readValue(Long.class.getClassLoader());
        this.packName = source.readString();
        this.showName = source.readString();
        this.premium = source.readByte() != 0;
        this.newMood = source.readByte() != 0;
        this.firstShowTime = source.readLong();
    }

    public MoodPackBean(Parcel in) {
        this.moodPckKey = (Long) in.readValue(Long.class.getClassLoader());
        this.packName = in.readString();
        this.showName = in.readString();
        this.premium = in.readByte() != 0;
        this.newMood = in.readByte() != 0;
        this.firstShowTime = in.readLong();
    }

    /**
     * Android rebuilds packs from a parcel through this static field; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<MoodPackBean> CREATOR = new Parcelable.Creator<MoodPackBean>() {
        @Override
        public MoodPackBean createFromParcel(Parcel source) {
            return new MoodPackBean(source);
        }

        @Override
        public MoodPackBean[] newArray(int size) {
            return new MoodPackBean[size];
        }
    };
}
