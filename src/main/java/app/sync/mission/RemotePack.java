/*
 * Describes a remote pack: its id, its drive file id and its list of infos.
 */
package app.sync.mission;

import java.util.List;

public interface RemotePack {
    String getDriveFileId();

    List getInfoList();

    String getPackId();

    void setDriveFileId(String driveFileId);

    void setInfoList(List infoList);
}
