/*
 * Collects the outcome of a file save: where the file went, as a name, parent path, content Uri
 * and File, plus its mime type, a result code, success and failure counts, and accumulated failure
 * text.
 */
package com.lanleno.model;

import android.net.Uri;

import java.io.File;

public class SaveResponse {
    public String fileName;
    public String parentAbsPath;
    public Uri uri;
    public File file;
    public String mimeType;
    /**
     * resultCode and the two counts have no accessors and are set directly on the fields.
     */
    public int resultCode;
    public int failCount;
    public int successCount;
    /**
     * This builder is final and kept for the object's whole life. Messages are appended with no
     * separator, so two messages run together unless they carry their own delimiters.
     */
    public final StringBuilder failReason = new StringBuilder();

    public StringBuilder appendFailReason(String failMessage) {
        // Returns the same builder so more text can be chained, and a null message appends "null".
        return failReason.append(failMessage);
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }


    public String getMimeType() {
        return mimeType;
    }

    public Uri getUri() {
        return uri;
    }


    public void setFile(File file) {
        this.file = file;
    }


    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setParentAbsPath(String parentAbsPath) {
        this.parentAbsPath = parentAbsPath;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "SaveResponse{" +
                "fileName='" + fileName + '\'' +
                ", parentAbsPath='" + parentAbsPath + '\'' +
                ", uri=" + uri +
                ", file=" + file +
                ", mimeType='" + mimeType + '\'' +
                ", failReason=" + failReason +
                ", resultCode=" + resultCode +
                ", failCount=" + failCount +
                ", successCount=" + successCount +
                '}';
    }
}
