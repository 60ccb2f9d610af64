/*
 * Supplies the app's built-in catalog of activities and activity groups, plus a lookup from their
 * sync ids to Android string resource ids for display labels. getActivities and getActivityGroups
 * build new beans on every call through the static factory methods, so callers get independent
 * lists they may change. The one shared state is the label map: the constructor fills it,
 * getLabelResId reads it, and initLabelResIds rebuilds it. Callers normally obtain one shared
 * catalog through getInstance, which creates it lazily; the beans link activities to groups only
 * through matching group sync id strings.
 */
package app.act;

import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class ActivityCatalog {

    /**
     * Marked volatile so the double-checked locking in getInstance works: a thread that reads a
     * non-null value also sees the fully built object, including its filled label map. The field
     * is public, so code outside getInstance can also replace it.
     */
    public static volatile ActivityCatalog instance;

    /**
     * Raw map from sync id String to Integer resource id. Group and activity ids share this one
     * map and are kept apart only by their prefix: "act_group[&]School" and "act[&]School" are two
     * different keys with different labels.
     */
    public final HashMap labelResIds = new HashMap();

    /**
     * Public, so new ActivityCatalog() yields a second catalog with its own map, separate from the
     * one getInstance hands out.
     */
    public ActivityCatalog() {
        // initLabelResIds is final, so a subclass cannot override this call made during
        // construction and run before its own fields are set.
        initLabelResIds();
    }

    /**
     * Returns a new bean on each call with no checks on the arguments; a null or misspelled group
     * id is stored as is. An activity belongs to a group only when its groupSyncId equals the
     * group bean's sync id exactly.
     */
    public static ActBean createActBean(String groupSyncId, String activitySyncId, String iconName) {
        ActBean actBean = new ActBean();
        actBean.setGroupSyncId(groupSyncId);
        actBean.setActSyncId(activitySyncId);
        actBean.setIconName(iconName);
        // Flags the bean as one the app created; the same flag is set on every group bean in
        // createGroupBean.
        actBean.setCreateByApp(true);
        return actBean;
    }

    /**
     * Shorthand for createGroupBean(id, false); used for every group except the two that start
     * checked.
     */
    public static ActGroupBean createUncheckedGroupBean(String groupSyncId) {
        return createGroupBean(groupSyncId, false);
    }

    /**
     * The sort index is not set here and keeps whatever default ActGroupBean gives it;
     * getActivityGroups assigns it after building the full list.
     */
    public static ActGroupBean createGroupBean(String groupSyncId, boolean checked) {
        ActGroupBean actGroupBean = new ActGroupBean();
        actGroupBean.setGroupSyncId(groupSyncId);
        actGroupBean.setCreateByApp(true);
        actGroupBean.setChecked(checked);
        return actGroupBean;
    }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each building a
     * catalog.
     */
    public static ActivityCatalog getInstance() {
        if (ActivityCatalog.instance == null) {
            synchronized (ActivityCatalog.class) {
                if (ActivityCatalog.instance == null) {
                    ActivityCatalog.instance = new ActivityCatalog();
                }
            }
        }
        return ActivityCatalog.instance;
    }

    /**
     * Builds 67 activity beans across 12 groups, listed group by group in this order: Weather,
     * Social, Location, Sleep, Food, Hobbies, Health, Working, Household, School, Romance, Beauty.
     * This differs from the group sort order in getActivityGroups, and no per-activity order value
     * is set, so list position is the only order given. The raw List holds ActBean elements.
     */
    public List getActivities() {
        final List activities = new ArrayList<>();

        // Weather group
        activities.add(ActivityCatalog.createActBean("act_group[&]Weather",
                "act[&]Sunny",
                "act_local_sunny"));
        // Each icon name follows one hand-kept pattern: "act_local_" plus the part after "act[&]"
        // in lower case, e.g. "act[&]Cloudy" gives "act_local_cloudy". Nothing computes or checks
        // it, so a new entry must follow it by hand.
        activities.add(ActivityCatalog.createActBean("act_group[&]Weather",
                "act[&]Cloudy",
                "act_local_cloudy"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Weather",
                "act[&]Rainy",
                "act_local_rainy"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Weather",
                "act[&]Windy",
                "act_local_windy"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Weather",
                "act[&]Snowy",
                "act_local_snowy"));

        // Social group
        activities.add(ActivityCatalog.createActBean("act_group[&]Social",
                "act[&]Family",
                "act_local_family"));
        // The Social group is the largest, with 8 of the 67 activities.
        activities.add(ActivityCatalog.createActBean("act_group[&]Social",
                "act[&]Friends",
                "act_local_friends"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Social",
                "act[&]Beloved",
                "act_local_beloved"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Social",
                "act[&]Colleague",
                "act_local_colleague"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Social",
                "act[&]Stranger",
                "act_local_stranger"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Social",
                "act[&]Party",
                "act_local_party"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Social",
                "act[&]Dating",
                "act_local_dating"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Social",
                "act[&]Traveling",
                "act_local_traveling"));

        // Location group
        activities.add(ActivityCatalog.createActBean("act_group[&]Location",
                "act[&]Home",
                "act_local_home"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Location",
                "act[&]Workplace",
                "act_local_workplace"));
        // Activity "act[&]School" sits in the Location group and is a different id from the group
        // "act_group[&]School"; it resolves to its own label, R.string.activity_school.
        activities.add(ActivityCatalog.createActBean("act_group[&]Location",
                "act[&]School",
                "act_local_school"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Location",
                "act[&]Gym",
                "act_local_gym"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Location",
                "act[&]Cinema",
                "act_local_cinema"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Location",
                "act[&]Park",
                "act_local_park"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Location",
                "act[&]Restaurant",
                "act_local_restaurant"));

        // Sleep group
        activities.add(ActivityCatalog.createActBean("act_group[&]Sleep",
                "act[&]Good_sleep",
                "act_local_good_sleep"));
        // Sleep activities come fourth in this list, but the Sleep group gets the last sort index
        // (11) in getActivityGroups.
        activities.add(ActivityCatalog.createActBean("act_group[&]Sleep",
                "act[&]Medium_sleep",
                "act_local_medium_sleep"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Sleep",
                "act[&]Bad_sleep",
                "act_local_bad_sleep"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Sleep",
                "act[&]Sleep_late",
                "act_local_sleep_late"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Sleep",
                "act[&]Early_wake_up",
                "act_local_early_wake_up"));

        // Food group
        activities.add(ActivityCatalog.createActBean("act_group[&]Food",
                "act[&]Breakfast",
                "act_local_breakfast"));
        // The Food group has 4 activities, and Household, Cooking among them, follows later with
        // its own group id.
        activities.add(ActivityCatalog.createActBean("act_group[&]Food",
                "act[&]Lunch",
                "act_local_lunch"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Food",
                "act[&]Dinner",
                "act_local_dinner"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Food",
                "act[&]Snack",
                "act_local_snack"));

        // Hobbies group
        activities.add(ActivityCatalog.createActBean("act_group[&]Hobbies",
                "act[&]Movies_tv",
                "act_local_movies_tv"));
        // Activity ids keep their underscores, e.g. "act[&]Movies_tv", and the keys in
        // initLabelResIds must match them exactly for a label lookup to work.
        activities.add(ActivityCatalog.createActBean("act_group[&]Hobbies",
                "act[&]Reading",
                "act_local_reading"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Hobbies",
                "act[&]Painting",
                "act_local_painting"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Hobbies",
                "act[&]Fitness",
                "act_local_fitness"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Hobbies",
                "act[&]Gaming",
                "act_local_gaming"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Hobbies",
                "act[&]Sporting",
                "act_local_sporting"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Hobbies",
                "act[&]Gardening",
                "act_local_gardening"));

        // Health group
        activities.add(ActivityCatalog.createActBean("act_group[&]Health",
                "act[&]Depression",
                "act_local_depression"));
        // Every activity sync id here also has a key in initLabelResIds; a new activity added
        // without a key makes getLabelResId return 0 for it.
        activities.add(ActivityCatalog.createActBean("act_group[&]Health",
                "act[&]Anxiety",
                "act_local_anxiety"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Health",
                "act[&]Headache",
                "act_local_headache"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Health",
                "act[&]Stress",
                "act_local_stress"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Health",
                "act[&]Sickness",
                "act_local_sickness"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Health",
                "act[&]Period",
                "act_local_period"));

        // Working group
        activities.add(ActivityCatalog.createActBean("act_group[&]Working",
                "act[&]Overtime",
                "act_local_overtime"));
        // Multi-word activities such as "act[&]Staff_banquet" map to icon
        // "act_local_staff_banquet" by the same lower-casing rule.
        activities.add(ActivityCatalog.createActBean("act_group[&]Working",
                "act[&]Staff_banquet",
                "act_local_staff_banquet"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Working",
                "act[&]Business_trip",
                "act_local_business_trip"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Working",
                "act[&]Achievement",
                "act_local_achievement"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Working",
                "act[&]Meeting",
                "act_local_meeting"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Working",
                "act[&]Report",
                "act_local_report"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Working",
                "act[&]Training",
                "act_local_training"));

        // Household group
        activities.add(ActivityCatalog.createActBean("act_group[&]Household",
                "act[&]Cleaning",
                "act_local_cleaning"));
        // "act[&]Cooking" belongs to the Household group here, even though its label key is placed
        // among the hobby keys in initLabelResIds; order in that map does not matter because
        // lookups are by key.
        activities.add(ActivityCatalog.createActBean("act_group[&]Household",
                "act[&]Cooking",
                "act_local_cooking"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Household",
                "act[&]Shopping",
                "act_local_shopping"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Household",
                "act[&]Babycaring",
                "act_local_babycaring"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Household",
                "act[&]Laundry",
                "act_local_laundry"));

        // School group
        activities.add(ActivityCatalog.createActBean("act_group[&]School",
                "act[&]Course",
                "act_local_course"));
        // The School group's ids ("act[&]Course", "act[&]Exam", ...) do not clash with the
        // Location activity "act[&]School".
        activities.add(ActivityCatalog.createActBean("act_group[&]School",
                "act[&]Exam",
                "act_local_exam"));
        activities.add(ActivityCatalog.createActBean("act_group[&]School",
                "act[&]Group_project",
                "act_local_group_project"));
        activities.add(ActivityCatalog.createActBean("act_group[&]School",
                "act[&]Homework",
                "act_local_homework"));

        // Romance group
        activities.add(ActivityCatalog.createActBean("act_group[&]Romance",
                "act[&]Gift",
                "act_local_gift"));
        // The Romance group has 4 activities and gets sort index 9 in getActivityGroups.
        activities.add(ActivityCatalog.createActBean("act_group[&]Romance",
                "act[&]Sex",
                "act_local_sex"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Romance",
                "act[&]Quarrel",
                "act_local_quarrel"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Romance",
                "act[&]Anniversary",
                "act_local_anniversary"));

        // Beauty group
        activities.add(ActivityCatalog.createActBean("act_group[&]Beauty",
                "act[&]Makeup",
                "act_local_makeup"));
        // Beauty activities close the list; the Beauty group gets sort index 8.
        activities.add(ActivityCatalog.createActBean("act_group[&]Beauty",
                "act[&]Salon",
                "act_local_salon"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Beauty",
                "act[&]Spa",
                "act_local_spa"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Beauty",
                "act[&]Face_care",
                "act_local_face_care"));
        activities.add(ActivityCatalog.createActBean("act_group[&]Beauty",
                "act[&]Dressup",
                "act_local_dressup"));

        // A fresh ArrayList on each call, so changes a caller makes to it or its beans do not
        // reach later calls.
        return activities;
    }

    /**
     * Builds all 12 groups; only Weather and Social start checked, and all others start unchecked.
     * The raw List holds ActGroupBean elements.
     */
    public List getActivityGroups() {
        final List activityGroups = new ArrayList<>();
        // Weather and Social are the first two entries and so get sort indices 0 and 1.
        activityGroups.add(ActivityCatalog.createGroupBean("act_group[&]Weather", true));
        activityGroups.add(ActivityCatalog.createGroupBean("act_group[&]Social", true));
        // From here on every group is unchecked; their list position sets the index, e.g. Location
        // 2, Food 3, Health 4, up to Sleep 11.
        activityGroups.add(ActivityCatalog.createUncheckedGroupBean("act_group[&]Location"));
        activityGroups.add(ActivityCatalog.createUncheckedGroupBean("act_group[&]Food"));
        activityGroups.add(ActivityCatalog.createUncheckedGroupBean("act_group[&]Health"));
        activityGroups.add(ActivityCatalog.createUncheckedGroupBean("act_group[&]Hobbies"));
        activityGroups.add(ActivityCatalog.createUncheckedGroupBean("act_group[&]Household"));
        activityGroups.add(ActivityCatalog.createUncheckedGroupBean("act_group[&]School"));
        activityGroups.add(ActivityCatalog.createUncheckedGroupBean("act_group[&]Beauty"));
        activityGroups.add(ActivityCatalog.createUncheckedGroupBean("act_group[&]Romance"));
        activityGroups.add(ActivityCatalog.createUncheckedGroupBean("act_group[&]Working"));
        activityGroups.add(ActivityCatalog.createUncheckedGroupBean("act_group[&]Sleep"));
        // Runs after all adds so each group's sort index equals its final list position; moving an
        // add line changes that group's index and the indices of the groups between.
        for (int index = 0; index < activityGroups.size(); index++) {
            // The cast holds because the list is filled only with ActGroupBean objects from the
            // factory methods above.
            ActGroupBean actGroupBean = (ActGroupBean) activityGroups.get(index);
            actGroupBean.setGroupSortIndex(index);
        }
        return activityGroups;
    }

    /**
     * Returns the label resource id for a group or activity sync id, or 0 when the id has no key,
     * e.g. a typo or null. Android uses 0 as "no resource", so callers should check for it before
     * resolving a string.
     */
    public int getLabelResId(String syncId) {
        Integer resId = (Integer) this.labelResIds.get(syncId);
        // Without this null test, unboxing a missing entry would throw NullPointerException; e.g.
        // "act[&]Unknown" yields null from the map and then 0.
        return resId == null ? 0 : resId.intValue();
    }

    /**
     * Public and callable again after construction; it changes the shared map in place, so any
     * thread reading labels meanwhile may see it empty or only partly filled.
     */
    public final void initLabelResIds() {
        // Clearing first drops any key no longer listed below; put alone would only overwrite or
        // add keys.
        this.labelResIds.clear();
        // The 12 group keys come first, one for each group built in getActivityGroups.
        this.labelResIds.put("act_group[&]Weather", R.string.activity_group_weather);
        this.labelResIds.put("act_group[&]Social", R.string.activity_group_social);
        this.labelResIds.put("act_group[&]Location", R.string.activity_group_location);
        this.labelResIds.put("act_group[&]Sleep", R.string.activity_group_sleep);
        this.labelResIds.put("act_group[&]Food", R.string.activity_group_food);
        this.labelResIds.put("act_group[&]Hobbies", R.string.activity_group_hobbies);
        this.labelResIds.put("act_group[&]Health", R.string.activity_group_health);
        this.labelResIds.put("act_group[&]Working", R.string.activity_group_working);
        this.labelResIds.put("act_group[&]Household", R.string.activity_group_household);
        this.labelResIds.put("act_group[&]School", R.string.activity_group_school);
        this.labelResIds.put("act_group[&]Romance", R.string.activity_group_romance);
        this.labelResIds.put("act_group[&]Beauty", R.string.activity_group_beauty);
        // From here, one key for each of the 67 activity ids built in getActivities, giving 79
        // entries in all.
        this.labelResIds.put("act[&]Sunny", R.string.activity_sunny);
        this.labelResIds.put("act[&]Cloudy", R.string.activity_cloudy);
        this.labelResIds.put("act[&]Rainy", R.string.activity_rainy);
        this.labelResIds.put("act[&]Windy", R.string.activity_windy);
        this.labelResIds.put("act[&]Snowy", R.string.activity_snowy);
        this.labelResIds.put("act[&]Family", R.string.activity_family);
        this.labelResIds.put("act[&]Friends", R.string.activity_friends);
        this.labelResIds.put("act[&]Beloved", R.string.activity_beloved);
        this.labelResIds.put("act[&]Colleague", R.string.activity_colleague);
        this.labelResIds.put("act[&]Stranger", R.string.activity_stranger);
        this.labelResIds.put("act[&]Party", R.string.activity_party);
        this.labelResIds.put("act[&]Dating", R.string.activity_dating);
        this.labelResIds.put("act[&]Traveling", R.string.activity_traveling);
        this.labelResIds.put("act[&]Home", R.string.activity_home);
        this.labelResIds.put("act[&]Workplace", R.string.activity_workplace);
        // Activity key "act[&]School", distinct from the group key "act_group[&]School" above,
        // with its own string resource.
        this.labelResIds.put("act[&]School", R.string.activity_school);
        this.labelResIds.put("act[&]Gym", R.string.activity_gym);
        this.labelResIds.put("act[&]Cinema", R.string.activity_cinema);
        this.labelResIds.put("act[&]Park", R.string.activity_park);
        this.labelResIds.put("act[&]Restaurant", R.string.activity_restaurant);
        this.labelResIds.put("act[&]Good_sleep", R.string.activity_good_sleep);
        this.labelResIds.put("act[&]Medium_sleep", R.string.activity_medium_sleep);
        this.labelResIds.put("act[&]Bad_sleep", R.string.activity_bad_sleep);
        this.labelResIds.put("act[&]Sleep_late", R.string.activity_sleep_late);
        this.labelResIds.put("act[&]Early_wake_up", R.string.activity_early_wake_up);
        this.labelResIds.put("act[&]Breakfast", R.string.activity_breakfast);
        this.labelResIds.put("act[&]Lunch", R.string.activity_lunch);
        this.labelResIds.put("act[&]Dinner", R.string.activity_dinner);
        this.labelResIds.put("act[&]Snack", R.string.activity_snack);
        this.labelResIds.put("act[&]Movies_tv", R.string.activity_movies_tv);
        this.labelResIds.put("act[&]Reading", R.string.activity_reading);
        this.labelResIds.put("act[&]Painting", R.string.activity_painting);
        this.labelResIds.put("act[&]Fitness", R.string.activity_fitness);
        this.labelResIds.put("act[&]Gaming", R.string.activity_gaming);
        this.labelResIds.put("act[&]Sporting", R.string.activity_sporting);
        // Cooking's key sits among hobby keys though the activity is in the Household group;
        // position here has no effect on lookups.
        this.labelResIds.put("act[&]Cooking", R.string.activity_cooking);
        this.labelResIds.put("act[&]Gardening", R.string.activity_gardening);
        this.labelResIds.put("act[&]Depression", R.string.activity_depression);
        this.labelResIds.put("act[&]Anxiety", R.string.activity_anxiety);
        this.labelResIds.put("act[&]Headache", R.string.activity_headache);
        this.labelResIds.put("act[&]Stress", R.string.activity_stress);
        this.labelResIds.put("act[&]Sickness", R.string.activity_sickness);
        this.labelResIds.put("act[&]Period", R.string.activity_period);
        this.labelResIds.put("act[&]Overtime", R.string.activity_overtime);
        this.labelResIds.put("act[&]Staff_banquet", R.string.activity_staff_banquet);
        this.labelResIds.put("act[&]Business_trip", R.string.activity_business_trip);
        this.labelResIds.put("act[&]Achievement", R.string.activity_achievement);
        this.labelResIds.put("act[&]Meeting", R.string.activity_meeting);
        this.labelResIds.put("act[&]Report", R.string.activity_report);
        this.labelResIds.put("act[&]Training", R.string.activity_training);
        this.labelResIds.put("act[&]Cleaning", R.string.activity_cleaning);
        this.labelResIds.put("act[&]Shopping", R.string.activity_shopping);
        this.labelResIds.put("act[&]Babycaring", R.string.activity_babycaring);
        this.labelResIds.put("act[&]Laundry", R.string.activity_laundry);
        this.labelResIds.put("act[&]Course", R.string.activity_course);
        this.labelResIds.put("act[&]Exam", R.string.activity_exam);
        this.labelResIds.put("act[&]Group_project", R.string.activity_group_project);
        this.labelResIds.put("act[&]Homework", R.string.activity_homework);
        this.labelResIds.put("act[&]Gift", R.string.activity_gift);
        this.labelResIds.put("act[&]Sex", R.string.activity_sex);
        this.labelResIds.put("act[&]Quarrel", R.string.activity_quarrel);
        this.labelResIds.put("act[&]Anniversary", R.string.activity_anniversary);
        this.labelResIds.put("act[&]Makeup", R.string.activity_makeup);
        this.labelResIds.put("act[&]Salon", R.string.activity_salon);
        this.labelResIds.put("act[&]Spa", R.string.activity_spa);
        this.labelResIds.put("act[&]Face_care", R.string.activity_face_care);
        // Last entry; any activity id missing from this list returns 0 from getLabelResId.
        this.labelResIds.put("act[&]Dressup", R.string.activity_dressup);
    }
}
