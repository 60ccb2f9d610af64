package com.lanleno.drivesync.base;

/**
 * A synced item that travels as a pack: its database row plus, when it has any, a zip of its
 * files (pictures, audio, drawings) uploaded under its own file id.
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
