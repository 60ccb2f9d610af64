/*
 * Base class for a server-resource loader. It puts resource directories under the app's internal
 * files directory and sends log output to AppLog at error level under a "ServerRes" tag. It leaves
 * to subclasses the resource list, the root URL, setup on the main thread and on a worker thread,
 * the network check, and reading, fetching and saving the resource config.
 */
package com.lorberio.libserverres;

import java.io.File;
import java.io.IOException;
import java.util.List;

import com.lanleno.MainApplication;

import files.FileChecker;

import app.intent.AppLog;

public abstract class ResourceLoaderBase {
    /**
     * Resolves path under the app's internal files directory and creates any missing directories.
     * The File is returned whether or not mkdirs succeeded.
     */
    public static File getAppDir(String path) {
        // The path is appended after a separator, so "skins/resource" resolves to
        // filesDir/skins/resource.
        File file = new File(MainApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + path);
        if (!FileChecker.exists(file)) {
            file.mkdirs();
        }
        return file;
    }

    public void log(String method, String message) {
        // Logs at error level, so these messages appear even when lower log levels are filtered
        // out.
        AppLog.errorTagged("ServerRes", method, message);
    }

    public void logRes(String tag, String method, String message) {
        // The tag is appended to the prefix, so tag "skin" logs under "ServerRes-skin".
        AppLog.errorTagged("ServerRes-" + tag, method, message);
    }

    public abstract List getResourceList();

    public abstract String getRootUrl();

    public abstract void initInMain(ServerResManager mgr);

    public abstract void initInThread();

    public abstract boolean isNetworkConnected();

    public abstract void preloadOther();

    public abstract ResourceConfig readRemoteConfig() throws IOException;

    public abstract ResourceConfig readResourceConfig();

    public abstract ResourceConfig readResourceConfigFromApp();

    public abstract void saveResourceConfig(ResourceConfig config);
}
