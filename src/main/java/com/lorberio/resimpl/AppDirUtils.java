/*
 * Builds paths under the app's internal files directory for skins, colorings, habit records, mood
 * records and sync transfers. It creates each directory as it is asked for. Directory getters
 * create the directory and all missing parents. File getters only resolve a name inside such a
 * directory and never create the file itself. A failed mkdirs is not reported, so callers get a
 * File that may not exist.
 */
package com.lorberio.resimpl;

import java.io.File;

import com.lanleno.MainApplication;

import files.FileChecker;

public class AppDirUtils {
    public static File getAppDir(String path) {
        // filesDir plus separator plus path, e.g. "habit/draws" becomes filesDir/habit/draws.
        File file = new File(MainApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + path);
        if (!FileChecker.exists(file)) {
            file.mkdirs();
        }
        return file;
    }

    private static File getAppDirNoCache(String path) {
        // Same layout as getAppDir, but it checks existence with File.exists directly instead of
        // FileChecker. Only the sync directories go through this method.
        File file = new File(MainApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getColoringResourceDir() {
        return getAppDir("colorings" + File.separator + "resource");
    }

    public static File getColoringResourceTempDir() {
        return getAppDir("colorings" + File.separator + "resourceTemp");
    }

    public static File getColoringWorkDir() {
        return getAppDir("habit" + File.separator + "coloring");
    }

    /**
     * Creates the coloring work directory if needed, but not the named file.
     */
    public static File getColoringWorkFile(String fileName) {
        return new File(getColoringWorkDir(), fileName);
    }

    public static File getHabitDrawsDir() {
        return getAppDir("habit" + File.separator + "draws");
    }

    /**
     * Resolves to habit_records/syncId/draws.
     */
    public static File getHabitRecordDrawDir(String syncId) {
        return getHabitRecordsDir(syncId, "draws");
    }

    /**
     * Only the parent directory is created. The returned file may not exist yet.
     */
    public static File getHabitRecordDrawFile(String syncId, String fileName) {
        return new File(getHabitRecordDrawDir(syncId), fileName);
    }

    public static File getHabitRecordPicFile(String syncId, String fileName) {
        return new File(getHabitRecordPicsDir(syncId), fileName);
    }

    public static File getHabitRecordPicsDir(String syncId) {
        return getHabitRecordsDir(syncId, "pics");
    }

    /**
     * Layout is habit_records/syncId/subDir, so ("42", "pics") gives habit_records/42/pics.
     */
    public static File getHabitRecordsDir(String syncId, String subDir) {
        String separator = File.separator;
        return getAppDir("habit_records" + separator + syncId + separator + subDir);
    }

    public static File getMoodDiaryDrawsDir() {
        return getAppDir("mooddiary" + File.separator + "draws");
    }

    public static File getMoodRecordAudioFile(String syncId, String fileName) {
        return new File(getMoodRecordAudiosDir(syncId), fileName);
    }

    public static File getMoodRecordAudiosDir(String syncId) {
        return getMoodRecordsDir(syncId, "audios");
    }

    public static File getMoodRecordPicFile(String syncId, String fileName) {
        return new File(getMoodRecordPicsDir(syncId), fileName);
    }

    public static File getMoodRecordPicsDir(String syncId) {
        return getMoodRecordsDir(syncId, "pics");
    }

    /**
     * The mood tree is rooted at "records", not "habit_records", so ("7", "audios") gives
     * records/7/audios.
     */
    public static File getMoodRecordsDir(String syncId, String subDir) {
        String separator = File.separator;
        return getAppDir("records" + separator + syncId + separator + subDir);
    }

    /**
     * Creates records/syncId itself, without any subdirectory.
     */
    public static File getMoodRecordsRootDir(String syncId) {
        return getAppDir("records" + File.separator + syncId);
    }

    public static File getSkinResourceDir() {
        return getAppDir("skins" + File.separator + "resource");
    }

    public static File getSkinResourceTempDir() {
        return getAppDir("skins" + File.separator + "resourceTemp");
    }

    /**
     * ("download") gives filesDir/sync/download.
     */
    public static File getSyncDir(String subDir) {
        return getAppDirNoCache("sync" + File.separator + subDir);
    }

    public static File getSyncDownloadDir() {
        return getSyncDir("download");
    }

    public static File getSyncUploadDir() {
        return getSyncDir("upload");
    }
}
