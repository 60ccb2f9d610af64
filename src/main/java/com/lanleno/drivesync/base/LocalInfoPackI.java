package com.lanleno.drivesync.base;

/**
<<<<<<< HEAD
 * A synced item that travels as a pack: its database row plus, when it has any, a zip of its
 * files (pictures, audio, drawings) uploaded under its own file id.
 */
public interface LocalInfoPackI extends LocalInfoI {

=======
 * A synced item that travels in packs: its database id, deletion flag and the Drive ids of the
 * zip that holds its files.
 */
public interface LocalInfoPackI extends LocalInfoI {
>>>>>>> misc
    long getDbId();

    void setDbId(long dbId);

    boolean isDeleted();

    boolean getHasBigRes();

    String getResZipFileId();

    void setResZipFileId(String resZipFileId);

    String getNewResZipFileId();

    void setNewResZipFileId(String newResZipFileId);
}
