/*
 * Lazily created singleton that acts as the app's concrete resource loader. It registers the skin,
 * mood, quote and coloring resources, reads the resource config from shared preferences or the
 * bundled asset, and runs file downloads. Requests enter through downloadResFileAsync, which
 * registers a listener per URL and, for a URL not already in progress, runs downloadResFile on a
 * cached thread pool. downloadResFile marks the URL busy, runs the Retrofit download, and relays
 * each start, progress and finish callback to the main thread, where every listener for that URL
 * is notified. When the download call ends, the URL is freed and the listeners registered up to
 * then are dropped.
 */
package com.lorberio.resimpl;

import android.os.Handler;
import android.os.Looper;

import app.act.ActManager;

import com.lorberio.libserverres.AbsResource;
import com.lorberio.libserverres.ListenerMap;
import com.lorberio.libserverres.ResourceConfig;
import com.lorberio.libserverres.ResourceLoaderBase;
import com.lorberio.libserverres.ServerResManager;
import com.lorberio.resimpl.coloring.ResourceColoring;
import com.lorberio.resimpl.draw.ResourceDrawBgManager;
import com.lorberio.resimpl.mood.ResourceMood;
import com.lorberio.resimpl.quote.ResourceQuote;
import com.lorberio.resimpl.skin.ResourceSkin;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lanleno.MainApplication;
import com.lanleno.database.record.RecordManager;
import com.lanleno.utils.FileUtils;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.ThreadPools;

import app.habit.HabitDataManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.pet.PetManager;

import network.DrawBgRemoteSync;

import app.intent.StringUtils;

public class ResourceManager extends ResourceLoaderBase {
    public static final String CONFIG_DEFAULT = "config.json";
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed
     * instance.
     */
    private static volatile ResourceManager resourceManger;
    /**
     * Bound to the main looper, so every listener notification and listener cleanup runs on the
     * main thread in the order it was posted.
     */
    public final Handler handler;
    /**
     * URLs with a download in progress. Check-and-add goes through methods synchronized on this,
     * so two requests for one URL cannot both start a download.
     */
    private final List<String> downloadingUrl;
    private final ListenerMap mRetrofitListenerMap;
    /**
     * Keyed by each resource's getResourceName and filled by initInMain. The static getters look
     * entries up by fixed names.
     */
    private final HashMap<String, AbsResource> resourceHashMap;

    private ResourceManager() {
        this.handler = new Handler(Looper.getMainLooper());
        this.resourceHashMap = new HashMap<>();
        this.downloadingUrl = Collections.synchronizedList(new ArrayList());
        this.mRetrofitListenerMap = new ListenerMap();
    }

    /**
     * Removes only the listeners captured when the download ended. A listener added later for a
     * fresh download of the same URL stays registered.
     */
    private synchronized void clearListener(String url, HashSet<RetrofitListener> finished) {
        HashSet<RetrofitListener> listenerSet = this.mRetrofitListenerMap.getListenerSet(url);
        if (listenerSet != null) {
            listenerSet.removeAll(finished);
        }
    }

    /**
     * Runs on the main thread via the handler and notifies every listener registered for the URL
     * while holding the monitor.
     */
    private synchronized void notifyOnFinish(String url, boolean done, String err) {
        HashSet<RetrofitListener> listenerSet = this.mRetrofitListenerMap.getListenerSet(url);
        if (listenerSet != null) {
            Iterator<RetrofitListener> it = listenerSet.iterator();
            while (it.hasNext()) {
                it.next().onFinish(url, done, err);
            }
        }
    }

    private synchronized void notifyOnProgress(String url, long cur, long max) {
        HashSet<RetrofitListener> listenerSet = this.mRetrofitListenerMap.getListenerSet(url);
        if (listenerSet != null) {
            Iterator<RetrofitListener> it = listenerSet.iterator();
            while (it.hasNext()) {
                it.next().onProgress(url, cur, max);
            }
        }
    }

    private synchronized void notifyOnStart(String url) {
        HashSet<RetrofitListener> listenerSet = this.mRetrofitListenerMap.getListenerSet(url);
        if (listenerSet != null) {
            Iterator<RetrofitListener> it = listenerSet.iterator();
            while (it.hasNext()) {
                it.next().onStart(url);
            }
        }
    }

    public static ResourceManager getInstance() {
        // Double-checked locking: the synchronized block is entered only while no instance exists,
        // and the second check stops two threads from each creating one.
        if (resourceManger == null) {
            synchronized (ResourceManager.class) {
                if (resourceManger == null) {
                    resourceManger = new ResourceManager();
                }
            }
        }
        return resourceManger;
    }

    public static ResourceColoring getResColoring() {
        // Returns null when nothing is registered under "coloring". The cast fails if another type
        // was stored under that key.
        return (ResourceColoring) getInstance().resourceHashMap.get("coloring");
    }

    public static ResourceMood getResMood() {
        return (ResourceMood) getInstance().resourceHashMap.get("mood");
    }

    public static ResourceQuote getResQuote() {
        return (ResourceQuote) getInstance().resourceHashMap.get("quote");
    }

    public static ResourceSkin getResSkin() {
        return (ResourceSkin) getInstance().resourceHashMap.get("skin");
    }

    private ResourceConfig parseStringToConfig(String json) {
        // null, blank text such as "  ", and JSON that Gson cannot parse all give null. A parse
        // exception is also sent to Crashlytics and logged.
        if (json != null) {
            try {
                if (json.trim().length() > 0) {
                    return new Gson().fromJson(json, ResourceConfig.class);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                log("parseStringToConfig ", "e = " + e.getMessage());
            }
            return null;
        }
        return null;
    }

    public synchronized boolean addRequestUrl(String url) {
        // Returns false for a URL already in progress. Otherwise it claims the URL; the caller
        // must release it with removeRequestUrl.
        if (this.downloadingUrl.contains(url)) {
            return false;
        }
        this.downloadingUrl.add(url);
        return true;
    }

    /**
     * Runs on a worker thread. Returns without doing anything if the URL is already downloading.
     * Once the download call returns or throws IOException, the URL is freed for new requests.
     * Clearing of the listeners registered by then is posted to the same handler, so callbacks
     * queued before it still reach the listeners.
     */
    public void downloadResFile(final String url, File localPath, File localPathTmp) {
        if (addRequestUrl(url)) {
            try {
                // Runs on the worker thread until the download call returns. Each callback is
                // reposted to the main-thread handler rather than run on this thread.
                RetrofitHelper.getInstance().downloadFile(url, localPath, localPathTmp, new RetrofitListener() {
                    @Override
                    public String getUrl() {
                        return url;
                    }

                    @Override
                    public void onFinish(final String url, final boolean done, final String err) {
                        ResourceManager.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ResourceManager.this.notifyOnFinish(url, done, err);
                            }
                        });
                    }

                    @Override
                    public void onProgress(final String url, final long cur, final long max) {
                        ResourceManager.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ResourceManager.this.notifyOnProgress(url, cur, max);
                            }
                        });
                    }

                    @Override
                    public void onStart(final String url) {
                        ResourceManager.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ResourceManager.this.notifyOnStart(url);
                            }
                        });
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
            final HashSet<RetrofitListener> finished;
            // The URL is freed and the listener set is copied under the same lock that
            // downloadResFileAsync holds. A listener is therefore either in this copy or
            // registered after the URL was freed, in which case it starts its own download.
            synchronized (this) {
                removeRequestUrl(url);
                HashSet<RetrofitListener> listenerSet = this.mRetrofitListenerMap.getListenerSet(url);
                finished = listenerSet == null ? new HashSet<RetrofitListener>() : new HashSet<RetrofitListener>(listenerSet);
            }
            // Posted after every callback the download queued, so the finish notification reaches
            // the listeners before they are removed.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    ResourceManager.this.clearListener(url, finished);
                }
            });
        }
    }

    public synchronized void downloadResFileAsync(final String url, final File localPath, final File localPathTmp, final RetrofitListener retrofitListener) {
        // With no network, the listener's onFinish runs right away on the calling thread, not
        // through the handler.
        if (!DrawBgRemoteSync.isNetworkConnected(MainApplication.getInstance())) {
            if (retrofitListener != null) {
                retrofitListener.onFinish(url, false, "network error");
                return;
            }
            return;
        }
        if (StringUtils.isBlank(url)) {
            if (retrofitListener != null) {
                retrofitListener.onFinish(url, false, "url null");
            }
        } else if (this.downloadingUrl.contains(url)) {
            this.mRetrofitListenerMap.addListener(url, retrofitListener);
        } else {
            // The listener is registered before the task starts, so it is in the set when the
            // first onStart is posted.
            this.mRetrofitListenerMap.addListener(url, retrofitListener);
            ThreadPools.cachedExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ResourceManager.this.downloadResFile(url, localPath, localPathTmp);
                }
            });
        }
    }

    public void downloadSkinResFileAsync(String url, File localPath, File localPathTmp, final RetrofitListener retrofitListener) {
        // Only onStart is passed to the caller's listener. Progress and finish events for this
        // request are dropped.
        downloadResFileAsync(url, localPath, localPathTmp, new RetrofitListener() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public void onFinish(String url, boolean done, String err) {
            }

            @Override
            public void onProgress(String url, long cur, long max) {
            }

            @Override
            public void onStart(String url) {
                RetrofitListener retrofitListener2 = retrofitListener;
                if (retrofitListener2 != null) {
                    retrofitListener2.onStart(url);
                }
            }
        });
    }

    public String getMaterialAssetPath() {
        return "file:///android_asset/material/";
    }

    @Override
    public List<AbsResource> getResourceList() {
        // Returns a copy, so changes to the list do not affect the registered resources.
        return new ArrayList(this.resourceHashMap.values());
    }

    @Override
    public String getRootUrl() {
        // The config's rootUrl is the setting (the stored one, else the bundled one); the literal is the fallback.
        ResourceConfig config = readResourceConfig();
        if (config == null || StringUtils.isBlank(config.getRootUrl())) {
            config = readResourceConfigFromApp();
        }
        // Example: a stored config with a blank rootUrl falls back to the bundled asset's config.
        // If that is also missing or blank, the literal bucket URL is returned.
        return config == null || StringUtils.isBlank(config.getRootUrl()) ? "https://res-bucket.example/" : config.getRootUrl();
    }

    @Override
    public void initInMain(ServerResManager serverResManager) {
        // putResourceMap replaces by name, so a resource with the same name as an earlier one
        // overwrites it.
        putResourceMap(new ResourceSkin(serverResManager));
        putResourceMap(new ResourceMood(serverResManager));
        putResourceMap(new ResourceQuote(serverResManager));
        putResourceMap(new ResourceColoring(serverResManager));
    }

    @Override
    public void initInThread() {
        // Calling getInstance forces the singleton to be created here, on the worker thread,
        // before first use.
        ActManager.getInstance();
        HabitDataManager.preload();
    }

    @Override
    public boolean isNetworkConnected() {
        return DrawBgRemoteSync.isNetworkConnected(MainApplication.getAppContext());
    }

    @Override
    public void preloadOther() {
        // Creates these singletons ahead of use. ActManager and HabitDataManager are also touched
        // by initInThread.
        PetManager.getInstance();
        RecordManager.getInstance();
        ResourceDrawBgManager.getInstance();
        ActManager.getInstance();
        HabitDataManager.preload();
    }

    public void putResourceMap(AbsResource absResource) {
        this.resourceHashMap.put(absResource.getResourceName(), absResource);
    }

    @Override
    public ResourceConfig readRemoteConfig() throws IOException {
        return RetrofitHelper.getInstance().readRemoteConfig();
    }

    @Override
    public ResourceConfig readResourceConfig() {
        // The last config saved by saveResourceConfig. It is logged before parsing, and blank or
        // invalid JSON gives null.
        String resourceConfig = SharedPrefUtils.getResourceConfig();
        log("readResourceConfig", "configJson = " + resourceConfig);
        return parseStringToConfig(resourceConfig);
    }

    @Override
    public ResourceConfig readResourceConfigFromApp() {
        // Reads the copy of config.json bundled in assets. It is the fallback when the stored
        // config has no usable rootUrl.
        String readAssetText = FileUtils.readAssetText("config.json", false);
        log("readResourceConfigFromApp", "configJson = " + readAssetText);
        return parseStringToConfig(readAssetText);
    }

    public synchronized void removeRequestUrl(String url) {
        this.downloadingUrl.remove(url);
    }

    @Override
    public void saveResourceConfig(ResourceConfig resourceConfig) {
        try {
            String json = new Gson().toJson(resourceConfig);
            // Only non-blank serialized JSON overwrites the stored config. A serialization failure
            // is reported to Crashlytics and logged, and the stored value stays unchanged.
            if (json != null && json.trim().length() > 0) {
                SharedPrefUtils.setResourceConfig(json);
                StringUtils.isBlank(resourceConfig.getRootUrl());
                log("saveResourceConfig", "configJson = " + json);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            log("saveResourceConfig ", "e = " + e.getMessage());
        }
    }
}
