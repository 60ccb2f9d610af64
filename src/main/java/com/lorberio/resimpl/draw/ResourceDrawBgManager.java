/*
 * Keeps the list of drawing-background entries parsed from a JSON config whose "list" field holds
 * an array of DrawBgEntry. A lazily created singleton loads the bundled asset copy synchronously
 * in its constructor. pullRemoteData and updateLocalPacks later replace the list from a remote
 * file or a second asset read, on a background executor. Each load swaps in a new list rather than
 * changing the old one, and readers receive copies of the entries. The class also hands out
 * storage directories under the app's files directory, creating each one when it is first asked
 * for.
 */
package com.lorberio.resimpl.draw;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanleno.MainApplication;
import com.lanleno.editor.action.model.DrawBgEntry;
import com.lanleno.utils.AppUtils;
import com.lanleno.utils.ThreadPools;
import com.lanleno.utils.FileUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.lorberio.resimpl.RetrofitHelper;

import org.json.JSONObject;

import app.intent.AppLog;
import app.intent.StringUtils;

public class ResourceDrawBgManager {

    public static final String TAG = ResourceDrawBgManager.class.getSimpleName();

    public static final String BACKGROUND_ROOT_URL = "";
    public static final String BACKGROUND_PREFIX = "drawbg_";
    public static final String BACKGROUND_SEPARATOR = "_";
    public static final String BACKGROUND_COVER_SUFFIX = "_cover";
    public static final String BACKGROUND_HEADER_SUFFIX = "_header";
    private static final String BACKGROUND_CONFIG_DEFAULT = "draw_bg.json";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ResourceDrawBgManager sInstance;

    private Gson gson = new Gson();

    /**
     * Replaced as a whole by deliverJson, possibly from an executor thread; volatile makes the new
     * reference visible to readers on other threads.
     */
    private volatile List<DrawBgEntry> mEntryList = new ArrayList<>();

    private ResourceDrawBgManager() {
        updateFirst();
    }

    /**
     * Each entry is copied through DrawBgEntry's copy constructor, so callers can change what they
     * receive without touching the shared list.
     */
    private List<DrawBgEntry> cloneBackgroundPackList() {
        List<DrawBgEntry> ret = new ArrayList<>();
        for (DrawBgEntry entry : mEntryList) {
            ret.add(new DrawBgEntry(entry));
        }
        return ret;
    }

    public static File getBackgroundCoverDir() {
        // Creates the directory and its parents when absent; the File is returned whether or not
        // creation succeeded.
        File dir = new File(AppUtils.getFilesDirectory().getAbsolutePath() + "/backgrounds/cover");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getBackgroundResourceDir() {
        File dir = new File(AppUtils.getFilesDirectory().getAbsolutePath() + "/backgrounds/resource");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getHabitDrawsDir() {
        File dir = new File(AppUtils.getFilesDirectory().getAbsolutePath() + File.separator + "habit" + File.separator + "draws");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getHabitExerciseDir() {
        File dir = new File(AppUtils.getFilesDirectory().getAbsolutePath() + File.separator + "habit" + File.separator + "exercise");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Double-checked locking: the synchronized block runs only while no instance exists, and the
     * second null check stops two racing threads from both constructing one.
     */
    public static ResourceDrawBgManager getInstance() {
        if (sInstance == null) {
            synchronized (ResourceDrawBgManager.class) {
                if (sInstance == null) {
                    sInstance = new ResourceDrawBgManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Expects an object such as {"list":[...]}; the "list" value is read as a string and parsed by
     * Gson into a list of entries. A missing "list" gives an empty string, for which Gson returns
     * null; malformed JSON is logged and yields an empty list.
     */
    private List<DrawBgEntry> parseBgEntryListJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String list = jsonObject.optString("list");

            Type type = new TypeToken<ArrayList<DrawBgEntry>>() {
            }.getType();
            return gson.fromJson(list, type);
        } catch (Exception e) {
            resLog("parseBgEntryListJson", "exception = " + e.getMessage());
        }
        return new ArrayList<>();
    }

    public static void resLog(String module, String message) {
        AppLog.errorTagged(TAG, module, message);
    }

    public void deliverJson(String jsonString, boolean isDelayEvent) {
        if (StringUtils.isBlank(jsonString))
            return;
        // A null result, from a config without "list", keeps the current entries; an empty list
        // from a parse failure replaces them.
        List<DrawBgEntry> drawBgEntries = parseBgEntryListJson(jsonString);
        if (drawBgEntries != null) {
            mEntryList = new ArrayList<>(drawBgEntries);
            resLog("updateFirst", "mEntryList = " + mEntryList);
        }
    }

    public List<DrawBgEntry> getBgEntryList() {
        return cloneBackgroundPackList();
    }

    public void pullRemoteData() {
        // Runs on the cached executor so the network read stays off the caller's thread; any
        // failure is only logged and the current list is kept.
        ThreadPools.cachedExecutor.execute(() -> {
            try {
                deliverJson(RetrofitHelper.getInstance().readRemoteConfigJson("android_config/" + BACKGROUND_CONFIG_DEFAULT), true);
            } catch (Exception e) {
                resLog("pullRemoteData", "exception = " + e.getMessage());
            }
        });
    }

    /**
     * Called from the constructor, so the first getInstance returns with the bundled asset entries
     * already loaded.
     */
    public void updateFirst() {
        synchronized (this) {
            resLog("updateFirst", "");
            String jsonString = FileUtils.readAssetText(BACKGROUND_CONFIG_DEFAULT, false);
            resLog("updateFirst", "json = " + jsonString);
            deliverJson(jsonString, false);
        }
    }

    public void updateLocalPacks() {
        ThreadPools.cachedExecutor.execute(() -> {
            // Holds the same lock as updateFirst, so the two asset loads do not interleave their
            // reads and list swaps.
            synchronized (ResourceDrawBgManager.this) {
                resLog("updateLocalPacks", "");
                String localString = FileUtils.readAssetText(BACKGROUND_CONFIG_DEFAULT, true);
                deliverJson(localString, true);
            }
        });
    }
}
