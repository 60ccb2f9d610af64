/*
 * Fills a caller-supplied table with the screens of the "app" route group, keyed by path. The
 * caller passes a map to loadInto, which adds one RouteMeta per path. Each RouteMeta names the
 * activity class to launch, a lower-cased copy of the path and the group name. It also holds a
 * small table that pairs each launch-extra name with an integer type code for that screen. The
 * class keeps no state of its own: everything lands in the caller's map, and a later put with an
 * equal key replaces an earlier one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanleno.activity.AccountSyncActivity;
import com.lanleno.activity.ActCreateActivity;
import com.lanleno.activity.ActGroupActivity;
import com.lanleno.activity.ActGroupManageActivity;
import com.lanleno.activity.BreathingPatternActivity;
import com.lanleno.activity.CalendarShareActivity;
import com.lanleno.activity.CoinMallActivity;
import com.lanleno.activity.ExportActivity;
import com.lanleno.activity.FoHabitsActivity;
import com.lanleno.activity.GalleryActivity;
import com.lanleno.activity.HabitActionBalloonActivity;
import com.lanleno.activity.HabitActionBreathActivity;
import com.lanleno.activity.HabitActionColoringActivity;
import com.lanleno.activity.HabitActionColoringEditActivity;
import com.lanleno.activity.HabitActionDrawActivity;
import com.lanleno.activity.HabitActionDrawHistoryActivity;
import com.lanleno.activity.HabitActionFireworkActivity;
import com.lanleno.activity.HabitActionMeditationActivity;
import com.lanleno.activity.HabitActionParticleFlowActivity;
import com.lanleno.activity.HabitArticleActivity;
import com.lanleno.activity.HabitClockInResultActivity;
import com.lanleno.activity.HabitDetailActivity;
import com.lanleno.activity.HabitDiaryEditActivity;
import com.lanleno.activity.HabitDiaryHistoryActivity;
import com.lanleno.activity.HabitEditActivity;
import com.lanleno.activity.HabitEditCustomActivity;
import com.lanleno.activity.HabitExerciseDiaryActivity;
import com.lanleno.activity.HabitExerciseHistoryActivity;
import com.lanleno.activity.HabitListActivity;
import com.lanleno.activity.IntroActivity;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.MallActivity;
import com.lanleno.activity.MeditationSoundsActivity;
import com.lanleno.activity.MonthlyReportActivity;
import com.lanleno.activity.MoodCreateActivity;
import com.lanleno.activity.MoodDetailActivity;
import com.lanleno.activity.MoodDrawActivity;
import com.lanleno.activity.MoodMangeActivity;
import com.lanleno.activity.RalvoRaLineActivity;
import com.lanleno.activity.MoodResultActivity;
import com.lanleno.activity.PetLandActivity;
import com.lanleno.activity.PetSceneActivity;
import com.lanleno.activity.PetSuitActivity;
import com.lanleno.activity.ProActivity;
import com.lanleno.activity.ProFoActivity;
import com.lanleno.activity.ProLoyal1UserActivity;
import com.lanleno.activity.ProNewUserActivity;
import com.lanleno.activity.ProSpecialBlackFridayActivity;
import com.lanleno.activity.SettingMainActivity;
import com.lanleno.activity.SettingReminderHelpActivity;
import com.lanleno.activity.SettingReminderInfoActivity;
import com.lanleno.activity.SettingRemindersActivity;
import com.lanleno.activity.SettingSubsActivity;
import com.lanleno.activity.SettingSubsFeedbackActivity;
import com.lanleno.activity.SettingSubsFinalActivity;
import com.lanleno.activity.SplashActivity;
import com.lanleno.activity.WeeklyReportActivity;
import com.lanleno.activity.WidgetActivity;
import com.lanleno.activity.WidgetSettingDrink2Activity;
import com.lanleno.activity.WidgetSettingDrinkActivity;
import com.lanleno.activity.WidgetSettingHabitActivity;
import com.lanleno.activity.WidgetSettingQuoteActivity;
import com.lanleno.database.habit.action.quote.HabitActionQuoteActivity;
import com.lanleno.database.habit.action.quote.HabitSelectBgActivity;
import com.lanleno.database.habit.action.quote.HabitShareActivity;
import com.lanleno.database.habit.action.quote.QuoteFavoriteActivity;
import com.lanleno.lock.setting.LockSettingActivity;

import java.util.Map;

/**
 * Implements IRouteGroup so the router can receive this group's routes through one loadInto call.
 * Every key here starts with "/app/" and every RouteMeta carries the group string "app". The group
 * comes from that string argument, not from the activity's package, which is why classes from the
 * quote and lock packages still join this group.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * loadInto only writes to atlas: it never reads, clears or removes entries. A second call
   * re-puts the same 67 keys with fresh RouteMeta objects and fresh parameter maps. atlas must be
   * non-null and must accept put, otherwise the first put throws before any route is added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry has this shape: RouteType.ACTIVITY, the destination class, the path in lower
    // case, the group "app", a parameter map, then -1 and Integer.MIN_VALUE, which are identical
    // on every line. The map key keeps its capitals while the stored path does not, e.g. key
    // "/app/AccountSyncActivity" against path "/app/accountsyncactivity". The double-brace form
    // builds an anonymous HashMap subclass whose initializer does the puts, so each route owns a
    // separate map.
    atlas.put("/app/AccountSyncActivity", RouteMeta.build(RouteType.ACTIVITY, AccountSyncActivity.class, "/app/accountsyncactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // Route-specific extras sit beside the three keys that every route except the splash screen
    // carries (from_page_super and from_page with code 8, from_fo with code 0). Here act_name and
    // act_icon_name reuse code 8, the same code as from_page.
    atlas.put("/app/ActCreateActivity", RouteMeta.build(RouteType.ACTIVITY, ActCreateActivity.class, "/app/actcreateactivity", "app", new java.util.HashMap<String, Integer>(){{put("act_name", 8); put("act_icon_name", 8); put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // The order of puts inside a parameter map carries no meaning, because HashMap keeps no
    // insertion order. group_sync_id is listed last here and first elsewhere with no effect on
    // lookups.
    atlas.put("/app/ActGroupActivity", RouteMeta.build(RouteType.ACTIVITY, ActGroupActivity.class, "/app/actgroupactivity", "app", new java.util.HashMap<String, Integer>(){{put("group_name", 8); put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); put("group_sync_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/ActGroupManageActivity", RouteMeta.build(RouteType.ACTIVITY, ActGroupManageActivity.class, "/app/actgroupmanageactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // habit_localid (code 8) and habit_key (code 4) appear together on every habit-action screen,
    // the draw and diary screens, and the edit and share screens. The two habit identifiers are
    // therefore recorded with different type codes, even though both refer to a habit.
    atlas.put("/app/BreathingPatternActivity", RouteMeta.build(RouteType.ACTIVITY, BreathingPatternActivity.class, "/app/breathingpatternactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // calendar_time carries code 4, the same code as habit_key; MoodCreateActivity below declares
    // it with that code too.
    atlas.put("/app/CalendarShareActivity", RouteMeta.build(RouteType.ACTIVITY, CalendarShareActivity.class, "/app/calendarshareactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("calendar_time", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/CoinMallActivity", RouteMeta.build(RouteType.ACTIVITY, CoinMallActivity.class, "/app/coinmallactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/ExportActivity", RouteMeta.build(RouteType.ACTIVITY, ExportActivity.class, "/app/exportactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/FoHabitsActivity", RouteMeta.build(RouteType.ACTIVITY, FoHabitsActivity.class, "/app/fohabitsactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/GalleryActivity", RouteMeta.build(RouteType.ACTIVITY, GalleryActivity.class, "/app/galleryactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitActionBalloonActivity", RouteMeta.build(RouteType.ACTIVITY, HabitActionBalloonActivity.class, "/app/habitactionballoonactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitActionBreathActivity", RouteMeta.build(RouteType.ACTIVITY, HabitActionBreathActivity.class, "/app/habitactionbreathactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitActionColoringActivity", RouteMeta.build(RouteType.ACTIVITY, HabitActionColoringActivity.class, "/app/habitactioncoloringactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // This parameter map has seven keys: the habit pair, the three shared keys, habit_record_id
    // and coloring_picture. HabitClockInResultActivity and HabitShareActivity also have seven.
    atlas.put("/app/HabitActionColoringEditActivity", RouteMeta.build(RouteType.ACTIVITY, HabitActionColoringEditActivity.class, "/app/habitactioncoloringeditactivity", "app", new java.util.HashMap<String, Integer>(){{put("habit_record_id", 8); put("coloring_picture", 8); put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // habit_record_id (code 8) is added only where a single record is opened. That covers drawing,
    // coloring edit, diary edit and exercise diary; the history screens leave it out.
    atlas.put("/app/HabitActionDrawActivity", RouteMeta.build(RouteType.ACTIVITY, HabitActionDrawActivity.class, "/app/habitactiondrawactivity", "app", new java.util.HashMap<String, Integer>(){{put("habit_record_id", 8); put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitActionDrawHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, HabitActionDrawHistoryActivity.class, "/app/habitactiondrawhistoryactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitActionFireworkActivity", RouteMeta.build(RouteType.ACTIVITY, HabitActionFireworkActivity.class, "/app/habitactionfireworkactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitActionMeditationActivity", RouteMeta.build(RouteType.ACTIVITY, HabitActionMeditationActivity.class, "/app/habitactionmeditationactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitActionParticleFlowActivity", RouteMeta.build(RouteType.ACTIVITY, HabitActionParticleFlowActivity.class, "/app/habitactionparticleflowactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitActionQuoteActivity", RouteMeta.build(RouteType.ACTIVITY, HabitActionQuoteActivity.class, "/app/habitactionquoteactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // main_title_id uses code 3. Code 3 also appears for task_mood_value, tab_index, mood_index
    // and main_task_action, so these extras share one recorded type.
    atlas.put("/app/HabitArticleActivity", RouteMeta.build(RouteType.ACTIVITY, HabitArticleActivity.class, "/app/habitarticleactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("main_title_id", 3); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // show_mood_value has code 0, like from_fo, today and name_pet. task_mood_value (code 3)
    // appears here, on HabitDetailActivity and on MoodResultActivity.
    atlas.put("/app/HabitClockInResultActivity", RouteMeta.build(RouteType.ACTIVITY, HabitClockInResultActivity.class, "/app/habitclockinresultactivity", "app", new java.util.HashMap<String, Integer>(){{put("show_mood_value", 0); put("from_page_super", 8); put("task_mood_value", 3); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitDetailActivity", RouteMeta.build(RouteType.ACTIVITY, HabitDetailActivity.class, "/app/habitdetailactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("task_mood_value", 3); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitDiaryEditActivity", RouteMeta.build(RouteType.ACTIVITY, HabitDiaryEditActivity.class, "/app/habitdiaryeditactivity", "app", new java.util.HashMap<String, Integer>(){{put("habit_record_id", 8); put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitDiaryHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, HabitDiaryHistoryActivity.class, "/app/habitdiaryhistoryactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // The path "/app/HabitDrawActivity" resolves to MoodDrawActivity.class. Navigating to this
    // path starts MoodDrawActivity even though the key and the stored path both say "habit". This
    // entry declares only the three shared keys, with no habit identifiers.
    atlas.put("/app/HabitDrawActivity", RouteMeta.build(RouteType.ACTIVITY, MoodDrawActivity.class, "/app/habitdrawactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitEditActivity", RouteMeta.build(RouteType.ACTIVITY, HabitEditActivity.class, "/app/habiteditactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitEditCustomActivity", RouteMeta.build(RouteType.ACTIVITY, HabitEditCustomActivity.class, "/app/habiteditcustomactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitExerciseDiaryActivity", RouteMeta.build(RouteType.ACTIVITY, HabitExerciseDiaryActivity.class, "/app/habitexercisediaryactivity", "app", new java.util.HashMap<String, Integer>(){{put("habit_record_id", 8); put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/HabitExerciseHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, HabitExerciseHistoryActivity.class, "/app/habitexercisehistoryactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // A screen that declares only the three shared keys, like many of the settings, pro and widget
    // routes further down.
    atlas.put("/app/HabitListActivity", RouteMeta.build(RouteType.ACTIVITY, HabitListActivity.class, "/app/habitlistactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // HabitSelectBgActivity, HabitShareActivity, HabitActionQuoteActivity and
    // QuoteFavoriteActivity are imported from the quote package. They are still registered under
    // "app" because the group string, not the package, decides membership.
    atlas.put("/app/HabitSelectBgActivity", RouteMeta.build(RouteType.ACTIVITY, HabitSelectBgActivity.class, "/app/habitselectbgactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // quote_quote and quote_author (both code 8) join the habit pair, so the share screen receives
    // text values alongside the habit identifiers.
    atlas.put("/app/HabitShareActivity", RouteMeta.build(RouteType.ACTIVITY, HabitShareActivity.class, "/app/habitshareactivity", "app", new java.util.HashMap<String, Integer>(){{put("quote_quote", 8); put("quote_author", 8); put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/IntroActivity", RouteMeta.build(RouteType.ACTIVITY, IntroActivity.class, "/app/introactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // LockSettingActivity comes from the lock setting package yet uses the same "/app/" key and
    // "app" group as the rest.
    atlas.put("/app/LockSettingActivity", RouteMeta.build(RouteType.ACTIVITY, LockSettingActivity.class, "/app/locksettingactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // tab_index uses code 3; it is the only extra this screen adds beyond the shared keys.
    atlas.put("/app/MallActivity", RouteMeta.build(RouteType.ACTIVITY, MallActivity.class, "/app/mallactivity", "app", new java.util.HashMap<String, Integer>(){{put("tab_index", 3); put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/MeditationSoundsActivity", RouteMeta.build(RouteType.ACTIVITY, MeditationSoundsActivity.class, "/app/meditationsoundsactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/MonthlyReportActivity", RouteMeta.build(RouteType.ACTIVITY, MonthlyReportActivity.class, "/app/monthlyreportactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // MoodCreateActivity has six keys. record_key and calendar_time both carry code 4 and
    // mood_name carries code 8. MoodDetailActivity repeats record_key and mood_name with the same
    // codes, but not calendar_time.
    atlas.put("/app/MoodCreateActivity", RouteMeta.build(RouteType.ACTIVITY, MoodCreateActivity.class, "/app/moodcreateactivity", "app", new java.util.HashMap<String, Integer>(){{put("record_key", 4); put("from_page_super", 8); put("from_page", 8); put("calendar_time", 4); put("from_fo", 0); put("mood_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/MoodDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MoodDetailActivity.class, "/app/mooddetailactivity", "app", new java.util.HashMap<String, Integer>(){{put("record_key", 4); put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); put("mood_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/MoodMangeActivity", RouteMeta.build(RouteType.ACTIVITY, MoodMangeActivity.class, "/app/moodmangeactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // This put sits between the Mood entries, out of alphabetical order, which does not matter
    // because every key in this method is distinct. Only a repeated key would make order count,
    // since the later put would replace the earlier RouteMeta. The extra "today" carries code 0.
    atlas.put("/app/RalvoRaLineActivity", RouteMeta.build(RouteType.ACTIVITY, RalvoRaLineActivity.class, "/app/ralvoralineactivity", "app", new java.util.HashMap<String, Integer>(){{put("today", 0); put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // act_sync_id_list is the only key in this group with code 9. mood_index and task_mood_value
    // both use code 3.
    atlas.put("/app/MoodResultActivity", RouteMeta.build(RouteType.ACTIVITY, MoodResultActivity.class, "/app/moodresultactivity", "app", new java.util.HashMap<String, Integer>(){{put("mood_index", 3); put("act_sync_id_list", 9); put("from_page_super", 8); put("task_mood_value", 3); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // name_pet uses code 0 and main_task_action uses code 3, alongside the shared three keys.
    atlas.put("/app/PetLandActivity", RouteMeta.build(RouteType.ACTIVITY, PetLandActivity.class, "/app/petlandactivity", "app", new java.util.HashMap<String, Integer>(){{put("name_pet", 0); put("main_task_action", 3); put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // scene_name, code 8, is the single screen-specific extra for the pet scene route.
    atlas.put("/app/PetSceneActivity", RouteMeta.build(RouteType.ACTIVITY, PetSceneActivity.class, "/app/petsceneactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); put("scene_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/PetSuitActivity", RouteMeta.build(RouteType.ACTIVITY, PetSuitActivity.class, "/app/petsuitactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/ProActivity", RouteMeta.build(RouteType.ACTIVITY, ProActivity.class, "/app/proactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/ProFoActivity", RouteMeta.build(RouteType.ACTIVITY, ProFoActivity.class, "/app/profoactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/ProLoyal1UserActivity", RouteMeta.build(RouteType.ACTIVITY, ProLoyal1UserActivity.class, "/app/proloyal1useractivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/ProNewUserActivity", RouteMeta.build(RouteType.ACTIVITY, ProNewUserActivity.class, "/app/pronewuseractivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/ProSpecialBlackFridayActivity", RouteMeta.build(RouteType.ACTIVITY, ProSpecialBlackFridayActivity.class, "/app/prospecialblackfridayactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/QuoteFavoriteActivity", RouteMeta.build(RouteType.ACTIVITY, QuoteFavoriteActivity.class, "/app/quotefavoriteactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("habit_localid", 8); put("from_page", 8); put("habit_key", 4); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/SettingMainActivity", RouteMeta.build(RouteType.ACTIVITY, SettingMainActivity.class, "/app/settingmainactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/SettingReminderHelpActivity", RouteMeta.build(RouteType.ACTIVITY, SettingReminderHelpActivity.class, "/app/settingreminderhelpactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // reminder_key carries code 8. The other keys ending in "_key", habit_key and record_key,
    // carry code 4, so the suffix does not predict the code.
    atlas.put("/app/SettingReminderInfoActivity", RouteMeta.build(RouteType.ACTIVITY, SettingReminderInfoActivity.class, "/app/settingreminderinfoactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("reminder_key", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/SettingRemindersActivity", RouteMeta.build(RouteType.ACTIVITY, SettingRemindersActivity.class, "/app/settingremindersactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/SettingSubsActivity", RouteMeta.build(RouteType.ACTIVITY, SettingSubsActivity.class, "/app/settingsubsactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/SettingSubsFeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, SettingSubsFeedbackActivity.class, "/app/settingsubsfeedbackactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/SettingSubsFinalActivity", RouteMeta.build(RouteType.ACTIVITY, SettingSubsFinalActivity.class, "/app/settingsubsfinalactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // The splash route passes null instead of a parameter map. It is the only entry with no
    // recorded extras at all, not even the three shared keys. Code that reads the parameter table
    // from this RouteMeta gets null rather than an empty map.
    atlas.put("/app/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/splashactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/WeeklyReportActivity", RouteMeta.build(RouteType.ACTIVITY, WeeklyReportActivity.class, "/app/weeklyreportactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/WidgetActivity", RouteMeta.build(RouteType.ACTIVITY, WidgetActivity.class, "/app/widgetactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/WidgetSettingDrink2Activity", RouteMeta.build(RouteType.ACTIVITY, WidgetSettingDrink2Activity.class, "/app/widgetsettingdrink2activity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/WidgetSettingDrinkActivity", RouteMeta.build(RouteType.ACTIVITY, WidgetSettingDrinkActivity.class, "/app/widgetsettingdrinkactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/WidgetSettingHabitActivity", RouteMeta.build(RouteType.ACTIVITY, WidgetSettingHabitActivity.class, "/app/widgetsettinghabitactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
    // The last of the 67 routes. A new screen in this group means one more put of the same shape:
    // a "/app/" key, the lower-cased path, "app" as the group, its parameter map, and the same -1
    // and Integer.MIN_VALUE pair.
    atlas.put("/app/WidgetSettingQuoteActivity", RouteMeta.build(RouteType.ACTIVITY, WidgetSettingQuoteActivity.class, "/app/widgetsettingquoteactivity", "app", new java.util.HashMap<String, Integer>(){{put("from_page_super", 8); put("from_page", 8); put("from_fo", 0); }}, -1, Integer.MIN_VALUE));
  }
}
