/*
 * Holds one habit check-in: a count, a check-in time, water intake against a goal, a done flag,
 * and optional attachments kept as JSON strings (a write entry, a drawn image, a coloring work and
 * an exercise diary). Each JSON string is the stored form, and the matching transient object is a
 * lazy cache that the find methods fill, the update methods replace, and the copy and delete
 * methods clear. The delete methods remove attached files through the cached object, then drop
 * both the cache and the JSON. The parcel methods move only the stored fields, in one fixed order,
 * and the sync identity is built from createTime.
 */
package com.lanleno.database.habit.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.ColoringEntry;
import com.lanleno.database.record.data.ExerciseDiaryEntry;
import com.lanleno.database.record.data.WriteEntry;
import com.lanleno.database.record.data.WriteHabitDrawImage;
import com.lanleno.database.record.data.WriteItem;
import com.lanleno.database.record.data.WriteItemText;
import com.lanleno.drivesync.base.LocalInfoPackI;

import java.io.File;
import java.util.List;

import app.dialog.CheckableItem;

import app.intent.StringUtils;

import html.HtmlUtils;

/**
 * Serves as a parcelable value, as a checkable list item through tempChecked, and as a sync unit
 * through getSyncId, getSyncUpdateTime and the resource zip ids.
 */
public class HabitRecord implements Parcelable, CheckableItem, LocalInfoPackI {

    /**
     * Boxed so it can be null; getDbId unboxes it, so that call needs a non-null key.
     */
    public Long habitRecordKey;
    public Long habitKey;
    public String habitSyncId;//习惯同步ID

    private int times;//次数
    private long recordTime;//习惯打卡时间

    public long createTime;
    public long updateTime;


    public String diaryJson;

    public int waterUnit = 0;//喝水单位
    public int water;//喝水量, -1时按times*200计算
    public int waterGoal = 2400;//喝水目标

    public boolean done;//是否完成习惯
    public String imageJson;//写画
    /**
     * 涂色作品
     */
    public String coloringJson;//涂色作品
    /**
     * 运动日记
     */
    public String exerciseJson;

    /**
     * These transient fields are absent from the parcel, from toString-free storage and from the
     * table columns bound by the DAO; Gson also skips transient fields.
     */
    public transient String newResZipFileId;//新的资源文件Id
    public transient String resZipFileId;//资源文件Id
    public transient ExerciseDiaryEntry exerciseDiaryEntry;//运动日记

    /**
     * Lazy caches of the JSON fields; a setter for the JSON string does not reset the matching
     * cache.
     */
    private transient WriteEntry writeEntry;
    private transient ColoringEntry coloringEntry;//涂色作品
    private transient WriteHabitDrawImage drawImage;
    private transient boolean tempChecked;

    /**
     * Stamps createTime with the current time, which also fixes getSyncId; the copy and parcel
     * paths overwrite it.
     */
    public HabitRecord() {
        setCreateTime(System.currentTimeMillis());
    }

    public HabitRecord(HabitRecord source) {
        copyAllData(source);
    }

    /**
     * The new object's fresh createTime is overwritten by the source's, so the clone keeps the
     * source's sync id (for createTime 1000, both give "habitrcd_1000") while both keys stay null.
     */
    public HabitRecord cloneNoKey() {
        HabitRecord habitRecord = new HabitRecord();
        habitRecord.copyNoKeyData(this);
        return habitRecord;
    }

    /**
     * Copies the two database keys, then everything else through copyNoKeyData.
     */
    public HabitRecord copyAllData(HabitRecord source) {
        habitRecordKey = source.habitRecordKey;
        habitKey = source.habitKey;
        return copyNoKeyData(source);
    }

    /**
     * Copies only the stored fields; tempChecked, drawImage and both resource zip ids are left as
     * they were on this object.
     */
    public HabitRecord copyNoKeyData(HabitRecord source) {
        this.habitSyncId = source.habitSyncId;
        this.times = source.times;
        this.recordTime = source.recordTime;
        this.createTime = source.createTime;
        this.updateTime = source.updateTime;
        this.diaryJson = source.diaryJson;
        this.waterUnit = source.waterUnit;
        this.water = source.water;
        this.waterGoal = source.waterGoal;
        this.done = source.done;
        this.imageJson = source.imageJson;
        this.coloringJson = source.coloringJson;
        this.exerciseJson = source.exerciseJson;

        // Clearing these caches makes the find methods parse the newly copied JSON instead of
        // returning objects from the previous content.
        writeEntry = null;
        coloringEntry = null;
        exerciseDiaryEntry = null;
        return this;
    }

    /**
     * Deletes nothing unless the cache was filled first by findColoringWork or
     * updateColoringEntry; with an empty cache it returns false, yet the finally block still
     * clears both cache and coloringJson. A thrown exception is sent to Crashlytics and also ends
     * in false.
     */
    public boolean deleteColoringWork() {
        try {
            if (coloringEntry == null) {
                return false;
            }
            File file = coloringEntry.getWorkFile();
            return file.delete();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            coloringEntry = null;
            coloringJson = null;
        }
        return false;
    }

    public boolean deleteDrawImage() {
        try {
            if (drawImage == null) {
                return false;
            }
            // The image path is tied to this record's sync id, so it depends on createTime.
            File file = drawImage.getImageFile(getSyncId());
            // Falls back to the older file location when the sync-id path has no file; the result
            // is whatever File.delete returns for the chosen path.
            if (!file.exists()) {
                file = drawImage.getOldImageFile();
            }
            return file.delete();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            drawImage = null;
            imageJson = null;
        }
        return false;
    }

    /**
     * Like the other delete methods, it needs the cache loaded and clears exerciseJson in every
     * case, including the early false return.
     */
    public boolean deleteExerciseDiaryEntry() {
        try {
            if (exerciseDiaryEntry == null) {
                return false;
            }
            List<File> imageFiles = exerciseDiaryEntry.getImageFiles(this.getSyncId());
            // Starts true, so an empty image list counts as success: no files means the loop never
            // runs and true is returned.
            boolean result = true;
            // stops deleting after the first failure
            for (File file : imageFiles) {
                result = result && file.delete();
            }
            return result;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            exerciseDiaryEntry = null;
            exerciseJson = null;
        }
        return false;
    }

    /**
     * Removes no files; it only drops the cache and diaryJson and returns false every time.
     */
    public boolean deleteWriteEntry() {
        writeEntry = null;
        diaryJson = null;
        return false;
    }

    /**
     * Parses only when nothing is cached and the JSON is non-blank; with blank JSON it returns
     * null and checks again on the next call.
     */
    public ColoringEntry findColoringWork() {
        if (coloringEntry == null) {
            if (!StringUtils.isBlank(coloringJson)) {
                coloringEntry = new Gson().fromJson(coloringJson, ColoringEntry.class);
            }
        }
        return coloringEntry;
    }

    public WriteHabitDrawImage findDrawImage() {
        if (drawImage == null) {
            if (!StringUtils.isBlank(imageJson)) {
                drawImage = new Gson().fromJson(imageJson, WriteHabitDrawImage.class);
            }
        }
        return drawImage;
    }

    public ExerciseDiaryEntry findExerciseEntry() {
        if (exerciseDiaryEntry == null) {
            if (!StringUtils.isBlank(exerciseJson)) {
                exerciseDiaryEntry = new Gson().fromJson(exerciseJson, ExerciseDiaryEntry.class);
            }
        }
        return exerciseDiaryEntry;
    }

    /**
     * Parses with the Gson instance from RecordManager.createGson() rather than a plain Gson,
     * unlike the other find methods.
     */
    public WriteEntry findWriteEntry() {
        if (writeEntry == null) {
            if (!StringUtils.isBlank(diaryJson)) {
                writeEntry = RecordManager.createGson().fromJson(diaryJson, WriteEntry.class);
            }
        }
        return writeEntry;
    }

    public String getColoringJson() {
        return coloringJson;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Unboxing a null habitRecordKey here throws NullPointerException, so the record must carry a
     * key first.
     */
    @Override
    public long getDbId() {
        return habitRecordKey;
    }

    public String getDiaryJson() {
        return diaryJson;
    }

    /**
     * Walks the content items in order and renders the first text item whose HTML is non-blank;
     * later text items are ignored, and null comes back when there is no entry or no such item.
     */
    public Spanned getDiaryText() {
        WriteEntry writeEntry = findWriteEntry();
        if (writeEntry != null) {
            List<WriteItem> contentItems = writeEntry.getContentItems();
            if (contentItems != null && contentItems.size() > 0) {
                for (WriteItem item : contentItems) {
                    if (item instanceof WriteItemText) {
                        WriteItemText writeItemText = (WriteItemText) item;
                        String html = writeItemText.getContentHtml();
                        if (!StringUtils.isBlank(html)) {
                            // The first argument to fromHtml is true only when the item's gravity
                            // value is exactly 17.
                            return HtmlUtils.fromHtml(writeItemText.getGravityForAndroid() == 17, html);
                        }
                    }
                }
            }
        }
        return null;
    }

    public String getExerciseJson() {
        return exerciseJson;
    }

    /**
     * The feelings JSON is parsed anew on every call and never cached.
     */
    public Spanned getFeelingText() {
        ExerciseDiaryEntry entry = findExerciseEntry();
        if (entry != null) {
            String feelingJson = entry.getExerciseFeelingsJson();
            if (feelingJson != null) {
                // Parsed with a plain Gson, like the other find methods except findWriteEntry.
                WriteItemText writeItem = new Gson().fromJson(feelingJson, WriteItemText.class);
                String html = writeItem.getContentHtml();
                if (!StringUtils.isBlank(html)) {
                    return HtmlUtils.fromHtml(writeItem.getGravityForAndroid() == 17, html);
                }
            }
        }
        return null;
    }

    public Long getHabitKey() {
        return habitKey;
    }

    public Long getHabitRecordKey() {
        return habitRecordKey;
    }

    public String getHabitSyncId() {
        return habitSyncId;
    }

    public String getImageJson() {
        return imageJson;
    }

    @Override
    public String getNewResZipFileId() {
        return newResZipFileId;
    }

    /**
     * Integer percent with truncation, using the compat water value; water 1200 and goal 2400 give
     * 50, and water -1 with times 3 becomes 600, giving 25. A goal of zero or less gives 0 and
     * avoids division by zero.
     */
    public int getProgress() {
        if (waterGoal > 0) {
            return getWaterCompat() * 100 / waterGoal;
        }
        return 0;
    }

    public long getRecordTime() {
        return recordTime;
    }

    @Override
    public String getResZipFileId() {
        return resZipFileId;
    }

    @Override
    public boolean getHasBigRes() {
        return false;
    }

    /**
     * Built only from createTime, so records sharing a createTime share a sync id and the file
     * paths derived from it.
     */
    @Override
    public String getSyncId() {
        return "habitrcd_" + createTime;
    }

    /**
     * Fixed values: a record never reports itself deleted or as holding big resources.
     */
    @Override
    public boolean isDeleted() {
        return false;
    }

    @Override
    public long getSyncUpdateTime() {
        return updateTime;
    }

    public int getTimes() {
        return times;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getWater() {
        return water;
    }

    /**
     * Writes the computed value back into water, so times 3 turns water from -1 into 600 for good,
     * and the next save stores 600. getWater returns the raw -1 until this has run.
     */
    public int getWaterCompat() {
        if (water == -1) {
            water = times * 200;
        }
        return water;
    }

    public int getWaterGoal() {
        return waterGoal;
    }

    public int getWaterUnit() {
        return waterUnit;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * Reads the same field as isTempChecked; setItemChecked and setTempChecked both write it.
     */
    @Override
    public boolean isItemChecked() {
        return tempChecked;
    }

    public boolean isTempChecked() {
        return tempChecked;
    }

    /**
     * Must read in the same order writeToParcel writes; it refills stored fields on an existing
     * object and leaves every transient field untouched.
     */
    public void readFromParcel(Parcel in) {
        this.habitRecordKey = (Long) in.readValue(Long.class.getClassLoader());
        this.habitKey = (Long) in.readValue(Long.class.getClassLoader());
        this.habitSyncId = in.readString();
        this.times = in.readInt();
        this.recordTime = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.diaryJson = in.readString();
        this.waterUnit = in.readInt();
        this.water = in.readInt();
        this.waterGoal = in.readInt();
        this.done = in.readByte() != 0;
        this.imageJson = in.readString();
        this.coloringJson = in.readString();
        this.exerciseJson = in.readString();
    }

    /**
     * Changes only the JSON; call updateColoringEntry as well if a cached entry is already loaded.
     */
    public void setColoringJson(String coloringJson) {
        this.coloringJson = coloringJson;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void setDbId(long ownId) {
        this.habitRecordKey = ownId;
    }

    public void setDiaryJson(String diaryJson) {
        this.diaryJson = diaryJson;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setExerciseJson(String exerciseJson) {
        this.exerciseJson = exerciseJson;
    }

    public void setHabitKey(Long habitKey) {
        this.habitKey = habitKey;
    }

    public void setHabitRecordKey(Long habitRecordKey) {
        this.habitRecordKey = habitRecordKey;
    }

    public void setHabitSyncId(String habitSyncId) {
        this.habitSyncId = habitSyncId;
    }

    public void setImageJson(String imageJson) {
        this.imageJson = imageJson;
    }

    @Override
    public void setItemChecked(boolean tempChecked) {
        this.tempChecked = tempChecked;
    }

    @Override
    public void setNewResZipFileId(String newResZipFileId) {
        this.newResZipFileId = newResZipFileId;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    @Override
    public void setResZipFileId(String resZipFileId) {
        this.resZipFileId = resZipFileId;
    }

    public void setTempChecked(boolean tempChecked) {
        this.tempChecked = tempChecked;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWater(int water) {
        this.water = water;
    }

    public void setWaterGoal(int waterGoal) {
        this.waterGoal = waterGoal;
    }

    public void setWaterUnit(int waterUnit) {
        this.waterUnit = waterUnit;
    }

    @Override
    public String toString() {
        // Includes every JSON string and every cache, so the output can be long.
        return "HabitRecord{" +
                "habitRecordKey=" + habitRecordKey +
                ", habitKey=" + habitKey +
                ", habitSyncId='" + habitSyncId + '\'' +
                ", times=" + times +
                ", recordTime=" + recordTime +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", diaryJson='" + diaryJson + '\'' +
                ", waterUnit=" + waterUnit +
                ", water=" + water +
                ", waterGoal=" + waterGoal +
                ", done=" + done +
                ", imageJson='" + imageJson + '\'' +
                ", coloringJson='" + coloringJson + '\'' +
                ", exerciseJson='" + exerciseJson + '\'' +
                ", exerciseDiaryEntry=" + exerciseDiaryEntry +
                ", writeEntry=" + writeEntry +
                ", coloringEntry=" + coloringEntry +
                ", drawImage=" + drawImage +
                ", tempChecked=" + tempChecked +
                ", resZipFileId='" + resZipFileId + '\'' +
                ", newResZipFileId='" + newResZipFileId + '\'' +
                '}';
    }

    /**
     * These replace only the cache; the matching JSON field must be set separately to persist the
     * change through the DAO or the parcel.
     */
    public void updateColoringEntry(ColoringEntry coloringEntry) {
        this.coloringEntry = coloringEntry;
    }

    public void updateDrawImage(WriteHabitDrawImage drawImage) {
        this.drawImage = drawImage;
    }

    public void updateExerciseDiaryEntry(ExerciseDiaryEntry exerciseDiaryEntry) {
        this.exerciseDiaryEntry = exerciseDiaryEntry;
    }

    public void updateWriteEntry(WriteEntry writeEntry) {
        this.writeEntry = writeEntry;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the contract for both readFromParcel and the Parcel constructor.
     * writeValue keeps the two Long keys nullable, and done travels as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.habitRecordKey);
        dest.writeValue(this.habitKey);
        dest.writeString(this.habitSyncId);
        dest.writeInt(this.times);
        dest.writeLong(this.recordTime);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.diaryJson);
        dest.writeInt(this.waterUnit);
        dest.writeInt(this.water);
        dest.writeInt(this.waterGoal);
        dest.writeByte(this.done ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageJson);
        dest.writeString(this.coloringJson);
        dest.writeString(this.exerciseJson);
    }

    /**
     * Does not run the no-arg constructor, so createTime comes only from the parcel and the caches
     * start null.
     */
    public HabitRecord(Parcel in) {
        this.habitRecordKey = (Long) in.readValue(Long.class.getClassLoader());
        this.habitKey = (Long) in.readValue(Long.class.getClassLoader());
        this.habitSyncId = in.readString();
        this.times = in.readInt();
        this.recordTime = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.diaryJson = in.readString();
        this.waterUnit = in.readInt();
        this.water = in.readInt();
        this.waterGoal = in.readInt();
        this.done = in.readByte() != 0;
        this.imageJson = in.readString();
        this.coloringJson = in.readString();
        this.exerciseJson = in.readString();
    }

    /**
     * Lets Android rebuild records and arrays from a Parcel through the Parcel constructor.
     */
    public static final Creator<HabitRecord> CREATOR = new Creator<HabitRecord>() {
        @Override
        public HabitRecord createFromParcel(Parcel source) {
            return new HabitRecord(source);
        }

        @Override
        public HabitRecord[] newArray(int size) {
            return new HabitRecord[size];
        }
    };

}
