/*
 * Wraps the app's PrefStore in static typed accessors, one pair per stored setting, with fixed
 * keys or keys built by appending a type, name or id. Every accessor ends in one of the generic
 * get and put helpers near the end, which fetch the store through getPrefStore on each call, so
 * all methods share that one store. Several getters do more than read: they derive defaults from
 * the device language or country, clear a flag or counter once its day has passed, migrate legacy
 * values, or count free uses of premium habits. Some of these getters write to the store as a side
 * effect.
 */
package com.lanleno.utils;

import android.text.format.DateFormat;

import app.billing.BillingHelper;
import app.datetime.DateUtils;
import app.habit.HabitDataManager;
import app.intent.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanleno.MainApplication;
import com.lanleno.database.habit.action.quote.QuoteDao;
import com.lanleno.database.habit.data.BackgroundsBean;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.widget.WidgetHelper;
import prefs.PrefStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class SharedPrefUtils {
    public static void setNewUser(boolean newUser) {
        putBoolean("newUser", false);
    }

    public static void setMineTimeRange(int type, int value) {
        // The type is appended to the key, so each type keeps its own range.
        putInt("mine_time_range_" + type, value);
    }

    /**
     * Returns -1 when nothing has been saved for this type, so callers can tell an unset range
     * from a stored one.
     */
    public static int getMineTimeRange(int type) {
        return getInt("mine_time_range_" + type, -1);
    }

    public static boolean isFirstOpen() {
        // Reads with a default of false, so a fresh install reports false until setFirstOpen
        // writes a value.
        return getBoolean("firstOpen");
    }

    public static void setFirstOpen(boolean value) {
        putBoolean("firstOpen", value);
    }

    public static void setLastBackupTime(long value) {
        putLong("last_backup_time", value);
    }

    public static void setLastBackupChecked(boolean value) {
        putBoolean("last_backup_checked", value);
    }

    public static boolean isLastBackupChecked() {
        return getBooleanOr("last_backup_checked", false);
    }

    public static long getLastBackupTime() {
        return getLong("last_backup_time");
    }

    public static void setFirstTime(long value) {
        putLong("firstTime", value);
    }

    public static long getFirstTime() {
        return getLong("firstTime");
    }

    public static void setFirstVersionCode(long value) {
        putLong("firstVersionCode", value);
    }

    public static void setVipContinueClickCount(long value) {
        putLong("vip_continue_click_count", value);
    }

    public static long getVipContinueClickCount() {
        return getLongOr("vip_continue_click_count", 0L);
    }

    public static void setVipPageCount(int value) {
        putInt("vip_page_count", value == Integer.MAX_VALUE ? Integer.MAX_VALUE : value);
    }

    public static int getVipPageCount() {
        return getInt("vip_page_count", 0);
    }

    public static long getDiscountStartTime() {
        return getLongOr("discount_start_time", 0L);
    }

    public static void setDiscountStartTime(long value) {
        putLong("discount_start_time", value);
    }

    public static boolean isNewUser() {
        // The flag defaults to true and is cleared for good once the check finds that a day has
        // passed; after that, calls return false without looking at the clock. Example: with
        // firstTime at T, a call at T plus 23 hours returns true, and a call at T plus 24 hours
        // writes false and returns false.
        boolean result = getBooleanOr("newUser", true);
        if (result) {
            // A user counts as new only during the first day after the first launch
            if (System.currentTimeMillis() - getFirstTime() >= 24 * 3600 * 1000) {
                result = false;
                setNewUser(false);
            }
        }
        return result;
    }

    public static boolean isMainAnimShown() {
        return getBooleanOr("main_anim_show", false);
    }

    public static void setMainAnimShown(boolean value) {
        putBoolean("main_anim_show", value);
    }

    public static void hideHabitFireworkTip() {
        putBoolean("habit_firework_tip_show", false);
    }

    public static boolean isHabitFireworkTipShown() {
        // Defaults to true, and hideHabitFireworkTip only ever writes false, so the tip shows
        // until it is hidden once. The flags cleared by hideMainGuideHabit, hideMainToMallGuide
        // and hideCloversGuide follow the same pattern.
        return getBooleanOr("habit_firework_tip_show", true);
    }

    public static void setLastTime(int type, long time) {
        // One timestamp per type is stored under last_time_ plus the type, and an unset type reads
        // 0.
        putLong("last_time_" + type, time);
    }

    public static long getLastTime(int type) {
        return getLong("last_time_" + type);
    }

    public static void setVsTime(String name, long time) {
        putLong("vs_time_" + name, time);
    }

    public static long getVsTime(String name) {
        return getLong("vs_time_" + name);
    }

    public static void setVsNotiIndex(String name, int time) {
        putInt("vs_noti_index_" + name, time);
    }

    public static int getVsNotiIndex(String name) {
        return getIntOrZero("vs_noti_index_" + name);
    }

    public static boolean isVsNotiShown(String name, int time) {
        // The key joins name and time with an underscore, so each name and time pair has its own
        // flag; for name a and time 3 the key is vs_noti_show_a_3.
        return getBooleanOr("vs_noti_show_" + name + "_" + time, false);
    }

    public static void setVsNotiShown(String name, int time, boolean value) {
        putBoolean("vs_noti_show_" + name + "_" + time, value);
    }

    public static void setVsTimeShowCount(String name, long count) {
        putLong("vs_time_show_count_" + name, count);
    }

    public static long getVsTimeShowCount(String name) {
        return getLong("vs_time_show_count_" + name);
    }

    public static void setVsTimeShow(long time) {
        putLong("vs_time_show", time);
    }

    public static long getFoStartTime() {
        return getLongOr("fo_start_time", 0L);
    }

    public static void setFoStartTime(long foStartTime) {
        putLong("fo_start_time", foStartTime);
    }

    public static boolean isProFoShown() {
        return getBooleanOr("pro_fo_show", false);
    }

    public static void setProFoShown() {
        putBoolean("pro_fo_show", true);
    }

    public static void setProLoyalShowTime(long time) {
        putLong("pro_loyal_show_time", time);
    }

    public static void setLoyalElapsed(String name, long time) {
        putLong("loyal_elapsed_" + name, time);
    }

    public static long getLoyalElapsed(String name) {
        return getLong("loyal_elapsed_" + name);
    }

    public static void setFirebaseToken(String value) {
        putString("firebaseToken", value);
    }

    public static String getFirebaseToken() {
        return getString("firebaseToken");
    }

    public static void setFirebaseTokenTime(long time) {
        putLong("firebaseTokenTime", time);
    }

    public static long getFirebaseTokenTime() {
        return getLong("firebaseTokenTime");
    }

    public static void setRateClick(boolean value) {
        putBoolean("rateClick", value);
    }

    public static boolean isRateClick() {
        return getBoolean("rateClick");
    }

    public static void setDialogTime(String name, long time) {
        putLong("dialogTime_" + name, time);
    }

    public static long getDialogTime(String name) {
        return getLong("dialogTime_" + name);
    }

    public static void setDialogShow(String name, boolean show) {
        putBoolean("dialog_show_" + name, show);
    }

    public static boolean isDialogShown(String name) {
        return getBooleanOr("dialog_show_" + name, false);
    }

    public static void setDialogVersion(String name, int version) {
        putInt("dialogVersion_" + name, version);
    }

    public static int getDialogVersion(String name) {
        return getIntOrZero("dialogVersion_" + name);
    }

    public static void setDialogClick(String name, boolean click) {
        putBoolean("dialog_click_" + name, click);
    }

    public static boolean isDialogClicked(String name) {
        return getBooleanOr("dialog_click_" + name, false);
    }

    public static void setResultsPagePulled(int timeStamp) {
        putInt("results_page_pulled_by_new_user_show", timeStamp);
    }

    public static int getResultsPagePulled() {
        return getInt("results_page_pulled_by_new_user_show", 0);
    }

    public static void setVipTimeLineFirst(boolean value) {
        putBoolean("vipTimeLineFirst", value);
    }

    public static boolean isMainHabitGuide() {
        return getBooleanOr("main_habit_guide", true);
    }

    public static void setMainHabitGuide(boolean value) {
        putBoolean("main_habit_guide", value);
    }

    public static boolean isMainGuideHabitComplete() {
        return getBooleanOr("main_guide_habit_complete", true);
    }

    public static void hideMainGuideHabit() {
        putBoolean("main_guide_habit_complete", false);
    }

    public static boolean isMainToMallGuideShown() {
        return getBooleanOr("main_to_mall_guide_show", true);
    }

    public static void hideMainToMallGuide() {
        putBoolean("main_to_mall_guide_show", false);
    }

    public static boolean isDrawOriGuide() {
        return getBooleanOr("draw_ori_guide", false);
    }

    public static void setDrawOriGuide(boolean show) {
        putBoolean("draw_ori_guide", show);
    }

    public static String getSkinId() {
        // Returns null when no skin has been chosen.
        return getStringOr("skin_id", null);
    }

    public static boolean isEmojiPackShown(String emojiName) {
        return getBooleanOr("emoji_pack_show_" + emojiName, false);
    }

    public static boolean isThemeNewShown(String themeName) {
        return getBooleanOr("theme_new_show_" + themeName, false);
    }

    public static boolean isNeedToIntro() {
        return getBooleanOr("need_to_intro", true);
    }

    public static void setNeedToIntro(boolean value) {
        putBoolean("need_to_intro", value);
    }

    public static boolean isMainPetland() {
        return getBooleanOr("main_petland", false);
    }

    public static void setMainPetland(boolean value) {
        putBoolean("main_petland", value);
    }

    public static boolean isPelrovexClaimFirst() {
        return getBooleanOr("pelrovex_claim_first", true);
    }

    public static boolean isCloversGuideShown() {
        return getBooleanOr("clovers_guide_show", true);
    }

    public static void hideCloversGuide() {
        putBoolean("clovers_guide_show", false);
    }

    public static void setPelrovexClaimFirst(boolean value) {
        putBoolean("pelrovex_claim_first", value);
    }

    public static void setActiveCountEnabled(boolean value) {
        putBoolean("active_count_enable", value);
    }

    public static boolean isActiveCountEnabled() {
        return getBooleanOr("active_count_enable", false);
    }

    public static void setActiveCountTime(long value) {
        putLong("active_count_time", value);
    }

    public static long getActiveCountTime() {
        return getLongOr("active_count_time", 0L);
    }

    public static void setActiveCountDays(long value) {
        putLong("active_count_days", value);
    }

    public static long getActiveCountDays() {
        return getLongOr("active_count_days", 0L);
    }

    public static void setPetLandVolume(Float value) {
        putFloat("pet_land_volume", value);
    }

    public static Float getPetLandVolume() {
        // -1f is the unset marker here. setPetLandVolume takes a boxed Float that is unboxed for
        // putFloat, so it needs a non-null value.
        return getFloat("pet_land_volume", -1f);
    }

    public static void setMeditationSound(int value) {
        putInt("meditation_sound_key", value);
    }

    public static int getMeditationSound() {
        return getInt("meditation_sound_key", 0);
    }

    public static void setBreathingPattern(int value) {
        putInt("breathing_pattern_key", value);
    }

    public static int getBreathingPattern() {
        return getInt("breathing_pattern_key", 0);
    }

    public static void setNotifyTitleIndex(String name, int index) {
        putInt("notify_title_index_" + name, index);
    }

    public static int getNotifyTitleIndex(String name) {
        return getInt("notify_title_index_" + name, 0);
    }

    public static void setReeditHabitCost(int value) {
        putInt("reedit_habit_cost", value);
        // Also stamps the current time, so getReeditHabitCost measures its daily reset from the
        // most recent write.
        setReeditHabitDate(System.currentTimeMillis());
    }

    public static void setReeditHabitDate(long value) {
        putLong("reedit_habit_date", value);
    }

    /**
     * Returns the stored cost plus 5 on the day it was stored. Otherwise it resets the stored cost
     * to 0, which also restamps the date, and returns 5. A date of 0 means the cost was never
     * stored and takes the reset path. Example: a stored 10 from today gives 15; on the next day
     * the same call stores 0 with the new date and gives 5.
     */
    public static int getReeditHabitCost() {
        int cost = getInt("reedit_habit_cost", 0);
        // The stored cost only counts for the day it was saved; otherwise it is reset
        if (getReeditHabitDate() == 0 || !DateUtils.isToday(getReeditHabitDate())) {
            setReeditHabitCost(0);
            cost = 5;
        } else {
            cost += 5;
        }
        return cost;
    }

    public static long getReeditHabitDate() {
        return getLongOr("reedit_habit_date", 0L);
    }

    public static void setPrivatePattern(List privatePattern) {
        if (privatePattern == null) {
            // null is saved as an empty string, which getPrivatePattern reads back as null.
            putString("private_pattern", "");
            return;
        }

        String jsonStr = new Gson().toJson(privatePattern);
        putString("private_pattern", jsonStr);
    }

    public static List getPrivatePattern() {
        List result = null;
        String pp = getStringOr("private_pattern", "");
        try {
            if (!StringUtils.isBlank(pp)) {
                // The JSON is read as a List<Integer>. A blank value, or any parse failure
                // swallowed by the empty catch, leaves the result null, so callers must handle
                // null as well as an empty list.
                result = new Gson().fromJson(pp, new TypeToken<List<Integer>>() {
                }.getType());
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static void setPrivateQuestion(int question) {
        putInt("private_question", question);
    }

    public static int getPrivateQuestion() {
        return getIntOrZero("private_question");
    }

    public static void setPrivateAnswer(String answer) {
        putString("private_answer", answer);
    }

    public static String getPrivateAnswer() {
        return getString("private_answer");
    }

    public static void setPpw(String ppw) {
        putString("ppw", ppw);
    }

    public static String getPpw() {
        return getStringOr("ppw", "");
    }

    public static void setSpecialDeviceOn(boolean value) {
        putBoolean("special_device_on", value);
    }

    public static boolean isSpecialDeviceOn() {
        return getBooleanOr("special_device_on", false);
    }

    public static void setLockEnabled(boolean value) {
        putBoolean("lock_enable", value);
    }

    public static boolean isLockEnabled() {
        // The stored switch only counts while a pattern or password exists; with neither, the lock
        // reports off whatever was saved.
        if (hasPrivateSecurity()) {
            return getBooleanOr("lock_enable", false);
        }
        return false;
    }

    /**
     * Returns a two-element array: index 0 is true for a non-empty pattern list and index 1 for a
     * non-blank password. An empty list, such as one parsed from [], counts as no pattern.
     */
    public static boolean[] getPrivateStatus() {
        boolean hasPattern = false;
        List privatePattern = getPrivatePattern();
        if (privatePattern != null && privatePattern.size() > 0) {
            hasPattern = true;
        }
        boolean hasPassword = !StringUtils.isBlank(getPpw());
        return new boolean[]{hasPattern, hasPassword};
    }

    public static boolean hasPrivateSecurity() {
        boolean[] status = getPrivateStatus();
        return status[0] || status[1];
    }

    public static int getFreeCount(HabitBean bean) {
        // Defaults to 1. Only a premium habit with a non-blank localId reads its own freecount_
        // plus localId value, which itself defaults to 1.
        int result = 1;

        if (bean != null && !StringUtils.isBlank(bean.getLocalId())) {
            if (bean.isPremium()) {
                result = getInt("freecount_" + bean.getLocalId(), 1);
            }
        }

        return result;
    }

    public static boolean isWatermarkRemoved() {
        return getBooleanOr("watermark_removed", false);
    }

    public static boolean isPremiumUser() {
        // Premium status comes from BillingHelper, not from this store.
        return BillingHelper.isPurchased();
    }

    public static boolean isAlreadyBoughtPackage() {
        return getBooleanOr("already_buy_purchase_package", false);
    }

    public static boolean canUseHabit(HabitBean bean) {
        // Passes ad as false, so this only checks the quota and never spends a free use.
        return checkHabitQuota(bean, false);
    }

    public static void setMoodPackName(String packName) {
        putString("mood_pack_name", packName);
    }

    public static String getMoodPackName() {
        return getStringOr("mood_pack_name", null);
    }

    public static void setOpenChangeMoodPage(boolean value) {
        putBoolean("open_change_mood_page", value);
    }

    public static boolean isOpenChangeMoodPage() {
        return getBooleanOr("open_change_mood_page", false);
    }

    public static void setOpenWidgetPage(boolean value) {
        putBoolean("open_widget_page", value);
    }

    public static boolean isOpenWidgetPage() {
        return getBooleanOr("open_widget_page", false);
    }

    public static void setMoodResultIndex(int value) {
        putInt("mood_result_index", value);
    }

    public static int getMoodResultIndex() {
        return getInt("mood_result_index", -1);
    }

    public static int getWeekStart() {
        return getInt("week_start", -1);
    }

    public static void setWeekStart(int weekStart) {
        putInt("week_start", weekStart);
    }

    public static void setQuoteBg(BackgroundsBean bean) {
        // Stores only the background name, so bean must be non-null, and then sends a widget
        // update broadcast.
        putString("quote_bg_name", bean.getBgName());
        WidgetHelper.sendWidgetUpdateBroadcast();
    }

    public static BackgroundsBean getQuoteBg() {
        // When nothing is saved, the name unlock_pic_bg is looked up; the returned bean is
        // whatever QuoteDao holds for that name.
        String bgName = getStringOr("quote_bg_name", "unlock_pic_bg");
        return QuoteDao.getInstance().getBackground(bgName);
    }

    public static void setQuoteLast(String quoteLast) {
        putString("quote_last", quoteLast);
    }

    public static String getQuoteLast() {
        return getStringOr("quote_last", "");
    }

    public static void setQuoteNotification(boolean value) {
        putBoolean("quote_notification", value);
    }

    public static boolean isQuoteNotificationOn() {
        return getBooleanOr("quote_notification", true);
    }

    public static void setQuoteInit(String typeKey, boolean value) {
        // A blank typeKey writes nothing.
        if (!StringUtils.isBlank(typeKey)) {
            String key = "quote_init_" + typeKey;
            putBoolean(key, value);
        }
    }

    public static void putQuoteKeyList(String bgName, List keyList) {
        // Joins the items with commas and no trailing comma, so [x, y] becomes x,y, and a null
        // list stores an empty string. Each item is cast to String, and an item containing a comma
        // would split into two keys when read back.
        StringBuilder keyBuilder = new StringBuilder();
        if (keyList != null) {
            int size = keyList.size();
            for (int i = 0; i < size; i++) {
                keyBuilder.append((String) keyList.get(i));
                if (i != size - 1) {
                    keyBuilder.append(",");
                }
            }
        }
        String value = keyBuilder.toString();
        putString("quote_key_list_" + bgName, value);
    }

    public static List getQuoteKeyList(String bgName) {
        String value = getString("quote_key_list_" + bgName);
        // A blank value gives an empty list. The result is always a new mutable ArrayList, so
        // callers may change it without touching the store.
        String[] keys = StringUtils.isBlank(value) ? null : value.split(",");
        List keyList = new ArrayList();
        if (keys != null && keys.length > 0) {
            keyList.addAll(Arrays.asList(keys));
        }
        return keyList;
    }

    public static void setQuoteLastWidgetTime(long value) {
        putLong("quote_last_widget_time", value);
    }

    public static long getQuoteLastWidgetTime() {
        return getLongOr("quote_last_widget_time", 0);
    }

    public static void setTimeFormat(int value) {
        putInt("time_format", value);
    }

    public static int getTimeFormat() {
        return getInt("time_format", 0);
    }

    public static boolean isTimeFormat24h() {
        // 0 follows the device's 24-hour setting, 1 forces 24-hour, and any other stored value
        // means 12-hour.
        int timeFormat = getTimeFormat();
        if (timeFormat == 0) {
            return DateFormat.is24HourFormat(MainApplication.getInstance());
        }
        return timeFormat == 1;
    }

    public static void setLanguageSelect(String value) {
        putString("language_select", value);
    }

    public static String getLanguageSelect() {
        return getString("language_select");
    }

    public static void setResidentBarEnable(boolean value) {
        putBoolean("resident_bar_enable", value);
    }

    public static boolean isResidentBarEnabled() {
        return getBooleanOr("resident_bar_enable", true);
    }

    public static void setCalendarFilter(String type, String value) {
        // Type and value are concatenated with no separator under one key, so only the latest
        // filter is kept. getCalendarFilter returns the joined string; for example, type A and
        // value 1 read back as A1.
        putString("calendar_filter", type + value);
    }

    public static String getCalendarFilter() {
        return getStringOr("calendar_filter", "");
    }

    public static void setResourceConfig(String value) {
        putString("resource_config", value);
    }

    public static String getResourceConfig() {
        return getString("resource_config");
    }

    public static int getWeekStartDefault() {
        // -1 means no stored choice. The derived value is returned but not saved, so it is
        // recomputed on every call and follows changes in the app language.
        int result = getWeekStart();
        if (result == -1) {
            result = 1;
            String language = AppUtils.getAppLanguageCode();
            if (language != null) {
                // startsWith also matches region-tagged codes such as sw-KE, whereas the list that
                // follows needs an exact case-insensitive match, so ru matches but ru-RU keeps the
                // default 1.
                if (language.startsWith("sw")) {
                    result = 7;
                } else {
                    // Each Locale is built only to get its normalized language code; for a
                    // matching language such as it, the result becomes 2.
                    boolean isMon = new Locale("pl").getLanguage().equalsIgnoreCase(language);
                    if (!isMon) {
                        isMon = new Locale("cs").getLanguage().equalsIgnoreCase(language);
                    }
                    if (!isMon) {
                        isMon = new Locale("sr").getLanguage().equalsIgnoreCase(language);
                    }
                    if (!isMon) {
                        isMon = new Locale("hr").getLanguage().equalsIgnoreCase(language);
                    }

                    if (!isMon) {
                        isMon = new Locale("bg").getLanguage().equalsIgnoreCase(language);
                    }
                    if (!isMon) {
                        isMon = new Locale("sl").getLanguage().equalsIgnoreCase(language);
                    }
                    if (!isMon) {
                        isMon = new Locale("hu").getLanguage().equalsIgnoreCase(language);
                    }
                    if (!isMon) {
                        isMon = new Locale("it").getLanguage().equalsIgnoreCase(language);
                    }
                    if (!isMon) {
                        isMon = new Locale("ru").getLanguage().equalsIgnoreCase(language);
                    }
                    if (!isMon) {
                        isMon = new Locale("uk").getLanguage().equalsIgnoreCase(language);
                    }
                    if (!isMon) {
                        isMon = new Locale("mk").getLanguage().equalsIgnoreCase(language);
                    }
                    if (!isMon) {
                        isMon = new Locale("mn").getLanguage().equalsIgnoreCase(language);
                    }
                    if (isMon) {
                        result = 2;
                    }
                }
            }
        }

        return result;
    }

    public static int getDateFormat() {
        // 0 means no stored choice. The default comes from AppUtils.getCountryCode2 and, like the
        // week start, is not saved. Example: us gives 2, de or in gives 3, fr gives 1, and a null
        // country keeps 1.
        int result = getInt("date_format", 0);
        if (result == 0) {
            result = 1;
            String country = AppUtils.getCountryCode2();
            if (country != null) {
                if ("us".equalsIgnoreCase(country)) {
                    result = 2;
                } else if (!"au".equalsIgnoreCase(country)
                        && !"at".equalsIgnoreCase(country)
                        && !"de".equalsIgnoreCase(country)
                        && !"ch".equalsIgnoreCase(country)
                        && !"be".equalsIgnoreCase(country)
                        && !"br".equalsIgnoreCase(country)
                        && !"ca".equalsIgnoreCase(country)
                        && !"co".equalsIgnoreCase(country)
                        && !"cz".equalsIgnoreCase(country)
                        && !"dk".equalsIgnoreCase(country)
                        && !"in".equalsIgnoreCase(country)
                        && !"gb".equalsIgnoreCase(country)
                        && !"hk".equalsIgnoreCase(country)) {
                    // Countries outside the list keep 1; this assignment repeats the default set
                    // earlier.
                    result = 1;
                } else {
                    result = 3;
                }
            }
        }

        return result;
    }

    public static void setDateFormat(int dateFormat) {
        putInt("date_format", dateFormat);
    }

    public static boolean isHabitTryByCoinDialogShown() {
        return SharedPrefUtils.getBooleanOr("habit_try_by_coin_dialog_show", false);
    }

    public static void setHabitTryByCoinDialogShown(boolean value) {
        putBoolean("habit_try_by_coin_dialog_show", value);
    }

    public static void setCupValue(int cupMode, int waterType, int value) {
        putInt("cup_value" + cupMode + "_" + waterType, value);
    }

    public static int getCupValue(int cupMode, int waterType) {
        // Values are stored in the unit of waterType, and type 1 is further passed through
        // HabitDataManager.convertOzValue before being returned.
        int value = getCupValueMigrated(cupMode, waterType);
        if (waterType == 1) {
            value = HabitDataManager.convertOzValue(value);
        }
        return value;
    }

    public static int getCupValueMigrated(int cupMode, int waterType) {
        // The key has no separator between cup_value and the mode, so mode 2 with type 1 gives
        // cup_value2_1. A stored 0 cannot be told apart from a missing value, so it re-enters the
        // migration branch.
        int value = getInt("cup_value" + cupMode + "_" + waterType, 0);
        if (value == 0) {
            // Take over the legacy "cup_ml" value once, otherwise fall back to the defaults
            int oldValue = getInt("cup_ml" + cupMode, 0);
            if (oldValue != 0) {
                if (waterType == 0) {
                    // Integer division drops the last digit, so a legacy 255 becomes 250.
                    value = oldValue / 10 * 10;
                } else if (waterType == 1) {
                    value = HabitDataManager.mlToOz(oldValue);
                }
                // The legacy value is cleared after its first read, so only the first waterType
                // read for a mode takes it over; the other type then falls back to the defaults.
                putInt("cup_ml" + cupMode, 0);
            } else {
                if (waterType == 0) {
                    // Defaults for modes 1, 2 and 3 are 100, 200 and 500 for type 0, and 8, 16 and
                    // 24 for type 1. Other modes get a negative value, and any other waterType
                    // stays 0.
                    if (cupMode == 1) {
                        value = 100;
                    } else if (cupMode == 2) {
                        value = 200;
                    } else if (cupMode == 3) {
                        value = 500;
                    } else {
                        value = -100;
                    }
                } else if (waterType == 1) {
                    if (cupMode == 1) {
                        value = 8;
                    } else if (cupMode == 2) {
                        value = 16;
                    } else if (cupMode == 3) {
                        value = 24;
                    } else {
                        value = -8;
                    }
                }
            }
            // Writing the result back means later calls read it directly and skip migration,
            // except when the result is 0.
            SharedPrefUtils.setCupValue(cupMode, waterType, value);
        }

        return value;
    }

    public static int getIntOrZero(String key) {
        return com.lanleno.utils.SharedPrefUtils.getPrefStore().getInt(key, 0);
    }

    public static boolean checkHabitQuota(HabitBean bean, boolean ad) {
        // Returns true for a null bean, a blank localId, a non-premium habit or a premium user.
        // Otherwise the used count, stored under the bare localId as its key, must be below
        // getFreeCount, and with ad true a passing check also adds one use. Example: with a free
        // count of 1 and a count of 0, ad true returns true and stores 1, and the next call
        // returns false.
        boolean result = true;

        if (bean != null && !StringUtils.isBlank(bean.getLocalId())) {
            if (bean.isPremium() && !com.lanleno.utils.SharedPrefUtils.isPremiumUser()) {
                int count = getInt(bean.getLocalId(), 0);
                if (count < com.lanleno.utils.SharedPrefUtils.getFreeCount(bean)) {
                    if (ad) {
                        putInt(bean.getLocalId(), count + 1);
                    }
                } else {

                    result = false;
                }
            }
        }

        return result;
    }

    public static boolean getBoolean(String key) {
        return com.lanleno.utils.SharedPrefUtils.getPrefStore().getBoolean(key, false);
    }

    public static void setFingerLockEnable(boolean fingerLockEnable) {
        com.lanleno.utils.SharedPrefUtils.putBoolean("finger_lock_enable", fingerLockEnable);
    }

    public static boolean isFingerLockEnabled() {
        return com.lanleno.utils.SharedPrefUtils.getBooleanOr("finger_lock_enable", false);
    }

    /**
     * The Or helpers pass the caller's default through, while getBoolean, getLong and getIntOrZero
     * fix the default at false or 0.
     */
    public static boolean getBooleanOr(String key, boolean defaultValue) {
        return com.lanleno.utils.SharedPrefUtils.getPrefStore().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        com.lanleno.utils.SharedPrefUtils.getPrefStore().putBoolean(key, value);
    }

    public static long getLong(String key) {
        return com.lanleno.utils.SharedPrefUtils.getPrefStore().getLong(key, 0);
    }

    public static long getLongOr(String key, long defaultValue) {
        return com.lanleno.utils.SharedPrefUtils.getPrefStore().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        com.lanleno.utils.SharedPrefUtils.getPrefStore().putLong(key, value);
    }

    public static String getString(String key) {
        // No default is passed here, so the result for a missing key is whatever
        // PrefStore.getString(key) returns.
        return com.lanleno.utils.SharedPrefUtils.getPrefStore().getString(key);
    }

    public static String getStringOr(String key, String defaultValue) {
        return com.lanleno.utils.SharedPrefUtils.getPrefStore().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        com.lanleno.utils.SharedPrefUtils.getPrefStore().putString(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return com.lanleno.utils.SharedPrefUtils.getPrefStore().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        com.lanleno.utils.SharedPrefUtils.getPrefStore().putInt(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return com.lanleno.utils.SharedPrefUtils.getPrefStore().getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        com.lanleno.utils.SharedPrefUtils.getPrefStore().putFloat(key, value);
    }

    public static PrefStore getPrefStore() {
        // The store is looked up from the application instance on every call rather than held in a
        // field.
        return PrefStore.getInstance(MainApplication.getInstance());
    }

    /**
     * Splits at the first underscore found by indexOf: quote_init_daily gives init_daily, and
     * input without an underscore gives an empty string. input must be non-null.
     */
    public static String extractSuffix(String input) {
        String result = "";
        int lastUnderscoreIndex = input.indexOf("_");
        if (lastUnderscoreIndex != -1) {
            result = input.substring(lastUnderscoreIndex + 1);
        }
        return result;
    }
}
