/*
 * Runs a two-way sync between local infos and packs of remote infos stored as zip files on a
 * drive, and leaves all data-specific work to a SyncBackend. In planSyncMissions, buildMissions
 * first turns remote packs and local infos into SyncMission objects. runMissions then runs each
 * one on the sync executor through executeMissionSafely and runMission, while the calling thread
 * polls updateProgress once a second. Each mission downloads its pack, merges it in mergeTaskList
 * and uploads a new pack zip. Afterwards, getSyncedInfos and updateConfig read the missions field
 * for results and for the drive file ids that were created or replaced.
 */
package app.sync.mission;

import com.lorberio.resimpl.AppDirUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanleno.drivesync.DriveHelper;
import com.lanleno.drivesync.SyncListener;
import com.lanleno.drivesync.SyncMerger;
import com.lanleno.drivesync.base.LocalInfoPackI;
import com.lanleno.utils.FileUtils;
import com.lanleno.utils.ThreadPools;
import com.lanleno.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.intent.AppLog;
import app.intent.StringUtils;

public abstract class SyncHelper {
    public final SyncBackend backend;
    /**
     * Missions from the last planSyncMissions call; getSyncedInfos and updateConfig read this
     * list.
     */
    public List missions = new ArrayList();

    /**
     * Progress state kept across updateProgress calls. baseProgress is added to every report,
     * stepProgress counts polls since the finished count last changed, and finishedCount is the
     * count seen on the previous poll. progressCap bounds the span; left at 0 it makes every
     * report exactly baseProgress.
     */
    public float baseProgress = 0.0f;
    public float stepProgress = 0.0f;
    public int finishedCount = 0;
    public int progressCap = 0;

    public SyncHelper(SyncBackend backend) {
        this.backend = backend;
    }

    /**
     * Builds one mission per remote pack, plus new packs for local infos that no remote pack
     * holds. With remotePacks null there is no remote state, so every local info goes into fresh
     * packs numbered from 1.
     */
    public final List buildMissions(List remotePacks, List localInfos) {
        HashMap localInfoMap = SyncMerger.toIdMap(localInfos);
        if (remotePacks == null) {
            List taskList = new ArrayList();
            List resultList = new ArrayList();
            int packIndex = 1;
            for (Object localInfoObj : localInfos) {
                LocalInfoPackI localInfo = (LocalInfoPackI) localInfoObj;
                // The size check runs before the add, so each pack holds at most getMaxPackSize
                // infos. With a maximum of 3, seven infos give packs of 3, 3 and 1, numbered 1, 2
                // and 3.
                if (taskList.size() >= this.backend.getMaxPackSize()) {
                    resultList.add(createMissionForPack(taskList, packIndex));
                    packIndex++;
                    taskList = new ArrayList();
                }
                taskList.add(localInfo);
            }
            if (taskList.size() > 0) {
                resultList.add(createMissionForPack(taskList, packIndex));
            }
            return resultList;
        }
        List missionList = new ArrayList();
        ArrayList mergedRemoteList = new ArrayList();
        int latestPackIndex = -1;
        RemotePack latestPack = null;
        SyncMission latestMission = null;
        for (Object remotePackObj : remotePacks) {
            RemotePack remotePack = (RemotePack) remotePackObj;
            List remoteInfoList = remotePack.getInfoList();
            // A pack without an info list gets no mission and is never chosen as the latest pack.
            if (remoteInfoList == null) {
                continue;
            }
            mergedRemoteList.addAll(remoteInfoList);
            List pairs = new ArrayList();
            boolean remoteChanged = false;
            for (Object remoteSyncInfoObj : remoteInfoList) {
                RemoteSyncInfo remoteSyncInfo = (RemoteSyncInfo) remoteSyncInfoObj;
                LocalInfoPackI localInfo = (LocalInfoPackI) localInfoMap.get(remoteSyncInfo.getSyncId());
                // An item whose remote and local update times match needs no work. An item with no
                // local copy, or with differing times, becomes a pair for mergeTaskList.
                if (localInfo != null && remoteSyncInfo.getUpdateTime() == localInfo.getSyncUpdateTime()) {
                    continue;
                }
                pairs.add(new SyncInfoPair(remoteSyncInfo, localInfo));
                // a local copy at least as new as the remote one clears the flag again
                if (localInfo != null && localInfo.getSyncUpdateTime() >= remoteSyncInfo.getUpdateTime()) {
                    remoteChanged = false;
                    continue;
                }
                remoteChanged = true;
            }
            SyncMission mission;
            // A pack with no differing items still gets a mission, marked status 5, so runMissions
            // skips it and countPendingMissions does not count it.
            if (pairs.size() > 0) {
                mission = this.backend.createMission(remotePack);
                mission.setNeedsUpload(remoteChanged);
                mission.setPairs(pairs);
                missionList.add(mission);
            } else {
                mission = this.backend.createMission(remotePack);
                mission.setNeedsUpload(false);
                mission.setStatus(5);
                missionList.add(mission);
            }
            // remember the pack with the highest index; new local infos are appended to it
            if (latestPack == null || latestPackIndex < parsePackIndex(remotePack)) {
                latestPackIndex = parsePackIndex(remotePack);
                latestMission = mission;
                latestPack = remotePack;
            }
        }
        ArrayList newLocalInfoList = new ArrayList();
        // A local info whose sync id appears in no remote pack is new and has to be appended to
        // some pack; when no remote infos exist at all, every local info is new.
        if (mergedRemoteList.size() > 0) {
            for (Object localInfoObj : localInfos) {
                LocalInfoPackI localInfo = (LocalInfoPackI) localInfoObj;
                boolean found = false;
                for (Object remoteObj : mergedRemoteList) {
                    RemoteSyncInfo remoteSyncInfo = (RemoteSyncInfo) remoteObj;
                    if (StringUtils.equalsSafe(localInfo.getSyncId(), remoteSyncInfo.getSyncId())) {
                        found = true;
                    }
                }
                if (!found) {
                    newLocalInfoList.add(localInfo);
                }
            }
        } else {
            newLocalInfoList.addAll(localInfos);
        }
        // If the latest pack is already full, new infos start fresh packs instead.
        int lastRemotePackSize = latestPack != null ? latestPack.getInfoList().size() : 0;
        if (lastRemotePackSize >= this.backend.getMaxPackSize()) {
            latestPack = null;
            lastRemotePackSize = 0;
        }
        List buffer = new ArrayList();
        for (Object localInfoObj : newLocalInfoList) {
            LocalInfoPackI localInfo = (LocalInfoPackI) localInfoObj;
            // lastRemotePackSize counts the infos already in the target pack plus those buffered,
            // and the pack is closed once it reaches the maximum. Example with a maximum of 3, a
            // latest pack holding 2 and four new infos: the first info fills the latest pack to 3
            // and goes to its mission; the other three go to a new pack with the next index.
            if (lastRemotePackSize >= this.backend.getMaxPackSize() && buffer.size() > 0) {
                if (latestPack == null) {
                    // New packs take indexes after the highest existing one, which keeps pack ids
                    // in order.
                    latestPackIndex++;
                    SyncMission newMission = createMissionForPack(buffer, latestPackIndex);
                    newMission.setLocalInfos(buffer);
                    missionList.add(newMission);
                } else {
                    if (latestMission == null) {
                        latestMission = this.backend.createMission(latestPack);
                        missionList.add(latestMission);
                    }
                    latestMission.setLocalInfos(buffer);
                    // Status 0 replaces any status 5 set above, so runMissions runs the latest
                    // pack's mission again with the appended infos.
                    latestMission.setStatus(0);
                }
                buffer = new ArrayList();
                latestPack = null;
                lastRemotePackSize = 0;
            }
            buffer.add(localInfo);
            lastRemotePackSize++;
        }
        // Leftover buffered infos go to the latest pack if it still has room, and otherwise to one
        // more new pack.
        if (buffer.size() > 0) {
            if (latestPack == null) {
                latestPackIndex++;
                SyncMission finalMission = createMissionForPack(buffer, latestPackIndex);
                finalMission.setLocalInfos(buffer);
                missionList.add(finalMission);
                return missionList;
            }
            if (latestMission == null) {
                latestMission = this.backend.createMission(latestPack);
                missionList.add(latestMission);
            }
            latestMission.setLocalInfos(buffer);
            latestMission.setStatus(0);
        }
        return missionList;
    }

    /**
     * Converts each local info through the backend and keeps the order; updateConfig uses it to
     * rebuild a pack's info list.
     */
    public final List toRemoteInfos(List list) {
        List result = new ArrayList();
        for (Object obj : list) {
            LocalInfoPackI localInfo = (LocalInfoPackI) obj;
            result.add(this.backend.toRemoteInfo(localInfo));
        }
        return result;
    }

    /**
     * The new pack id joins the backend prefix, the current time in milliseconds and the pack
     * index, and the mission receives the infos to upload.
     */
    public final SyncMission createMissionForPack(List list, int packIndex) {
        RemotePack remotePack = this.backend.createPack(buildPackId(System.currentTimeMillis(), packIndex));
        SyncMission syncMission = this.backend.createMission(remotePack);
        syncMission.setLocalInfos(list);
        return syncMission;
    }

    /**
     * For example, prefix p, time 1000 and index 2 give p_1000_2, and parsePackIndex reads the 2
     * back.
     */
    public final String buildPackId(long time, int packIndex) {
        return this.backend.getPackIdPrefix() + "_" + time + "_" + packIndex;
    }

    /**
     * Returns the parsed remote items keyed by sync id. A pack with a blank drive file id yields
     * an empty map and nothing is downloaded.
     */
    public final HashMap downloadTaskPack(SyncMission syncMission) throws IOException {
        HashMap remoteLocalInfoMap = new HashMap();
        RemotePack remoteTaskPack = syncMission.getPack();
        String str = remoteTaskPack.getDriveFileId();
        AppLog.errorTagged("SyncHelper", "downloadTaskPack", "zipDriveId = " + str);
        if (!StringUtils.isBlank(str)) {
            File localParent = AppDirUtils.getSyncDownloadDir();
            File tempZipFile = new File(localParent, "temp_" + remoteTaskPack.getPackId());
            File localDir = new File(localParent, remoteTaskPack.getPackId());
            if (!localDir.exists()) {
                localDir.mkdirs();
            }
            // The pack zip is written to temp_ plus the pack id in the sync download directory,
            // then unpacked into a folder named after the pack id.
            com.lanleno.drivesync.SyncHelper.updateFileContent(str, tempZipFile);
            File tempZipFile2 = new File(localParent, "temp_" + remoteTaskPack.getPackId());
            AppLog.errorTagged("SyncHelper", "downloadTaskPack", "tempZipFile = " + tempZipFile2.length());
            ZipUtils.unzip(tempZipFile2, localDir);
            File packJsonFile = new File(localDir, this.backend.getPackJsonFileName());
            String packJson = FileUtils.readFileText(packJsonFile, false);
            AppLog.errorTagged("SyncHelper", "downloadTaskPack", "packJson = " + packJson);

            ArrayList taskList = this.backend.parseTaskList(packJson);
            // A null or empty task list aborts the mission; executeMissionSafely catches the
            // exception and sets status 4.
            if (taskList == null || taskList.size() <= 0) {
                throw new RuntimeException("download pack fail");
            }
            // Each item is imported from the unpacked folder. An item that repeats a sync id
            // replaces the earlier one in the map.
            for (Object obj : taskList) {
                LocalInfoPackI localInfo = (LocalInfoPackI) obj;
                this.backend.importPackItem(localInfo, localDir);
                remoteLocalInfoMap.put(localInfo.getSyncId(), localInfo);
            }
        }
        return remoteLocalInfoMap;
    }

    /**
     * Fetches one item's resource zip, unpacks it into res_ plus the pack id, then a folder named
     * by sync id, and has the backend import it. A blank resource id does nothing.
     */
    public final void downloadResZip(String packId, String resZipDriveFileId, LocalInfoPackI localInfoPackI) throws IOException {
        if (!StringUtils.isBlank(resZipDriveFileId)) {
            AppLog.errorTagged("SyncHelper", "downloadResZip", "resZipFileId = " + resZipDriveFileId);
            File localParent = AppDirUtils.getSyncDownloadDir();
            File localResDir = new File(localParent, "res_" + packId);
            File localDir = new File(localResDir, localInfoPackI.getSyncId());
            if (!localDir.exists()) {
                localDir.mkdirs();
            }
            File tempResFile = new File(localResDir, "temp_res_" + localInfoPackI.getSyncId());
            com.lanleno.drivesync.SyncHelper.updateFileContent(resZipDriveFileId, tempResFile);
            ZipUtils.unzip(tempResFile, localDir);
            this.backend.importResources(localInfoPackI, localDir);
            AppLog.errorTagged("SyncHelper", "downloadResZip", "end ");
        }
    }

    // Returns the number of missions and the number of missions that did not finish.
    public int[] planSyncMissions(List remotePacks, List localInfos, SyncListener syncListener) {
        // The new list replaces missions, so later getSyncedInfos and updateConfig calls see this
        // run.
        this.missions = buildMissions(remotePacks, localInfos);
        int missionCount = this.missions.size();
        int pendingCount;
        // runMissions blocks until every mission has left the queued and running states. With no
        // missions, both counts are 0.
        if (this.missions.size() > 0) {
            runMissions(this.missions, syncListener);
            pendingCount = countPendingMissions(this.missions);
        } else {
            pendingCount = missionCount;
        }
        return new int[]{missionCount, pendingCount};
    }

    /**
     * The order is required: the merge needs the downloaded items, and the upload writes the
     * merged list.
     */
    public final void runMission(SyncMission syncMission) throws IOException {
        HashMap remoteLocalInfoMap = downloadTaskPack(syncMission);
        ArrayList deletedRemoteInfos = new ArrayList();
        ArrayList changedLocalInfos = new ArrayList();
        HashMap mergedInfoMap = mergeTaskList(syncMission, remoteLocalInfoMap, deletedRemoteInfos, changedLocalInfos);
        ArrayList removedRemoteIds = new ArrayList();
        Iterator it = deletedRemoteInfos.iterator();
        while (it.hasNext()) {
            removedRemoteIds.add(((RemoteSyncInfo) it.next()).getSyncId());
        }
        // Remote items that the merge neither replaced nor deleted are carried over unchanged, so
        // the uploaded pack keeps entries that no pair touched.
        for (Object obj : remoteLocalInfoMap.values()) {
            LocalInfoPackI localInfo = (LocalInfoPackI) obj;
            if (!removedRemoteIds.contains(localInfo.getSyncId()) && !mergedInfoMap.containsKey(localInfo.getSyncId())) {
                mergedInfoMap.put(localInfo.getSyncId(), localInfo);
            }
        }
        Collection collection = mergedInfoMap.values();
        syncMission.setMergedLocalInfos(new ArrayList(collection));
        // If the upload throws, the changed and deleted lists are never set on the mission, and
        // executeMissionSafely marks it status 4.
        uploadTaskPack(syncMission);
        syncMission.setChangedLocalInfos(changedLocalInfos);
        syncMission.setDeletedInfos(deletedRemoteInfos);
    }

    /**
     * Status 1 is set before submission, so updateProgress counts the mission as unfinished before
     * a worker picks it up. A mission still at any other status would count as finished and could
     * end the wait early.
     */
    public final void runMissions(List missions, SyncListener syncListener) {
        for (Object obj : missions) {
            SyncMission syncMission = (SyncMission) obj;
            if (syncMission.getStatus() != 5) {
                syncMission.setStatus(1);
                SyncHelper self = this;
                ThreadPools.getSyncTaskExecutor().execute(() -> self.executeMissionSafely(syncMission));
            }
        }
        // The calling thread polls once a second and returns only when updateProgress reports
        // completion.
        while (!updateProgress(missions, syncListener)) {
            try {
                Thread.sleep(1000L);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Counts missions that neither succeeded (status 3) nor were skipped (status 5), so failed
     * missions at status 4 count as pending.
     */
    public final int countPendingMissions(List missions) {
        int count = 0;

        for (Object obj : missions) {
            SyncMission syncMission = (SyncMission) obj;
            if (syncMission.getStatus() != 3 && syncMission.getStatus() != 5) {
                count++;
            }
        }

        return count;
    }

    /**
     * Gathers the remote-local infos of successful missions and keeps, for each sync id, the one
     * with the newest update time. On a tie the first one seen stays, and null entries are
     * skipped.
     */
    public final ArrayList collectSyncedInfos(List missions) {
        HashMap infoMap = new HashMap();

        for (Object obj : missions) {
            SyncMission syncMission = (SyncMission) obj;
            if (syncMission.getStatus() == 3) {
                ArrayList resultRecords = syncMission.getRemoteLocalInfos();
                if (resultRecords != null && resultRecords.size() > 0) {

                    for (Object infoObj : resultRecords) {
                        LocalInfoPackI localInfo = (LocalInfoPackI) infoObj;
                        if (localInfo != null) {
                            LocalInfoPackI existingInfo = (LocalInfoPackI) infoMap.get(localInfo.getSyncId());
                            if (existingInfo != null) {
                                if (localInfo.getSyncUpdateTime() > existingInfo.getSyncUpdateTime()) {
                                    infoMap.put(localInfo.getSyncId(), localInfo);
                                }
                            } else {
                                infoMap.put(localInfo.getSyncId(), localInfo);
                            }
                        }
                    }
                }
            }
        }
        return new ArrayList<>(infoMap.values());
    }

    public List getSyncedInfos() {
        return collectSyncedInfos(this.missions);
    }

    // Returns true once no mission is queued or running.
    public final boolean updateProgress(List missions, SyncListener syncListener) {
        // Status 1 (queued) and status 2 (running) mean unfinished; every other status counts as
        // finished.
        boolean completed = true;
        int finished = 0;

        for (Object obj : missions) {
            SyncMission syncMission = (SyncMission) obj;
            if (syncMission.getStatus() == 1 || syncMission.getStatus() == 2) {
                completed = false;
            } else {
                finished++;
            }
        }

        // With no missions, returns true without reporting any progress.
        if (missions.size() <= 0) {
            return completed;
        }

        // Example: progressCap 30 and 4 missions give min(30, 20) = 20, which is a share of 5 per
        // mission.
        float progress = Math.min(this.progressCap, missions.size() * 5);
        // When the finished count changes, a step-finished report of baseProgress plus the
        // per-mission share goes out and the step counter restarts.
        if (this.finishedCount != finished) {
            this.finishedCount = finished;
            this.backend.reportProgress(syncListener, this.baseProgress + (progress / missions.size()), true);
            this.stepProgress = 0.0f;
            return completed;
        }

        // Between changes, each poll adds 1 to stepProgress and reports baseProgress plus
        // stepProgress while it stays below the share. With a share of 5, reports go out at 1 to
        // 4. The first poll after a reset reports nothing, because stepProgress is still 0.
        if (this.stepProgress > 0.0f && this.stepProgress < (progress / missions.size())) {
            this.backend.reportProgress(syncListener, this.baseProgress + this.stepProgress, false);
        }

        this.stepProgress += 1.0f;
        return completed;
    }

    /**
     * Runs on a sync executor thread. The mission is status 2 while running, 3 on success, and 4
     * on any exception; the exception is logged and recorded with Crashlytics rather than
     * rethrown.
     */
    public final void executeMissionSafely(SyncMission syncMission) {
        try {
            syncMission.setStatus(2);
            runMission(syncMission);
            syncMission.setStatus(3);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            syncMission.setStatus(4);
            AppLog.errorTagged("SyncHelper", "executeSyncMissionList", "e " + e.getMessage());
        }
    }

    /**
     * Resolves each pair from buildMissions and returns the infos to write into the pack, keyed by
     * sync id. It fills deletedRemoteInfos and changedLocalInfos as it goes.
     */
    public final HashMap mergeTaskList(SyncMission syncMission, HashMap remoteLocalInfoMap, ArrayList deletedRemoteInfos, ArrayList changedLocalInfos) throws IOException {
        LocalInfoPackI deletedRemoteLocalInfo;
        AppLog.errorTagged("SyncHelper", "mergeTaskList", "start");

        AppLog.errorTagged("SyncHelper", "mergeTaskList", "syncMission " + syncMission + " remoteLocalInfoMap = " + remoteLocalInfoMap);
        List pairs = syncMission.getPairs();
        RemotePack remotePack = syncMission.getPack();
        HashMap mergedInfoMap = new HashMap();
        if (pairs != null && pairs.size() > 0) {
            Iterator it = pairs.iterator();
            while (it.hasNext()) {
                SyncInfoPair syncInfoPair = (SyncInfoPair) it.next();
                RemoteSyncInfo remoteSyncInfo = (RemoteSyncInfo) syncInfoPair.getRemoteInfo();
                LocalInfoPackI localInfo = (LocalInfoPackI) syncInfoPair.getLocalInfo();
                // No local copy: the downloaded remote item is new here, so it is stored, marked
                // changed and its resources are downloaded.
                if (localInfo == null) {
                    AppLog.errorTagged("SyncHelper", "mergeTaskList", "save remote new");
                    if (remoteLocalInfoMap != null) {
                        String syncId = remoteSyncInfo.getSyncId();
                        LocalInfoPackI remoteLocalInfo = (LocalInfoPackI) remoteLocalInfoMap.get(syncId);
                        AppLog.errorTagged("SyncHelper", "mergeTaskList", "save remoteLocalInfo = ");
                        if (remoteLocalInfo != null) {
                            remoteLocalInfo.setResZipFileId(remoteSyncInfo.getResDriveFileId());
                            mergedInfoMap.put(syncId, remoteLocalInfo);
                            changedLocalInfos.add(remoteLocalInfo);
                            downloadResZip(remotePack.getPackId(), remoteSyncInfo.getResDriveFileId(), remoteLocalInfo);
                        }
                    }
                } else if (localInfo.isDeleted()) {
                    AppLog.errorTagged("SyncHelper", "mergeTaskList", "delete remote");
                    if (remoteLocalInfoMap != null && (deletedRemoteLocalInfo = (LocalInfoPackI) remoteLocalInfoMap.get(remoteSyncInfo.getSyncId())) != null) {
                        AppLog.errorTagged("SyncHelper", "mergeTaskList", "delete remote remoteLocalInfo = " + deletedRemoteLocalInfo.getSyncId());
                        deletedRemoteInfos.add(remoteSyncInfo);
                    }
                } else {
                    // Remote newer: the remote item replaces the local one but keeps the local
                    // database id.
                    if (remoteSyncInfo.getUpdateTime() > localInfo.getSyncUpdateTime()) {
                        AppLog.errorTagged("SyncHelper", "mergeTaskList", "remote update to local");
                        if (remoteLocalInfoMap != null) {
                            String syncId = remoteSyncInfo.getSyncId();
                            LocalInfoPackI remoteLocalInfo = (LocalInfoPackI) remoteLocalInfoMap.get(syncId);
                            if (remoteLocalInfo != null) {
                                mergedInfoMap.put(syncId, remoteLocalInfo);
                                remoteLocalInfo.setDbId(localInfo.getDbId());
                                changedLocalInfos.add(remoteLocalInfo);
                                AppLog.errorTagged("SyncHelper", "mergeTaskList", "remote update to local updateTaskData");
                                remoteLocalInfo.setResZipFileId(remoteSyncInfo.getResDriveFileId());
                                downloadResZip(remotePack.getPackId(), remoteSyncInfo.getResDriveFileId(), remoteLocalInfo);
                                mergedInfoMap.put(syncId, remoteLocalInfo);
                            }
                        }
                    } else if (remoteSyncInfo.getUpdateTime() < localInfo.getSyncUpdateTime()) {
                        AppLog.errorTagged("SyncHelper", "mergeTaskList", "local  update to remote");
                        localInfo.setResZipFileId(remoteSyncInfo.getResDriveFileId());
                        mergedInfoMap.put(localInfo.getSyncId(), localInfo);
                        uploadResZip(syncMission, remotePack.getPackId(), localInfo);
                    }
                }
            }
        }

        // Infos that no remote pack holds are added whole, and their resources are uploaded.
        List newLocalInfos = syncMission.getNewLocalInfos();
        if (newLocalInfos != null && newLocalInfos.size() > 0) {
            AppLog.errorTagged("SyncHelper", "mergeTaskList", "merge local new tasks " + newLocalInfos.size());
            for (Object obj : newLocalInfos) {
                LocalInfoPackI info = (LocalInfoPackI) obj;
                mergedInfoMap.put(info.getSyncId(), info);
                uploadResZip(syncMission, remotePack.getPackId(), info);
            }
        }

        return mergedInfoMap;
    }

    // The pack index is the part of the pack id after the last underscore.
    public final int parsePackIndex(RemotePack remotePack) {
        String packId = remotePack.getPackId();
        // For example, x_1000_4 gives 4. The text is passed to StringUtils.parseInt with 0 as the
        // second argument.
        return StringUtils.parseInt(packId.substring(packId.lastIndexOf("_") + 1), 0);
    }

    /**
     * After a run, returns the packs to keep and fills the two caller lists with drive file ids.
     * uploadedIds gets each mission's new pack zip id and its obsolete resource ids. replacedIds
     * gets ids superseded by a newer upload or belonging to deleted items.
     */
    public List updateConfig(List uploadedIds, List replacedIds) {
        List result = new ArrayList();

        for (Object obj : this.missions) {
            SyncMission mission = (SyncMission) obj;
            RemotePack remotePack = mission.getPack();
            String newZipId = mission.getUploadedZipId();
            if (!StringUtils.isBlank(newZipId)) {
                uploadedIds.add(newZipId);
            }
            if (mission.getStatus() == 3) {
                ArrayList localInfos = mission.getResultRecords();
                if (localInfos != null) {
                    for (Object infoObj : localInfos) {
                        LocalInfoPackI info = (LocalInfoPackI) infoObj;
                        // An info whose resource zip was uploaded again adopts the new id. The old
                        // id is listed as replaced unless it is blank or unchanged.
                        if (info.getNewResZipFileId() != null) {
                            if (!info.getNewResZipFileId().equals(info.getResZipFileId()) && !StringUtils.isBlank(info.getResZipFileId())) {
                                replacedIds.add(info.getResZipFileId());
                            }
                            AppLog.errorTagged("SyncHelper", "updateConfig", "resZipFileId = " + info.getResZipFileId());
                            AppLog.errorTagged("SyncHelper", "updateConfig", "newResZipFileId = " + info.getNewResZipFileId());
                            info.setResZipFileId(info.getNewResZipFileId());
                        }
                    }
                }
                List deletedRemoteInfos = mission.getDeletedRemoteInfos();
                if (deletedRemoteInfos != null) {
                    for (Object deletedObj : deletedRemoteInfos) {
                        RemoteSyncInfo deletedInfo = (RemoteSyncInfo) deletedObj;
                        String resDriveFileId = deletedInfo.getResDriveFileId();
                        if (!StringUtils.isBlank(resDriveFileId)) {
                            replacedIds.add(resDriveFileId);
                        }
                    }
                }
                // A pack without a drive file id takes the new zip id and the rebuilt info list.
                // An existing pack swaps in the new zip only if one was uploaded, and the old zip
                // is then listed as replaced. A successful mission with no result records adds no
                // pack.
                if (localInfos != null && localInfos.size() > 0) {
                    String oldTaskZipId = remotePack.getDriveFileId();
                    if (StringUtils.isBlank(oldTaskZipId)) {
                        remotePack.setDriveFileId(newZipId);
                        remotePack.setInfoList(toRemoteInfos(localInfos));
                        result.add(remotePack);
                    } else {
                        if (!StringUtils.isBlank(newZipId)) {
                            remotePack.setDriveFileId(newZipId);
                            remotePack.setInfoList(toRemoteInfos(localInfos));
                            replacedIds.add(oldTaskZipId);
                        }
                        result.add(remotePack);
                    }
                }
            } else {
                // Missions that failed or were skipped keep their pack as it was.
                result.add(remotePack);
            }
            HashSet obsoleteResIds = mission.getObsoleteResIds();
            if (obsoleteResIds != null) {
                for (Object idObj : obsoleteResIds) {
                    String s = (String) idObj;
                    if (!StringUtils.isBlank(s)) {
                        uploadedIds.add(s);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Exports every result record into temp_ plus the pack id in the sync upload directory and
     * writes the pack JSON beside them. It then zips the folder and uploads the zip, storing the
     * new drive file id on the mission for updateConfig. With no result records, nothing is
     * uploaded and no zip id is stored.
     */
    public final void uploadTaskPack(SyncMission mission) throws IOException {
        AppLog.errorTagged("SyncHelper", "uploadTaskPack", "start");
        ArrayList resultList = mission.getResultRecords();
        RemotePack remotePack = mission.getPack();
        AppLog.errorTagged("SyncHelper", "uploadTaskPack", "remoteTaskPack = " + remotePack);
        AppLog.errorTagged("SyncHelper", "uploadTaskPack", "resultRecordList size = " + (resultList != null ? resultList.size() : 0));
        File cacheDir = AppDirUtils.getSyncUploadDir();
        File exportDir = new File(cacheDir, "temp_" + remotePack.getPackId());
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }

        if (resultList != null && resultList.size() > 0) {
            for (Object itemObj : resultList) {
                LocalInfoPackI item = (LocalInfoPackI) itemObj;
                this.backend.exportPackItem(item, exportDir);
            }
            String packJson = this.backend.toJson(resultList);
            AppLog.errorTagged("SyncHelper", "uploadTaskPack", "packJson = " + packJson);
            AppLog.errorTagged("SyncHelper", "uploadTaskPack", "tempZipDir = " + exportDir.exists());
            FileUtils.writeText(packJson, new File(exportDir, this.backend.getPackJsonFileName()));
            AppLog.errorTagged("SyncHelper", "uploadTaskPack", "remoteTaskPack = " + remotePack);
            File zipFile = new File(cacheDir, remotePack.getPackId() + ".zip");
            if (!zipFile.exists()) {
                zipFile.createNewFile();
            }
            try {
                Thread.sleep(50L);
            } catch (Exception ignored) {
            }
            ZipUtils.zip(exportDir, zipFile);
            AppLog.errorTagged("SyncHelper", "uploadTaskPack", "zipSuccess = true");
            try {
                Thread.sleep(50L);
            } catch (Exception ignored) {
            }
            AppLog.errorTagged("SyncHelper", "uploadTaskPack", "tempZipFile = " + zipFile.length());
            mission.setUploadedZipId(com.lanleno.drivesync.SyncHelper.createDriveFile(zipFile, "application/zip").getId());
        }

        AppLog.errorTagged("SyncHelper", "uploadTaskPack", "end");
    }

    public final void uploadResZip(SyncMission syncMission, String packId, LocalInfoPackI localInfoPackI) throws IOException {
        // Only infos with big resources are exported, zipped to the sync id plus .zip under res_
        // plus the pack id, and uploaded. The new id is stored on the info and recorded on the
        // mission.
        if (localInfoPackI.getHasBigRes()) {
            AppLog.errorTagged("SyncHelper", "uploadResZip", "start");
            File localParent = AppDirUtils.getSyncUploadDir();
            File localResDir = new File(localParent, "res_" + packId);
            File tempResDir = new File(localResDir, "temp_res_" + localInfoPackI.getSyncId());
            if (!tempResDir.exists()) {
                tempResDir.mkdirs();
            }
            this.backend.exportResources(localInfoPackI, tempResDir);
            File localResFile = new File(localResDir, localInfoPackI.getSyncId() + ".zip");
            if (!localResFile.exists()) {
                localResFile.createNewFile();
            }
            try {
                Thread.sleep(50L);
            } catch (Exception ignored) {
            }
            // A failed zip throws, which fails the whole mission.
            if (!ZipUtils.zipQuietly(tempResDir, localResFile)) {
                throw new RuntimeException("zipFolder fail");
            }
            try {
                Thread.sleep(200L);
            } catch (Exception ignored) {
            }
            localInfoPackI.setNewResZipFileId(com.lanleno.drivesync.SyncHelper.createDriveFile(localResFile, "application/zip").getId());
            syncMission.addUploadedResZipId(localInfoPackI.getNewResZipFileId());
            AppLog.errorTagged("SyncHelper", "uploadResZip", "upload " + localInfoPackI.getNewResZipFileId());
            return;
        }
        localInfoPackI.setNewResZipFileId("");
        AppLog.errorTagged("SyncHelper", "uploadResZip", "no res");
    }
}
