package com.lanleno.drivesync.mission;

import app.sync.mission.SyncBackend;
import app.sync.mission.SyncHelper;

/** Pack syncer for one record type; the storage (Drive or local files) is chosen by SyncHelper. */
public class RecordSyncer extends SyncHelper {
    public RecordSyncer(SyncBackend backend) {
        super(backend);
    }
}
