/*
 * Wraps a mood record row and its ordered acts as one unit for the lists, the text export and
 * sync. The sync id comes from the bean's createTime, the update time from its updateTime, and the
 * db id from its recordKey. The diary is a cache in front of the bean's writeJson, and
 * getWriteEntry and setWriteEntry keep the two in step. The resource zip ids and the checked flag
 * exist only on the object.
 */
package com.lanleno.database.record.data;

import android.content.Context;

import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.record.RecordManager;
import com.lanleno.drivesync.base.LocalInfoPackI;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.skin.view.SkinViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dialog.CheckableItem;
import app.intent.StringUtils;

/**
 * A mood record with its acts in order (RecordActRef.index). The diary is parsed lazily from the
 * bean's writeJson and cached until setWriteEntry replaces it.
 */
public class RecordEntry implements LocalInfoPackI, CheckableItem {
    /**
     * Most methods read it without a null check, so it must be set before syncing, showing or
     * exporting.
     */
    public RecordBean recordBean;
    public List<ActBean> actBeans = new ArrayList<>();

    /**
     * These fields are marked transient, so default serialization of the entry leaves out the
     * cache, the zip ids and the check state.
     */
    public transient WriteEntry writeEntry;
    public transient String resZipFileId;
    public transient String newResZipFileId;
    public transient boolean tempChecked;

    public RecordEntry() {
    }

    public RecordEntry(RecordBean recordBean, List<ActBean> actBeans) {
        this.recordBean = recordBean;
        // Goes through setActBeans, so the entry owns a copy and later changes to the caller's
        // list do not reach it.
        setActBeans(actBeans);
    }

    /**
     * Copies the bean and the acts without their keys; the diary JSON comes along with the bean.
     */
    public RecordEntry cloneNoKey() {
        RecordEntry entry = new RecordEntry();
        // The cached diary is not copied; the clone parses it again from the copied writeJson on
        // first use.
        entry.recordBean = new RecordBean().copyNoKeyData(recordBean);
        for (ActBean actBean : getActBeans()) {
            entry.actBeans.add(actBean.cloneNoKey());
        }
        return entry;
    }

    /** The checked state of a list cell (the calendar's and the timeline's record lists) is tempChecked. */
    @Override
    public boolean isItemChecked() {
        return tempChecked;
    }

    @Override
    public void setItemChecked(boolean checked) {
        tempChecked = checked;
    }

    public RecordBean getRecordBean() {
        return recordBean;
    }

    public void setRecordBean(RecordBean recordBean) {
        this.recordBean = recordBean;
    }

    public List<ActBean> getActBeans() {
        if (actBeans == null) {
            actBeans = new ArrayList<>();
        }
        return actBeans;
    }

    public void setActBeans(List<ActBean> actBeans) {
        this.actBeans = actBeans == null ? new ArrayList<>() : new ArrayList<>(actBeans);
    }

    public WriteEntry getWriteEntry() {
        // Parses only when nothing is cached and the JSON is not blank, so a blank diary returns
        // null on every call without parsing.
        if (writeEntry == null && recordBean != null && !StringUtils.isBlank(recordBean.writeJson)) {
            writeEntry = RecordManager.createGson().fromJson(recordBean.writeJson, WriteEntry.class);
        }
        return writeEntry;
    }

    /**
     * A diary is also written into the bean's JSON; null only drops the cached one, so the next
     * getWriteEntry reads the bean again.
     */
    public void setWriteEntry(WriteEntry writeEntry) {
        this.writeEntry = writeEntry;
        if (writeEntry != null && recordBean != null) {
            recordBean.writeJson = RecordManager.createGson().toJson(writeEntry);
        }
    }

    public void showMoodInImageView(SkinViewHolder holder, int viewId) {
        holder.setSkinImage(viewId, ResourceManager.getResMood().getCurMoodNameByName(recordBean.getMoodName()));
    }

    /**
     * Plain-text block for the TXT export: date and mood, the acts, then the diary text.
     */
    public String getExportText(Context context, SimpleDateFormat dateFormat) {
        StringBuilder builder = new StringBuilder();
        builder.append(dateFormat.format(new Date(recordBean.getRecordTime())));
        int moodNameResId = ResourceManager.getResMood().getMoodNameResId(recordBean.getMoodName());
        // A mood name with no string resource (id 0) leaves the date alone on the first line.
        if (moodNameResId != 0) {
            builder.append("  ").append(StringUtils.getString2(context, moodNameResId));
        }
        builder.append('\n');
        List<ActBean> acts = getActBeans();
        // Acts go on one line joined by commas; for example, Run and Read give "Run, Read". With
        // no acts, the line is left out.
        if (acts.size() > 0) {
            for (int i = 0; i < acts.size(); i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                builder.append(acts.get(i).getActNameString(context));
            }
            builder.append('\n');
        }
        WriteEntry entry = getWriteEntry();
        if (entry != null && entry.getContentItems() != null) {
            for (WriteItem item : entry.getContentItems()) {
                // Only text items are exported. Pictures and audio add nothing, and blank texts
                // are skipped.
                if (item instanceof WriteItemText) {
                    String content = ((WriteItemText) item).getContent();
                    if (!StringUtils.isBlank(content)) {
                        builder.append(content).append('\n');
                    }
                }
            }
        }
        builder.append('\n');
        return builder.toString();
    }

    @Override
    public String getSyncId() {
        // The id is keyed on createTime rather than on the local row id; a record created at 1000
        // gets moodrcd_1000.
        return "moodrcd_" + recordBean.getCreateTime();
    }

    @Override
    public long getSyncUpdateTime() {
        return recordBean.getUpdateTime();
    }

    @Override
    public long getDbId() {
        // Unboxes recordKey, so a record with no key yet throws NullPointerException here.
        return recordBean.getRecordKey();
    }

    @Override
    public void setDbId(long dbId) {
        recordBean.setRecordKey(dbId);
    }

    @Override
    public boolean isDeleted() {
        return recordBean.isDeleted();
    }

    /**
     * Pictures and audio travel in the record's resource zip.
     */
    @Override
    public boolean getHasBigRes() {
        WriteEntry entry = getWriteEntry();
        // Picture items are read without a null check, while audio items may be null.
        return entry != null && (entry.getPicItems().size() > 0
                || (entry.getAudioItems() != null && entry.getAudioItems().size() > 0));
    }

    @Override
    public String getResZipFileId() {
        return resZipFileId;
    }

    @Override
    public void setResZipFileId(String resZipFileId) {
        this.resZipFileId = resZipFileId;
    }

    @Override
    public String getNewResZipFileId() {
        return newResZipFileId;
    }

    @Override
    public void setNewResZipFileId(String newResZipFileId) {
        this.newResZipFileId = newResZipFileId;
    }

    @Override
    public String toString() {
        return "RecordEntry{" +
                "recordBean=" + recordBean +
                ", actBeans=" + actBeans +
                '}';
    }
}
