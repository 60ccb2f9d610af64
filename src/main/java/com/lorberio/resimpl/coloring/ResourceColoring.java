/*
 * Keeps the catalogue of coloring pictures as a server resource. It loads saved entries from the
 * Room database into the shared dataList, refreshes them from a bundled asset config or a remote
 * config, and merges each fresh list with the current one before storing it and swapping it in. It
 * also downloads picture files on demand. Config reads, merges and downloads run on
 * ThreadPools.cachedExecutor, and the merged list replaces dataList under a lock on this object.
 * Download progress, success and failure go through the base class notify methods, and the
 * overrides at the end update the entry's flags and persist it.
 */
package com.lorberio.resimpl.coloring;

import android.content.Context;

import app.analytics.AnalyticsTracker;

import com.lorberio.libserverres.AbsResource;
import com.lorberio.libserverres.ServerResManager;
import com.lorberio.resimpl.RetrofitHelper;
import com.lorberio.resimpl.RetrofitListener;
import com.lorberio.resimpl.coloring.data.ColoringEntry;
import com.lorberio.resimpl.coloring.data.ColoringEntryDao;
import com.lorberio.resimpl.coloring.data.RemoteColoringConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanleno.MainApplication;
import com.lanleno.database.AppDatabase;
import com.lanleno.utils.FileUtils;
import com.lanleno.utils.ThreadPools;

import app.intent.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import download.DownloadListener;
import toast.ToastUtils;
import network.DrawBgRemoteSync;

public class ResourceColoring extends AbsResource<ColoringEntry, String> {

    public static final String NAME = "coloring";

    public ResourceColoring(ServerResManager resManager) {
        super(resManager);
    }

    @Override
    public String getResourceName() {
        return NAME;
    }

    /**
     * Path of the JSON config that updateFromLocalData reads from the app's assets.
     */
    public String getAssetConfigPath() {
        return "config_coloring.json";
    }

    /**
     * Relative path passed to readRemoteConfigJson in pullRemoteData.
     */
    public String getRemoteConfigUrl() {
        return "android_config/config_coloring.json";
    }

    /**
     * Hands callers only the entries whose checkCoverDownload(null) returns true, checking every
     * entry of the full list on each call.
     */
    @Override
    public List<ColoringEntry> getDataList() {
        List<ColoringEntry> allEntryList = super.getDataList();
        List<ColoringEntry> downloadedList = new ArrayList<>();
        for (ColoringEntry e : allEntryList) {
            if (e.checkCoverDownload(null)) {
                downloadedList.add(e);
            }
        }
        return downloadedList;
    }

    @Override
    public void init(Context context) {
        // Rebuilds the in-memory list from the stored rows, ordered by the saved sort list. A null
        // query result leaves dataList empty, which initCheck then answers with an asset load.
        List<ColoringEntry> entryList = AppDatabase.getInstance().getColoringEntryDao().getColoringEntryList();
        // Cleared before the null check, so entries from an earlier load are dropped even when the
        // query returns nothing.
        dataList.clear();
        if (entryList != null) {
            sortDataByKey(getSortList(context), entryList);
            dataList.addAll(entryList);
        }
    }

    @Override
    public void initCheck(Context context) {
        // Only an empty list triggers the asset load, so entries already read from the database
        // are not replaced at start-up.
        if (dataList.size() == 0) {
            updateFromLocalFirst(context);
        }
    }

    @Override
    public void pullRemoteData() {
        // Any exception, including a failed fetch or parse, is only printed, so dataList stays as
        // it was.
        ThreadPools.cachedExecutor.execute(() -> {
            try {
                AnalyticsTracker.getInstance().logEvent("server_colorpic_check");
                String configJson = RetrofitHelper.getInstance().readRemoteConfigJson(getRemoteConfigUrl());
                resLog("pullRemoteData", "pullRemoteData complete " + !StringUtils.isBlank(configJson));
                RemoteColoringConfig remoteConfig = parseConfigJson(configJson, RemoteColoringConfig.class);
                // When parsing yields null the merge is skipped.
                if (remoteConfig != null) {
                    AnalyticsTracker.getInstance().logEvent("server_colorpic_getsuccess");
                    compareData(remoteConfig, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void updateFromLocalData() {
        ThreadPools.cachedExecutor.execute(() -> {
            String assetConfigJson = FileUtils.readAssetText(getAssetConfigPath(), false);
            resLog("updateFromLocalData", "readAssetFile complete " + !StringUtils.isBlank(assetConfigJson));
            RemoteColoringConfig assetConfig = parseConfigJson(assetConfigJson, RemoteColoringConfig.class);
            // compareData does nothing for a null config, so an unreadable asset changes nothing.
            compareData(assetConfig, false);
        });
    }

    @Override
    public void updateFromLocalFirst(Context context) {
        // The context is not used; local-first here means only the asset config.
        updateFromLocalData();
    }

    /**
     * Merges the parsed entries with the current dataList through the base compareEntry, carrying
     * over keys and download state, then persists and sorts the merged list and swaps it into
     * dataList. Any exception is sent to Crashlytics instead of propagating.
     */
    public void compareData(RemoteColoringConfig remoteSkinConfig, boolean localData) {
        if (remoteSkinConfig != null) {
            try {
                resLog("compareData", "remoteSkinConfig = " + remoteSkinConfig);
                List<String> sortList = remoteSkinConfig.getSortList();
                List<ColoringEntry> newEntryList = remoteSkinConfig.getColorings();
                // Without a colorings array the current list and the database are left untouched.
                if (newEntryList == null) {
                    resLog("compareData", "colorings null");
                    return;
                }
                // Collects matched entries whose new flag survived the carry-over, so handleResult
                // can clear them when new entries arrive.
                List<ColoringEntry> resultListOldNew = new ArrayList<>();
                // compareEntry copies state from an old entry onto its replacement,
                // onNewEntryCheck flags an entry by whether its key already existed, and
                // handleResult stores the final list.
                compareEntry(dataList, newEntryList, new EntryCompareListener<ColoringEntry>() {
                    @Override
                    public void compareEntry(ColoringEntry oldEntry, ColoringEntry newEntry) {
                        // Carries the stored key over so the merged entry keeps the same key value
                        // as the old row.
                        newEntry.setKey(oldEntry.getKey());
                        // Counts as downloaded if it was downloaded before or its resource ships
                        // inside the app.
                        newEntry.setDownloaded(oldEntry.getDownloaded() || oldEntry.isResInApp());
                        newEntry.setNewColoring(oldEntry.getNewColoring());
                        // The new flag survives only if the old entry was new and not downloaded.
                        // Old new=true with downloaded=false keeps true, while old downloaded=true
                        // clears it.
                        if (!oldEntry.getNewColoring() || oldEntry.getDownloaded()) {
                            newEntry.setNewColoring(false);
                        }
                        if (newEntry.getNewColoring()) {
                            resultListOldNew.add(newEntry);
                        }
                    }

                    @Override
                    public ColoringEntry onNewEntryCheck(ColoringEntry newEntry, boolean keyExist) {
                        // Marked new only when keyExist is false.
                        newEntry.setNewColoring(!keyExist);
                        resLog("coloring onNewEntryCheck", "add new entry " + newEntry.getColoringId());
                        if (!newEntry.getDownloaded()) {
                            // Called for entries not yet downloaded; its boolean result is ignored
                            // here.
                            newEntry.checkCoverDownload(null);
                        }
                        return newEntry;
                    }

                    @Override
                    public void handleResult(List<ColoringEntry> resultList, List<ColoringEntry> newEntryList) {
                        // When the config brings any new entries, older entries still flagged new
                        // lose the flag, so only the latest batch reads as new.
                        if (newEntryList.size() > 0) {
                            for (ColoringEntry skinEntry : resultListOldNew) {
                                skinEntry.setNewColoring(false);
                            }
                            AnalyticsTracker.getInstance().logEvent("server_colorpic_newpic");
                        }
                        if (resultList != null) {
                            resLog("coloring handleResult", "resultList " + resultList.size());
                            // Persists before the cache swap; a null resultList skips both the
                            // database write and the swap.
                            AppDatabase.getInstance().getColoringEntryDao().insertOrReplace(resultList);
                            // Saves the config's sort order, the same kind of list init reads back
                            // through getSortList.
                            setSortList(MainApplication.getInstance(), sortList);
                            // 更新列表缓存
                            sortDataByKey(sortList, resultList);
                            // 本地数据
                            synchronized (ResourceColoring.this) {
                                // Cleared and refilled under the same lock that
                                // downloadColoringPicture and findColoringEntry hold, so they
                                // never see a half-rebuilt list.
                                dataList.clear();
                                dataList.addAll(resultList);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Resolves the caller's entry to the instance in dataList, then reports success at once, fails
     * early, or starts one background download. Being synchronized makes the downloading check and
     * set atomic across callers.
     */
    synchronized public void downloadColoringPicture(ColoringEntry inputEntry, DownloadListener listener) {
        final String dataId = getDataId(inputEntry);
        resLog("downloadSkinZip", "skinId = " + dataId);
        // Flags are set on the shared instance found here, not on the caller's copy.
        final ColoringEntry entry = findDataByEntry(inputEntry, dataList);
        if (entry == null) {
            resLog("downloadSkinZip", "skin entry no found");
            if (listener != null) {
                listener.onDownloadResult(inputEntry, false, "skin entry is null");
            }
            return;
        }
        // Already downloaded or bundled: success is reported without any network work.
        if (entry.getDownloaded() || entry.isResourceInApp(entry.getColoringId())) {
            resLog("downloadSkinZip", "isDownloaded");
            notifyDownloadSuccess(dataId);
            if (listener != null) {
                listener.onDownloadResult(entry, true, "");
            }
            return;
        }

        final String resourceUrl = entry.getResourceUrl(entry.getColoringId());
        resLog("downloadSkinZip", "picUrl = " + resourceUrl);
        if (StringUtils.isBlank(resourceUrl)) {
            resLog("downloadSkinZip", "skin entry url is null");
            if (listener != null) {
                listener.onDownloadResult(entry, false, "skin entry url is null");
            }
            return;
        }
        MainApplication appCtx = MainApplication.getInstance();
        // With no network only a toast is shown, and the listener is neither registered nor
        // called.
        if (!DrawBgRemoteSync.isNetworkAvailable(appCtx)) {
            ToastUtils.show(appCtx, R.string.network_error_and_check);
            return;
        }
        if (listener != null) {
            // Registered before the downloading check, so a second caller for a download already
            // running is still added under the same id.
            addListener(dataId, listener);
            listener.onDownloadStart(entry);
        }
        resLog("downloadSkinZip", "isDownloading = " + entry.getDownloading());
        if (entry.getDownloading()) {
            return;
        }
        // Set before the task is queued, so a repeat call that arrives before the task starts also
        // returns at the downloading check.
        entry.setDownloading(true);
        entry.setProgress(0);
        entry.getColoringId();
        // downloadFile receives both the final file and a temporary file.
        File destFile = entry.getResourceFile(entry.getColoringId());
        File tempFile = entry.getResourceFileTemp(entry.getColoringId());
        resLog("downloadSkinZip", "resourceFile = " + destFile);
        ThreadPools.cachedExecutor.execute(() -> {
            AnalyticsTracker.getInstance().logEvent("server_colorpic_get");
            StringBuilder errBuilder = new StringBuilder();
            boolean downloadSuccess = false;
            resLog("downloadSkinZip", "picUrl = " + resourceUrl);
            try {
                downloadSuccess = RetrofitHelper.getInstance().downloadFile(resourceUrl, tempFile, destFile, new RetrofitListener() {
                    @Override
                    public String getUrl() {
                        return resourceUrl;
                    }

                    @Override
                    public void onStart(String dataUrl) {
                    }

                    @Override
                    public void onProgress(String dataUrl, long totalBytes, long contentLength) {
                        if (contentLength >= totalBytes && contentLength > 0) {
                            // Scaled to 0..95 so progress never reads complete before success is
                            // notified. For example, 500 of 1000 bytes gives (int)(500*95/1000) =
                            // 47. The update is skipped when the length is 0 or the byte count
                            // exceeds it.
                            int progress = (int) (totalBytes * 95.0F / contentLength);
                            notifyDownloadProgress(dataId, progress);
                        }
                    }

                    @Override
                    public void onFinish(String dataUrl, boolean success, String errMsg) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // The exception message becomes the failure reason; a false return without an
                // exception reports an empty reason.
                errBuilder.append(" downloadAndUnzip: ").append(e.getMessage());
            }
            if (downloadSuccess) {
                AnalyticsTracker.getInstance().logEvent("server_colorpic_get_success");
                notifyDownloadSuccess(dataId);
            } else {
                AnalyticsTracker.getInstance().logEvent("server_colorpic_get_fail");
                notifyDownloadFail(dataId, errBuilder.toString());
            }
        });
    }

    public String getResourceUrl(String baseUrl) {
        // Prefixes "resource/" before getMaterialUrl builds the address, so "a.png" becomes
        // getMaterialUrl("resource/a.png").
        return getMaterialUrl("resource/" + baseUrl);
    }

    @Override
    public ColoringEntry findDataByKey(String key, List<ColoringEntry> list) {
        // Linear scan that returns the first entry whose coloring id matches the key, or null when
        // none does.
        for (ColoringEntry entry : list) {
            if (StringUtils.equalsSafe(getDataId(entry), key)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public String getDataId(ColoringEntry data) {
        return data.getColoringId();
    }

    @Override
    public boolean onDownloadProgress(ColoringEntry data, int progress) {
        // Returns true only when the value changes, so a repeated 47 after 47 reports no change. A
        // null entry also returns false.
        if (data != null && data.getProgress() != progress) {
            data.setDownloading(true);
            data.setProgress(progress);
            return true;
        }
        return false;
    }

    @Override
    public void onDownloadSuccess(ColoringEntry data) {
        if (data != null) {
            data.setDownloading(false);
            data.setDownloaded(true);
            // write to db
            ColoringEntryDao colorEntryDao = AppDatabase.getInstance().getColoringEntryDao();
            // Stored so the downloaded flag outlives a restart and comes back through init.
            colorEntryDao.insertOrReplace(data);
        }
    }

    @Override
    public void onDownloadFail(ColoringEntry data) {
        if (data != null) {
            // Downloaded stays false and progress keeps its last value, so a later call can start
            // a new download.
            data.setDownloading(false);
        }
    }

    synchronized public ColoringEntry findColoringEntry(String coloringId) {
        // Scans a copy of dataList under the object lock and returns the first entry with that id,
        // or null.
        ArrayList<ColoringEntry> entries = new ArrayList<>(dataList);
        for (ColoringEntry entry : entries) {
            if (StringUtils.equalsSafe(getDataId(entry), coloringId)) {
                return entry;
            }
        }
        return null;
    }
}
