/*
 * Parcelable record of a user's email, a switch flag, a start date string and a validity length
 * string. It also checks whether the current time falls inside the period those two strings
 * describe.
 */
package com.lanleno.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.datetime.DateUtils;
import app.intent.StringUtils;
import timeutil.TimeConversions;

import java.util.Date;

public class SpecialUser implements Parcelable {
    public String email;
    public boolean useSwitch;
    public String startDate;
    public String validDay;

    /**
     * Rebuilds instances through the Parcel constructor, which reads the fields in the same order
     * that writeToParcel wrote them.
     */
    public static final Creator<SpecialUser> CREATOR = new Creator<SpecialUser>() {
        @Override
        public SpecialUser createFromParcel(Parcel in) {
            return new SpecialUser(in);
        }

        @Override
        public SpecialUser[] newArray(int size) {
            return new SpecialUser[size];
        }
    };

    public String getEmail() {
        return email;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getValidDay() {
        return validDay;
    }

    public boolean isTimeValidate() {
        // stays true when the dates cannot be parsed
        boolean validate = true;
        try {
            Date currentTime = new Date(System.currentTimeMillis());
            Date startTime = DateUtils.parseDate(startDate, "yyyy/MM/dd");
            // valid days times milliseconds per day
            long validTime = (long) (StringUtils.parseFloat(validDay, TimeConversions.daysToMillis(31)) * 86400000f);
            // For a validDay of "30" the product is 30 × 86400000 = 2,592,000,000 ms, which is
            // past the int range and is why it is held as a long.
            Date endTime = new Date(startTime.getTime() + validTime);
            // Both comparisons are strict, so the exact start and end instants count as outside
            // the period.
            boolean after = currentTime.after(startTime);
            boolean before = currentTime.before(endTime);
            validate = after && before;
        } catch (Exception e) {
        }
        return validate;
    }

    public boolean isUseSwitch() {
        return useSwitch;
    }

    public SpecialUser() {

    }

    public void readFromParcel(Parcel in) {
        email = in.readString();
        // The boolean travels as a single byte, 1 or 0, matching writeToParcel.
        useSwitch = in.readByte() != 0;
        startDate = in.readString();
        validDay = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUseSwitch(boolean useSwitch) {
        this.useSwitch = useSwitch;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        // The write order here must match readFromParcel: email, switch byte, start date, then
        // valid days. Reordering either side misreads every field after the change.
        dest.writeByte((byte) (useSwitch ? 1 : 0));
        dest.writeString(startDate);
        dest.writeString(validDay);
    }

    public SpecialUser(Parcel in) {
        readFromParcel(in);
    }
}
