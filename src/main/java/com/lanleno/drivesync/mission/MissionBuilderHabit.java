package com.lanleno.drivesync.mission;

import com.google.gson.reflect.TypeToken;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.drivesync.SyncConfig;
import com.lanleno.drivesync.SyncListener;
import com.lanleno.drivesync.base.LocalInfoPackI;

import java.io.File;
import java.util.ArrayList;

import app.sync.mission.RemotePack;
import app.sync.mission.RemoteSyncInfo;
import app.sync.mission.SyncBackend;
import app.sync.mission.SyncMission;

/**
 * Habit records in packs: each pack's entries are written whole into its JSON file; attached
 * images are not carried.
 */
public abstract class MissionBuilderHabit implements SyncBackend {

    public abstract void updateProgress(SyncListener syncListener, float progress, boolean compare);

    @Override
    public void reportProgress(SyncListener syncListener, float progress, boolean stepFinished) {
        updateProgress(syncListener, progress, stepFinished);
    }

    @Override
    public SyncMission createMission(RemotePack remotePack) {
        return new SyncMission(remotePack);
    }

    @Override
    public RemotePack createPack(String packId) {
        return new SyncConfig.Pack(packId);
    }

    @Override
    public void exportPackItem(LocalInfoPackI localInfoPackI, File file) {
    }

    @Override
    public void exportResources(LocalInfoPackI localInfoPackI, File file) {
    }

    @Override
    public int getMaxPackSize() {
        return 50;
    }

    @Override
    public String getPackIdPrefix() {
        return "rcdHabit";
    }

    @Override
    public String getPackJsonFileName() {
        return "records.json";
    }

    @Override
    public void importPackItem(LocalInfoPackI localInfoPackI, File file) {
    }

    @Override
    public void importResources(LocalInfoPackI localInfoPackI, File file) {
    }

    @Override
    public ArrayList parseTaskList(String packJson) {
        return RecordManager.createGson().fromJson(packJson, new TypeToken<ArrayList<HabitRecord>>() {}.getType());
    }

    @Override
    public RemoteSyncInfo toRemoteInfo(LocalInfoPackI localInfoPackI) {
        return new SyncConfig.Info(localInfoPackI.getSyncId(), localInfoPackI.getResZipFileId(), localInfoPackI.getSyncUpdateTime());
    }

    @Override
    public String toJson(ArrayList infoList) {
        return RecordManager.createGson().toJson(infoList);
    }
}
