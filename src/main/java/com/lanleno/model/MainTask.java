/*
 * Represents one recommended task tied to a preference key and optionally backed by a habit, with
 * its display text given as strings or as resource ids. Completing the task marks it done, stamps
 * the time, optionally passes its mood bonus to the pet manager and can log an analytics event.
 * Equality uses only the key, the action and the mood bonus.
 */
package com.lanleno.model;

import com.lanleno.database.habit.data.HabitBean;

import app.analytics.AnalyticsTracker;
import app.pet.PetManager;
import app.task.TaskManager;

import java.util.Objects;

public class MainTask {
    public String iconName;
    public String title;
    public int titleResId;
    public String desc;
    public int descResId;
    public HabitBean habitBean;
    public int action;
    public boolean done;
    public int moodAdd;
    public int priority;
    public boolean needMoodAdd = true;
    /**
     * A value of -1 marks a task that is not yet completed, and complete replaces it with the
     * wall-clock time in milliseconds.
     */
    public long doneTime = -1L;
    public String prefKey;
    public long lastTime;

    public MainTask(String prefKey) {
        this.prefKey = prefKey;
        // This is read once, at construction, into a primitive field with no setter, so later
        // changes in the task manager do not show up here.
        this.lastTime = TaskManager.getInstance().getLastTime(prefKey);
    }


    public void complete(boolean show) {
        // While done stays true, further calls change nothing and log nothing.
        if (!isDone()) {
            setDone(true);
            setDoneTime(System.currentTimeMillis());
            if (isNeedMoodAdd()) {
                PetManager petManager = PetManager.getInstance();
                // The moodAdd value goes unchanged to setPetSpeed. needMoodAdd starts true and
                // lets a task skip this step while still being marked done.
                petManager.setPetSpeed(getMoodAdd());
            }
            if (show) {
                // The show flag only decides whether the analytics event is logged; the task's
                // state changes either way.
                AnalyticsTracker.getInstance().logEvent("home_rec_task_done");
            }
        }

    }

    public int getAction() {
        return action;
    }

    public long getDoneTime() {
        return doneTime;
    }

    public String getDesc() {
        return desc;
    }

    public int getDescResId() {
        return descResId;
    }

    public int getPriority() {
        return priority;
    }

    public HabitBean getHabitBean() {
        return habitBean;
    }

    public String getIconName() {
        return iconName;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getMoodAdd() {
        return moodAdd;
    }

    public String getPrefKey() {
        return prefKey;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isNeedMoodAdd() {
        return needMoodAdd;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setDoneTime(long doneTime) {
        this.doneTime = doneTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setHabitBean(HabitBean habitBean) {
        this.habitBean = habitBean;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setMoodAdd(int moodAdd) {
        this.moodAdd = moodAdd;
    }

    public void setNeedMoodAdd(boolean needMoodAdd) {
        this.needMoodAdd = needMoodAdd;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    @Override
    public String toString() {
        return "MainTask{" +
                "iconName='" + iconName + '\'' +
                ", prefKey='" + prefKey + '\'' +
                ", title='" + title + '\'' +
                ", titleResId=" + titleResId +
                ", desc='" + desc + '\'' +
                ", descResId=" + descResId +
                ", habitBean=" + habitBean +
                ", action=" + action +
                ", lastTime=" + lastTime +
                ", needMoodAdd=" + needMoodAdd +
                ", moodAdd=" + moodAdd +
                '}';
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        MainTask mainTask = (MainTask) object;

        // Title, description, habit and done state are ignored, so two tasks with the same key,
        // action and bonus are equal. Changing action or moodAdd while the task is stored in a
        // hash-based collection changes its hash.
        return action == mainTask.action
                && moodAdd == mainTask.moodAdd
                && Objects.equals(prefKey, mainTask.prefKey);
    }

    @Override
    public int hashCode() {

        return Objects.hash(prefKey, action, moodAdd);
    }
}
