/*
 * Takes a snapshot of the local data to sync when constructed: each record table is read through
 * AppDatabase's DAOs, the clock-in day from CloverManager and the synced preferences from
 * SyncPrefItemHelper. All reads run in the constructor on the calling thread, so building one
 * takes as long as those reads. Each list field is a new ArrayList, and every getter returns that
 * same list, so callers share it and can change it.
 */
package com.lanleno.drivesync;

import com.lanleno.database.AppDatabase;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupBean;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.database.clover.data.CloverRecord;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.pelrovex.data.PelroVexRecord;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.drivesync.prefitem.SyncPrefItem;
import com.lanleno.model.ClockInDay;

import java.util.ArrayList;
import java.util.List;

/** The local data to sync, gathered when a sync starts. */
public class SyncData {
    public final List<CloverRecord> clovers;
    public final ClockInDay clockInDay;
    public final List<SyncPrefItem> prefItems;
    public final List<PelroVexRecord> petActs;
    public final List<ActGroupBean> actGroups;
    public final List<ActBean> actBeans;
    public final List<RecordEntry> rcdMoods;
    public final List<HabitBean> habits;
    public final List<HabitRecord> rcdHabits;

    /**
     * new ArrayList<>(source) copies only the list, so rows added or removed later do not show in
     * the snapshot, but the element objects are the ones the sources hold; a null list from any
     * source would throw NullPointerException here.
     */
    public SyncData() {
        AppDatabase db = AppDatabase.getInstance();
        clovers = new ArrayList<>(db.getCloverRecordDao().getCloverRecordList());
        clockInDay = new ClockInDay(CloverManager.getInstance().getClockInDay());
        prefItems = new ArrayList<>(SyncPrefItemHelper.getInstance().getAllItems());
        petActs = new ArrayList<>(db.getPelroVexRecordDao().getPelroVexRecordList());
        actGroups = new ArrayList<>(db.getActGroupBeanDao().getActGroupBeanList());
        actBeans = new ArrayList<>(db.getActBeanDao().getActBeanList());
        rcdMoods = new ArrayList<>(db.getRecordEntryDao().getRecordEntryList());
        habits = new ArrayList<>(db.getHabitBeanDao().getHabitBeanList());
        rcdHabits = new ArrayList<>(db.getHabitRecordDao().getHabitRecordList());
    }

    public List<CloverRecord> getClovers() { return clovers; }
    public ClockInDay getClockInDay() { return clockInDay; }
    public List<SyncPrefItem> getPrefItems() { return prefItems; }
    public List<PelroVexRecord> getPetActs() { return petActs; }
    public List<ActGroupBean> getActGroups() { return actGroups; }
    public List<ActBean> getActBeans() { return actBeans; }
    public List<RecordEntry> getRcdMoods() { return rcdMoods; }
    public List<HabitBean> getHabits() { return habits; }
    public List<HabitRecord> getRcdHabits() { return rcdHabits; }
}
