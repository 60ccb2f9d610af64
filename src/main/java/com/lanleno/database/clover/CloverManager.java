/*
 * Keeps a ledger of clover coin records and a daily clock-in streak. Every coin change becomes a
 * CloverRecord written through the database DAO and appended to a synchronized in-memory list. The
 * balance is the sum of all record coins, with spending stored as negative amounts. The clock-in
 * state is a ClockInDay serialized as JSON in shared preferences, and refreshClockIn rolls it
 * forward or resets it whenever it is read. The constructor, reached through getInstance, loads
 * records and clock-in state and migrates the older preference-based coin data when the table is
 * empty; record changes post MessageEvent 1011 and clock-in saves post 1012.
 */
package com.lanleno.database.clover;

import android.os.Build;

import app.analytics.AnalyticsTracker;

import com.lorberio.resimpl.coloring.data.ColoringEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanleno.database.AppDatabase;
import com.lanleno.database.clover.data.CloverRecord;
import com.lanleno.model.ClockInDay;
import com.lanleno.model.NamedItem;
import com.lanleno.model.PageConfig;
import com.lanleno.model.KeyedGroup;
import com.lanleno.utils.SharedPrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.pet.PetManager;

import app.pet2.PetSceneManager;

import app.pet2.SuitManager;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import app.intent.StringUtils;

import app.datetime.DateUtils;

import timeutil.TimeConversions;

public class CloverManager {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile CloverManager instance;
    /**
     * Eight-digit year-month-day keys, used as record names and as clock-in day entries.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /**
     * Shared list of CloverRecord items, which loadRecords leaves sorted by time.
     */
    public List records = Collections.synchronizedList(new ArrayList());
    /**
     * Current clock-in state; loadRecords sets it, and the clock-in methods change it in place
     * before each save.
     */
    public ClockInDay clockInDay;

    public CloverManager() {
        loadRecords();
    }

    public void addPetSceneReward(PageConfig pageConfig) {
        // Deducts the scene's mood-add value as coins under type 6, with the scene key as the
        // name.
        spendCoinsNamed(6, pageConfig.getKey(), pageConfig.getMoodAdd());
        AnalyticsTracker.getInstance().trackCloverReduce("petscene");
    }

    public void addPetSuitReward(KeyedGroup clothConfig) {
        if (clothConfig != null) {
            // A null config records nothing and tracks nothing.
            spendCoinsNamed(5, clothConfig.getKey(), clothConfig.getCount());
            AnalyticsTracker.getInstance().trackCloverReduce("petsuit");
        }
    }

    public void refreshClockIn() {
        // A stored day in the future, such as after the device clock moved back, restarts the
        // streak from today.
        long dayStart = DateUtils.getTodayStart();
        if (dayStart < clockInDay.getDayTime()) {
            resetClockIn(dayStart);
            return;
        }
        // 43200000 ms is 12 hours before today's start, which always falls on the previous day,
        // even when that day was 23 or 25 hours long.
        if (DateUtils.getStartOfDay(dayStart - 43200000L) == clockInDay.getDayTime()) {
            // If yesterday was claimed, the streak moves forward to today; if yesterday was not
            // claimed, the state is left untouched.
            if (clockInDay.isReward()) {
                advanceClockInDay(dayStart);
                return;
            }
            return;
        }
        // A stored day older than yesterday breaks the streak and resets it; a stored day equal to
        // today keeps it.
        if (dayStart != clockInDay.getDayTime()) {
            resetClockIn(dayStart);
        }
    }

    public static CloverManager getInstance() {
        if (instance == null) {
            synchronized (CloverManager.class) {
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from building two managers.
                    instance = new CloverManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addRecord(int type, String name, int coin) {
        // The coin is stored unchanged, so callers pass positive values for gains.
        insertRecord(type, name, coin);
    }

    public final synchronized void insertRecord(int type, String name, int coin) {
        CloverRecord record = new CloverRecord();
        record.setType(type);
        record.setName(name);
        record.setTime(System.currentTimeMillis());
        record.setCoin(coin);
        record.setDevice(getDeviceModel());
        // The record is written first so that the database row id can become the in-memory key
        // before the record is listed and the event is posted.
        long rowId = AppDatabase.getInstance().getCloverRecordDao().insertOrReplace(record);
        record.setKey(rowId);
        records.add(record);
        EventBus.getDefault().post(new MessageEvent(1011));
    }

    public boolean canClaimToday() {
        String formatDate = CloverManager.getInstance().formatDate(System.currentTimeMillis());
        List<CloverRecord> snapshot = getRecordsSnapshot();
        for (CloverRecord record : snapshot) {
            // Today counts as claimed when any type 12 record carries today's formatted date; the
            // check runs over a snapshot rather than the shared list.
            if (record.getType() == 12 && StringUtils.equalsSafe(formatDate, record.getName())) {
                return false;
            }
        }
        return true;
    }

    public void markClockInReward(long time) {
        long dayStart = DateUtils.getStartOfDay(time);
        // The day is normalized to its start so that refreshClockIn can compare it with other day
        // starts.
        clockInDay.setDayTime(dayStart);
        List<String> days = clockInDay.getDays();
        if (days == null) {
            days = new ArrayList<>();
            clockInDay.setDays(days);
        }
        String formatDate = formatDate(dayStart);
        // Adding the same day twice is ignored.
        if (!days.contains(formatDate)) {
            days.add(formatDate);
        }
        clockInDay.setReward(true);
        saveClockIn();
    }

    public ClockInDay copyClockInDay() {
        // The copy is made after getClockInDay has refreshed the state, so callers get current
        // values without holding the shared object.
        return new ClockInDay(getClockInDay());
    }

    public List cloneRecordList() {
        ArrayList cloneList = new ArrayList();
        // Iterates over a copy of the shared list, and each record is cloned through cloneNoKey.
        ArrayList srcList = new ArrayList(records);
        int i = 0;
        int size = srcList.size();
        while (i < size) {
            Object obj = srcList.get(i);
            i++;
            cloneList.add(((CloverRecord) obj).cloneNoKey());
        }
        return cloneList;
    }

    public ClockInDay getClockInDay() {
        // Each read first rolls the streak forward or resets it, which may save and post event
        // 1012.
        refreshClockIn();
        return clockInDay;
    }

    public long parseDateToMillis(String dateStr) {
        try {
            // Parses in the formatter's time zone; a parse failure or a null result gives -1.
            Date date = dateFormat.parse(dateStr);
            if (date != null) {
                return date.getTime();
            }
        } catch (Exception e) {
            // ignored
        }
        return -1L;
    }

    public String formatDate(long millis) {
        return dateFormat.format(Long.valueOf(millis));
    }

    public List getRecordsSnapshot() {
        // A copy is taken so callers can iterate without holding the list's lock.
        return new ArrayList(records);
    }

    public int getTotalCoin() {
        // The balance is the signed sum; for example, records of +10, -3 and -2 give 5.
        return sumCoins(records);
    }

    public synchronized int sumCoins(List list) {
        int total = 0;
        for (CloverRecord record : (List<CloverRecord>) list) {
            total += record.getCoin();
        }
        return total;
    }

    public int countType3Records() {
        int count = 0;
        List<CloverRecord> snapshot = getRecordsSnapshot();
        for (CloverRecord record : snapshot) {
            if (record.getType() == 3) {
                count++;
            }
        }
        return count;
    }

    public HashSet getColoringNameSet() {
        HashSet nameSet = new HashSet();
        for (CloverRecord record : (List<CloverRecord>) getRecordsSnapshot()) {
            // Type 13 records come from spendOnColoring with the coloring id as the name, so the
            // set lists colorings already paid for.
            if (record.getType() == 13) {
                nameSet.add(record.getName());
            }
        }
        return nameSet;
    }

    public final void loadRecords() {
        List<CloverRecord> recordList = AppDatabase.getInstance().getCloverRecordDao().getCloverRecordList();
        // An empty table triggers a migration from the purchase lists and the old preference
        // balance.
        if (recordList.size() == 0) {
            List newRecords = new ArrayList();
            // Times start one second back and rise by 1 ms per record, so the migrated records
            // keep their order and come before the opening record.
            long time = System.currentTimeMillis() - 1000;
            List boughtSuits = PetManager.getInstance().getBoughtSuits();
            if (boughtSuits != null && boughtSuits.size() > 0) {
                HashMap clothMap = SuitManager.getInstance().copyOutfits();
                Iterator suitIter = boughtSuits.iterator();
                while (suitIter.hasNext()) {
                    String suitKey = (String) suitIter.next();
                    KeyedGroup clothConfig = (KeyedGroup) clothMap.get(suitKey);
                    if (clothConfig != null) {
                        CloverRecord record = new CloverRecord();
                        record.setType(5);
                        record.setCoin(-clothConfig.getCount());
                        record.setTime(time);
                        record.setName(suitKey);
                        record.setDevice(getDeviceModel());
                        newRecords.add(record);
                        time++;
                    }
                }
            }
            List boughtScenes = PetManager.getInstance().getBoughtScenes();
            if (boughtScenes != null && boughtScenes.size() > 0) {
                HashMap sceneMap = PetSceneManager.getInstance().getSceneMap();
                Iterator sceneIter = boughtScenes.iterator();
                while (sceneIter.hasNext()) {
                    PageConfig pageConfig = (PageConfig) sceneMap.get(sceneIter.next());
                    if (pageConfig != null) {
                        CloverRecord record = new CloverRecord();
                        record.setType(6);
                        record.setCoin(-pageConfig.getMoodAdd());
                        record.setTime(time);
                        record.setName(pageConfig.getKey());
                        record.setDevice(getDeviceModel());
                        newRecords.add(record);
                        time++;
                    }
                }
            }
            int historyCoin = sumCoins(newRecords);
            int oldCoin = SharedPrefUtils.getInt("pet_coin_value", 0);
            // The value 999999999 is treated as no stored balance.
            if (oldCoin == 999999999) {
                oldCoin = 0;
            }
            // When both sums are zero, nothing is written.
            if (historyCoin != 0 || oldCoin != 0) {
                CloverRecord initRecord = new CloverRecord();
                initRecord.setType(1);
                // The opening record makes the migrated records sum to the old balance; for
                // example, an old balance of 50 and purchases of 30 and 20 give a history of -50
                // and an opening record of 100.
                initRecord.setCoin(oldCoin - historyCoin);
                initRecord.setTime(time);
                initRecord.setDevice(getDeviceModel());
                newRecords.add(initRecord);
                AppDatabase.getInstance().getCloverRecordDao().insertOrReplace(newRecords);
                // The preference balance is zeroed so a later empty-table migration does not
                // credit it again, and the list is reread so the records carry database keys.
                SharedPrefUtils.putInt("pet_coin_value", 0);
                recordList = AppDatabase.getInstance().getCloverRecordDao().getCloverRecordList();
            }
        }
        records.clear();
        records.addAll(recordList);
        // Sorted by ascending time; records with equal times keep their DAO order, because
        // Collections.sort is stable.
        Collections.sort(records, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return Long.compare(((CloverRecord) a).getTime(), ((CloverRecord) b).getTime());
            }
        });
        String clockJson = SharedPrefUtils.getString("clockin_json");
        ClockInDay clockIn = null;
        if (!StringUtils.isBlank(clockJson)) {
            clockIn = (ClockInDay) new Gson().fromJson(clockJson, new TypeToken<ClockInDay>() {
            }.getType());
        }
        // A blank preference or a null parse result falls back to a fresh ClockInDay.
        if (clockIn == null) {
            clockIn = new ClockInDay();
        }

        int index = clockIn.getIndex();
        List<String> days = clockIn.getDays();
        // A saved state with no day list gets one rebuilt from the streak index.
        if (days == null || days.size() <= 0) {
            List newDays = new ArrayList();
            if (index >= 0) {
                long now = System.currentTimeMillis();
                if (clockIn.isReward()) {
                    newDays.add(formatDate(now));
                }
                int i = 1;
                // For example, index 3 with the reward set yields today and the three previous
                // days; without the reward, only the three previous days.
                while (i <= index) {
                    newDays.add(formatDate(now - TimeConversions.daysToMillis(i)));
                    i++;
                }
            }
            clockIn.setDays(newDays);
            // The field is set before saveClockIn because that method serializes the field, not
            // this local.
            clockInDay = clockIn;
            saveClockIn();
        }

        clockInDay = clockIn;
    }

    public boolean hasUnlockRecord(String name) {
        List<CloverRecord> snapshot = getRecordsSnapshot();
        for (CloverRecord record : snapshot) {
            // True when any type 4 record carries the given name.
            if (record.getType() == 4 && StringUtils.equalsSafe(record.getName(), name)) {
                return true;
            }
        }
        return false;
    }

    public void advanceClockInDay(long dayTime) {
        clockInDay.setDayTime(dayTime);
        clockInDay.setReward(false);
        // The index cycles through 0 to 6, so 6 advances to 0.
        clockInDay.setIndex((clockInDay.getIndex() + 1) % 7);
        saveClockIn();
    }

    public void syncRecords(List beans, List toDelete) {
        // When beans is empty nothing happens, and the deletions in toDelete are skipped too.
        if (beans.size() > 0) {
            AppDatabase.getInstance().getCloverRecordDao().insertOrReplace(beans);
            if (toDelete.size() > 0) {
                AppDatabase.getInstance().getCloverRecordDao().deleteList(toDelete);
            }
            List<CloverRecord> recordList = AppDatabase.getInstance().getCloverRecordDao().getCloverRecordList();
            // The list is cleared and refilled under its own lock, so other synchronized
            // operations never see it half filled.
            synchronized (records) {
                records.clear();
                records.addAll(recordList);
            }
            EventBus.getDefault().post(new MessageEvent(1011));
        }
    }

    public void resetClockIn(long now) {
        clockInDay.setDayTime(now);
        clockInDay.setReward(false);
        clockInDay.setIndex(0);
        saveClockIn();
    }

    public final void saveClockIn() {
        // The whole state is serialized on each save, and listeners are notified with event 1012.
        SharedPrefUtils.putString("clockin_json", new Gson().toJson(clockInDay));
        EventBus.getDefault().post(new MessageEvent(1012));
    }

    public static String getDeviceModel() {
        String model = Build.MODEL;
        // Falls back to the manufacturer when the model string is blank.
        return StringUtils.isBlank(model) ? Build.MANUFACTURER : model;
    }

    public synchronized void spendCoins(int type, int coin) {
        // Records the spend with a null name.
        spendCoinsNamed(type, null, coin);
    }

    public synchronized void spendCoinsNamed(int type, String name, int coin) {
        // The amount is negated, so spending 30 stores -30.
        insertRecord(type, name, -coin);
    }

    public void spendOnColoring(ColoringEntry entry) {
        // Deducts the coloring's price under type 13, with its coloring id as the name.
        spendCoinsNamed(13, entry.getColoringId(), entry.getPrice());
        AnalyticsTracker.getInstance().trackCloverReduce("coloring");
    }

    public void spendOnPetAct(NamedItem item, int count) {
        // The name records the item and count; for example, amount 5 with count 3 stores -15 under
        // type 7, named with the item name followed by "*3".
        spendCoinsNamed(7, item.getName() + "*" + count, item.getAmount() * count);
        AnalyticsTracker.getInstance().trackCloverReduce("pelrovex");
    }
}
