/*
 * Holds one habit's settings and daily progress as a single record. The record is stored as a
 * database row, passed between Android components as a Parcel, and shown as a checkable list item.
 * Display text comes from catalog resources keyed by localId, or from the stored title, desc and
 * reminderPhrase when localId is blank (a custom habit). Sync identity is getSyncId, which falls
 * back to a createTime-based id for custom habits, and equals matches on either the database key
 * or that sync id. The copy methods, the Parcel constructor, readFromParcel and writeToParcel must
 * all cover the same persistent fields, and the three Parcel methods must keep one field order.
 */
package com.lanleno.database.habit.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorberio.resimpl.ResourceManager;
import com.lanleno.database.habit.data.quote.QuoteBean;
import com.lanleno.drivesync.base.LocalInfoI;

import java.util.List;
import java.util.Objects;

import app.dialog.CheckableItem;
import app.habit.HabitCatalog;
import app.intent.StringUtils;

/**
 * Implements CheckableItem through the transient tempChecked flag and LocalInfoI through getSyncId
 * and getSyncUpdateTime.
 */
public class HabitBean implements CheckableItem, Parcelable, LocalInfoI {
    /**
     * Database row key. It is not written to a Parcel, so a bean rebuilt from a Parcel always has
     * a null key, and so does a bean made by cloneNoKey.
     */
    public Long habitKey;
    /**
     * Catalog id of a built-in habit. Blank means a custom habit (see isCustom): the text getters
     * then use the stored strings and getSyncId uses the createTime form.
     */
    private String localId;
    public long createTime;
    public long updateTime;
    private String category;
    private String title;
    private String desc;
    private String iconName;
    private String iconColor;
    private String timeList;
    private String reminderPhrase;
    /**
     * These field defaults apply only to the no-arg constructor; the Parcel constructor and the
     * DAO read overwrite every one of them.
     */
    private boolean reminderEnable = true;
    private String repeatWeekly;
    private String action;
    /**
     * Values for waterUnit; the default 0 is WATER_UNIT_ML.
     */
    public static final int WATER_UNIT_ML = 0;
    public static final int WATER_UNIT_FLOZ = 1;
    private int waterUnit = 0;
    private int curTimes = 1;
    /**
     * getCurWaterCompat treats -1 as not set and replaces it with a value derived from curTimes.
     */
    private int curWater;
    /**
     * getCurProgress divides by this goal only when it is above zero.
     */
    private int curWaterGoal = 2400;
    private int moodValue;
    private boolean archived;
    private boolean added;
    private boolean removed;
    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, so the field
     * order is the one writeToParcel uses.
     */
    public static final Creator<HabitBean> CREATOR = new Creator<HabitBean>() {
        @Override
        public HabitBean createFromParcel(Parcel in) {
            return new HabitBean(in);
        }

        @Override
        public HabitBean[] newArray(int size) {
            return new HabitBean[size];
        }
    };
    private String result;
    /**
     * View state only: not copied by copyNoKeyData, not written to a Parcel and not bound to any
     * database column.
     */
    public transient HabitEntry tempHabitEntry;
    public transient boolean tempChecked;

    public HabitBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. habitKey, result and the
     * transient fields are not read and keep their defaults, so habitKey stays null.
     */
    public HabitBean(Parcel in) {
        localId = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        category = in.readString();
        title = in.readString();
        desc = in.readString();
        iconName = in.readString();
        iconColor = in.readString();
        timeList = in.readString();
        reminderPhrase = in.readString();
        reminderEnable = in.readByte() != 0;
        repeatWeekly = in.readString();
        action = in.readString();
        waterUnit = in.readInt();
        curTimes = in.readInt();
        curWater = in.readInt();
        curWaterGoal = in.readInt();
        moodValue = in.readInt();
        archived = in.readByte() != 0;
        added = in.readByte() != 0;
        removed = in.readByte() != 0;
    }

    public HabitBean(HabitBean info) {
        this.copyAllData(info);
    }

    /**
     * Leaves habitKey null, so the clone's equals falls back to the sync id alone.
     */
    public HabitBean cloneNoKey() {
        return new HabitBean().copyNoKeyData(this);
    }

    /**
     * Copies habitKey, then every other persistent field, and returns this for chaining. The
     * transient fields and result stay as they were on the target.
     */
    public HabitBean copyAllData(HabitBean src) {
        habitKey = src.habitKey;
        return copyNoKeyData(src);
    }

    /**
     * Overwrites all persistent fields except habitKey, so a target that already has a key keeps
     * it.
     */
    public HabitBean copyNoKeyData(HabitBean src) {
        localId = src.localId;
        createTime = src.createTime;
        updateTime = src.updateTime;
        category = src.category;
        title = src.title;
        desc = src.desc;
        iconName = src.iconName;
        iconColor = src.iconColor;
        timeList = src.timeList;
        reminderPhrase = src.reminderPhrase;
        reminderEnable = src.reminderEnable;
        repeatWeekly = src.repeatWeekly;
        action = src.action;
        waterUnit = src.waterUnit;
        curTimes = src.curTimes;
        curWater = src.curWater;
        curWaterGoal = src.curWaterGoal;
        moodValue = src.moodValue;
        archived = src.archived;
        added = src.added;
        removed = src.removed;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HabitBean habitBean = (HabitBean) o;
        // With a key on this side, either a key match or a sync id match is enough. Two rows of
        // the same custom habit with different keys but equal createTime therefore still compare
        // equal.
        if (habitKey != null) {
            return Objects.equals(habitKey, habitBean.habitKey) || Objects.equals(getSyncId(), habitBean.getSyncId());
        }
        // Without a key on this side only the sync id counts. For example, two custom beans with
        // createTime 5000 both give "habit_5000" and are equal.
        return Objects.equals(getSyncId(), habitBean.getSyncId());
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Looks up by category rather than localId, so a custom habit that has a category can still
     * get a resource id; a blank category gives 0.
     */
    public int getCategoryResId() {
        boolean isBlank = StringUtils.isBlank(category);
        return isBlank ? 0 : HabitCatalog.getInstance().getCategoryRes(category);
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Computes the percent of the goal by integer division, with no cap at 100: 1800 of 2400 gives
     * 75, and 3000 of 2400 gives 125. A goal of 0 or below gives 0 instead of dividing by zero.
     */
    public int getCurProgress() {
        int progress = 0;
        if (curWaterGoal > 0) {
            progress = getCurWaterCompat() * 100 / curWaterGoal;
        }
        return progress;
    }

    public int getCurTimes() {
        return curTimes;
    }

    public int getCurWater() {
        return curWater;
    }

    /**
     * Changes curWater the first time it sees -1, so later getCurWater calls return the converted
     * value too. For example, curTimes 3 becomes 600. The change persists only if the bean is
     * written back.
     */
    public int getCurWaterCompat() {
        if (curWater == -1) {
            curWater = curTimes * 200;
        }
        return curWater;
    }

    public int getCurWaterGoal() {
        return curWaterGoal;
    }

    public String getDesc() {
        return desc;
    }

    public int getDescResId() {
        boolean isBlank = StringUtils.isBlank(localId);
        return isBlank ? 0 : HabitCatalog.getInstance().getDescriptionRes(localId);
    }

    /**
     * Catalog text wins when getDescResId returns a positive id; otherwise the stored desc is
     * returned, which may be null.
     */
    public String getDescString(Context context) {
        int resId = getDescResId();
        return resId > 0 ? context.getString(resId) : desc;
    }

    public Long getHabitKey() {
        return habitKey;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getIconName() {
        return iconName;
    }

    public String getLocalId() {
        return localId;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public int getPhraseResId() {
        boolean isBlank = StringUtils.isBlank(localId);
        return isBlank ? 0 : HabitCatalog.getInstance().getReminderRes(localId);
    }

    /**
     * Returns the first match of: the first quote from the resource list returned by
     * getNoShowQuoteEntryList when action is "quote"; a non-blank stored phrase; the catalog
     * reminder string for localId; otherwise the stored blank or null phrase.
     */
    public String getReminderPhrase(Context context) {
        // The quote branch runs first, so a non-blank stored phrase does not override it while
        // that quote list has entries.
        if ("quote".equals(action)) {
            List<QuoteBean> noShowList = ResourceManager.getResQuote().getNoShowQuoteEntryList();
            if (noShowList.size() > 0) {
                return noShowList.get(0).getQuote();
            }
        }
        if (!StringUtils.isBlank(reminderPhrase)) {
            return reminderPhrase;
        }
        final int phraseResId = getPhraseResId();
        // A blank localId makes getPhraseResId return 0, so a custom habit with no phrase falls
        // through to its blank or null reminderPhrase.
        return phraseResId > 0 ? context.getString(phraseResId) : reminderPhrase;
    }

    public String getReminderPhrase() {
        return reminderPhrase;
    }

    public String getRepeatWeekly() {
        return repeatWeekly;
    }

    public String getResult() {
        return result;
    }

    public int getResultResId() {
        boolean isBlank = StringUtils.isBlank(localId);
        return isBlank ? 0 : HabitCatalog.getInstance().getResultRes(localId);
    }

    @Override
    public String getSyncId() {
        // Custom habits have no localId, so createTime serves as their id: createTime 12345 gives
        // "habit_12345". Changing createTime therefore changes the sync identity of a custom
        // habit.
        return StringUtils.isBlank(localId) ? "habit_" + createTime : localId;
    }

    @Override
    public long getSyncUpdateTime() {
        return updateTime;
    }

    public String getTimeList() {
        return timeList;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleResId() {
        boolean isBlank = StringUtils.isBlank(localId);
        return isBlank ? 0 : HabitCatalog.getInstance().getTitleRes(localId);
    }

    public String getTitleString(Context context) {
        int resId = getTitleResId();
        // Same rule as getDescString: a positive catalog id wins, otherwise the stored title is
        // returned.
        return resId > 0 ? context.getString(resId) : title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getWaterUnit() {
        return waterUnit;
    }

    @Override
    public int hashCode() {
        // Equal beans may share only the habitKey or only the sync id, so no field is common to
        // every equal pair; a constant stays consistent with equals and stable when habitKey is
        // assigned after an insert.
        return 0;
    }

    public boolean isAdded() {
        return added;
    }

    public boolean isArchived() {
        return archived;
    }

    /**
     * A blank localId counts as custom, not only a null one, matching the checks in the
     * resource-id getters and getSyncId.
     */
    public boolean isCustom() {
        return StringUtils.isBlank(localId);
    }

    @Override
    public boolean isItemChecked() {
        return this.tempChecked;
    }

    /**
     * Delegates to the catalog's isFirework check for this localId.
     */
    public boolean isPremium() {
        return HabitCatalog.getInstance().isFirework(this.localId);
    }

    public boolean isReminderEnable() {
        return reminderEnable;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Uses the same field order as the Parcel constructor and writeToParcel, but fills an existing
     * bean instead of building a new one; habitKey and the transient fields are left untouched.
     */
    public void readFromParcel(Parcel in) {
        localId = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        category = in.readString();
        title = in.readString();
        desc = in.readString();
        iconName = in.readString();
        iconColor = in.readString();
        timeList = in.readString();
        reminderPhrase = in.readString();
        reminderEnable = in.readByte() != 0;
        repeatWeekly = in.readString();
        action = in.readString();
        waterUnit = in.readInt();
        curTimes = in.readInt();
        curWater = in.readInt();
        curWaterGoal = in.readInt();
        moodValue = in.readInt();
        archived = in.readByte() != 0;
        added = in.readByte() != 0;
        removed = in.readByte() != 0;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurTimes(int curTimes) {
        this.curTimes = curTimes;
    }

    public void setCurWater(int curWater) {
        this.curWater = curWater;
    }

    public void setCurWaterGoal(int curWaterGoal) {
        this.curWaterGoal = curWaterGoal;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHabitKey(Long habitKey) {
        this.habitKey = habitKey;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    @Override
    public void setItemChecked(boolean checked) {
        this.tempChecked = checked;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setMoodValue(int moodValue) {
        this.moodValue = moodValue;
    }

    public void setReminderEnable(boolean reminderEnable) {
        this.reminderEnable = reminderEnable;
    }

    public void setReminderPhrase(String reminderPhrase) {
        this.reminderPhrase = reminderPhrase;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public void setRepeatWeekly(String repeatWeekly) {
        this.repeatWeekly = repeatWeekly;
    }

    public void setTimeList(String timeList) {
        this.timeList = timeList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWaterUnit(int waterUnit) {
        this.waterUnit = waterUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every persistent field except habitKey, with each boolean as one byte, 1 or 0. Any
     * field added here must be read at the same position in the Parcel constructor and in
     * readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localId);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(category);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(iconName);
        dest.writeString(iconColor);
        dest.writeString(timeList);
        dest.writeString(reminderPhrase);
        dest.writeByte((byte) (reminderEnable ? 1 : 0));
        dest.writeString(repeatWeekly);
        dest.writeString(action);
        dest.writeInt(waterUnit);
        dest.writeInt(curTimes);
        dest.writeInt(curWater);
        dest.writeInt(curWaterGoal);
        dest.writeInt(moodValue);
        dest.writeByte((byte) (archived ? 1 : 0));
        dest.writeByte((byte) (added ? 1 : 0));
        dest.writeByte((byte) (removed ? 1 : 0));
    }
}
