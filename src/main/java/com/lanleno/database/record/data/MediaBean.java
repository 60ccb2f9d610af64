package com.lanleno.database.record.data;

import android.net.Uri;

import java.io.File;

/**
 * An audio (or other media) attachment of a record: its file, type, length in ms and size in
 * bytes, plus an optional name the user gave it.
 */
public class MediaBean {
    public String mimeType;
    public String path;
    public String fileName;
    public long duration;
    public long size;
    public String customName;

    public MediaBean() {
    }

    public MediaBean(String mimeType, File file, long duration) {
        this.mimeType = mimeType;
        this.path = file.getAbsolutePath();
        this.fileName = file.getName();
        this.size = file.length();
        this.duration = duration;
    }

    public Uri parseContentUri() {
        return Uri.fromFile(new File(path));
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }
}
