/*
 * Pairs one habit row with the records that share its habitKey, and answers day-based questions
 * over that list: how many distinct days have records, the streak, which record falls on a given
 * day, and whether it counts as done. Day matching uses DateUtils or a yyyyMMdd key in the default
 * time zone. The record lookups work on whatever list is currently held and return 0, null, false
 * or an empty list when it is null. Completion checks are split: the done flag for most habits,
 * and the water amount against its goal for water habits.
 */
package com.lanleno.database.habit.data;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Relation;

import app.habit.HabitDataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.datetime.DateUtils;

import app.intent.StringUtils;

public class HabitEntry {

    @Embedded
    public HabitBean habitBean;

    /**
     * Room fills this with each HabitRecord whose habitKey equals the embedded bean's habitKey;
     * the DAO in this package sets an empty list rather than null when there are none.
     */
    @Relation(
            parentColumn = "habitKey",
            entityColumn = "habitKey"
    )
    public List<HabitRecord> habitRecords;

    public HabitBean getHabitBean() {
        return habitBean;
    }

    /**
     * Copies the bean and each record through their own cloneNoKey; a null record list stays null
     * in the copy rather than becoming empty.
     */
    public HabitEntry cloneNoKey() {
        HabitEntry entry = new HabitEntry();
        entry.habitBean = habitBean.cloneNoKey();
        List<HabitRecord> localRecords = getHabitRecords();
        if (localRecords != null) {
            List<HabitRecord> recordsCopy = new ArrayList<>();
            for (HabitRecord record : localRecords) {
                recordsCopy.add(record.cloneNoKey());
            }
            entry.habitRecords = recordsCopy;
        }
        return entry;
    }

    public int getHabitRecordDays() {
        if (habitRecords != null) {
            // Counts distinct calendar days. Each record time becomes a yyyyMMdd key in the
            // default time zone and the set drops repeats, so records at 09:00 and 21:00 on one
            // day plus one record the next day give 2.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Set<String> days = new HashSet<>();
            for (HabitRecord record : habitRecords) {
                days.add(format.format(record.getRecordTime()));
            }
            return days.size();
        }
        return 0;
    }

    /**
     * Despite the name, the streak comes first: index 0 is DateUtils.countStreakDays over the raw
     * times, and index 1 is the same distinct-day count that getHabitRecordDays gives.
     */
    public int[] getHabitRecordDaysAndStreak() {
        if (habitRecords != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Set<String> days = new HashSet<>();
            List<Long> times = new ArrayList<>();
            for (HabitRecord record : habitRecords) {
                days.add(format.format(record.getRecordTime()));
                times.add(record.getRecordTime());
            }
            return new int[]{DateUtils.countStreakDays(times), days.size()};
        }
        return new int[]{0, 0};
    }

    public List<HabitRecord> getHabitRecords() {
        return habitRecords;
    }

    /**
     * Returns the first record, in list order, that DateUtils places on the same day as time.
     * Later records from that day are never looked at.
     */
    public HabitRecord getRecordByDate(long time) {
        if (habitRecords != null) {
            for (HabitRecord record : habitRecords) {
                if (DateUtils.isSameDay(time, record.getRecordTime())) {
                    return record;
                }
            }
        }
        return null;
    }

    public HabitRecord getTodayRecord() {
        return getRecordByDate(System.currentTimeMillis());
    }

    /**
     * Unlike getTodayRecord, this keeps every record from today, and the result is never null,
     * only possibly empty.
     */
    public List<HabitRecord> getTodayRecordList() {
        List<HabitRecord> todayRecordList = new ArrayList<>();
        if (habitRecords != null) {
            for (HabitRecord record : habitRecords) {
                if (DateUtils.isToday(record.getRecordTime())) {
                    todayRecordList.add(record);
                }
            }
        }
        return todayRecordList;
    }

    /**
     * 是否有历史记录，Journal 习惯需有非空的 Diary
     */
    public boolean hasHistoryRecord() {
        if (habitRecords == null) {
            // 没有记录
            return false;
        }
        // For the diary action, only a record with a non-blank diaryJson counts. For any other
        // action, a non-null list counts even when it is empty.
        if("diary".equals(habitBean.getAction())) {
            // 如果是 Journal 习惯，那么检查历史记录中是否有非空的 Diary
            for (HabitRecord record : habitRecords) {
                if (!StringUtils.isBlank(record.getDiaryJson())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 是否完成该习惯
     */
    public boolean isTodayRecord(HabitRecord record) {
        // 存在记录且已完成
        return record != null && record.isDone();
    }

    /**
     * Water habits are judged by amount, not by the done flag: water 1500 against a goal of 2000
     * is incomplete, while 2000 against 2000 is complete. A null record is always incomplete.
     */
    public boolean isHabitComplete(HabitRecord record) {
        if(HabitDataManager.isWaterHabit(habitBean)){
            return record != null && record.getWaterCompat() >= record.getWaterGoal();
        }
        return record != null && record.isDone();
    }

    /**
     * 今天是否完成该习惯
     */
    public boolean isTodayRecord() {
        // Only the first record found for today is checked, so a done record later in the list is
        // missed; isTodayHasRecordDone scans all of them.
        return isTodayRecord(getTodayRecord());
    }

    /**
     * Applies the same test to any day. isTodayRecord(record) checks only that the record exists
     * and is done, not its date.
     */
    public boolean isDoneRecord(long time) {
        HabitRecord record = getRecordByDate(time);
        return isTodayRecord(record);
    }

    /**
     * 今天是否在重复的星期内
     */
    public boolean isRepeatWeekly(){
        // A blank repeat string means the habit repeats every day.
        if(StringUtils.isBlank(habitBean.getRepeatWeekly())){
            return true;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 gives Monday 1 to
        // Saturday 6 and Sunday 0, which is then remapped to 7. For example, a Wednesday gives 4 -
        // 1 = 3.
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK) - 1; // 周一至周六为1至6，周日为7
        if(dayWeek <= 0){
            dayWeek = 7;
        }
        // This is a plain substring match on one digit, so a stored "1,3,5" matches Wednesday's
        // "3"; separators play no part.
        return habitBean.getRepeatWeekly().contains(String.valueOf(dayWeek));
    }

    /**
     * 今天是否有完成的习惯记录
     */
    public boolean isTodayHasRecordDone() {
        // Returns true as soon as any of today's records is done by its flag, ignoring the water
        // goal that isHabitComplete applies.
        List<HabitRecord> recordList = getTodayRecordList();
        boolean hasRecord = false;
        for(HabitRecord habitRecord : recordList){
            if (isTodayRecord(habitRecord)) {
                hasRecord = true;
                break;
            }
        }
        return hasRecord;
    }

    @NonNull
    @Override
    public String toString() {
        return "HabitEntry{" +
                "habitBean=" + habitBean +
                ", habitRecords=" + habitRecords +
                '}';
    }
}
