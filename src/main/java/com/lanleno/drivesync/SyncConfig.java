/*
 * Describes the layout of the sync config file. Small data sits inline, while mood and habit
 * records are listed in packs. Each Pack names one zip on the drive and lists its records as Info
 * entries, giving each record's sync id, update time and resource zip id. Pack and Info fill the
 * RemotePack and RemoteSyncInfo interfaces, so code written against those interfaces can read
 * packs and entries without knowing this class.
 */
package com.lanleno.drivesync;

import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupBean;
import com.lanleno.database.clover.data.CloverRecord;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.pelrovex.data.PelroVexRecord;
import com.lanleno.drivesync.prefitem.SyncPrefItem;
import com.lanleno.model.ClockInDay;

import java.util.ArrayList;
import java.util.List;

import app.sync.mission.RemotePack;
import app.sync.mission.RemoteSyncInfo;

/**
 * Contents of sync_config.json on the drive: small data inline, mood and habit records as a list
 * of packs (each pack a zip file on the drive with its entries listed here).
 */
public class SyncConfig {
    /**
     * The inline lists start empty when a config is built with new, so a fresh config can be
     * filled without null checks.
     */
    public List<CloverRecord> clovers = new ArrayList<>();
    /**
     * Unlike the lists, ciday has no default and stays null until it is set.
     */
    public ClockInDay ciday;
    public List<SyncPrefItem> prefItems = new ArrayList<>();
    public List<PelroVexRecord> petActs = new ArrayList<>();
    public List<ActGroupBean> actGroups = new ArrayList<>();
    public List<ActBean> actBeans = new ArrayList<>();
    /**
     * The pack lists rcdMoods and rcdHabits have no default, so on a new config they are null, not
     * empty, until set.
     */
    public List<Pack> rcdMoods;
    public List<HabitBean> habits = new ArrayList<>();
    public List<Pack> rcdHabits;
    /** Drive id of the config file itself; not written to the file. */
    public transient String cFid;

    public List<CloverRecord> getClovers() { return clovers; }
    public void setClovers(List<CloverRecord> clovers) { this.clovers = clovers; }
    public ClockInDay getCiday() { return ciday; }
    public void setCiday(ClockInDay ciday) { this.ciday = ciday; }
    public List<SyncPrefItem> getPrefItems() { return prefItems; }
    public void setPrefItems(List<SyncPrefItem> prefItems) { this.prefItems = prefItems; }
    public List<PelroVexRecord> getPetActs() { return petActs; }
    public void setPetActs(List<PelroVexRecord> petActs) { this.petActs = petActs; }
    public List<ActGroupBean> getActGroups() { return actGroups; }
    public void setActGroups(List<ActGroupBean> actGroups) { this.actGroups = actGroups; }
    public List<ActBean> getActBeans() { return actBeans; }
    public void setActBeans(List<ActBean> actBeans) { this.actBeans = actBeans; }
    /**
     * The pack accessors use a raw List, so a caller can store elements other than Pack without a
     * compile-time error.
     */
    public List getRcdMoods() { return rcdMoods; }
    public void setRcdMoods(List rcdMoods) { this.rcdMoods = rcdMoods; }
    public List<HabitBean> getHabits() { return habits; }
    public void setHabits(List<HabitBean> habits) { this.habits = habits; }
    public List getRcdHabits() { return rcdHabits; }
    public void setRcdHabits(List rcdHabits) { this.rcdHabits = rcdHabits; }
    public String getCFid() { return cFid; }
    public void setCFid(String cFid) { this.cFid = cFid; }

    /** One pack of records: its zip on the drive and the entries it holds. */
    public static class Pack implements RemotePack {
        public String packId;
        public String driveFileId;
        public List<Info> infoList = new ArrayList<>();

        /**
         * Only the pack id is fixed here; driveFileId stays null until setDriveFileId is called,
         * and infoList starts empty.
         */
        public Pack(String packId) { this.packId = packId; }

        @Override public String getDriveFileId() { return driveFileId; }
        @Override public List getInfoList() { return infoList; }
        @Override public String getPackId() { return packId; }
        @Override public void setDriveFileId(String driveFileId) { this.driveFileId = driveFileId; }
        /**
         * Through the raw List the info list can be replaced by a list of any element type.
         */
        @Override public void setInfoList(List infoList) { this.infoList = infoList; }
    }

    /** One record of a pack: its sync id, update time and resource zip. */
    public static class Info implements RemoteSyncInfo {
        public String syncId;
        public String resDriveFileId;
        public long updateTime;

        /**
         * Info has no setters, so after construction its values change only through its public
         * fields.
         */
        public Info(String syncId, String resDriveFileId, long updateTime) {
            this.syncId = syncId;
            this.resDriveFileId = resDriveFileId;
            this.updateTime = updateTime;
        }

        @Override public String getSyncId() { return syncId; }
        @Override public String getResDriveFileId() { return resDriveFileId; }
        @Override public long getUpdateTime() { return updateTime; }
    }
}
