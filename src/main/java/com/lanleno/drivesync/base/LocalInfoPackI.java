package com.lanleno.drivesync.base;

/**
 * A synced item that travels in packs: its database id, deletion flag and the Drive ids of the
 * zip that holds its files.
 */
public interface LocalInfoPackI extends LocalInfoI {
    long getDbId();

    void setDbId(long dbId);

    boolean isDeleted();

    boolean getHasBigRes();

    String getResZipFileId();

    void setResZipFileId(String resZipFileId);

    String getNewResZipFileId();

    void setNewResZipFileId(String newResZipFileId);
}
