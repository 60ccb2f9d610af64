/*
 * Coordinates resource updates through one instance created by init with a ResourceLoaderBase
 * host. Creation runs host.initInMain on the calling thread and queues loadLocalConfig on the sync
 * executor. That step initializes every resource, merges the bundled config into the saved one,
 * tells each resource what to load, then schedules checkUpdate on the main thread two minutes
 * later. checkUpdate moves to the executor and, if the refresh interval has passed or the app
 * version changed, merges the remote config the same way. Resources report back through
 * notifyUpdateSuccess, which promotes the entry's version and saves the config.
 */
package com.lorberio.libserverres;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;

import com.lanleno.MainApplication;
import timeutil.TimeConversions;
import app.intent.AppVersionUtils;
import com.lanleno.utils.ThreadPools;
import app.intent.StringUtils;

import net.sourceforge.jeval.Evaluator;

public class ServerResManager {

    /**
     * Copied from the host in the constructor, so it is set once an instance exists.
     */
    public static String rootUrl;
    /**
     * Written once under init's double-checked lock; volatile so other threads see a fully built
     * instance.
     */
    public static volatile ServerResManager instance;
    public static ExecutorService syncExecutor;
    /**
     * Main-looper handler used for the delayed update check and for every listener callback posted
     * by AbsResource.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable checkUpdateTask = new Runnable() {
        @Override
        public void run() {
            checkUpdate();
        }
    };
    public final ResourceLoaderBase host;
    /**
     * Written on the executor in loadLocalConfig and null until then; methods that need it return
     * early while it is null.
     */
    public volatile ResourceConfig curResourceConfig;


    public ServerResManager(ResourceLoaderBase host) {
        this.host = host;
        rootUrl = host.getRootUrl();
        initLocal();
    }

    public static ServerResManager getInstance() {
        return instance;
    }

    public static ExecutorService getSyncExecutor() {
        if (syncExecutor == null) {
            synchronized (ServerResManager.class) {
                if (syncExecutor == null) {
                    syncExecutor = ThreadPools.newThreadPool(1, 1, 10L, "resource_config-sync");
                }
            }

        }
        return syncExecutor;
    }

    public static void init(ResourceLoaderBase host) {
        // Later calls keep the first instance and ignore their host argument.
        if (instance == null) {
            synchronized (ServerResManager.class) {
                if (instance == null) {
                    instance = new ServerResManager(host);
                }
            }
        }
    }

    public final boolean shouldPullRemoteConfig(ResourceConfig mResourceConfig) {
        // A null config always asks for a pull.
        boolean bootCondition = true;
        if (mResourceConfig != null) {
            long currentTimeMillis = System.currentTimeMillis();
            long lastPullTime = mResourceConfig.getLastPullTime();
            long refreshLatency = currentTimeMillis - lastPullTime;
            // Example: refresh "6" gives 21,600,000 ms, so a last pull seven hours ago returns
            // true and one five hours ago returns false.
            long refresh = parseRefreshInterval(mResourceConfig.getRefresh());
            if (refreshLatency > refresh) {
                bootCondition = true;
            } else {
                bootCondition = false;
            }

            try {

                long appVersionCode = AppVersionUtils.getVersionCode(MainApplication.getAppContext());
                long preAppVersionCode = mResourceConfig.getAppVersionCode();
                // An app version change forces a pull; a stored 0 means no version was recorded
                // yet, so it does not.
                if (preAppVersionCode != 0 && appVersionCode != preAppVersionCode) {
                    bootCondition = true;
                }
                // Records the running version on the config object only; it is persisted when the
                // config is next saved.
                mResourceConfig.setAppVersionCode(appVersionCode);
            } catch (Exception e) {

            }
        }

        return bootCondition;
    }

    public void checkUpdate() {
        logDebug("checkUpdateFirstConfig", "----------");

        // Returns silently before the local config has loaded or without network; nothing
        // reschedules the check here.
        if (curResourceConfig == null) {
            return;
        }
        if (!host.isNetworkConnected()) {
            return;
        }

        //线程只一个，能保证不会并发下载网络
        getSyncExecutor().execute(() -> {
            checkRemoteUpdate();
        });
    }

    /**
     * For each entry with versionNew > version, the matching resource reloads from bundled data if
     * fromApp, otherwise from the network. Every resource not told to reload gets initCheck once.
     */
    public final void checkUpdateSecondConfig() {
        logDebug("checkUpdateSecondConfig", "----------");

        if (curResourceConfig == null) {
            return;
        }
        List<AbsResource> resourceList = host.getResourceList();

        List<ResourceEntry> newResList = curResourceConfig.getResources();
        logDebug("checkUpdateSecondConfig", "resourceList = " + newResList);
        // A config with no entry list leaves every resource untouched, initCheck included.
        if (newResList != null) {
            for (AbsResource resource : resourceList) {
                if (resource == null) {
                    continue;
                }
                boolean updated = false;

                for (ResourceEntry newEntry : newResList) {
                    if (newEntry == null) {
                        continue;
                    }
                    if (StringUtils.equalsSafe(resource.getResourceName(), newEntry.getName())) {
                        // Pending means versionNew above version; the entry stays pending until
                        // notifyUpdateSuccess promotes it.
                        if (newEntry.getVersionNew() > newEntry.getVersion()) {
                            if (newEntry.isFromApp()) {
                                logDebug("checkUpdateSecondConfig", "updateLocalPacks " + newEntry.getName());
                                resource.updateFromLocalData();
                            } else {
                                logDebug("checkUpdateSecondConfig", "pullRemoteData " + newEntry.getName());
                                resource.pullRemoteData();
                            }
                            updated = true;
                        }
                    }
                }
                if (!updated) {
                    resource.initCheck(MainApplication.getAppContext());
                }
            }
        }
    }

    public boolean evalCondition(String condition) {
        if (StringUtils.isBlank(condition)) {
            // A blank condition always allows the merge.
            return true;
        }
        Context appContext = MainApplication.getAppContext();
        long appVersionCode = AppVersionUtils.getVersionCode(appContext);
        logDebug("evalCondition", "appCode = " + appVersionCode + " condition = " + condition);
        // Every occurrence of appCode is replaced with the number. Example: "appCode >= 100" with
        // version 120 becomes "120 >= 100", which evaluates to true.
        String conditionReplaced = condition.replace("appCode", String.valueOf(appVersionCode));
        logDebug("evalCondition", "conditionReplace = " + conditionReplaced);
        boolean evaluate = false;
        try {
            Evaluator evaluator = new Evaluator();
            evaluate = evaluator.getBooleanResult(conditionReplaced);
            logDebug("evalCondition", "evaluate = " + evaluate);
        } catch (Exception e) {
            // Evaluation errors reject the merge, since evaluate stays false.
            e.printStackTrace();
            logDebug("evalCondition", "exception = " + e.getMessage());
        }
        return evaluate;
    }

    /**
     * @param fromSpace 刷新间隔，单位小时
     * @return 毫秒
     */
    public final long parseRefreshInterval(String fromSpace) {
        long interval;
        try {
            // Example: "0.5" gives 1,800,000 ms; null or non-numeric text throws and falls back to
            // one day.
            float refreshTime = Float.parseFloat(fromSpace);
            interval = (long) (refreshTime * 3600000f);
        } catch (Exception e) {
            //1天
            interval = 86400000L;
        }
        return interval;
    }

    public ResourceLoaderBase getHost() {
        return host;
    }

    public final void initLocal() {
        logDebug("init", "----------");

        Context context = MainApplication.getAppContext();

        // Runs on the constructor's thread before the loading work is queued.
        host.initInMain(this);

        getSyncExecutor().execute(() -> {
            loadLocalConfig(context);
        });
    }

    public final void checkRemoteUpdate() {
        // Same guards as checkUpdate, checked again because the state may change before the
        // executor runs this task.
        if (curResourceConfig == null) {
            return;
        }
        if (!host.isNetworkConnected()) {
            return;
        }

        // The interval and app-version test decides whether the network is read at all.
        if (!shouldPullRemoteConfig(curResourceConfig)) {
            return;
        }

        ResourceConfig newResourceConfig = null;
        try {
            newResourceConfig = host.readRemoteConfig();
            logDebug("checkUpdateFirstConfig", "newResourceConfig = " + newResourceConfig);
            if (updateConfig(curResourceConfig, newResourceConfig, false)) {
                // lastPullTime is stamped and the config saved only when the merge changed
                // something.
                curResourceConfig.setLastPullTime(System.currentTimeMillis());
                host.saveResourceConfig(curResourceConfig);
                checkUpdateSecondConfig();

            }
        } catch (Exception e) {
            e.printStackTrace();
            logDebug("checkUpdateFirstConfig", "e = " + e);
        }
    }

    public final void loadLocalConfig(Context context) {
        // Runs on the sync executor; every resource is initialized before the configs are read and
        // before any of them is told to load.
        host.initInThread();

        List<AbsResource> resourceList = host.getResourceList();

        for (AbsResource resource : resourceList) {
            resource.init(context);
        }

        curResourceConfig = host.readResourceConfig();
        logDebug("init", "mCurResourceConfig = " + curResourceConfig);

        ResourceConfig defaultResourceConfig = host.readResourceConfigFromApp();
        logDebug("init", "defaultResourceConfig = " + defaultResourceConfig);
        // With no saved config, the bundled one, if present, is copied, stamped and saved, and
        // each resource loads its first data through updateFromLocalFirst.
        if (curResourceConfig == null) {
            logDebug("init", "local null");
            if (defaultResourceConfig != null) {
                curResourceConfig = new ResourceConfig(defaultResourceConfig);
                curResourceConfig.setLastPullTime(System.currentTimeMillis());
                host.saveResourceConfig(curResourceConfig);
            }
            for (AbsResource resource : resourceList) {
                resource.updateFromLocalFirst(context);
            }
        } else {
            logDebug("init", "local compare");
            // A saved config is merged with the bundled one as fromApp, so entries raised by a
            // newer app build reload from bundled data.
            if (updateConfig(curResourceConfig, defaultResourceConfig, true)) {
                logDebug("init", "local updateConfig");
                curResourceConfig.setLastPullTime(System.currentTimeMillis());
                host.saveResourceConfig(curResourceConfig);
                checkUpdateSecondConfig();
            } else {
                for (AbsResource resource : resourceList) {
                    resource.initCheck(context);
                }
            }
        }


        // Removing first keeps a single pending check even if this runs again.
        mainHandler.removeCallbacks(checkUpdateTask);
        // The first remote check comes two minutes after loading ends.
        mainHandler.postDelayed(checkUpdateTask, TimeConversions.minutesToMillis(2));

        host.preloadOther();
    }


    public final void markUpdateSuccess(String resourceName) {
        boolean updateSuccess = false;
        if (curResourceConfig != null) {
            updateSuccess = curResourceConfig.updateSuccess(resourceName);
            if (updateSuccess) {
                // Saved only when a pending version was promoted.
                host.saveResourceConfig(curResourceConfig);
            }
        }
    }

    public void logDebug(String category, String message) {
        host.log(category, message);
    }

    /**
     * @param curConfig 当前配置
     * @param newConfig 新配置或者原始配置
     * @param fromApp   true  其中第二个参数为app默认配置，false为网络配置
     * @return 刷新返回true，无刷新返回false
     */
    public boolean updateConfig(ResourceConfig curConfig, ResourceConfig newConfig, boolean fromApp) {
        logDebug("updateConfig", "fromDefault = " + fromApp);
        logDebug("updateConfig", "curConfig = " + curConfig);
        logDebug("updateConfig", "newConfig = " + newConfig);
        boolean refresh = false;
        // Either config being null means no change.
        if (curConfig != null && newConfig != null) {
            String condition = newConfig.getCondition();
            logDebug("updateConfig", "condition = " + condition);
            // The incoming config's condition gates the whole merge; a false condition leaves
            // curConfig untouched.
            if (evalCondition(condition)) {
                refresh = curConfig.update(newConfig, fromApp);
            }
            logDebug("updateConfig", "update = " + refresh);
        }

        return refresh;
    }

    /**
     * 数据更新成功，刷新本地配置
     */
    public void notifyUpdateSuccess(String resourceName) {
        logDebug("updateSuccess", resourceName + " -----");
        if (StringUtils.isBlank(resourceName)) {
            return;
        }
        // Queued on the sync executor, after any config load or remote check already waiting
        // there.
        getSyncExecutor().execute(() -> markUpdateSuccess(resourceName));
    }
}
