/*
 * Remote entry for one synced item: sync id, resource file id and update time.
 */
package app.sync.mission;

public interface RemoteSyncInfo {
    String getSyncId();

    String getResDriveFileId();

    long getUpdateTime();
}
