/*
 * Builds and serves a fixed catalog of predefined habits: the default settings for each one, its
 * category, and the Android string resources used to show it. When an instance is built, the
 * constructor runs initialize. That method calls buildHabit once for each id from getAllHabitIds
 * and stores the results in habitBeans, then fills categoryRes and stringsById. After that, the
 * lookup methods only read those maps and return 0 or null when an id is unknown. The id-list
 * methods return fixed orderings of the same string ids, so those ids are the key that joins the
 * beans, the category map and the resource table.
 */
package app.habit;

import app.intent.StringUtils;
import app.util.StringPair;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.utils.AppUtils;
import timeutil.TimeConversions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * A single shared instance is reached through getInstance. The constructor is public, though, and
 * every instance built runs the full initialize pass and holds its own maps.
 */
public class HabitCatalog {
    /**
     * This field is volatile so that the double-checked read in getInstance sees a fully
     * constructed object. Without it, a second thread could see the reference before the
     * constructor had finished filling the maps.
     */
    public static volatile HabitCatalog instance;

    /**
     * These action names identify interactive activities, and buildHabit passes some of them as a
     * habit's action. Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException, although set still works.
     */
    public static final List<String> actionNames = Arrays.asList(
            "breath", "meditation", "balloon", "fireWork", "quote", "particleflow", "coloring");

    /**
     * This one-element list is the only thing isFirework checks against, and the check is exact
     * and case-sensitive.
     */
    public static final List<String> fireworkNames = Arrays.asList("firework");

    /**
     * This field maps each habit local id to its four string resource ids. It is cleared and
     * refilled by initialize, and each of the 34 ids from getAllHabitIds gets an entry.
     */
    public final HashMap<String, HabitStrings> stringsById = new HashMap<>();

    /**
     * This field maps a category key, as passed to createHabit, to the string resource for that
     * category's label. The keys are case-sensitive, so "AntiStress" matches but "antistress" does
     * not.
     */
    public final HashMap<String, Integer> categoryRes = new HashMap<>();

    /**
     * This field holds one prebuilt default bean per id from getAllHabitIds. getHabit hands out
     * these same objects, so a caller that mutates one changes it for every later caller of this
     * instance.
     */
    public final HashMap<String, HabitBean> habitBeans = new HashMap<>();

    /**
     * This list of icon name and background color pairs stays empty until the first call to
     * getIconBases fills it.
     */
    public final ArrayList<StringPair> iconBases = new ArrayList<>();

    /**
     * The outer null check skips locking once the instance exists. The inner check inside the
     * class lock stops two threads that both saw null from each building an instance.
     */
    public static HabitCatalog getInstance() {
        if (instance == null) {
            synchronized (HabitCatalog.class) {
                if (instance == null) {
                    instance = new HabitCatalog();
                }
            }
        }
        return instance;
    }

    /**
     * Construction is where all catalog data gets loaded. Because initialize runs from here, the
     * maps are already populated when the constructor returns, and the getters need no lazy setup
     * except for icon bases.
     */
    public HabitCatalog() {
        initialize();
    }

    /**
     * Returns a fresh HabitBean holding the default settings for one predefined id, or null for
     * any id it does not recognize. The match is exact and case-sensitive. Each call builds a new
     * object, unlike getHabit, which returns the stored bean. Most habits repeat on
     * "1,2,3,4,5,6,7", have one reminder time and a mood value of 5 or 10. Only the branches that
     * call createHabit set a non-empty action.
     */
    public HabitBean buildHabit(String localId) {
        // With an action, gratitude is built through createHabit, so its bean carries the action
        // "diary" in addition to the category, one 20:30 reminder, icon and color.
        if ("gratitude".equals(localId)) {
            return createHabit("positive", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(20, 30)),
                    "habit_local_gratitude", "#EBEDFF", 10, "diary");
        }
        // The no-action variant stores an empty string as the action, so callers can tell plain
        // habits from action-backed ones by an empty action rather than by null.
        if ("smile".equals(localId)) {
            return createHabitNoAction("positive", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(9, 40)),
                    "habit_local_smile", "#FEF4E4", 5);
        }
        if ("loveself".equals(localId)) {
            return createHabit("positive", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(9, 30)),
                    "habit_local_loveself", "#E2F7FD", 10, "diary");
        }
        if ("morningInspiration".equals(localId)) {
            return createHabit("positive", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(9, 10)),
                    "habit_local_morning", "#E2F7FD", 10, "quote");
        }
        if ("wakeUpEarly".equals(localId)) {
            return createHabitNoAction("sleep", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(8, 30)),
                    "habit_local_wakeup", "#FEF4E4", 5);
        }
        if ("sleepAtTime".equals(localId)) {
            return createHabitNoAction("sleep", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursToMillis(22)),
                    "habit_local_sleepattime", "#E2F7FD", 5);
        }
        if ("sleepNoScreen".equals(localId)) {
            return createHabitNoAction("sleep", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursToMillis(21)),
                    "habit_local_sleepnoscreen", "#E2F7FD", 5);
        }
        if ("sleepNoCaffeine".equals(localId)) {
            return createHabitNoAction("sleep", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(18, 30)),
                    "habit_local_sleepnocaff", "#FEF4E4", 5);
        }
        if ("sleepNoAlcohol".equals(localId)) {
            // Half-hour times can be written either way. Here it is a fractional hour, 19.5F,
            // while other branches use hoursMinutesToMillis with separate hour and minute
            // arguments.
            return createHabitNoAction("sleep", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursToMillisFloat(19.5F)),
                    "habit_local_sleepnoalcohol", "#E2F7FD", 5);
        }
        if ("meditation".equals(localId)) {
            return createHabit("relax", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(15, 30)),
                    "habit_local_meditation", "#E2F7FD", 10, "meditation");
        }
        if ("deepBreath".equals(localId)) {
            return createHabit("relax", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(13, 30)),
                    "habit_local_deepbreath", "#FEF4E4", 10, "breath");
        }
        if ("pokeBalloon".equals(localId)) {
            return createHabit("relax", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(16, 40)),
                    "habit_local_pokeballoon", "#FEF3EC", 10, "balloon");
        }
        if ("walk".equals(localId)) {
            return createHabitNoAction("relax", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(19, 40)),
                    "habit_local_walk", "#E4F9F1", 10);
        }
        if ("cleanroom".equals(localId)) {
            return createHabitNoAction("relax", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(17, 40)),
                    "habit_local_cleanroom", "#FEF4E4", 10);
        }
        // Drink is the only habit with several reminders. That is six values from 9 through 19 in
        // steps of two hours, and createHabit joins them into a single timeList string. It is also
        // the only branch that sets more fields after creation.
        if ("drink".equals(localId)) {
            HabitBean habitBean = createHabitNoAction("health", localId, "1,2,3,4,5,6,7",
                    Arrays.asList(
                            TimeConversions.hoursToMillis(9),
                            TimeConversions.hoursToMillis(11),
                            TimeConversions.hoursToMillis(13),
                            TimeConversions.hoursToMillis(15),
                            TimeConversions.hoursToMillis(17),
                            TimeConversions.hoursToMillis(19)),
                    "habit_local_drink", "#E2F7FD", 10);
            // The water unit depends on the device country. If the two-letter code equals "us"
            // ignoring case, the unit is 1, and in every other case it is 0. A "US" code gives 1
            // and "GB" gives 0, and so does a missing code, as long as equalsIgnoreCaseSafe treats
            // it as not equal.
            habitBean.setWaterUnit(StringUtils.equalsIgnoreCaseSafe("us", AppUtils.getCountryCode2()) ? 1 : 0);
            // The starting daily water goal is a fixed 2400 in whatever unit is stored. It is not
            // converted when the unit above comes out as 1.
            habitBean.setCurWaterGoal(2400);
            return habitBean;
        }
        if ("fruit".equals(localId)) {
            return createHabitNoAction("health", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursToMillis(10)),
                    "habit_local_fruit", "#FEF3EC", 5);
        }
        if ("reduceCaffeine".equals(localId)) {
            return createHabitNoAction("health", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursToMillis(16)),
                    "habit_local_reducecaff", "#FEF4E4", 5);
        }
        if ("reduceSugar".equals(localId)) {
            return createHabitNoAction("health", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursToMillisFloat(11.5F)),
                    "habit_local_reducesugar", "#FEF3EC", 5);
        }
        if ("fastWalk".equals(localId)) {
            return createHabitNoAction("exercise", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(10, 30)),
                    "habit_local_fastwalk", "#E2F7FD", 10);
        }
        // Not every habit runs daily. Aerobic and yoga repeat on "2,4,6" and cycling on "7", so
        // code that reads repeatWeekly must handle lists that leave out days.
        if ("aerobic".equals(localId)) {
            return createHabitNoAction("exercise", localId, "2,4,6",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(17, 0)),
                    "habit_local_aerobic", "#E2F7FD", 10);
        }
        if ("cycling".equals(localId)) {
            return createHabitNoAction("exercise", localId, "7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(17, 15)),
                    "habit_local_cycling", "#E2F7FD", 10);
        }
        if ("yoga".equals(localId)) {
            return createHabitNoAction("exercise", localId, "2,4,6",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(17, 30)),
                    "habit_local_yoga", "#E2F7FD", 10);
        }
        if ("reading".equals(localId)) {
            return createHabitNoAction("hobby", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(20, 40)),
                    "habit_local_reading", "#E2F7FD", 10);
        }
        if ("donice".equals(localId)) {
            return createHabitNoAction("hobby", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(10, 10)),
                    "habit_local_donice", "#FEF4E4", 10);
        }
        if ("draw".equals(localId)) {
            return createHabitNoAction("hobby", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursToMillis(20)),
                    "habit_local_draw", "#FEF4E4", 10);
        }
        if ("dailyplan".equals(localId)) {
            return createHabitNoAction("hobby", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursToMillis(9)),
                    "habit_local_dailyplan", "#E2F7FD", 10);
        }
        if ("instrument".equals(localId)) {
            return createHabitNoAction("hobby", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(17, 20)),
                    "habit_local_instrument", "#FEF3EC", 10);
        }
        if ("language".equals(localId)) {
            return createHabitNoAction("hobby", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(20, 15)),
                    "habit_local_language", "#E2F7FD", 10);
        }
        if ("pray".equals(localId)) {
            return createHabitNoAction("positive", localId, "1,2,3,4,5,6,7",
                    Arrays.asList(
                            TimeConversions.hoursMinutesToMillis(13, 20),
                            TimeConversions.hoursMinutesToMillis(20, 20)),
                    "habit_local_pray", "#E2F7FD", 10);
        }
        if ("family".equals(localId)) {
            return createHabitNoAction("relationships", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(19, 20)),
                    "habit_local_family", "#FEF4E4", 10);
        }
        if ("communication".equals(localId)) {
            return createHabitNoAction("relationships", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(16, 20)),
                    "habit_local_communication", "#E2F7FD", 10);
        }
        // The id is spelled "pariticle" and appears with the same spelling in the id lists and
        // stringsById. The icon and action use "particleflow", so renaming any one of these breaks
        // the lookups that join them.
        if ("pariticle".equals(localId)) {
            return createHabit("AntiStress", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(18, 10)),
                    "habit_local_particleflow", "#E2F7FD", 10, "particleflow");
        }
        // The action string here is "fireWork", with a capital W, while fireworkNames holds
        // "firework", and isFirework compares case-sensitively.
        if ("firework".equals(localId)) {
            return createHabit("AntiStress", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(18, 40)),
                    "habit_local_firework", "#FEF4E4", 10, "fireWork");
        }
        if ("ascolor".equals(localId)) {
            return createHabit("AntiStress", localId, "1,2,3,4,5,6,7",
                    Collections.singletonList(TimeConversions.hoursMinutesToMillis(18, 20)),
                    "habit_local_coloring", "#FEF4E4", 10, "coloring");
        }

        // Callers must handle null. initialize stores whatever this returns, so an id added to
        // getAllHabitIds without a matching branch here would put a null value into habitBeans.
        return null;
    }

    /**
     * Convenience form of createHabit that passes an empty action. The other fields behave exactly
     * as they do there.
     */
    public final HabitBean createHabitNoAction(String category, String localId, String repeatWeekly,
            List<Long> timeList, String iconName, String iconColor, int moodValue) {
        return createHabit(category, localId, repeatWeekly, timeList, iconName, iconColor, moodValue, "");
    }

    /**
     * Copies the given defaults onto a new HabitBean. It sets only these eight fields and leaves
     * anything else on the bean, such as the water fields, at its default. buildHabit sets those
     * afterwards where needed.
     */
    public final HabitBean createHabit(String category, String localId, String repeatWeekly,
            List<Long> timeList, String iconName, String iconColor, int moodValue, String action) {
        HabitBean habitBean = new HabitBean();
        habitBean.setCategory(category);
        habitBean.setIconName(iconName);
        habitBean.setIconColor(iconColor);
        habitBean.setLocalId(localId);
        habitBean.setMoodValue(moodValue);
        // The reminder times are stored as one string built by StringUtils.joinLongs, not as a
        // list, so whatever reads timeList must split it back with a matching separator.
        habitBean.setTimeList(StringUtils.joinLongs(timeList));
        habitBean.setRepeatWeekly(repeatWeekly);
        habitBean.setAction(action);
        return habitBean;
    }

    /**
     * Returns the shared bean built by initialize, or null for an unknown id, since HashMap.get
     * returns null for missing keys. This differs from buildHabit, which always makes a fresh
     * copy.
     */
    public HabitBean getHabit(String localId) {
        return habitBeans.get(localId);
    }

    /**
     * This list is the master set of 34 ids. It decides which beans initialize prebuilds, so
     * adding a habit means adding it here, in buildHabit and in stringsById. A new list is built
     * on every call, so callers may modify the result.
     */
    public List<String> getAllHabitIds() {
        List<String> ids = new ArrayList<>();
        ids.add("smile");
        ids.add("loveself");
        ids.add("morningInspiration");
        ids.add("pray");
        ids.add("gratitude");
        ids.add("drink");
        ids.add("fruit");
        ids.add("reduceCaffeine");
        ids.add("reduceSugar");
        ids.add("meditation");
        ids.add("deepBreath");
        ids.add("pokeBalloon");
        ids.add("walk");
        ids.add("cleanroom");
        ids.add("pariticle");
        ids.add("firework");
        ids.add("ascolor");
        ids.add("reading");
        ids.add("donice");
        ids.add("draw");
        ids.add("dailyplan");
        ids.add("instrument");
        ids.add("language");
        ids.add("family");
        ids.add("communication");
        ids.add("fastWalk");
        ids.add("aerobic");
        ids.add("cycling");
        ids.add("yoga");
        ids.add("wakeUpEarly");
        ids.add("sleepAtTime");
        ids.add("sleepNoScreen");
        ids.add("sleepNoCaffeine");
        ids.add("sleepNoAlcohol");
        return ids;
    }

    /**
     * A fixed subset of ten ids in display order. It is rebuilt on each call, so changes a caller
     * makes to the returned list do not persist.
     */
    public List<String> getRecommendedIds() {
        List<String> ids = new ArrayList<>();
        ids.add("drink");
        ids.add("reading");
        ids.add("deepBreath");
        ids.add("aerobic");
        ids.add("gratitude");
        ids.add("smile");
        ids.add("meditation");
        ids.add("loveself");
        ids.add("fruit");
        ids.add("morningInspiration");
        return ids;
    }

    /**
     * Unboxing a null Integer would throw, so the null check turns an unknown category into 0.
     * Callers should treat 0 as no resource before passing it to Android, because 0 is never a
     * valid resource id.
     */
    public int getCategoryRes(String category) {
        Integer resId = categoryRes.get(category);
        return resId == null ? 0 : resId;
    }

    /**
     * The method is synchronized, and the inner block takes the same monitor again, which Java
     * allows because monitors are reentrant. The list is filled once, on the first call, with 59
     * pairs, and later calls see a non-empty size and skip the block.
     */
    public synchronized List<StringPair> getIconBases() {
        // The size check is what makes the fill happen only once. A caller that cleared the
        // returned list would cause it to be refilled on the next call.
        if (iconBases.size() == 0) {
            synchronized (this) {
                if (iconBases.size() == 0) {
                    iconBases.add(new StringPair("habit_base_apple", "#FEF3EC"));
                    iconBases.add(new StringPair("habit_base_arrow", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_bag", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_banana", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_books", "#EBEDFF"));
                    iconBases.add(new StringPair("habit_base_call", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_camera", "#FEF3EC"));
                    iconBases.add(new StringPair("habit_base_computer", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_dance", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_diving", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_doctorhat", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_dog", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_email", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_facialmask", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_football", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_forest", "#E4F9F1"));
                    iconBases.add(new StringPair("habit_base_fries", "#FEF3EC"));
                    iconBases.add(new StringPair("habit_base_gear", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_glasses", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_hourglass", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_internet", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_magnifier", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_makelist", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_money", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_moneybag", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_notebook", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_nut", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_onfoot", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_panda", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_paperclip", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_pen", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_piggybank", "#FEEDEC"));
                    iconBases.add(new StringPair("habit_base_plank", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_pottedplants", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_pruningknife", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_sapling", "#E4F9F1"));
                    iconBases.add(new StringPair("habit_base_skateboard", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_sleepcat", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_sparklingwater", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_strongarm", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_swim", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_tomato", "#FEF3EC"));
                    iconBases.add(new StringPair("habit_base_watering", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_toothbrush", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_shower", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_intestine", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_tinnis", "#E4F9F1"));
                    iconBases.add(new StringPair("habit_base_rainbow", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_bone", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_drumstick", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_milk", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_handwashing", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_electrocardiogram", "#FEF3EC"));
                    iconBases.add(new StringPair("habit_base_toybrick", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_icecream", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_friedeggs", "#E2F7FD"));
                    iconBases.add(new StringPair("habit_base_hamburger", "#FEF4E4"));
                    iconBases.add(new StringPair("habit_base_avocado", "#E4F9F1"));
                    // The list is a flat catalog of name and color pairs in the order shown. Code
                    // that picks an icon by index depends on this order staying the same.
                    iconBases.add(new StringPair("habit_base_telepathy", "#FEF3EC"));
                }
            }
        }
        // This returns the cached list itself, not a copy, so any change a caller makes is seen by
        // all later callers of this instance.
        return iconBases;
    }

    /**
     * Gives the description string resource for an id, or 0 when the id has no entry in
     * stringsById, for example any misspelled or differently cased id.
     */
    public int getDescriptionRes(String localId) {
        HabitStrings strings = stringsById.get(localId);
        return strings == null ? 0 : strings.descriptionRes;
    }

    /**
     * Holds all 34 ids from getAllHabitIds, but in a different order for display. Keeping the two
     * lists in step is up to whoever edits them, since nothing in the code checks that they match.
     */
    public List<String> getSortedIds() {
        List<String> ids = new ArrayList<>();
        ids.add("drink");
        ids.add("gratitude");
        ids.add("meditation");
        ids.add("morningInspiration");
        ids.add("loveself");
        ids.add("smile");
        ids.add("ascolor");
        ids.add("deepBreath");
        ids.add("fruit");
        ids.add("draw");
        ids.add("wakeUpEarly");
        ids.add("walk");
        ids.add("aerobic");
        ids.add("pariticle");
        ids.add("firework");
        ids.add("communication");
        ids.add("pokeBalloon");
        ids.add("pray");
        ids.add("donice");
        ids.add("sleepNoCaffeine");
        ids.add("sleepNoAlcohol");
        ids.add("family");
        ids.add("cleanroom");
        ids.add("reading");
        ids.add("sleepAtTime");
        ids.add("reduceSugar");
        ids.add("dailyplan");
        ids.add("reduceCaffeine");
        ids.add("fastWalk");
        ids.add("yoga");
        ids.add("cycling");
        ids.add("instrument");
        ids.add("language");
        ids.add("sleepNoScreen");
        return ids;
    }

    /**
     * A fixed group of four ids, rebuilt on each call.
     */
    public List<String> getHomeIds() {
        List<String> ids = new ArrayList<>();
        ids.add("draw");
        ids.add("drink");
        ids.add("fruit");
        ids.add("donice");
        return ids;
    }

    /**
     * A fixed group of six ids, rebuilt on each call. It shares some ids with getRelaxIds, so the
     * groups are not disjoint.
     */
    public List<String> getCalmIds() {
        List<String> ids = new ArrayList<>();
        ids.add("meditation");
        ids.add("gratitude");
        ids.add("deepBreath");
        ids.add("smile");
        ids.add("morningInspiration");
        ids.add("draw");
        return ids;
    }

    /**
     * A fixed group of five ids, rebuilt on each call.
     */
    public List<String> getRelaxIds() {
        List<String> ids = new ArrayList<>();
        ids.add("deepBreath");
        ids.add("pokeBalloon");
        ids.add("meditation");
        ids.add("draw");
        ids.add("walk");
        return ids;
    }

    /**
     * Gives the reminder string resource for an id, or 0 when the id is not in stringsById.
     */
    public int getReminderRes(String localId) {
        HabitStrings strings = stringsById.get(localId);
        return strings == null ? 0 : strings.reminderRes;
    }

    /**
     * Maps a bean's local id to a shorter key, comparing case-insensitively. For example, "DRINK"
     * gives "water" and "fastWalk" gives "stretch". Ids without a mapping, such as "yoga", come
     * back unchanged, in their original case.
     */
    public String getShortName(HabitBean bean) {
        // A null bean is turned into a null id instead of throwing. That id then skips the mapping
        // and is returned as null.
        String localId = bean != null ? bean.getLocalId() : null;
        // Blank ids skip the mapping and are returned exactly as they are, so an empty id gives an
        // empty string back, not null.
        if (!StringUtils.isBlank(localId)) {
            if ("gratitude".equalsIgnoreCase(localId)) {
                return "grati";
            }
            if ("loveself".equalsIgnoreCase(localId)) {
                return "self";
            }
            if ("morningInspiration".equalsIgnoreCase(localId)) {
                return "inspiration";
            }
            if ("wakeUpEarly".equalsIgnoreCase(localId)) {
                return "getup";
            }
            if ("sleepAtTime".equalsIgnoreCase(localId)) {
                return "sleep";
            }
            if ("sleepNoScreen".equalsIgnoreCase(localId)) {
                return "noscr";
            }
            if ("sleepNoCaffeine".equalsIgnoreCase(localId)) {
                return "nocaf";
            }
            if ("sleepNoAlcohol".equalsIgnoreCase(localId)) {
                return "alcohol";
            }
            if ("deepBreath".equalsIgnoreCase(localId)) {
                return "breath";
            }
            if ("pokeBalloon".equalsIgnoreCase(localId)) {
                return "balloon";
            }
            if ("walk".equalsIgnoreCase(localId)) {
                return "walk";
            }
            if ("drink".equalsIgnoreCase(localId)) {
                return "water";
            }
            if ("reduceCaffeine".equalsIgnoreCase(localId)) {
                return "caffeine";
            }
            if ("reduceSugar".equalsIgnoreCase(localId)) {
                return "sugar";
            }
            if ("fastWalk".equalsIgnoreCase(localId)) {
                return "stretch";
            }
            if ("cycling".equalsIgnoreCase(localId)) {
                return "cycle";
            }
            if ("reading".equalsIgnoreCase(localId)) {
                return "read";
            }
            if ("family".equalsIgnoreCase(localId)) {
                return "forfamily";
            }
            if ("communication".equalsIgnoreCase(localId)) {
                return "withfriend";
            }
        }
        // This line is reached both for blank ids and for ids with no short form. In either case
        // the caller gets the input id back, so the result is not guaranteed to differ from the
        // local id.
        return localId;
    }

    /**
     * Gives the result string resource for an id, or 0 when the id is not in stringsById.
     */
    public int getResultRes(String localId) {
        HabitStrings strings = stringsById.get(localId);
        return strings == null ? 0 : strings.resultRes;
    }

    /**
     * Gives the title string resource for an id, or 0 when the id is not in stringsById.
     */
    public int getTitleRes(String localId) {
        HabitStrings strings = stringsById.get(localId);
        return strings == null ? 0 : strings.titleRes;
    }

    /**
     * Returns the three anti-stress ids in a new random order on each call. Two calls may give
     * different orders, so callers that need a stable order must keep the result.
     */
    public List<String> getShuffledAntiStressIds() {
        List<String> ids = new ArrayList<>();
        ids.add("ascolor");
        ids.add("firework");
        ids.add("pariticle");
        // Collections.shuffle uses its own default random source, so the order cannot be
        // reproduced by passing a seed.
        Collections.shuffle(ids);
        return ids;
    }

    /**
     * Fills all three maps. It is final, so subclasses cannot replace the loading step that the
     * constructor depends on. Running it again rebuilds the beans, which replaces any that callers
     * had changed through getHabit.
     */
    public final void initialize() {
        List<String> allIds = getAllHabitIds();
        for (String localId : allIds) {
            // Each put replaces any earlier bean for the same key, which is why habitBeans needs
            // no clear before the loop. A bean stored under an id that has since been removed from
            // getAllHabitIds would stay in the map, though.
            habitBeans.put(localId, buildHabit(localId));
        }

        // Clearing first means a repeat call of initialize leaves only the eight current
        // categories. Each category string used in buildHabit has a key here, so getCategoryRes
        // returns non-zero for every prebuilt bean's category.
        categoryRes.clear();
        categoryRes.put("positive", R.string.habit_category_positive);
        categoryRes.put("sleep", R.string.habit_category_sleep);
        categoryRes.put("relax", R.string.habit_category_relax);
        categoryRes.put("health", R.string.habit_category_health);
        categoryRes.put("exercise", R.string.habit_category_exercise);
        categoryRes.put("hobby", R.string.habit_category_hobby);
        categoryRes.put("relationships", R.string.habit_category_relationships);
        categoryRes.put("AntiStress", R.string.habit_category_antistress_new);

        // Cleared for the same reason as categoryRes. Each id gets four resources in the fixed
        // order title, description, reminder, result, which is the order of the HabitStrings
        // constructor parameters.
        stringsById.clear();
        stringsById.put("gratitude", new HabitStrings(
                R.string.habit_title_gratitude,
                R.string.habit_description_gratitude,
                R.string.habit_reminder_gratitude,
                R.string.habit_result_gratitude));
        stringsById.put("smile", new HabitStrings(
                R.string.habit_title_smile,
                R.string.habit_description_smile,
                R.string.habit_reminder_smile,
                R.string.habit_result_smile));
        // The resource names do not always follow the id. For example, "loveself" uses the
        // take_care strings and "communication" uses the chat strings, so look up resources by id
        // and never by building a name from it.
        stringsById.put("loveself", new HabitStrings(
                R.string.habit_title_take_care,
                R.string.habit_description_take_care,
                R.string.habit_reminder_take_care,
                R.string.habit_result_take_care));
        stringsById.put("morningInspiration", new HabitStrings(
                R.string.habit_title_morning_inspiration,
                R.string.habit_description_morning_inspiration,
                R.string.habit_reminder_morning_inspiration,
                R.string.habit_result_morning_inspiration));
        stringsById.put("pray", new HabitStrings(
                R.string.habit_title_pray,
                R.string.habit_description_pray,
                R.string.habit_reminder_pray,
                R.string.habit_result_pray));
        stringsById.put("wakeUpEarly", new HabitStrings(
                R.string.habit_title_wakeup,
                R.string.habit_description_wakeup,
                R.string.habit_reminder_wakeup,
                R.string.habit_result_wakeup));
        stringsById.put("sleepAtTime", new HabitStrings(
                R.string.habit_title_sleepattime,
                R.string.habit_description_sleepattime,
                R.string.habit_reminder_sleepattime,
                R.string.habit_result_sleepattime));
        stringsById.put("sleepNoScreen", new HabitStrings(
                R.string.habit_title_sleepnoscreen,
                R.string.habit_description_sleepnoscreen,
                R.string.habit_reminder_sleepnoscreen,
                R.string.habit_result_sleepnoscreen));
        stringsById.put("sleepNoCaffeine", new HabitStrings(
                R.string.habit_title_sleepnocaffeine_new,
                R.string.habit_description_sleepnocaffeine,
                R.string.habit_reminder_sleep_no_caffeine_evening,
                R.string.habit_result_sleep_no_caffeine));
        stringsById.put("sleepNoAlcohol", new HabitStrings(
                R.string.habit_title_sleepnoalcohol,
                R.string.habit_description_sleepnoalcohol,
                R.string.habit_reminder_sleep_avoid_alcohol,
                R.string.habit_result_sleep_avoid_alcohol));
        stringsById.put("meditation", new HabitStrings(
                R.string.habit_title_meditation,
                R.string.habit_description_meditation,
                R.string.habit_reminder_meditation_start,
                R.string.habit_result_meditation_stress_gone));
        stringsById.put("deepBreath", new HabitStrings(
                R.string.habit_title_deep_breath,
                R.string.habit_description_deep_breath,
                R.string.habit_reminder_deep_breath_relax,
                R.string.habit_result_deep_breath_relax));
        stringsById.put("pokeBalloon", new HabitStrings(
                R.string.habit_title_balloon,
                R.string.habit_description_balloon,
                R.string.habit_reminder_pop_balloons,
                R.string.habit_result_pop_balloons_stress_gone));
        stringsById.put("walk", new HabitStrings(
                R.string.habit_title_walk,
                R.string.habit_description_walk,
                R.string.habit_reminder_walk,
                R.string.habit_result_walk_outdoors));
        stringsById.put("cleanroom", new HabitStrings(
                R.string.habit_title_cleanroom_new,
                R.string.habit_description_cleanroom,
                R.string.habit_reminder_cleanroom,
                R.string.habit_result_cleanroom));
        stringsById.put("drink", new HabitStrings(
                R.string.habit_title_drink,
                R.string.habit_description_drink,
                R.string.habit_reminder_drink_water,
                R.string.habit_result_drink_water_benefits));
        stringsById.put("fruit", new HabitStrings(
                R.string.habit_title_fruit,
                R.string.habit_description_fruit,
                R.string.habit_reminder_eat_fruit,
                R.string.habit_result_eat_fruit));
        stringsById.put("reduceCaffeine", new HabitStrings(
                R.string.habit_title_reduce_caffeine_new,
                R.string.habit_description_reduce_caffeine,
                R.string.habit_reminder_reduce_caffeine,
                R.string.habit_result_reduce_caffeine_sleep));
        stringsById.put("reduceSugar", new HabitStrings(
                R.string.habit_title_reduce_sugar,
                R.string.habit_description_reduce_sugar,
                R.string.habit_reminder_reduce_sugar,
                R.string.habit_result_reduce_sugar_energy));
        // The strings for "fastWalk" mix two sets of names. The title and description are
        // fast_walk resources, while the reminder and result are stretching resources, which
        // matches getShortName returning "stretch" for this id.
        stringsById.put("fastWalk", new HabitStrings(
                R.string.habit_title_fast_walk,
                R.string.habit_description_fast_walk,
                R.string.habit_reminder_stretching,
                R.string.habit_result_stretching_gaba));
        stringsById.put("aerobic", new HabitStrings(
                R.string.habit_title_aerobic,
                R.string.habit_description_aerobic,
                R.string.habit_reminder_exercise,
                R.string.habit_result_exercise_better_mind_body));
        stringsById.put("cycling", new HabitStrings(
                R.string.habit_title_cycling,
                R.string.habit_description_cycling,
                R.string.habit_reminder_cycling,
                R.string.habit_result_cycling_workout));
        stringsById.put("yoga", new HabitStrings(
                R.string.habit_title_yoga,
                R.string.habit_description_yoga,
                R.string.habit_reminder_yoga,
                R.string.habit_result_yoga_stress_relief));
        stringsById.put("reading", new HabitStrings(
                R.string.habit_title_reading,
                R.string.habit_description_reading,
                R.string.habit_reminder_reading,
                R.string.habit_result_reading_confidence));
        stringsById.put("donice", new HabitStrings(
                R.string.habit_title_donice,
                R.string.habit_description_donice,
                R.string.habit_reminder_donice,
                R.string.habit_result_donice));
        stringsById.put("draw", new HabitStrings(
                R.string.habit_title_draw,
                R.string.habit_description_draw,
                R.string.habit_reminder_draw,
                R.string.habit_result_draw));
        stringsById.put("dailyplan", new HabitStrings(
                R.string.habit_title_dailyplan,
                R.string.habit_description_dailyplan,
                R.string.habit_reminder_dailyplan,
                R.string.habit_result_dailyplan));
        stringsById.put("instrument", new HabitStrings(
                R.string.habit_title_instruments,
                R.string.habit_description_instrument,
                R.string.habit_reminder_instrument,
                R.string.habit_result_instrument));
        stringsById.put("language", new HabitStrings(
                R.string.habit_title_language,
                R.string.habit_description_language,
                R.string.habit_reminder_language,
                R.string.habit_result_language));
        stringsById.put("family", new HabitStrings(
                R.string.habit_title_family_new,
                R.string.habit_description_family,
                R.string.habit_reminder_family,
                R.string.habit_result_family));
        stringsById.put("communication", new HabitStrings(
                R.string.habit_title_chat,
                R.string.habit_description_chat,
                R.string.habit_reminder_chat,
                R.string.habit_result_chat));
        stringsById.put("pariticle", new HabitStrings(
                R.string.habit_title_particleflow,
                R.string.habit_description_particleflow,
                R.string.habit_reminder_particleflow,
                R.string.habit_result_particleflow));
        stringsById.put("firework", new HabitStrings(
                R.string.habit_title_firework,
                R.string.habit_description_firework,
                R.string.habit_reminder_firework,
                R.string.habit_result_firework));
        stringsById.put("ascolor", new HabitStrings(
                R.string.habit_title_coloring,
                R.string.habit_description_coloring,
                R.string.habit_reminder_coloring,
                R.string.habit_result_coloring));
    }

    /**
     * This is true only when the argument exactly equals an entry of fireworkNames, so "firework"
     * returns true and any other casing returns false. A null argument returns false, because the
     * list holds no null.
     */
    public boolean isFirework(String actionName) {
        return fireworkNames.contains(actionName);
    }

    /**
     * Holds the four string resource ids for one habit. The fields are public and mutable, and the
     * getters read them directly.
     */
    public static class HabitStrings {
        public int titleRes;
        public int descriptionRes;
        public int reminderRes;
        public int resultRes;

        /**
         * The arguments are positional ints of the same type, so swapping two of them still
         * compiles but shows the wrong text. Keep the order title, description, reminder, result.
         */
        public HabitStrings(int titleRes, int descriptionRes, int reminderRes, int resultRes) {
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.reminderRes = reminderRes;
            this.resultRes = resultRes;
        }
    }
}
