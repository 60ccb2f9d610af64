/*
 * Acts as the sync backend for mood records: it names their packs with the prefix "rcdMood", caps
 * a pack at 50 items, and reads and writes each pack's records.json through RecordManager's Gson.
 * Its item and resource import and export hooks are empty, so a record travels only as JSON.
 * Concrete subclasses supply updateProgress, and reportProgress forwards to it.
 */
package com.lanleno.drivesync.mission;

import com.google.gson.reflect.TypeToken;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordEntry;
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
 * Mood records in packs: each pack's entries are written whole into its JSON file; records have
 * no resource files of their own.
 */
public abstract class MissionBuilderMood implements SyncBackend {

    public abstract void updateProgress(SyncListener syncListener, float progress, boolean compare);

    @Override
    public void reportProgress(SyncListener syncListener, float progress, boolean stepFinished) {
        // The stepFinished flag arrives in updateProgress as its compare argument.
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

    /**
     * Left empty because records carry no files; importPackItem and both resource hooks are empty
     * too.
     */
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
        return "rcdMood";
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
        // Parsing and toJson use the same RecordManager Gson, so a pack written by toJson reads
        // back as RecordEntry objects with the same field names.
        return RecordManager.createGson().fromJson(packJson, new TypeToken<ArrayList<RecordEntry>>() {}.getType());
    }

    @Override
    public RemoteSyncInfo toRemoteInfo(LocalInfoPackI localInfoPackI) {
        // Sends the current resource zip id, not getNewResZipFileId.
        return new SyncConfig.Info(localInfoPackI.getSyncId(), localInfoPackI.getResZipFileId(), localInfoPackI.getSyncUpdateTime());
    }

    @Override
    public String toJson(ArrayList infoList) {
        return RecordManager.createGson().toJson(infoList);
    }
}
