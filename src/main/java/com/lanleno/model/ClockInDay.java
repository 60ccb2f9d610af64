package com.lanleno.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Daily clock-in state, saved as JSON in preferences: the start of the current day, whether its
 * reward was taken, the position in the 7-day cycle and the yyyyMMdd dates already clocked in.
 */
public class ClockInDay {
    public long dayTime;
    public boolean reward;
    public int index;
    public List<String> days;

    public ClockInDay() {
    }

    public ClockInDay(ClockInDay src) {
        copyAllData(src);
    }

    /**
     * The day list is copied, so the copy can change without touching the source.
     */
    public ClockInDay copyAllData(ClockInDay src) {
        dayTime = src.dayTime;
        reward = src.reward;
        index = src.index;
        days = src.days == null ? null : new ArrayList<>(src.days);
        return this;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    @Override
    public String toString() {
        return "ClockInDay{" +
                "dayTime=" + dayTime +
                ", reward=" + reward +
                ", index=" + index +
                ", days=" + days +
                '}';
    }
}
