package app.sync.mission;

/**
 * Pairs a remote sync info with its local counterpart; the local side is null when the item exists
 * only remotely. The constructor takes the remote side first.
 */
public final class SyncInfoPair {
    public Object localInfo;
    public Object remoteInfo;

    public SyncInfoPair(Object remoteInfo, Object localInfo) {
        this.remoteInfo = remoteInfo;
        this.localInfo = localInfo;
    }

    public final Object getLocalInfo() {
        return this.localInfo;
    }

    public final Object getRemoteInfo() {
        return this.remoteInfo;
    }
}
