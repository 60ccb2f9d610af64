package app.sync.mission;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * One pack's sync work: the remote pack, its remote/local pairs, the new local infos, and what
 * the run produced. Status: 0 new, 1 queued, 2 running, 3 ok, 4 failed, 5 nothing to do.
 */
public class SyncMission {
    public final RemotePack pack;
    public int status = 0;
    public boolean needsUpload = true;
    public List pairs = new ArrayList();
    public List newLocalInfos = new ArrayList();
    public ArrayList resultRecords;
    public ArrayList remoteLocalInfos;
    public ArrayList deletedRemoteInfos;
    public String uploadedZipId;
    public HashSet uploadedResZipIds = new HashSet();

    public SyncMission(RemotePack pack) {
        this.pack = pack;
    }

    public RemotePack getPack() {
        return pack;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNeedsUpload(boolean needsUpload) {
        this.needsUpload = needsUpload;
    }

    public List getPairs() {
        return pairs;
    }

    public void setPairs(List pairs) {
        this.pairs = pairs;
    }

    /** Local infos that have no remote entry yet; they join this pack. */
    public void setLocalInfos(List localInfos) {
        this.newLocalInfos = localInfos;
    }

    public List getNewLocalInfos() {
        return newLocalInfos;
    }

    /** The pack's merged content, uploaded as the new pack. */
    public void setMergedLocalInfos(ArrayList mergedLocalInfos) {
        this.resultRecords = mergedLocalInfos;
    }

    public ArrayList getResultRecords() {
        return resultRecords;
    }

    /** Remote items that are new or newer than the local copy: they are saved locally. */
    public void setChangedLocalInfos(ArrayList changedLocalInfos) {
        this.remoteLocalInfos = changedLocalInfos;
    }

    public ArrayList getRemoteLocalInfos() {
        return remoteLocalInfos;
    }

    public void setDeletedInfos(ArrayList deletedInfos) {
        this.deletedRemoteInfos = deletedInfos;
    }

    public List getDeletedRemoteInfos() {
        return deletedRemoteInfos;
    }

    public String getUploadedZipId() {
        return uploadedZipId;
    }

    public void setUploadedZipId(String uploadedZipId) {
        this.uploadedZipId = uploadedZipId;
    }

    public void addUploadedResZipId(String resZipId) {
        uploadedResZipIds.add(resZipId);
    }

    /** Resource zips uploaded by this mission. */
    public HashSet getObsoleteResIds() {
        return uploadedResZipIds;
    }
}
