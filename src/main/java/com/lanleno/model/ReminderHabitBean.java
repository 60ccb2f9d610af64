package com.lanleno.model;

/**
 * One upcoming habit reminder: which habit, when (epoch ms) and the text to show. Passed to the
 * alarm as JSON, so it stays a plain Gson bean.
 */
public class ReminderHabitBean {
    public long habitKey;
    public long reminderTime;
    public String taskContext;

    public ReminderHabitBean() {
    }

    public ReminderHabitBean(long habitKey, long reminderTime, String taskContext) {
        this.habitKey = habitKey;
        this.reminderTime = reminderTime;
        this.taskContext = taskContext;
    }

    public long getHabitKey() {
        return habitKey;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public String getTaskContext() {
        return taskContext;
    }
}
