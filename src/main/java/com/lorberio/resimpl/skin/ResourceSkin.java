/*
 * Manages the skin catalogue as a server resource, keeping skin entries in the inherited dataList.
 * init fills the list from the local database, and the list is refreshed by parsing a bundled
 * asset config or a remote config JSON on a background pool. Each parsed config goes through
 * compareData, which hides entries filtered out by country and language, merges them with the
 * stored entries in mergeSkinEntry, persists the result and rebinds the current skin. Skin packs
 * are fetched as zip archives and unpacked into the skin resource directory, with outcomes
 * reported through the inherited notify methods. The synchronized methods share this object's lock
 * over dataList.
 */
package com.lorberio.resimpl.skin;

import android.content.Context;
import android.text.TextUtils;

import com.lorberio.libserverres.AbsResource;
import com.lorberio.libserverres.ServerResManager;
import com.lorberio.resimpl.AppDirUtils;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.RetrofitHelper;
import com.lorberio.resimpl.RetrofitListener;
import com.lorberio.resimpl.skin.data.RemoteSkinConfig;
import com.lorberio.resimpl.skin.data.SkinCategory;
import com.lorberio.resimpl.skin.data.SkinEntry;
import com.lorberio.resimpl.skin.data.SkinEntryCreator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanleno.database.AppDatabase;
import com.lanleno.utils.AppUtils;
import com.lanleno.utils.FileUtils;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.ThreadPools;
import com.lanleno.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.intent.StringUtils;
import common.TimeUtils;
import download.DownloadListener;

public class ResourceSkin extends AbsResource<SkinEntry, String> {

    /**
     * Prefix of cover resource ids: an id such as skin_cover_abc resolves through
     * getSkinResourceUrl to abc/resource/skin_cover_abc.webp.
     */
    public static final String SKIN_PACK_COVER_PREFIX = "skin_cover_";
    public static final String NAME = "skin";

    private final SkinEntry sSkinEntryLight, sSkinEntryDark;
    /**
     * Ids of skins whose resources ship inside the app; resInApp checks this list, and a match
     * counts as already downloaded.
     */
    private static final List<String> LOCAL_SKIN_ID = Arrays.asList(
            ""
    );
    /**
     * Selected skin, set by initTheme and selectSkin to an object taken from dataList; while it is
     * null, getCurSkinEntry and isLight fall back to light defaults.
     */
    private SkinEntry curSkinEntry;

    public ResourceSkin(ServerResManager resManager) {
        super(resManager);
        sSkinEntryLight = createLightSkin();
        sSkinEntryDark = createDarkSkin();
    }

    public String getAssetConfigPath() {
        return "config_skin.json";
    }

    @Override
    public String getResourceName() {
        return NAME;
    }

    public String getRemoteConfigUrl() {
        return ResourceManager.getInstance().getRootUrl() + "android_config/config_skin.json";
    }

    @Override
    public String getDataId(SkinEntry skinEntry) {
        if (skinEntry != null) {
            return skinEntry.getSkinId();
        }
        return "";
    }

    @Override
    public synchronized SkinEntry findDataByKey(String key, List<SkinEntry> list) {
        for (SkinEntry skinEntry : list) {
            if (TextUtils.equals(key, skinEntry.getSkinId())) {
                return skinEntry;
            }
        }
        return null;
    }

    public synchronized List<SkinEntry> getSkinList(int style) {
        return getSkinList(style, true);
    }

    /**
     * Builds a filtered copy of dataList for one skin type, where -1 matches every type, and
     * always leaves hidden entries out. With imageExists set, a skin not yet downloaded is listed
     * only when both its coverImg and mainTexture images are on disk; any missing image is
     * requested and the skin is skipped, so it appears on a later call once the images arrive.
     * Downloaded skins skip the image check.
     */
    public synchronized List<SkinEntry> getSkinList(int skinStyle, boolean imageExists) {
        List<SkinEntry> userSkinEntryList = new ArrayList<>();
        for (SkinEntry skinEntry : dataList) {
            if (skinEntry.getType() == skinStyle || skinStyle == -1) {
                if (skinEntry.isHide()) {
                    continue;
                }
                if (imageExists && !skinEntry.isDownloaded()) {
                    boolean coverImgExist = skinEntry.isSkinImageExists("coverImg");
                    boolean backgroundImageExist = skinEntry.isSkinImageExists("mainTexture");
                    // 下载资源
                    if (!coverImgExist) {
                        skinEntry.downloadSkinImage("coverImg", null);
                    }
                    if (!backgroundImageExist) {
                        skinEntry.downloadSkinImage("mainTexture", null);
                    }
                    // For example, with the cover present but the texture absent, only the texture
                    // download starts and the entry is left out of this result.
                    if (!coverImgExist || !backgroundImageExist) {
                        continue;
                    }
                }
                userSkinEntryList.add(skinEntry);
            }
        }
        return userSkinEntryList;
    }

    @Override
    public void updateFromLocalData() {
        // Reads the bundled config off the caller's thread; if parsing yields null, compareData
        // changes nothing but still runs initTheme.
        ThreadPools.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String json = FileUtils.readAssetText(getAssetConfigPath(), false);
                resLog("updateFromLocalData", "readAssetFile complete " + !StringUtils.isBlank(json));
                RemoteSkinConfig remoteSkinConfig = parseConfigJson(json, RemoteSkinConfig.class);
                compareData(remoteSkinConfig, false);
            }
        });
    }

    @Override
    public void updateFromLocalFirst(Context context) {
        updateFromLocalData();
    }

    @Override
    public void pullRemoteData() {
        // Fetches the remote config on a pool thread; a network or parse exception is only
        // printed, and dataList stays as it was.
        ThreadPools.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = RetrofitHelper.getInstance().readRemoteConfigJson(getRemoteConfigUrl());
                    resLog("pullRemoteData", "pullRemoteData complete " + !StringUtils.isBlank(json));
                    RemoteSkinConfig remoteSkinConfig = parseConfigJson(json, RemoteSkinConfig.class);
                    compareData(remoteSkinConfig, false);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    @Override
    public void init(Context context) {
        List<SkinEntry> skinEntryList = AppDatabase.getInstance().getSkinEntryDao().getSkinEntryList();
        dataList.clear();
        if (skinEntryList != null) {
            dataList.addAll(skinEntryList);
        }
    }

    @Override
    public void initCheck(Context context) {
        // An empty list means nothing was stored yet, so the bundled config is loaded
        // asynchronously and ends in initTheme; otherwise the stored entries restore the selected
        // skin right away.
        if (dataList.size() == 0) {
            updateFromLocalFirst(context);
        } else {
            initTheme();
        }
    }


    /**
     * Absolute http or https URLs pass through unchanged; otherwise a path under the material URL
     * is built. For example, skinId abc with a blank zipUrl gives abc/abc.zip, and with zipUrl
     * pack it gives abc/pack.zip.
     */
    public String getSkinZipUrl(String skinId, String zipUrl) {
        if (!StringUtils.isBlank(zipUrl) && (zipUrl.startsWith("http://") || zipUrl.startsWith("https://"))) {
            return zipUrl;
        } else {
            return getMaterialUrl(skinId + "/" + (StringUtils.isBlank(zipUrl) ? skinId : zipUrl) + ".zip");
        }
    }

    public String getSkinResourceUrl(String skinPartId) {
        // Expects ids shaped skin_..._id: skin_cover_abc splits into skin, cover and abc and
        // yields abc/resource/skin_cover_abc.webp. Ids that do not start with the skin token
        // return null. So do ids with a single token, such as skin_, because String.split drops
        // trailing empty parts.
        String[] splits = skinPartId != null ? skinPartId.split("_") : null;
        if (splits != null && splits.length > 1 && "skin".equals(splits[0])) {
            String skinId = splits[splits.length - 1];
            if (!StringUtils.isBlank(skinId)) {
                return getMaterialUrl(skinId + "/resource/" + skinPartId + ".webp");
            }
        }
        return null;
    }


    /**
     * Entry point for every parsed config. Entries rejected by filterCountryAndLan are kept but
     * marked hidden, so getSkinList leaves them out. Exceptions are recorded to Crashlytics
     * instead of propagating. initTheme runs afterwards in every case, because mergeSkinEntry
     * swaps dataList for new entry objects and curSkinEntry would otherwise point at a replaced
     * object.
     */
    public void compareData(RemoteSkinConfig remoteConfig, boolean localMls) {
        try {
            if (remoteConfig != null) {
                resLog("compareData", "remoteSkinConfig = " + remoteConfig);
                List<SkinEntry> remoteSkinEntryList = remoteConfig.getSkins();
                List<?> filterInvalidate = filterCountryAndLan(remoteSkinEntryList, AppUtils.getCountryCode2(), AppUtils.getAppLanguageCode());
                if (filterInvalidate != null && remoteSkinEntryList.size() > 0) {
                    for (Object data : filterInvalidate) {
                        if (data instanceof SkinEntry) {
                            ((SkinEntry) data).setHide(true);
                        }
                    }
                }
                deliverNewConfig(remoteConfig, localMls);
                saveVersionAndLan();
            }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        initTheme();
    }

    /**
     * Returns without changes for a null config or a null skin list, so dataList keeps its current
     * entries.
     */
    public void deliverNewConfig(RemoteSkinConfig remoteConfig, boolean localForceUserLocalData) {
        resLog("deliverNewConfig", "needNotify = " + localForceUserLocalData);
        if (remoteConfig == null) {
            return;
        }
        List<SkinCategory> tabShowOrder = remoteConfig.getShowList();
        List<SkinEntry> remoteSkinEntryList = remoteConfig.getSkins();
        if (remoteSkinEntryList == null) {
            resLog("deliverNewConfig", "skins null");
            return;
        }
        mergeSkinEntry(tabShowOrder, remoteSkinEntryList, localForceUserLocalData);
    }


    private boolean resInApp(SkinEntry skinEntry) {
        return LOCAL_SKIN_ID.contains(skinEntry.getSkinId());
    }

    /**
     * Rebuilds the skin list from the remote entries, carrying local state across; the remote
     * objects become the new entries, so flags are set on them. An unknown skin that has expired
     * is dropped. Otherwise it is flagged new with firstShowTime -1 (unshown), unless dataList was
     * empty. A known skin takes its downloaded flag, new flag and firstShowTime from the stored
     * copy, but is dropped if it has expired and was never downloaded.
     */
    private synchronized void mergeSkinEntry(List<SkinCategory> tabShowOrder, List<SkinEntry> remoteSkinEntryList, boolean localForceUserLocalData) {
        resLog("mergeSkinEntry", localForceUserLocalData + " oldPacks size = " + dataList.size());
        resLog("mergeSkinEntry", localForceUserLocalData + " remoteSkinEntryList size = " + remoteSkinEntryList.size());
        List<SkinEntry> resultSkinEntryList = new ArrayList<>();
        ArrayList<SkinEntry> newSkinEntryList = new ArrayList<>();
        int addSkinEntryCount = 0;
        SkinEntry newSkinEntry = null;
        // On the first merge every skin belongs to the initial catalogue, so none is marked new or
        // unshown.
        boolean firstLaunch = dataList.size() <= 0;
        for (SkinEntry remoteSkinEntry : remoteSkinEntryList) {
            SkinEntry originSkinEntry = findDataByKey(remoteSkinEntry.getSkinId(), dataList);
            resLog("mergeSkinEntry", "originPack = " + ((originSkinEntry == null ? "null" : originSkinEntry.getSkinId()) + "  " + remoteSkinEntry.getSkinId()));
            if (originSkinEntry == null) {
                // A skin unknown until now counts as downloaded only if its resources are in the
                // app.
                remoteSkinEntry.setDownloaded(resInApp(remoteSkinEntry));
                resLog("mergeSkinEntry", "remoteSkinEntry " + remoteSkinEntry.getSkinId());
                if (TimeUtils.isInvalidate(remoteSkinEntry.getInvalidateTime())) {
                    resLog("mergeSkinEntry", "isTimeInvalidate" + remoteSkinEntry.getSkinId());
                    continue;
                }
                if (remoteSkinEntry.isDownloaded()) {
                    remoteSkinEntry.setNewSkin(!firstLaunch);
                    if (!firstLaunch) {
                        remoteSkinEntry.setFirstShowTime(-1);
                    }
                    resultSkinEntryList.add(remoteSkinEntry);
                    addSkinEntryCount++;
                } else {
                    remoteSkinEntry.setNewSkin(!firstLaunch);
                    if (!firstLaunch) {
                        remoteSkinEntry.setFirstShowTime(-1);
                    }
                    resLog("mergeSkinEntry", "add new pack" + remoteSkinEntry.getSkinId());
                    addSkinEntryCount++;
                    resultSkinEntryList.add(remoteSkinEntry);
                    if (newSkinEntry == null) {
                        newSkinEntry = remoteSkinEntry;
                    }
                    // New skins that are not downloaded get their cover and texture images fetched
                    // up front, so getSkinList can list them soon.
                    if (!remoteSkinEntry.isDownloaded()) {
                        if (!remoteSkinEntry.isSkinImageExists("mainTexture")) {
                            remoteSkinEntry.downloadSkinImage("mainTexture", null);
                        }
                        if (!remoteSkinEntry.isSkinImageExists("coverImg")) {
                            remoteSkinEntry.downloadSkinImage("coverImg", null);
                        }
                    }
                }
                continue;
            }
            if (TimeUtils.isInvalidate(originSkinEntry.getInvalidateTime()) && !originSkinEntry.isDownloaded()) {
                resLog("mergeSkinEntry", "!downloaded && invalidate: " + remoteSkinEntry.getSkinId());
                continue;
            }
            // A downloaded state persisted by onDownloadSuccess survives the config refresh here.
            remoteSkinEntry.setDownloaded(originSkinEntry.isDownloaded() || resInApp(remoteSkinEntry));
            remoteSkinEntry.setNewSkin(originSkinEntry.isNewSkin());
            remoteSkinEntry.setFirstShowTime(originSkinEntry.getFirstShowTime());
            // A known skin stays new only if it was new and is still not downloaded; for example,
            // a skin that was new but has been downloaded loses the flag.
            if (originSkinEntry.isNewSkin() && !originSkinEntry.isDownloaded()) {
                // 该皮肤为新皮肤，并且没下载，则重新标记为新皮肤
            } else {
                remoteSkinEntry.setNewSkin(false);
            }
            if (remoteSkinEntry.isNewSkin()) {
                newSkinEntryList.add(remoteSkinEntry);
            }
            resultSkinEntryList.add(remoteSkinEntry);
        }
        // When this merge brought in at least one unknown skin, previously new skins lose the
        // flag, so only the latest additions show as new.
        if (addSkinEntryCount > 0) {
            for (SkinEntry entry : newSkinEntryList) {
                entry.setNewSkin(false);
            }
        }
        // An empty result, for example when every entry has expired, leaves dataList and the
        // database untouched. Otherwise the result is written and replaces dataList wholesale, so
        // stored skins missing from the config drop out of memory.
        if (resultSkinEntryList.size() > 0) {
            resLog("mergeSkinEntry", localForceUserLocalData + " resultList size = " + resultSkinEntryList.size());
            AppDatabase.getInstance().getSkinEntryDao().insertOrReplace(resultSkinEntryList);
            dataList.clear();
            dataList.addAll(resultSkinEntryList);
        }
    }

    /**
     * firstShowTime -1 marks a skin added after the first launch that has not been shown yet;
     * returns the first such entry in list order.
     */
    public synchronized SkinEntry findNoShowSkinEntry() {
        for (SkinEntry skinEntry : dataList) {
            if (skinEntry != null) {
                if (skinEntry.getFirstShowTime() == -1) {
                    return skinEntry;
                }
            }
        }
        return null;
    }

    /**
     * Matches new skins whose firstShowTime is still 0 or negative, meaning not yet stamped by
     * updateSkinEntryShow.
     */
    public synchronized SkinEntry findNewSkinEntry() {
        for (SkinEntry skinEntry : dataList) {
            if (skinEntry != null) {
                if (skinEntry.isNewSkin() && skinEntry.getFirstShowTime() <= 0) {
                    return skinEntry;
                }
            }
        }
        return null;
    }

    /**
     * Resolves a possibly detached entry to the instance in dataList by id, so that state changes
     * land on the tracked object.
     */
    public SkinEntry findSkinEntry(SkinEntry originSkinEntry) {
        if (originSkinEntry != null) {
            String key = getDataId(originSkinEntry);
            return findDataByKey(key, dataList);
        }
        return null;
    }

    public SkinEntry findSkinEntry(String key) {
        return findDataByKey(key, dataList);
    }

    /**
     * Never returns null: an unknown id falls back to a freshly created light entry.
     */
    public SkinEntry findDataByEntryNotNull(String skinId) {
        SkinEntry skinEntry = findDataByKey(skinId, dataList);
        return skinEntry != null ? skinEntry : getLightSkin();
    }


    public SkinEntry createDarkSkin() {
        return SkinEntryCreator.createSkinEntry("dark", false);
    }

    public SkinEntry createLightSkin() {
        return SkinEntryCreator.createSkinEntry("blue", true);
    }

    /**
     * Starts or joins a zip download for a skin, reading and changing state on the entry found in
     * dataList rather than on the argument. An entry already downloaded or bundled reports success
     * immediately, and a blank URL reports failure. The listener is registered before the
     * isDownloading check, so a caller arriving during a running download is added under the same
     * skin id. Only the first caller sets isDownloading under the lock and starts a worker.
     */
    public synchronized void downloadSkinZip(final SkinEntry skinEntry, final DownloadListener listener) {
        String dataId = getDataId(skinEntry);
        resLog("downloadSkinZip", "skinId = " + dataId);
        SkinEntry dataEntry = findDataByEntry(skinEntry, dataList);
        if (dataEntry == null) {
            resLog("downloadSkinZip", "skin entry no found");
            if (listener != null) {
                listener.onDownloadFinish(skinEntry, false, "skin entry is null");
            }
        } else {
            if (dataEntry.isDownloaded() || resInApp(dataEntry)) {
                resLog("downloadSkinZip", "isDownloaded");
                // Also reports success to any listeners already registered for this id.
                notifyDownloadSuccess(dataId);
                if (listener != null) {
                    listener.onDownloadFinish(dataEntry, true, "");
                }
                return;
            }
            final String zipUrl = dataEntry.getCompleteZipUrl();
            resLog("downloadSkinZip", "zipUrl = " + zipUrl);
            if (StringUtils.isBlank(zipUrl)) {
                resLog("downloadSkinZip", "skin entry url is null");
                if (listener != null) {
                    listener.onDownloadFinish(dataEntry, false, "skin entry url is null");
                }
            } else {
                if (listener != null) {
                    addListener(dataId, listener);
                    listener.onDownloadStart(dataEntry);
                }
                resLog("downloadSkinZip", "isDownloading = " + dataEntry.isDownloading());
                if (dataEntry.isDownloading()) {
                } else {
                    // Set before the synchronized method returns, so a second call cannot start
                    // another worker for the same skin.
                    dataEntry.setDownloading(true);
                    dataEntry.setProgress(0);

                    final File skinResourceDir = AppDirUtils.getSkinResourceDir();
                    final File skinResourceTempDir = AppDirUtils.getSkinResourceTempDir();
                    resLog("downloadSkinZip", "skinResDir = " + skinResourceDir);
                    ThreadPools.cachedExecutor.execute(() -> {
                        if (!skinResourceDir.exists()) {
                            skinResourceDir.mkdirs();
                        }
                        StringBuilder errMsg = new StringBuilder();
                        // 获取压缩包地址
                        resLog("downloadSkinZip", "zipUrl = " + zipUrl);
                        boolean down = true;
                        try {
                            // Failure arrives either as false from downloadAndUnzip or as an
                            // exception, whose message is passed on with the failure.
                            down = downloadAndUnzip(dataId, zipUrl, skinResourceTempDir, skinResourceDir);
                        } catch (Exception e) {
                            e.printStackTrace();
                            down = false;
                            errMsg.append(" downloadAndUnzip: ").append(e.getMessage());
                        }
                        if (down) {
                            notifyDownloadSuccess(dataId);
                        } else {
                            notifyDownloadFail(dataId, errMsg.toString());
                        }
                    });
                }
            }
        }
    }

    /**
     * Downloads into skinId_temp.zip in the temp directory, unpacks it into the skin directory
     * only if the download succeeded, then deletes the archive. Returns the download result; an
     * unzip failure is thrown to the caller as IOException.
     */
    private boolean downloadAndUnzip(String skinId, String zipUrl, File skinResourceTempDir, File skinResourceDir) throws IOException {
        String path = skinId + "_temp.zip";
        File zipFile = new File(skinResourceTempDir, path);
        boolean down;
        down = RetrofitHelper.getInstance().downloadFile(zipUrl, zipFile, new RetrofitListener() {
            @Override
            public String getUrl() {
                return zipUrl;
            }

            @Override
            public void onStart(String url) {

            }

            @Override
            public void onFinish(String url, boolean success, String message) {

            }

            @Override
            public void onProgress(String url, long contentLength, long totalLength) {
                // Progress is scaled to 0–95 of the total; for example, 50 of 200 bytes gives
                // (int)(50*95/200) = 23. Updates with a zero total, or with a count beyond the
                // total, are dropped.
                if (totalLength >= contentLength && totalLength > 0) {
                    notifyDownloadProgress(skinId, (int) (contentLength * 95.0F / totalLength));
                }
            }
        });
        if (down) {
            ZipUtils.unzip(zipFile, skinResourceDir);
        }
        try {
            zipFile.delete();
        } catch (Exception ignored) {
        }
        return down;
    }


    /**
     * Stamps the first-show time only while it is 0 or negative, which also stops findNewSkinEntry
     * from matching the skin; the change is saved to the database.
     */
    public void updateSkinEntryShow(SkinEntry skinEntry) {
        SkinEntry skinEntry1 = findSkinEntry(skinEntry);
        if (skinEntry1 != null && skinEntry1.getFirstShowTime() <= 0) {
            skinEntry1.setFirstShowTime(System.currentTimeMillis());
            AppDatabase.getInstance().getSkinEntryDao().insertOrReplace(skinEntry1);
        }
    }

    /**
     * Moves an unshown skin from -1 to -2, so findNoShowSkinEntry stops returning it, while
     * findNewSkinEntry can still match it because -2 is not positive.
     */
    public void updateSkinEntryDialogShow(SkinEntry skinEntry) {
        SkinEntry skinEntry1 = findSkinEntry(skinEntry);
        if (skinEntry1 != null && skinEntry1.getFirstShowTime() == -1) {
            skinEntry1.setFirstShowTime(-2);
            AppDatabase.getInstance().getSkinEntryDao().insertOrReplace(skinEntry1);
        }
    }

    public SkinEntry getLightSkin() {
        return SkinEntryCreator.createSkinEntry("light", true);
    }

    public SkinEntry getDarkSkin() {
        return SkinEntryCreator.createSkinEntry("dark", false);
    }

    /**
     * Falls back to a new light entry, which is not stored, when no skin has been bound.
     */
    public SkinEntry getCurSkinEntry() {
        return curSkinEntry == null ? getLightSkin() : curSkinEntry;
    }

    /**
     * Binds curSkinEntry to the entry whose id matches the saved skin id, defaulting to light, and
     * iterates over a copy of dataList. If no entry matches, curSkinEntry keeps its previous
     * value.
     */
    public synchronized void initTheme() {
        String theme = SharedPrefUtils.getSkinId();
        if (StringUtils.isBlank(theme)) {
            theme = "light";
        }
        for (SkinEntry skinEntry : new ArrayList<>(dataList)) {
            if (theme.equals(getDataId(skinEntry))) {
                this.curSkinEntry = skinEntry;
                break;
            }
        }
    }

    /**
     * Changes only the in-memory selection and ignores unknown ids. It does not write the id that
     * initTheme reads, so a later initTheme call, such as the one after compareData, rebinds to
     * the saved id.
     */
    public void selectSkin(String skinId) {
        SkinEntry skinEntry = findSkinEntry(skinId);
        if (skinEntry != null) {
            this.curSkinEntry = skinEntry;
        }
    }

    /**
     * Scans a copy of dataList and returns true as soon as any entry reports
     * isPackUpdateAndNoShow.
     */
    public boolean hasNewThemeUpdateAndNoShow() {
        ArrayList<SkinEntry> tempCopy = new ArrayList<>(dataList);
        for (SkinEntry skinEntry : tempCopy) {
            if (skinEntry.isPackUpdateAndNoShow()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Defaults to light when no skin is bound.
     */
    public boolean isLight() {
        return curSkinEntry != null ? curSkinEntry.isLight() : true;
    }

    @Override
    public void onDownloadFail(SkinEntry skinEntry) {
        if (skinEntry != null) {
            skinEntry.setDownloading(false);
        }
    }

    @Override
    public boolean onDownloadProgress(SkinEntry skinEntry, int progress) {
        if (skinEntry != null && skinEntry.getProgress() != progress) {
            skinEntry.setDownloading(true);
            skinEntry.setProgress(progress);
            return true;
        }
        return false;
    }

    @Override
    public void onDownloadSuccess(SkinEntry skinEntry) {
        if (skinEntry != null) {
            skinEntry.setDownloading(false);
            skinEntry.setDownloaded(true);
            AppDatabase.getInstance().getSkinEntryDao().insertOrReplace(skinEntry);
        }
    }

}
