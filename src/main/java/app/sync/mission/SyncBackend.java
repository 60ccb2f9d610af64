/*
 * Supplies the data-specific side of pack syncing to SyncHelper. It creates packs and missions,
 * converts infos to and from JSON and remote infos, and exports and imports pack items and
 * resources through a directory. It also reports progress. getMaxPackSize limits how many infos
 * one pack holds, and getPackIdPrefix begins every pack id.
 */
package app.sync.mission;

import com.lanleno.drivesync.SyncListener;
import com.lanleno.drivesync.base.LocalInfoPackI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public interface SyncBackend {

    SyncMission createMission(RemotePack remotePack);

    RemotePack createPack(String packId);

    void exportPackItem(LocalInfoPackI localInfoPackI, File file) throws IOException;

    void exportResources(LocalInfoPackI localInfoPackI, File file);

    int getMaxPackSize();

    String getPackIdPrefix();

    String getPackJsonFileName();

    void importPackItem(LocalInfoPackI localInfoPackI, File file) throws IOException;

    void importResources(LocalInfoPackI localInfoPackI, File file);

    ArrayList parseTaskList(String packJson);

    void reportProgress(SyncListener syncListener, float progress, boolean stepFinished);

    RemoteSyncInfo toRemoteInfo(LocalInfoPackI localInfoPackI);

    String toJson(ArrayList infoList);
}
