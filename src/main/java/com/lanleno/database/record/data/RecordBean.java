package com.lanleno.database.record.data;

/**
 * One mood record row (table RecordBean): the mood, when it was recorded, and its diary as the
 * JSON of a WriteEntry. Acts are linked through RecordActRef rows. A record deleted on another
 * install is kept with deleted set, so the deletion can be synced.
 */
public class RecordBean {
    public Long recordKey;
    public String moodName;
    public long recordTime;
    public long createTime;
    public long updateTime;
    public String writeJson;
    public boolean deleted;

    public RecordBean() {
    }

    public RecordBean copyAllData(RecordBean src) {
        recordKey = src.recordKey;
        return copyNoKeyData(src);
    }

    public RecordBean copyNoKeyData(RecordBean src) {
        moodName = src.moodName;
        recordTime = src.recordTime;
        createTime = src.createTime;
        updateTime = src.updateTime;
        writeJson = src.writeJson;
        deleted = src.deleted;
        return this;
    }

    public Long getRecordKey() {
        return recordKey;
    }

    public void setRecordKey(Long recordKey) {
        this.recordKey = recordKey;
    }

    public String getMoodName() {
        return moodName;
    }

    public void setMoodName(String moodName) {
        this.moodName = moodName;
    }

    /**
     * The mood's place in its pack, 0..4, read from the last three characters of the name the
     * same way as ResourceMood.getMoodNameIndex: "mood_basic_004" gives 3.
     */
    public int getMoodNameIndex() {
        String moodLast = moodName.substring(moodName.length() - 3);
        try {
            return Integer.parseInt(moodLast) - 1;
        } catch (NumberFormatException e) {
            return -2;
        }
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getWriteJson() {
        return writeJson;
    }

    public void setWriteJson(String writeJson) {
        this.writeJson = writeJson;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String toString() {
        return "RecordBean{" +
                "recordKey=" + recordKey +
                ", moodName='" + moodName + '\'' +
                ", recordTime=" + recordTime +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", writeJson='" + writeJson + '\'' +
                ", deleted=" + deleted +
                '}';
    }
}
