package app.habit;

import android.app.Activity;
import android.content.Context;

import com.lanleno.database.AppDatabase;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.model.ReminderHabitBean;
import com.lanleno.widget.WidgetHelper;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.intent.StringUtils;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The user's habits and their check-in records. Keeps every habit row with its records in memory
 * (removed habits included, for sync) and writes through to the database. A removed habit stays
 * as a row with removed set, so the removal can be synced.
 */
public class HabitDataManager {
    public static volatile HabitDataManager instance;

    /**
     * Every stored habit with its records, newest habit first.
     */
    public final List<HabitEntry> habitEntries = Collections.synchronizedList(new ArrayList<HabitEntry>());

    public HabitDataManager() {
        loadEntries();
    }

    public static HabitDataManager getInstance() {
        if (instance == null) {
            synchronized (HabitDataManager.class) {
                if (instance == null) {
                    instance = new HabitDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the habits at start-up, off the first screen's path.
     */
    public static void preload() {
        getInstance();
    }

    public final void loadEntries() {
        List<HabitEntry> entries = AppDatabase.getInstance().getHabitEntryDao().getHabitEntryList();
        synchronized (habitEntries) {
            habitEntries.clear();
            if (entries != null) {
                for (HabitEntry entry : entries) {
                    sortRecords(entry);
                    habitEntries.add(entry);
                }
            }
        }
    }

    /**
     * Newest check-in first.
     */
    private static void sortRecords(HabitEntry entry) {
        if (entry.habitRecords != null) {
            Collections.sort(entry.habitRecords, (r1, r2) -> Long.compare(r2.getRecordTime(), r1.getRecordTime()));
        }
    }

    /**
     * Every stored habit, removed ones included.
     */
    public List<HabitEntry> getAllHabitEntries() {
        return new ArrayList<>(habitEntries);
    }

    /**
     * The user's habits (not removed), with their records.
     */
    public List<HabitEntry> getHabitEntries() {
        List<HabitEntry> list = new ArrayList<>();
        for (HabitEntry entry : new ArrayList<>(habitEntries)) {
            if (entry.habitBean != null && !entry.habitBean.isRemoved()) {
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * The user's habits for the "my habits" row.
     */
    public List<HabitEntry> getHabits() {
        return getHabitEntries();
    }

    public List<HabitBean> getHabitList() {
        List<HabitBean> list = new ArrayList<>();
        for (HabitEntry entry : getHabitEntries()) {
            list.add(entry.habitBean);
        }
        return list;
    }

    /**
     * The habit catalogue in its display order, each bean marked with the user's entry for it
     * (tempHabitEntry, null when the user has not added it), for the list to add habits from.
     */
    public List<HabitBean> getStockHabits() {
        List<HabitBean> list = new ArrayList<>();
        HabitCatalog catalog = HabitCatalog.getInstance();
        for (String localId : catalog.getSortedIds()) {
            HabitBean bean = catalog.getHabit(localId);
            if (bean != null) {
                bean.tempHabitEntry = findHabitEntry(null, localId);
                list.add(bean);
            }
        }
        return list;
    }

    public int getHabitCount() {
        return getHabitEntries().size();
    }

    /**
     * Null when no stored habit has this key.
     */
    public HabitEntry getHabitEntry(long habitKey) {
        for (HabitEntry entry : new ArrayList<>(habitEntries)) {
            if (entry.habitBean != null && entry.habitBean.getHabitKey() != null && entry.habitBean.getHabitKey() == habitKey) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Looks a user habit up by key when one is given, otherwise by its catalogue id.
     */
    public HabitEntry findHabitEntry(Long habitKey, String localId) {
        for (HabitEntry entry : getHabitEntries()) {
            HabitBean bean = entry.habitBean;
            if (habitKey != null) {
                if (habitKey.equals(bean.getHabitKey())) {
                    return entry;
                }
            } else if (!StringUtils.isBlank(localId) && localId.equals(bean.getLocalId())) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Saves a check-in of the habit: the habit is stored first if it is new (and counts as
     * added), then the record is tied to it, stamped with recordDay (now when 0) and stored.
     */
    public synchronized void saveHabit(Activity activity, HabitBean habit, long recordDay, HabitRecord habitRecord) {
        long now = System.currentTimeMillis();
        if (habit.getHabitKey() == null || habit.getHabitKey() <= 0) {
            if (habit.getCreateTime() <= 0) {
                habit.setCreateTime(now);
            }
            habit.setAdded(true);
            habit.setUpdateTime(now);
            habit.setHabitKey(AppDatabase.getInstance().getHabitBeanDao().insertOrReplace(habit));
        }
        if (habitRecord != null) {
            habitRecord.setHabitKey(habit.getHabitKey());
            habitRecord.setHabitSyncId(habit.getSyncId());
            if (habitRecord.getRecordTime() <= 0) {
                habitRecord.setRecordTime(recordDay > 0 ? recordDay : now);
            }
            habitRecord.setUpdateTime(now);
            habitRecord.setHabitRecordKey(AppDatabase.getInstance().getHabitRecordDao().insertOrReplace(habitRecord));
        }
        loadEntries();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }
        WidgetHelper.sendWidgetUpdateBroadcast();
    }

    public synchronized void saveHabitBeans(List<HabitBean> beans) {
        if (beans != null && beans.size() > 0) {
            List<Long> keys = AppDatabase.getInstance().getHabitBeanDao().insertOrReplace(beans);
            for (int i = 0; i < beans.size() && i < keys.size(); i++) {
                beans.get(i).setHabitKey(keys.get(i));
            }
            loadEntries();
            WidgetHelper.sendWidgetUpdateBroadcast();
        }
    }

    public synchronized void saveHabitRecords(List<HabitRecord> records) {
        if (records != null && records.size() > 0) {
            AppDatabase.getInstance().getHabitRecordDao().insertOrReplace(records);
            loadEntries();
            WidgetHelper.sendWidgetUpdateBroadcast();
        }
    }

    /**
     * The next reminder of every user habit with reminders on, soonest first: for each reminder
     * time of the day (ms after midnight in timeList), the first day from today on whose weekday
     * is in repeatWeekly (Calendar.DAY_OF_WEEK numbers) and whose time is still ahead.
     */
    public ArrayList<ReminderHabitBean> getReminderList(Context context) {
        ArrayList<ReminderHabitBean> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (HabitEntry entry : getHabitEntries()) {
            HabitBean bean = entry.habitBean;
            if (!bean.isReminderEnable() || bean.isArchived() || bean.getHabitKey() == null) {
                continue;
            }
            List<Long> times = StringUtils.parseLongList(bean.getTimeList());
            List<Long> days = StringUtils.parseLongList(bean.getRepeatWeekly());
            if (times == null || days == null || days.isEmpty()) {
                continue;
            }
            String content = bean.getReminderPhrase(context);
            for (Long time : times) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now);
                for (int i = 0; i < 8; i++) {
                    long reminderTime = getDayStart(calendar) + time;
                    if (reminderTime > now && days.contains((long) calendar.get(Calendar.DAY_OF_WEEK))) {
                        list.add(new ReminderHabitBean(bean.getHabitKey(), reminderTime, content));
                        break;
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(a.getReminderTime(), b.getReminderTime()));
        return list;
    }

    private static long getDayStart(Calendar day) {
        Calendar calendar = (Calendar) day.clone();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The water habit is the catalogue's "drink" habit.
     */
    public static boolean isWaterHabit(HabitBean habitBean) {
        return habitBean != null && "drink".equals(habitBean.getLocalId());
    }

    public static boolean isWaterHabit(HabitEntry habitEntry) {
        return habitEntry != null && isWaterHabit(habitEntry.habitBean);
    }

    /**
     * Water is stored in ml; unit 1 shows it in US fluid ounces.
     */
    public static String formatWater(int value, int unit) {
        if (unit == HabitBean.WATER_UNIT_FLOZ) {
            return mlToOz(value) + " oz";
        }
        return value + " ml";
    }

    public static int mlToOz(int ml) {
        return Math.round(ml / 29.5735f);
    }

    /**
     * An amount in ounces as the ml it is stored in.
     */
    public static int convertOzValue(int oz) {
        return Math.round(oz * 29.5735f);
    }

    public static int getDefaultIcon() {
        return R.drawable.act_ic_default;
    }

    public static int getIconStyle() {
        return getDefaultIcon();
    }

    public static int getIconTint() {
        return getDefaultIcon();
    }

    public static int getIconSource() {
        return getDefaultIcon();
    }

    /**
     * "Every day" for all seven days, otherwise the short weekday names in week order.
     */
    public static String getRepeatText(Context context, String repeatWeekly) {
        List<Long> days = StringUtils.parseLongList(repeatWeekly);
        if (days == null || days.isEmpty()) {
            return "";
        }
        if (days.size() >= 7) {
            return context.getString(R.string.habit_repeat_every_day);
        }
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        StringBuilder builder = new StringBuilder();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            if (days.contains((long) day)) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(names[day]);
            }
        }
        return builder.toString();
    }
}
