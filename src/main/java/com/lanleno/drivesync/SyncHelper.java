/*
 * Runs one two-way sync pass between the device's data and a remote store, which is either
 * DriveSyncFiles or DriveHelper as isDriveStorage decides. sync registers the caller's listener,
 * checks the network and hands runSync to a background executor. executeSync reads the remote
 * config JSON, merges each kind of data with its local counterpart, applies the merged results
 * through SyncApplier, uploads the new config and deletes remote record files. Progress is
 * simulated by background loops that share the progress field, and callbacks reach listeners
 * through broadcastListener. The syncing flag stops a second pass from starting while one is
 * running.
 */
package com.lanleno.drivesync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberio.resimpl.AppDirUtils;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lanleno.MainApplication;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupBean;
import com.lanleno.database.clover.data.CloverRecord;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.pelrovex.data.PelroVexRecord;
import com.lanleno.drivesync.mission.MissionBuilderHabit;
import com.lanleno.drivesync.mission.MissionBuilderMood;
import com.lanleno.drivesync.prefitem.SyncPrefItem;
import com.lanleno.model.ClockInDay;
import com.lanleno.utils.FileUtils;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.ThreadPools;

import app.analytics.AnalyticsTracker;
import app.intent.AppLog;
import app.intent.StringUtils;
import event.MessageEvent;
import com.lanleno.drivesync.mission.RecordSyncer;
import network.DrawBgRemoteSync;
import toast.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Used as a process-wide singleton through getInstance; the progress fields are read and written
 * both from the sync task executor's loops and from the thread running executeSync.
 */
public class SyncHelper {

    private static final String TAG = "SyncHelper";
    /** The code's own local backend (DriveSyncFiles) instead of Drive: the setting "syncLocalFolder" in assets/config.json. */
    public static boolean driveEnabled = readLocalFolderSetting();
    /**
     * Handler on the main thread; progress callbacks and the final result are posted through it,
     * and it is passed to every SyncApplier call.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static volatile SyncHelper instance = null;
    /**
     * The merged config is written under this name into the local upload dir and stored remotely
     * under the same name.
     */
    public static String configFileName = "sync_config.json";
    /**
     * Extra receiver that broadcastListener notifies after the registered set; unlike the set, it
     * is not cleared when a pass finishes.
     */
    public SyncListener listener;
    /**
     * Keeps the startProgressTo loop running; runSync and stopProgressTo clear it.
     */
    public boolean progressRunning = false;
    /**
     * Keeps the startAutoProgress loop running until stopAutoProgress clears it.
     */
    public boolean autoProgressing = false;
    /**
     * Highest progress stored so far, from 0 to 100; only updateProgressValue with compare true
     * raises it, and executeSync resets it to 0 at the start of each pass.
     */
    public float progress = 0;
    /**
     * Varies the first simulated progress target between 21 and 25.
     */
    public final Random random = new Random();
    /**
     * Set on the caller's thread in sync and cleared on the main thread in runSync; while it is
     * set, sync only registers listeners.
     */
    public boolean syncing = false;
    /**
     * Synchronized because callers add listeners while broadcastListener is iterating over the set
     * on other threads.
     */
    public final Set<SyncListener> listeners = Collections.synchronizedSet(new HashSet<SyncListener>());

    /**
     * Fans every callback out to the registered set first and then to the single listener field.
     */
    public final SyncListener broadcastListener = new SyncListener() {
        @Override
        public void onProgress(int progress) {
            for (SyncListener listener : listeners) {
                listener.onProgress(progress);
            }
            if (listener != null) {
                listener.onProgress(progress);
            }
        }

        @Override
        public void onStart() {
            for (SyncListener listener : listeners) {
                listener.onStart();
            }
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public void onFinish(RestoreResponse response) {
            for (SyncListener listener : listeners) {
                listener.onFinish(response);
            }
            if (listener != null) {
                listener.onFinish(response);
            }
            // Registrations are one-shot: each caller of sync is notified for a single pass and
            // must register again for the next.
            listeners.clear();
            // Only a successful pass posts this event on the default EventBus.
            if (response.isSuccessCode()) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(1023));
            }
        }
    };

    /**
     * Reports only when the integer part rises above the stored progress: stored 24.7 with a new
     * 24.9 gives 24 against 24, so nothing happens. With compare false the listener is told but
     * the stored value stays, so a later call can report the same number again.
     */
    public final void updateProgressValue(SyncListener syncListener, float progress, boolean compare) {
        if ((int) progress > (int) this.progress) {
            if (compare) {
                this.progress = progress;
            }
            mainHandler.post(() -> {
                if (syncListener != null) {
                    syncListener.onProgress((int) progress);
                }
            });
        }
    }

    /**
     * Adds 8.9 every 500 ms from the current progress and caps at 89: starting at 20 it reports
     * 28.9 up to 82.3, then 91.2 would exceed the cap, so 89 is set and the loop ends.
     */
    public final void startAutoProgress(SyncListener syncListener) {
        autoProgressing = true;
        ThreadPools.getSyncTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                float currentProgress = progress;
                while (autoProgressing && currentProgress < 89f) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception ignore) {
                    }
                    currentProgress += 8.9f;
                    if (currentProgress > 89f) {
                        setProgress(syncListener, 89f);
                        break;
                    }
                    setProgress(syncListener, currentProgress);
                }
            }
        });
    }

    /**
     * Animates toward current + add in about ten steps on the sync task executor; executeSync
     * resets progress to 0 first, so the target is simply add.
     */
    public final void startProgressTo(int add, SyncListener syncListener) {
        progressRunning = true;
        ThreadPools.getSyncTaskExecutor().execute(() -> {
            float currentProgress = progress;
            float addProgress = add;
            float maxProgress = currentProgress + addProgress;
            // The step is a tenth of the target, not of add: from 0 with add 22 each step is 2.2.
            float interval = (maxProgress / 10);
            while (progressRunning && currentProgress < maxProgress) {
                try {
                    Thread.sleep(500);
                } catch (Exception ignore) {
                }
                currentProgress += interval;
                if (currentProgress > maxProgress) {
                    setProgress(syncListener, maxProgress);
                    break;
                }
                setProgress(syncListener, currentProgress);
            }
        });
    }

    /**
     * Blocks the calling thread until progress reaches 99. Below 89 a background loop closes a
     * tenth of the gap to 99 every 120 ms, so from 40 each step adds 5.9; once the total would
     * pass 99 it sets 100. At 89 or above it jumps straight to 100.
     */
    public final void finishProgress(SyncListener syncListener) {
        if (progress < 89f) {
            ThreadPools.getSyncTaskExecutor().execute(() -> {
                float currentProgress = progress;
                float interval = (99 - currentProgress) / 10;
                while (currentProgress < 99) {
                    try {
                        Thread.sleep(120);
                    } catch (Exception ignore) {
                    }
                    currentProgress += interval;
                    if (currentProgress > 99) {
                        setProgress(syncListener, 100);
                        break;
                    }
                    setProgress(syncListener, currentProgress);
                }
            });
        } else {
            setProgress(syncListener, 100f);
        }
        // Polls once a second and depends on the loop above, or the direct set to 100, raising
        // progress to at least 99.
        while (progress < 99) {
            try {
                Thread.sleep(1000);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Stores the value and reports it only when its integer part rises.
     */
    public final void setProgress(SyncListener syncListener, float progress) {
        updateProgressValue(syncListener, progress, true);
    }

    /**
     * Both stop flags are read before each step, so a stop takes effect within one 500 ms sleep.
     */
    public final void stopAutoProgress() {
        autoProgressing = false;
    }

    public final void stopProgressTo() {
        progressRunning = false;
    }

    /**
     * When true every remote operation goes through DriveSyncFiles; when false, or while the app
     * is in limited mode, they go through DriveHelper.
     */
    public static boolean isDriveStorage() {
        return driveEnabled && !MainApplication.getInstance().isLimitedMode();
    }

    /**
     * Any failure to read or parse the asset yields false.
     */
    public static boolean readLocalFolderSetting() {
        try {
            return new org.json.JSONObject(FileUtils.readAssetText("config.json", false)).optBoolean("syncLocalFolder", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when no config file exists; a failed lookup throws.
     */
    @Nullable
    public static File queryConfigFile() throws Exception {
        if (isDriveStorage()) {
            return DriveSyncFiles.findFile(configFileName, "application/json");
        } else {
            return DriveHelper.findNewestFile(configFileName);
        }
    }

    @Nullable
    public static String queryConfigFileId(@NonNull RestoreResponse response) {
        try {
            File file = queryConfigFile();
            if (file != null) {
                return file.getId();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorTagged(TAG, "queryConfigFileDriveId", "e = " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            response.setResultCode(RestoreResponse.RESULT_CONFLICT).setErrorMessage(e.getMessage());
        }
        return "-1";
    }

    /**
     * In the DriveSyncFiles branch fileId is not passed on; the local file is uploaded on its own.
     */
    public static File updateDriveFile(String fileId, java.io.File localFile, String mimeType) throws IOException {
        if (isDriveStorage()) {
            return DriveSyncFiles.uploadFile(localFile, mimeType);
        }
        return DriveHelper.getInstance().updateFile(fileId, localFile, mimeType);
    }

    /**
     * Used for the first upload, when the config has no remote id yet.
     */
    public static File createDriveFile(java.io.File localFile, String mimeType) throws IOException {
        if (isDriveStorage()) {
            return DriveSyncFiles.uploadFileCopy(localFile, mimeType);
        }
        return DriveHelper.getInstance().uploadFile(localFile, mimeType);
    }

    /**
     * Every config read and write goes through this Gson from SyncPrefItemHelper, so both
     * directions share its settings.
     */
    public static Gson getGson() {
        return SyncPrefItemHelper.createGson();
    }

    /**
     * Errors never reach the caller, because deleteDriveFile logs each failure and the loop moves
     * on to the next id.
     */
    public static void deleteDriveFiles(List<String> fileIds) {
        for (String fileId : fileIds) {
            deleteDriveFile(fileId);
        }
    }

    public static void deleteDriveFile(String fileId) {
        try {
            if (isDriveStorage()) {
                DriveSyncFiles.deleteFile(fileId);
            } else {
                DriveHelper.getInstance().deleteFile(fileId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorTagged(TAG, "deleteDriveFile", "e = " + e.getMessage());
        }
    }

    public static void logSyncList(String method, List<?> list) {

    }

    public static void logSyncListInfo(String method, List<?> list) {

    }

    /**
     * Despite the name, this copies the remote file's content into localFile.
     */
    public static void updateFileContent(String fileId, java.io.File localFile) throws IOException {
        if (isDriveStorage()) {
            DriveSyncFiles.downloadFile(fileId, localFile);
        } else {
            DriveHelper.getInstance().downloadFile(fileId, localFile);
        }
    }

    /**
     * Returns null in two cases: a blank id in DriveHelper mode, meaning no config yet and no
     * error, or any read or parse failure, which also sets RESULT_CONFLICT on the response. The
     * stream is closed in every case.
     */
    public SyncConfig readDriveConfig(String fileId, RestoreResponse response) {
        SyncConfig syncConfig = null;
        InputStream inputStream = null;
        try {
            if (isDriveStorage()) {
                inputStream = DriveSyncFiles.openInputStream2(fileId);
            } else {
                if (StringUtils.isBlank(fileId)) {
                    return null;
                }
                inputStream = DriveHelper.getInstance().openFileStream(fileId);
            }
            String configText = FileUtils.readText(inputStream);
            syncConfig = getGson().fromJson(configText, SyncConfig.class);
            // Keeps the id inside the config so that uploadConfigJson updates the same remote file
            // instead of creating another.
            syncConfig.setCFid(fileId);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorTagged(TAG, "readDriveConfigJson", "e = " + e.getMessage());
            response.setResultCode(RestoreResponse.RESULT_CONFLICT).setErrorMessage(e.getMessage());
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        return syncConfig;
    }

    /**
     * Writes the config JSON into the upload dir, then creates a remote file when no id is stored
     * or updates the existing one; any failure is reported to Crashlytics and gives null.
     */
    public File uploadConfigJson(SyncConfig syncConfig) {
        try {
            String configFileId = syncConfig.getCFid();
            AppLog.errorTagged(TAG, "uploadDriveConfigJson", "configFileId = " + configFileId);
            String configText = getGson().toJson(syncConfig, SyncConfig.class);
            java.io.File configFile = new java.io.File(AppDirUtils.getSyncUploadDir(), configFileName);
            FileUtils.writeText(configText, configFile);
            if (StringUtils.isBlank(configFileId)) {
                return createDriveFile(new java.io.File(AppDirUtils.getSyncUploadDir(), configFileName), "application/json");
            } else {
                return updateDriveFile(configFileId, new java.io.File(AppDirUtils.getSyncUploadDir(), configFileName), "application/json");
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            AppLog.errorTagged(TAG, "uploadDriveConfigJson", "e = " + e.getMessage());
        }
        return null;
    }

    /**
     * Tries the upload at most twice. On success the last-backup time comes from the device clock
     * in DriveSyncFiles mode and from the remote file's modified time in DriveHelper mode.
     */
    public File uploadConfigWithRetry(SyncConfig syncConfig) {
        File uploadResult = uploadConfigJson(syncConfig);
        if (uploadResult == null) {
            uploadResult = uploadConfigJson(syncConfig);
        }
        if (uploadResult != null) {
            if (isDriveStorage()) {
                SharedPrefUtils.setLastBackupTime(System.currentTimeMillis());
            } else {
                updateLocalTimeFromDrive(uploadResult);
            }
        }
        return uploadResult;
    }

    /**
     * Only a positive time is stored, and it also marks the backup as checked; any exception, such
     * as a missing modified time, leaves both preferences unchanged.
     */
    public final void updateLocalTimeFromDrive(File createdFile) {
        if (createdFile != null) {
            try {
                DateTime modifiedTime = createdFile.getModifiedTime();
                // The timezone shift is in minutes, so a shift of 120 adds 7,200,000 ms.
                long createdTime = modifiedTime.getValue() + modifiedTime.getTimeZoneShift() * 60 * 1000L;
                if (createdTime > 0) {
                    SharedPrefUtils.setLastBackupTime(createdTime);
                    SharedPrefUtils.setLastBackupChecked(true);
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Deletes both temporary sync folders; a failure is only logged.
     */
    public void cleanTempFiles() {
        try {
            FileUtils.deleteRecursively(AppDirUtils.getSyncDownloadDir());
            FileUtils.deleteRecursively(AppDirUtils.getSyncUploadDir());
        } catch (Exception e) {
            AppLog.errorTagged(TAG, "cleanTempFile", "e = " + e.getMessage());
        }
    }

    /**
     * Merges each kind of data in a fixed order: clovers, clock-in days, preference items,
     * PelroVex records, act groups and beans, mood records, habits and habit records. Each step
     * puts the merged or local list back into syncConfig, which is uploaded at the end, so
     * anything not stored there before the upload is lost remotely. Runs on the sync drive
     * executor and blocks in finishProgress.
     */
    public final RestoreResponse executeSync(SyncListener syncListener, SyncData syncData) {
        RestoreResponse response = new RestoreResponse();

        progress = 0;
        // Starts a simulated climb to 21–25 while the config is located and read.
        startProgressTo(25 - random.nextInt(5), syncListener);

        String configFileDriveId = queryConfigFileId(response);
        AppLog.errorTagged(TAG, "executeSync", "configFileDriveId = " + configFileDriveId);
        // A failed lookup ends the pass here; the response already holds RESULT_CONFLICT.
        if (response.isConflictCode()) {
            stopProgressTo();
            return response;
        }

        SyncConfig syncConfig = readDriveConfig(configFileDriveId, response);
        stopProgressTo();
        // A read failure sets RESULT_CONFLICT, not a cancel, so the pass goes on with the empty
        // config created below.
        if (response.isCancelledCode()) {
            return response;
        }
        // No remote config yet, or a failed read: the pass continues with an empty config and the
        // local data becomes the remote state.
        if (syncConfig == null) {
            syncConfig = new SyncConfig();
        }

        //clovers 必须放到第一个执行！！！
        List<CloverRecord> localClovers = syncData.getClovers();
        // The server list is appended to the local one, so localClovers afterwards also holds the
        // server records.
        List<CloverRecord> serverClovers = syncConfig.getClovers();
        List<CloverRecord> needSaveClovers = new ArrayList<>();
        if (serverClovers != null) {
            localClovers.addAll(serverClovers);
        }
        // Only the values of this map are walked, so records that SyncMerger.toIdMap collapses
        // appear once.
        HashMap<Object, CloverRecord> idCloverRecordMap = SyncMerger.toIdMap(localClovers);
        HashMap<String, CloverRecord> typeSixCloverRecords = new HashMap<>();
        HashMap<String, CloverRecord> typeFiveCloverRecords = new HashMap<>();
        HashMap<String, CloverRecord> typeTwoCloverRecords = new HashMap<>();
        HashMap<String, CloverRecord> typeThreeCloverRecords = new HashMap<>();
        HashMap<String, CloverRecord> typeTwelveCloverRecords = new HashMap<>();
        // Seed for the unique keys of unnamed records; each use increments it, so keys never
        // repeat within one pass.
        long lastIndex = System.currentTimeMillis();
        for (CloverRecord cloverRecord : idCloverRecordMap.values()) {
            // Types 5 and 6 keep one record per name: the one with the earliest non-zero time.
            if (cloverRecord.getType() == 5) {
                if (typeFiveCloverRecords.containsKey(cloverRecord.getName())) {
                    CloverRecord cloverRecord2 = typeFiveCloverRecords.get(cloverRecord.getName());
                    // A stored time of 0 is replaced by any non-zero time. Otherwise, a stored 200
                    // against an incoming 100 keeps the incoming record.
                    if (cloverRecord.getTime() != 0 && (cloverRecord2.getTime() == 0 || cloverRecord2.getTime() > cloverRecord.getTime())) {
                        typeFiveCloverRecords.put(cloverRecord.getName(), cloverRecord);
                    }
                } else {
                    typeFiveCloverRecords.put(cloverRecord.getName(), cloverRecord);
                }
            } else if (cloverRecord.getType() == 6) {
                // Same rule as type 5, in its own map.
                if (typeSixCloverRecords.containsKey(cloverRecord.getName())) {
                    CloverRecord cloverRecord2 = typeSixCloverRecords.get(cloverRecord.getName());
                    if (cloverRecord.getTime() != 0 && (cloverRecord2.getTime() == 0 || cloverRecord2.getTime() > cloverRecord.getTime())) {
                        typeSixCloverRecords.put(cloverRecord.getName(), cloverRecord);
                    }
                } else {
                    typeSixCloverRecords.put(cloverRecord.getName(), cloverRecord);
                }
            } else if (cloverRecord.getType() == 2) {
                // records without a name are kept under a unique key
                if (StringUtils.isBlank(cloverRecord.getName())) {
                    // Unnamed records of types 2, 3 and 12 get a key of their own, so none of them
                    // replaces another.
                    typeTwoCloverRecords.put(String.valueOf(lastIndex++), cloverRecord);
                    continue;
                }

                if (typeTwoCloverRecords.containsKey(cloverRecord.getName())) {
                    CloverRecord cloverRecord2 = typeTwoCloverRecords.get(cloverRecord.getName());
                    // Types 2, 3 and 12 keep the record with more coins; only on equal coins does
                    // the earliest non-zero time decide. Records named "a" with 3 and 5 coins keep
                    // the 5-coin one whatever their times.
                    if (cloverRecord2.getCoin() == cloverRecord.getCoin()) {
                        if (cloverRecord.getTime() != 0 && (cloverRecord2.getTime() == 0 || cloverRecord2.getTime() > cloverRecord.getTime())) {
                            typeTwoCloverRecords.put(cloverRecord.getName(), cloverRecord);
                        }
                    } else if (cloverRecord2.getCoin() < cloverRecord.getCoin()) {
                        typeTwoCloverRecords.put(cloverRecord.getName(), cloverRecord);
                    }
                } else {
                    typeTwoCloverRecords.put(cloverRecord.getName(), cloverRecord);
                }
            } else if (cloverRecord.getType() == 3) {
                // records without a name are kept under a unique key
                if (StringUtils.isBlank(cloverRecord.getName())) {
                    typeTwoCloverRecords.put(String.valueOf(lastIndex++), cloverRecord);
                    continue;
                }

                if (typeThreeCloverRecords.containsKey(cloverRecord.getName())) {
                    CloverRecord cloverRecord2 = typeThreeCloverRecords.get(cloverRecord.getName());
                    if (cloverRecord2.getCoin() == cloverRecord.getCoin()) {
                        if (cloverRecord.getTime() != 0 && (cloverRecord2.getTime() == 0 || cloverRecord2.getTime() > cloverRecord.getTime())) {
                            typeThreeCloverRecords.put(cloverRecord.getName(), cloverRecord);
                        }
                    } else if (cloverRecord2.getCoin() < cloverRecord.getCoin()) {
                        typeThreeCloverRecords.put(cloverRecord.getName(), cloverRecord);
                    }
                } else {
                    typeThreeCloverRecords.put(cloverRecord.getName(), cloverRecord);
                }
            } else if (cloverRecord.getType() == 12) {
                // records without a name are kept under a unique key
                if (StringUtils.isBlank(cloverRecord.getName())) {
                    typeTwelveCloverRecords.put(String.valueOf(lastIndex++), cloverRecord);
                    continue;
                }

                if (typeTwelveCloverRecords.containsKey(cloverRecord.getName())) {
                    CloverRecord cloverRecord2 = typeTwelveCloverRecords.get(cloverRecord.getName());
                    if (cloverRecord2.getCoin() == cloverRecord.getCoin()) {
                        if (cloverRecord.getTime() != 0 && (cloverRecord2.getTime() == 0 || cloverRecord2.getTime() > cloverRecord.getTime())) {
                            typeTwelveCloverRecords.put(cloverRecord.getName(), cloverRecord);
                        }
                    } else if (cloverRecord2.getCoin() < cloverRecord.getCoin()) {
                        typeTwelveCloverRecords.put(cloverRecord.getName(), cloverRecord);
                    }
                } else {
                    typeTwelveCloverRecords.put(cloverRecord.getName(), cloverRecord);
                }
            } else {
                // Types other than 2, 3, 5, 6 and 12 are kept without any per-name selection.
                needSaveClovers.add(cloverRecord);
            }
        }
        needSaveClovers.addAll(typeFiveCloverRecords.values());
        needSaveClovers.addAll(typeSixCloverRecords.values());
        needSaveClovers.addAll(typeTwoCloverRecords.values());
        needSaveClovers.addAll(typeThreeCloverRecords.values());
        needSaveClovers.addAll(typeTwelveCloverRecords.values());
        syncConfig.setClovers(needSaveClovers);
        // The same merged list is uploaded and applied on the device, and the type 5 and 6 maps
        // are passed along with it.
        SyncApplier.applyCloverRecords(mainHandler, needSaveClovers, typeFiveCloverRecords, typeSixCloverRecords);



        //每日签到：
        ClockInDay serverClockInDay = syncConfig.getCiday();
        ClockInDay localClockInDay = syncData.getClockInDay();
        if (serverClockInDay != null) {
            // The later day time wins and brings its own reward flag along.
            if (localClockInDay.getDayTime() < serverClockInDay.getDayTime()) {
                localClockInDay.setDayTime(serverClockInDay.getDayTime());
                localClockInDay.setReward(serverClockInDay.isReward());
            }

            Set<String> localValueSet = new HashSet<>();
            List<String> serverDays = serverClockInDay.getDays();
            if (serverDays != null) {
                localValueSet.addAll(serverDays);
            }
            List<String> localDays = localClockInDay.getDays();
            if (localDays != null) {
                localValueSet.addAll(localDays);
            }
            // The day lists are united through a set, so duplicates are dropped and the order is
            // not kept.
            localClockInDay.setDays(new ArrayList<>(localValueSet));
        }
        syncConfig.setCiday(localClockInDay);
        SyncApplier.applyClockInDay(mainHandler, localClockInDay);

        List<SyncPrefItem> localPrefItems = syncData.getPrefItems();
        List<SyncPrefItem> serverPrefItems = syncConfig.getPrefItems();
        // The returned list is what gets applied on the device, while the config below keeps the
        // local list.
        List<SyncPrefItem> needSavePrefItems = new SyncMerger().mergeWithResolver(
                serverPrefItems,
                localPrefItems,
                (n, l) -> { n.copyAllData(l); return n; },
                SyncPrefItemHelper::mergeItems
        );
        SyncApplier.applySyncPrefItems(mainHandler, needSavePrefItems);
        // Nothing from the server is stored into the config at this point, only the local items.
        syncConfig.setPrefItems(localPrefItems);

        List<PelroVexRecord> localPetActs = syncData.getPetActs();
        List<PelroVexRecord> serverPetActs = syncConfig.getPetActs();
        if (serverPetActs != null) {
            localPetActs.addAll(serverPetActs);
        }

        // Server and local PelroVex records are combined and collapsed through toIdMap; one list
        // goes both to the config and to the device.
        HashMap<Object, PelroVexRecord> idpetActionRecordMap = SyncMerger.toIdMap(localPetActs);
        List<PelroVexRecord> petActRecordlist = new ArrayList<>(idpetActionRecordMap.values());
        syncConfig.setPetActs(petActRecordlist);
        SyncApplier.applyPelroVexRecords(mainHandler, petActRecordlist);

        List<ActGroupBean> localActGroups = syncData.getActGroups();
        //规划 云端|本地 -> 本地，本地 -> 云端 的任务
        List<ActBean> localActBeans = syncData.getActBeans();
        //规划 云端|本地 -> 本地，本地 -> 云端 的任务
        List<ActGroupBean> needDownloadActGroups =
                new SyncMerger().merge(syncConfig.getActGroups(),
                        localActGroups,
                        (n, l) -> n.copyNoKeyData(l));
        // Groups are merged before beans; both config fields are then replaced with the local
        // lists, and only the returned download lists are applied.
        syncConfig.setActGroups(localActGroups);
        List<ActBean> needDownloadActBeans =
                new SyncMerger().merge(syncConfig.getActBeans(),
                        localActBeans,
                        (n, l) -> n.copyNoKeyData(l));
        syncConfig.setActBeans(localActBeans);
        SyncApplier.applyActData(mainHandler, needDownloadActGroups, needDownloadActBeans);




        List<String> syncFailFileIds = new ArrayList<>();
        List<String> syncSuccessFileIds = new ArrayList<>();

        List rcdMoods = syncData.getRcdMoods();
        RecordSyncer rcdMoodSyncHelper = new RecordSyncer(new MissionBuilderMood() {
            @Override
            public void updateProgress(SyncListener syncListener, float progress, boolean compare) {
                updateProgressValue(syncListener, progress, compare);
            }
        });
        // Index 0 of the result is used as the number of records handled and index 1 as the number
        // that failed.
        int[] rcdMoodResult = rcdMoodSyncHelper.planSyncMissions(syncConfig.getRcdMoods(), rcdMoods, syncListener);
        AppLog.errorTagged(TAG, "executeSync", "rcdMoodResult = " + Arrays.toString(rcdMoodResult));
        int totalCount = 0;
        int failCount = 0;
        // With nothing to handle the mood records in the config stay as they were read.
        if (rcdMoodResult[0] > 0) {
            totalCount = rcdMoodResult[0];
            failCount += rcdMoodResult[1];
            // updateConfig also fills the two id lists used below for remote deletes.
            syncConfig.setRcdMoods(rcdMoodSyncHelper.updateConfig(syncFailFileIds, syncSuccessFileIds));
            // Applied only when at least one record did not fail.
            if (rcdMoodResult[1] < rcdMoodResult[0]) {
                List syncedInfos = rcdMoodSyncHelper.getSyncedInfos();
                SyncApplier.applyRecordEntries(mainHandler, syncedInfos);
            }
        }

        List<HabitBean> localHabitBeans = syncData.getHabits();
        List<HabitBean> serverHabitBeans = syncConfig.getHabits();
        // A null habit list throws here; runSync turns that into result code 1008.
        Objects.requireNonNull(serverHabitBeans);
        logSyncList("syncConfig", serverHabitBeans);
        logSyncList("habitBeanList", localHabitBeans);
        List<HabitBean> needDownloadHabitBeans =
                new SyncMerger().merge(syncConfig.getHabits(),
                        localHabitBeans,
                        (n, l) -> n.copyNoKeyData(l));
        syncConfig.setHabits(localHabitBeans);
        SyncApplier.applyHabitBeans(mainHandler, needDownloadHabitBeans);
        logSyncList("needSaveHabits", needDownloadHabitBeans);

        List rcdHabits = syncData.getRcdHabits();
        RecordSyncer rcdHabitSyncHelper = new RecordSyncer(new MissionBuilderHabit() {
            @Override
            public void updateProgress(SyncListener syncListener, float progress, boolean compare) {
                updateProgressValue(syncListener, progress, compare);
            }
        });
        int[] rcdHabitResult = rcdHabitSyncHelper.planSyncMissions(syncConfig.getRcdHabits(), rcdHabits, syncListener);
        AppLog.errorTagged(TAG, "executeSync", "rcdHabitResult = " + Arrays.toString(rcdHabitResult));
        // Habit record counts are added to the mood counts, so the totals cover both kinds.
        if (rcdHabitResult[0] > 0) {
            totalCount += rcdHabitResult[0];
            failCount += rcdHabitResult[1];
            syncConfig.setRcdHabits(rcdHabitSyncHelper.updateConfig(syncFailFileIds, syncSuccessFileIds));
            if (rcdHabitResult[1] < rcdHabitResult[0]) {
                List syncedInfos = rcdHabitSyncHelper.getSyncedInfos();
                SyncApplier.applyHabitRecords(mainHandler, syncedInfos);
            }
        }

        // Keeps the bar moving toward 89 while the config uploads.
        startAutoProgress(syncListener);
        File configFile = uploadConfigWithRetry(syncConfig);
        // In DriveHelper mode the ids chosen for deletion depend on whether the config upload
        // returned a file; in DriveSyncFiles mode no remote file is deleted here.
        if (totalCount > failCount) {
            if (!isDriveStorage()) {
                if (configFile != null) {
                    deleteDriveFiles(syncSuccessFileIds);
                } else {
                    deleteDriveFiles(syncFailFileIds);
                }
            }
            cleanTempFiles();
            stopAutoProgress();
        } else {
            // Taken when no record was handled or every one failed.
            response.setResultCode(1005);
            if (!isDriveStorage()) {
                deleteDriveFiles(syncFailFileIds);
            }
            cleanTempFiles();
        }

        // Blocks until progress reaches at least 99.
        finishProgress(syncListener);
        // Set 100 only when no record failed.
        if (failCount == 0) {
            setProgress(syncListener, 100f);
        }
        AppLog.errorTagged(TAG, "executeSync", "end syncConfig = " + "");


        // failCount and totalCount travel with the response so reportSyncResult and listeners get
        // them.
        response.setResultCode(RestoreResponse.RESULT_SUCCESS)
                .setFailCount(failCount)
                .setTotalCount(totalCount);
        return response;
    }

    /**
     * The listener is added before the syncing check, so a caller arriving during a running pass
     * is notified when that pass finishes.
     */
    public void sync(Context context, boolean isAuto, SyncListener syncListener) {
        if (syncListener != null) {
            listeners.add(syncListener);
        }
        if (syncing) {
            return;
        }

        // Only DriveHelper mode needs the network; without it every registered listener gets
        // RESULT_FAILED and the set is cleared.
        if (!isDriveStorage()) {
            if (!DrawBgRemoteSync.isNetworkAvailable(context)) {
                ToastUtils.show(context, R.string.network_error_and_check);
                if (broadcastListener != null) {
                    broadcastListener.onFinish(new RestoreResponse().setResultCode(RestoreResponse.RESULT_FAILED));
                }
                return;
            }
        }

        if (broadcastListener != null) {
            broadcastListener.onStart();
        }

        long currentTime = System.currentTimeMillis();
        // Set before the executor runs, so a second call made right after this one returns early.
        syncing = true;

        AnalyticsTracker.getInstance().logEvent("sync_start_total");
        if (isAuto) {
            AnalyticsTracker.getInstance().logEvent("sync_start_auto");
        } else {
            AnalyticsTracker.getInstance().logEvent("sync_start_manual");
        }

        SyncData syncData = new SyncData();
        // A new SyncData is created for each pass and handed to runSync on the sync drive executor
        // together with the start time used for the duration report.
        ThreadPools.getSyncDriveExecutor().execute(() -> runSync(syncData, currentTime));
    }

    /**
     * Any exception becomes code 1008. The syncing flag is cleared on the main thread just before
     * listeners are notified, so a caller arriving earlier still receives this pass's result.
     */
    public final void runSync(SyncData syncData, long currentTime) {
        RestoreResponse response = new RestoreResponse();
        try {
            response = executeSync(broadcastListener, syncData);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorTagged(TAG, "sync", "e = " + e.getMessage());
            response.setResultCode(1008).setErrorMessage(e.getMessage());
        }
        // Stops a startProgressTo loop that may still be running.
        progressRunning = false;
        // Success sets 100 again so the final callback shows a full bar.
        if (response.isSuccess()) {
            setProgress(broadcastListener, 100f);
        }
        RestoreResponse finalResponse = response;
        // Both steps run together on the main thread, so syncing is cleared just before onFinish.
        mainHandler.post(() -> {
            syncing = false;
            reportSyncResult(currentTime, finalResponse);
        });
    }

    /**
     * Puts the duration since sync was called into a bucket for analytics: 4200 ms gives "3s-5s"
     * and, on success, the tag "[success]_3s-5s". Listeners are notified before any event is
     * logged.
     */
    public final void reportSyncResult(long currentTime, RestoreResponse response) {
        long requestTime = System.currentTimeMillis() - currentTime;
        String spUp;
        if (requestTime < 3000) {
            spUp = "3s";
        } else if (requestTime < 5000) {
            spUp = "3s-5s";
        } else if (requestTime < 8000) {
            spUp = "5s-8s";
        } else if (requestTime < 10000) {
            spUp = "8s-10";
        } else {
            spUp = ">10s";
        }

        boolean isSuccess = response.isSuccess();
        String resultTag = (isSuccess ? "[success]_" : "[fail]_") + spUp;
        if (broadcastListener != null) {
            broadcastListener.onFinish(response);
        }
        AnalyticsTracker.getInstance().logEventParam("setting_sync_finish", "sync",
                "synctime_" + resultTag);
        if (isSuccess) {
            AnalyticsTracker.getInstance().logEvent("setting_sync_success");
        } else {
            // Failures also log the result code and error message.
            AnalyticsTracker.getInstance().logEventParam("setting_sync_failed", "sync",
                    "syncfail_" + response.getResultCode() + " " + response.getErrorMessage());
        }
    }

    /**
     * Double-checked locking; the field is volatile, so another thread never sees a partly built
     * instance.
     */
    public static SyncHelper getInstance() {
        if (instance == null) {
            synchronized (SyncHelper.class) {
                if (instance == null) {
                    instance = new SyncHelper();
                }
            }
        }
        return instance;
    }

}
