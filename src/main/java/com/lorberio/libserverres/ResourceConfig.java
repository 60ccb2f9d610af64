/*
 * Holds the resource configuration read from storage, the network or the app bundle. It carries a
 * version with its refresh interval, expiry text, root URL and gate condition, bookkeeping for the
 * last pull time and app version code, and one ResourceEntry per named resource. update merges a
 * newer config into this one and records pending versions on the entries; updateSuccess later
 * promotes a resource's pending version once its data has been refreshed. The Parcel constructor,
 * readFromParcel and writeToParcel must keep the same field order.
 */
package com.lorberio.libserverres;

import android.os.Parcel;
import android.os.Parcelable;

import app.intent.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ResourceConfig implements Parcelable  {

    private String rootUrl;

    private long version;

    /**
     * Refresh interval in hours as text; ServerResManager.parseRefreshInterval turns it into
     * milliseconds.
     */
    private String refresh;

    /**
     * Expression checked by ServerResManager.evalCondition before this config may be merged; the
     * word appCode stands for the app version code.
     */
    private String condition;

    private String newExpire;

    /**
     * Epoch milliseconds stamped when the config is saved after a change, compared with the
     * refresh interval.
     */
    private long lastPullTime;

    /**
     * Zero means not yet recorded; a non-zero value that differs from the running app forces a
     * remote pull.
     */
    private long appVersionCode;

    private List<ResourceEntry> resources;

    public ResourceConfig(ResourceConfig config){
        version = config.version;
        refresh = config.refresh;
        newExpire = config.newExpire;
        condition = config.condition;
        rootUrl = config.rootUrl;
        lastPullTime = config.lastPullTime;
        appVersionCode = config.appVersionCode;
        // The resources list object is shared, not copied, so changing entries through either
        // config affects both.
        resources = config.resources;
    }

    public ResourceConfig(Parcel in) {
        // Read order must mirror writeToParcel: version, refresh, newExpire, condition, rootUrl,
        // lastPullTime, appVersionCode, resources.
        version = in.readLong();
        refresh = in.readString();
        newExpire = in.readString();
        condition = in.readString();
        rootUrl = in.readString();
        lastPullTime = in.readLong();
        appVersionCode = in.readLong();
        resources = in.createTypedArrayList(ResourceEntry.CREATOR);
    }

    public static final Creator<ResourceConfig> CREATOR = new Creator<ResourceConfig>() {
        @Override
        public ResourceConfig createFromParcel(Parcel in) {
            return new ResourceConfig(in);
        }

        @Override
        public ResourceConfig[] newArray(int size) {
            return new ResourceConfig[size];
        }
    };

    public ResourceConfig() {

    }

    public ResourceEntry findResourceEntry(String name) {
        ResourceEntry result = null;
        // A blank name or a missing list gives null; otherwise the first entry whose name matches
        // exactly, case included, wins.
        if (!StringUtils.isBlank(name)){
            List<ResourceEntry> resources = getResources();
            if (resources != null){
                for (ResourceEntry entry : resources){
                    if (name.equals(entry.getName())){
                        result = entry;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public String getCondition() {
        return condition;
    }

    public long getLastPullTime() {
        return lastPullTime;
    }

    public String getNewExpire() {
        return newExpire;
    }

    public String getRefresh() {
        return refresh;
    }

    public List<ResourceEntry> getResources() {
        return resources;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    public long getVersion() {
        return version;
    }

    public void readFromParcel(Parcel in) {
        version = in.readLong();
        refresh = in.readString();
        newExpire = in.readString();
        condition = in.readString();
        rootUrl = in.readString();
        lastPullTime = in.readLong();
        appVersionCode = in.readLong();
        resources = in.createTypedArrayList(ResourceEntry.CREATOR);
    }

    public void setAppVersionCode(long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setLastPullTime(long lastPullTime) {
        this.lastPullTime = lastPullTime;
    }

    public void setNewExpire(String newExpire) {
        this.newExpire = newExpire;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public void setResources(List<ResourceEntry> resources) {
        this.resources = resources;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "ResourceConfig{" +
                "version=" + version +
                ", refresh='" + refresh + '\'' +
                ", newExpire='" + newExpire + '\'' +
                ", condition='" + condition + '\'' +
                ", rootUrl='" + rootUrl + '\'' +
                ", lastPullTime=" + lastPullTime +
                ", appVersionCode=" + appVersionCode +
                ", resources=" + resources +
                '}';
    }

    /**
     * @return true刷新数据，false数据未更新
     */
    public boolean update(ResourceConfig newConfig, boolean fromApp) {
        boolean refresh = false;
        // Top-level fields change only for a strictly higher version; condition, lastPullTime and
        // appVersionCode are never taken from newConfig. Example: version 3 and incoming 5 copy
        // version, expiry, refresh and root URL, and set refresh to true.
        if (version < newConfig.getVersion()) {
            setVersion(newConfig.getVersion());
            setNewExpire(newConfig.getNewExpire());
            setRefresh(newConfig.getRefresh());
            setRootUrl(newConfig.getRootUrl());
            refresh = true;
        }
        List<ResourceEntry> resources = newConfig.getResources();
        if (resources != null){
            if (this.resources == null){
                this.resources = new ArrayList<>();
            }
            for (ResourceEntry entry : resources){
                String name = entry.getName();
                // Entries without a name are skipped.
                if ((!StringUtils.isBlank(name))){
                    ResourceEntry curEntry = findResourceEntry(name);
                    if (curEntry == null){
                        // A new entry starts at version 0, so any incoming version above 0 marks
                        // it as pending.
                        curEntry = new ResourceEntry();
                        curEntry.setName(name);
                        this.resources.add(curEntry);
                    }
                    // Example: stored FontPack at version 2 and incoming version 4 set versionNew
                    // to 4, while version stays 2 until updateSuccess; the |= keeps any earlier
                    // true.
                    refresh |= curEntry.needUpdate(entry, fromApp);
                }
            }
        }
        return refresh;
    }

    public boolean updateSuccess(String resourceName) {
        boolean updateSuccess = false;
        ResourceEntry entry = findResourceEntry(resourceName);
        if (entry != null){
            // Promotes only a pending version: with version 2 and versionNew 4 the entry becomes 4
            // and true is returned; an unknown name or nothing pending returns false.
            if (entry.getVersionNew() > entry.getVersion()){
                entry.setVersion(entry.getVersionNew());
                updateSuccess = true;
            }
        }
        return updateSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(version);
        dest.writeString(refresh);
        dest.writeString(newExpire);
        dest.writeString(condition);
        dest.writeString(rootUrl);
        dest.writeLong(lastPullTime);
        dest.writeLong(appVersionCode);
        // Written in the same order the Parcel constructor and readFromParcel read.
        dest.writeTypedList(resources);
    }
}
