/*
 * Builds the task list shown to the user from habit suggestions, one setup hint and one pet task.
 * getTasks drives the build: it calls buildTaskList for up to three habit tasks, pickGuideTask for
 * a hint and createPetTask, then interleaves them. Progress is kept in shared preferences under
 * task_ keys. A rotation counter and a set of used habit ids make successive calls suggest
 * different habits, and per-key times and counts gate the hints. updateSelection later marks tasks
 * complete once their condition holds, and sortTasks reorders a list into pet, habit and guide
 * slots.
 */
package app.task;

import android.content.Context;

import com.lanleno.MainApplication;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.record.RecordManager;
import com.lanleno.model.MainTask;
import com.lanleno.utils.ListShuffler;
import com.lanleno.utils.SharedPrefUtils;

import app.datetime.DateUtils;
import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.intent.NotificationUtils;
import app.intent.StringUtils;
import app.pet.PetManager;
import app.pet2.PetMoodData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class TaskManager {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile TaskManager instance;

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public TaskManager() {
        // sortTasks and createPetTask depend on these four keys, and createPetTask picks one of
        // them with a random index below four.
        petActions.add("chidongxi");
        petActions.add("hedongxi");
        petActions.add("juzhong");
        petActions.add("xizao");
    }

    /**
     * Static and shared by every caller, but it stays empty until a TaskManager is constructed, so
     * sortTasks matches no pet items before that.
     */
    public static final List<String> petActions = new ArrayList<>();

    // Pet tasks first, then the first habit task, then the guide task, then the remaining habit tasks
    public static void sortTasks(List<MainTask> toDoTasks) {
        List<MainTask> itemList = new ArrayList<>();
        List<MainTask> petItemList = new ArrayList<>();
        MainTask setItem = null;

        // Sorts items into three buckets: pet actions, the six hint keys and everything else, such
        // as habit tasks. The hint bucket has one slot, so only the last matching item is kept.
        for (MainTask item : toDoTasks) {
            if (petActions.contains(item.getPrefKey())) {
                petItemList.add(item);
            } else if ("noti_enable".equals(item.getPrefKey())
                    || "habit_guide".equals(item.getPrefKey())
                    || "used_widget".equals(item.getPrefKey())
                    || "change_mood".equals(item.getPrefKey())
                    || "mine_data".equals(item.getPrefKey())
                    || "sync_data".equals(item.getPrefKey())) {
                setItem = item;
            } else {
                itemList.add(item);
            }
        }

        // Example: [habitA, xizao, habit_guide, habitB] becomes [xizao, habitA, habit_guide,
        // habitB].
        if (itemList.size() > 0) {
            petItemList.add(itemList.get(0));
            itemList.remove(0);
        }

        if (setItem != null) {
            petItemList.add(setItem);
        }

        if (itemList.size() > 0) {
            petItemList.addAll(itemList);
        }

        // Rewrites the caller's list in place instead of returning a new one.
        toDoTasks.clear();
        toDoTasks.addAll(petItemList);
    }

    // shuffles the candidates and appends them until the target holds maxCount items
    public void appendUpTo(List<HabitBean> target, List<HabitBean> candidates, int maxCount) {
        // Does nothing when there are no candidates or the target is already full. With maxCount
        // 3, a target of one item and five candidates, two random candidates are added.
        if (candidates.size() > 0
                && target.size() < maxCount) {
            if (candidates.size() > 1) {
                // Shuffles the caller's list in place, so the candidates' order changes for the
                // caller as well.
                ListShuffler.shuffle(candidates);
            }
            for (HabitBean candidate : candidates) {
                if (target.size() >= maxCount) {
                    break;
                }
                target.add(candidate);
            }
        }
    }

    /**
     * Returns the first of the hints, in sorted order, that passes its own gates, or null when
     * none does. Each hint is skipped if its last time falls on today.
     */
    public MainTask pickGuideTask() {
        List<MainTask> toDoTasks = new ArrayList<>();

        // New task objects are built on every call, and only these four keys are tried.
        toDoTasks.add(new MainTask("habit_guide"));
        toDoTasks.add(new MainTask("noti_enable"));
        toDoTasks.add(new MainTask("used_widget"));
        toDoTasks.add(new MainTask("change_mood"));

        // sort by last time desc
        Collections.sort(toDoTasks, new Comparator<MainTask>() {
            public int compareByLastTime(MainTask item1, MainTask item2) {
                return Long.compare(item2.getLastTime(), item1.getLastTime());
            }

            @Override
            public int compare(MainTask o1, MainTask o2) {
                return compareByLastTime(o1, o2);
            }
        });

        for (MainTask item : toDoTasks) {
            // Default reward; the widget and mood-change hints lower it to 10 before they are
            // returned.
            item.setMoodAdd(15);
            String prefKey = item.getPrefKey();

            if ("noti_enable".equals(prefKey)) {
                // notification
                if (DateUtils.isToday(item.getLastTime())) {
                    continue;
                }

                // Not offered when notifications are already enabled.
                if (NotificationUtils.areNotificationsEnabled(MainApplication.getInstance())) {
                    continue;
                }

                // The stored count goes up each time this hint is returned, so it is offered at
                // most twice: counts 0 and 1 pass, and 2 is skipped.
                int taskCount = getCount(prefKey);
                if (taskCount > 1) {
                    continue;
                }

                setCount(prefKey, taskCount + 1);
                item.setIconName("main_task_noti");
                item.setAction(2);
                item.setTitleResId(R.string.task_notification_enable);

                return item;

            } else if ("habit_guide".equals(prefKey)) {
                if (DateUtils.isToday(item.getLastTime())) {
                    continue;
                }

                // Offered only while the user has fewer than three habits.
                List<?> habitList = HabitDataManager.getInstance().getHabitList();
                int habitCount = habitList.size();
                if (habitCount >= 3) {
                    continue;
                }

                item.setIconName("main_task_guide");
                item.setAction(5);
                item.setTitleResId(R.string.task_habit_guide);
                // Priority holds the habit count at the time of the offer. updateSelection
                // completes the task once the count rises above it; for example, it is offered at
                // 1 habit and done at 2.
                item.setPriority(habitCount);

                return item;

            } else if ("used_widget".equals(prefKey)) {
                // widget
                if (SharedPrefUtils.isOpenWidgetPage()) {
                    continue;
                }

                // The widget hint waits until records exist on at least two days; the mood-change
                // hint below needs three.
                int dayCount = RecordManager.getInstance().countRecordDays();
                if (dayCount < 2) {
                    continue;
                }

                if (DateUtils.isToday(item.getLastTime())) {
                    continue;
                }

                int taskCount = getCount(prefKey);
                if (taskCount > 1) {
                    continue;
                }

                item.setMoodAdd(10);
                item.setIconName("main_task_used_widget");
                item.setAction(7);
                item.setTitleResId(R.string.task_used_widget);

                return item;

            } else if ("change_mood".equals(prefKey)) {
                // change mood
                if (SharedPrefUtils.isOpenChangeMoodPage()) {
                    continue;
                }

                int dayCount = RecordManager.getInstance().countRecordDays();
                if (dayCount < 3) {
                    continue;
                }

                if (DateUtils.isToday(item.getLastTime())) {
                    continue;
                }

                int taskCount = getCount(prefKey);
                if (taskCount > 1) {
                    continue;
                }

                item.setMoodAdd(10);
                item.setIconName("main_task_mood_change");
                item.setAction(8);
                item.setTitleResId(R.string.task_change_mood);

                return item;

            } else if ("mine_data".equals(prefKey)) {
                // Needs records on at least ten days; the sync hint below needs five.
                int recordDays = RecordManager.getInstance().countRecordDays();
                if (recordDays < 10) {
                    continue;
                }

                item.setIconName("main_task_mine");
                item.setAction(3);
                item.setTitleResId(R.string.task_mine_data);

                return item;

            } else if ("sync_data".equals(prefKey)) {
                int recordDays = RecordManager.getInstance().countRecordDays();
                if (recordDays < 5) {
                    continue;
                }

                item.setIconName("main_task_sync");
                item.setAction(4);
                item.setTitleResId(R.string.task_sync_data);

                return item;
            }
        }

        return null;
    }

    /**
     * Chooses up to three habit tasks: three ordinary ones, or two plus one premium habit. It also
     * advances the stored rotation, so each call changes what the next call returns.
     */
    public List buildTaskList() {
        // ------ 习惯任务 ------

        List<String> allHabitIdList = HabitCatalog.getInstance().getAllHabitIds();

        // Collects the habits the user already has (added, or checked in today), keyed by local
        // id, and ignores entries with a blank id. These habits are left out of the suggestions.
        Map<String, HabitEntry> habitBeanMap = new HashMap<>(allHabitIdList.size());
        { // 获取今天的已记录习惯及所有习惯
            List<HabitEntry> habitEntryList = HabitDataManager.getInstance().getHabitEntries(); // 所有打卡的习惯
            for (HabitEntry habitEntry : habitEntryList) {
                if (StringUtils.isBlank(habitEntry.habitBean.getLocalId())) {
                    continue;
                }

                if (habitEntry.habitBean.isAdded()
                        || habitEntry.isTodayRecord()) {
                    habitBeanMap.put(habitEntry.habitBean.getLocalId(), habitEntry);
                }
            }
        }

        List<String> recommendHabitIdList = HabitCatalog.getInstance().getRecommendedIds();
        List<HabitBean> habitList = new ArrayList<>(); // 所有的习惯
        List<HabitBean> removeHabitList = new ArrayList<>(); // 删除的习惯
        { // 获取推荐习惯列表、所有习惯列表
            // Recommended ids come first, so they lead habitList, and the second pass adds the
            // rest of the catalog without repeating ones already listed. Removed habits go to
            // their own list as a lower-priority fallback.
            for (String habitId : recommendHabitIdList) {
                if (habitBeanMap.containsKey(habitId)) {
                    continue;
                }

                HabitBean habitBean = HabitCatalog.getInstance().getHabit(habitId);
                if (habitBean.isRemoved()) {
                    removeHabitList.add(habitBean);
                } else {
                    habitList.add(habitBean);
                }
            }

            for (String habitId : allHabitIdList) {
                if (!habitBeanMap.containsKey(habitId)) {
                    HabitBean habitBean = HabitCatalog.getInstance().getHabit(habitId);
                    if (habitBean.isRemoved()) {
                        if (!removeHabitList.contains(habitBean)) {
                            removeHabitList.add(habitBean);
                        }
                    } else {
                        if (!habitList.contains(habitBean)) {
                            habitList.add(habitBean);
                        }
                    }
                }
            }
        }

        Set<String> usedHabitSet = new HashSet<>();
        // The stored counter runs 0, 1, 2, 3, 4. When it reads 4, the saved used ids are ignored
        // and the counter restarts, so the used set builds up over four calls and is then dropped;
        // the set saved on that call holds only its new picks.
        int usedHabitPos = SharedPrefUtils.getIntOrZero("task_habits_times");

        if (usedHabitPos == 4) {
            usedHabitPos = 0;
        } else {
            List<String> usedHabitList = StringUtils.splitComma(SharedPrefUtils.getString("task_used_habits"));
            if (usedHabitList != null) {
                usedHabitSet.addAll(usedHabitList);
            }
        }

        List<HabitBean> selectedHabitList = new ArrayList<>();

        List<HabitBean> normalHabitList = new ArrayList<>();
        List<HabitBean> usedPremiumHabitList = new ArrayList<>();
        HabitBean usedNewPremiumHabit = null;

        {// 筛选
            // First pass: used habits that are not premium become the last fallback, and the first
            // unused premium habit is held back for a reserved slot. The loop stops there, so used
            // habits after it are not collected.
            for (HabitBean habitBean : habitList) {
                if (usedHabitSet.contains(habitBean.getLocalId())) {
                    if (!habitBean.isPremium()) {
                        usedPremiumHabitList.add(habitBean);
                    }
                } else {
                    if (habitBean.isPremium()) {
                        usedNewPremiumHabit = habitBean;
                        break;
                    }
                }
            }

            // One slot is reserved for the premium habit when there is one, which keeps the total
            // at three.
            int size = usedNewPremiumHabit == null ? 3 : 2;

            // Second pass: unused recommended habits fill the slots in list order, and other
            // unused habits become candidates. The loop stops once the slots are full.
            for (HabitBean habitBean : habitList) {
                String habitId = habitBean.getLocalId();
                if (usedHabitSet.contains(habitId)) {
                    continue;
                }

                if (recommendHabitIdList.contains(habitId)) {
                    if (selectedHabitList.size() < size) {
                        selectedHabitList.add(habitBean);
                    } else {
                        break;
                    }
                } else {
                    normalHabitList.add(habitBean);
                }
            }

            // Remaining slots are filled at random, first from unused normal habits, then from
            // removed ones, then from used ones. Example: one recommended pick with size 3 takes
            // two shuffled normal habits when at least two exist.
            appendUpTo(selectedHabitList, normalHabitList, size);
            appendUpTo(selectedHabitList, removeHabitList, size);
            appendUpTo(selectedHabitList, usedPremiumHabitList, size);
            if (usedNewPremiumHabit != null) {
                // The premium habit goes second when other picks exist, so [A, B] becomes [A,
                // premium, B].
                if (selectedHabitList.size() > 0) {
                    selectedHabitList.add(1, usedNewPremiumHabit);
                } else {
                    selectedHabitList.add(usedNewPremiumHabit);
                }
            }
        }

        List<MainTask> toDoTasks = new ArrayList<>();
        { // 生成任务
            // Each habit task uses action 6 and reward 10 and carries its HabitBean, which
            // updateSelection uses to check today's check-in.
            for (HabitBean habitBean : selectedHabitList) {
                MainTask mainTask = new MainTask(habitBean.getLocalId());
                mainTask.setMoodAdd(10);
                mainTask.setAction(6);
                mainTask.setHabitBean(habitBean);
                toDoTasks.add(mainTask);
            }
            for (HabitBean habitBean : selectedHabitList) {
                usedHabitSet.add(habitBean.getLocalId());
            }

            // Saving the picks lets the next call avoid them. The counter is pre-incremented, so a
            // reset from 4 stores 1.
            SharedPrefUtils.putInt("task_habits_times", ++usedHabitPos);
            SharedPrefUtils.putString("task_used_habits", StringUtils.joinStrings(new ArrayList<>(usedHabitSet)));
        }

        return toDoTasks;
    }

    /**
     * Per-task state lives in shared preferences under task_last_time_ or task_count_ followed by
     * the task key.
     */
    public long getLastTime(String prefKey) {
        return SharedPrefUtils.getLong("task_last_time_" + prefKey);
    }

    public int getCount(String prefKey) {
        return SharedPrefUtils.getIntOrZero("task_count_" + prefKey);
    }

    public void setLastTime(String prefKey, long time) {
        SharedPrefUtils.putLong("task_last_time_" + prefKey, time);
    }

    public void setCount(String prefKey, int count) {
        SharedPrefUtils.putInt("task_count_" + prefKey, count);
    }

    /**
     * Returns null when the pet's mood is full. Without a pet name it returns a naming task first;
     * otherwise it picks one of the four care actions at random.
     */
    public MainTask createPetTask(Context context) {
        if (PetMoodData.getInstance().isFull()) {
            return null;
        }

        if (StringUtils.isBlank(PetManager.getInstance().getPetName())) {
            MainTask item = new MainTask("pet_name");
            item.setMoodAdd(10);
            item.setIconName("main_task_name");
            item.setAction(1);
            item.setTitleResId(R.string.task_pet_name);
            return item;
        }

        // The bound of 4 matches the four keys added by the constructor, and each action's title
        // includes the pet name.
        int index = new Random().nextInt(4);
        String prefKey = petActions.get(index);
        MainTask item = new MainTask(prefKey);
        item.setMoodAdd(10);
        item.setNeedMoodAdd(false);
        item.setAction(0);

        if ("chidongxi".equals(prefKey)) {
            item.setIconName("main_task_eat");
            item.setTitle(context.getString(R.string.task_pet_eat, PetManager.getInstance().getPetName()));
        } else if ("hedongxi".equals(prefKey)) {
            item.setIconName("main_task_drink");
            item.setTitle(context.getString(R.string.task_pet_drink, PetManager.getInstance().getPetName()));
        } else if ("juzhong".equals(prefKey)) {
            item.setIconName("main_task_fitness");
            item.setTitle(context.getString(R.string.task_pet_fitness, PetManager.getInstance().getPetName()));
        } else if ("xizao".equals(prefKey)) {
            item.setIconName("main_task_bath");
            item.setTitle(context.getString(R.string.task_pet_bath, PetManager.getInstance().getPetName()));
        }

        return item;
    }

    /**
     * Interleaves the tasks as habit, guide, habit, pet, habit and leaves out any that are absent.
     * For example, two habit tasks, no hint and a pet task give [habit1, habit2, pet].
     */
    public List<MainTask> getTasks(Context context) {
        List<MainTask> taskList = new ArrayList<>();

        // Calling this advances the habit rotation and may raise the notification hint's count, so
        // every call leaves lasting changes in preferences.
        List toDoTasks = buildTaskList();
        if (toDoTasks != null && toDoTasks.size() > 0) {
            taskList.add((MainTask) toDoTasks.get(0));
        }

        MainTask guideTask = pickGuideTask();
        if (guideTask != null) {
            // Records when this hint was shown under its task_last_time_ key.
            setLastTime(guideTask.getPrefKey(), System.currentTimeMillis());
            taskList.add(guideTask);
        }

        if (toDoTasks != null && toDoTasks.size() > 1) {
            taskList.add((MainTask) toDoTasks.get(1));
        }

        MainTask petTask = createPetTask(context);
        if (petTask != null) {
            taskList.add(petTask);
        }

        if (toDoTasks != null && toDoTasks.size() > 2) {
            taskList.add((MainTask) toDoTasks.get(2));
        }

        return taskList;
    }

    /**
     * Marks as complete each task whose goal is now met, passing true only for the task object the
     * caller supplied (compared by identity), and returns the same list. Widget and mood-change
     * hints are never completed here.
     */
    public List<MainTask> updateSelection(List<MainTask> taskList, MainTask task) {
        for (MainTask item : taskList) {
            String prefKey = item.getPrefKey();

            if ("pet_name".equals(prefKey)) {
                if (!StringUtils.isBlank(PetManager.getInstance().getPetName())) {
                    boolean selected = item == task;
                    item.complete(selected);
                }
            } else if ("habit_guide".equals(prefKey)) {
                List<?> habitList = HabitDataManager.getInstance().getHabitList();
                int habitCount = habitList.size();
                // Done once the user has more habits than when the hint was offered.
                if (habitCount > item.getPriority()) {
                    boolean selected = item == task;
                    item.complete(selected);
                }
            } else if ("noti_enable".equals(prefKey)) {
                if (NotificationUtils.areNotificationsEnabled(MainApplication.getInstance())) {
                    boolean selected = item == task;
                    item.complete(selected);
                }
            } else if ("used_widget".equals(prefKey)) {

            } else if ("change_mood".equals(prefKey)) {

            } else if (item.getHabitBean() != null) {
                // A habit task is done with its habit's check-in of today (as its row shows).
                HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(null, item.getHabitBean().getLocalId());
                if (entry != null && entry.isHabitComplete(entry.getTodayRecord())) {
                    item.complete(item == task);
                }
            }
        }

        return taskList;
    }

}
