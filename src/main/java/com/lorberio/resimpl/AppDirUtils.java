package com.lorberio.resimpl;

import java.io.File;

import com.lanleno.MainApplication;

import files.FileChecker;

public class AppDirUtils {
    /**
     * path is relative to the app's internal files directory. Missing directories are created, and
     * the File is returned whether or not creation succeeded.
     */
    public static File getAppDir(String path) {
        File file = new File(MainApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + path);
        if (!FileChecker.exists(file)) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Same as getAppDir, but checks existence with File.exists directly instead of FileChecker.
     * Only the sync directories use it.
     */
    private static File getAppDirNoCache(String path) {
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
     * Only the parent directory is created; the file itself is not.
     */
    public static File getColoringWorkFile(String str) {
        return new File(getColoringWorkDir(), str);
    }

    public static File getHabitDrawsDir() {
        return getAppDir("habit" + File.separator + "draws");
    }

    public static File getHabitRecordDrawDir(String str) {
        return getHabitRecordsDir(str, "draws");
    }

    public static File getHabitRecordDrawFile(String str, String str2) {
        return new File(getHabitRecordDrawDir(str), str2);
    }

    public static File getHabitRecordPicFile(String str, String str2) {
        return new File(getHabitRecordPicsDir(str), str2);
    }

    public static File getHabitRecordPicsDir(String str) {
        return getHabitRecordsDir(str, "pics");
    }

    /**
     * Layout is habit_records/str/str2, so ("42", "pics") gives habit_records/42/pics.
     */
    public static File getHabitRecordsDir(String str, String str2) {
        String str3 = File.separator;
        return getAppDir("habit_records" + str3 + str + str3 + str2);
    }

    public static File getMoodDiaryDrawsDir() {
        return getAppDir("mooddiary" + File.separator + "draws");
    }

    public static File getMoodRecordAudioFile(String str, String str2) {
        return new File(getMoodRecordAudiosDir(str), str2);
    }

    public static File getMoodRecordAudiosDir(String str) {
        return getMoodRecordsDir(str, "audios");
    }

    public static File getMoodRecordPicFile(String str, String str2) {
        return new File(getMoodRecordPicsDir(str), str2);
    }

    public static File getMoodRecordPicsDir(String str) {
        return getMoodRecordsDir(str, "pics");
    }

    /**
     * Mood records live under "records", not "mood": ("42", "audios") gives records/42/audios.
     */
    public static File getMoodRecordsDir(String str, String str2) {
        String str3 = File.separator;
        return getAppDir("records" + str3 + str + str3 + str2);
    }

    public static File getMoodRecordsRootDir(String str) {
        return getAppDir("records" + File.separator + str);
    }

    public static File getSkinResourceDir() {
        return getAppDir("skins" + File.separator + "resource");
    }

    public static File getSkinResourceTempDir() {
        return getAppDir("skins" + File.separator + "resourceTemp");
    }

    public static File getSyncDir(String str) {
        return getAppDirNoCache("sync" + File.separator + str);
    }

    public static File getSyncDownloadDir() {
        return getSyncDir("download");
    }

    public static File getSyncUploadDir() {
        return getSyncDir("upload");
    }
}
