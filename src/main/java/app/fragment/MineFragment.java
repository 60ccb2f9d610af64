/*
 * Builds a statistics screen from stored mood records, habit entries and preferences, filling
 * chart layouts, text views and two recycler views. updateRecords is the one pass that computes
 * every card: it walks each habit's records and then every mood record once, bucketing them by
 * per-card time windows. Each card has a range index, cached in rangeSettings and persisted
 * through SharedPrefUtils. A range popup saves a new index and reruns that pass. The isPro flag,
 * refreshed in updateProState, decides whether real or fixed sample figures appear and whether
 * some popups open at all. Account views come from the last Google sign-in and are redrawn on two
 * EventBus message ids.
 */
package app.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HabitStreakAdapter;
import app.adapter.HabitStreakRecordAdapter;
import app.act.ActManager;
import app.analytics.AnalyticsTracker;
import color.ColorShade;
import app.datetime.DateUtils;
import event.MessageEvent;
import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.intent.ColorUtils;
import app.intent.IntentUtils;
import app.intent.ScreenUtils;
import app.intent.StringUtils;
import popup.PopupWindowHelper;
import timeutil.TimeConversions;
import app.util.StreakHabitModel;
import week.WeekNameUtils;

import com.lorberio.libbase.ui.view.MyNestedScrollView;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.mood.data.MoodBean;
import com.lorberio.resimpl.skin.ShaderHelper;
import com.lorberio.resimpl.skin.SkinUtils;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanleno.activity.BaseActivity;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.ProSpecialBaseActivity;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.drivesync.GoogleSignInHelper;
import com.lanleno.model.ActMoodItem;
import com.lanleno.model.ActOrderItem;
import com.lanleno.model.ActRankItem;
import com.lanleno.model.MoodScore;
import com.lanleno.model.ScaledLabel;
import com.lanleno.model.RecentHabitStreakModel;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.PopupUtils;
import com.lanleno.utils.DateFormatUtils;
import com.lanleno.view.MineActCountLayout;
import com.lanleno.view.MineActMoodLayout;
import com.lanleno.view.MineClockInLayout;
import com.lanleno.view.MineMoodActsLayout;
import com.lanleno.view.MineMoodCountLayout;
import com.lanleno.view.MineMoodTrendLayout;
import com.lanleno.view.MoodPieChartView;
import com.lanleno.view.MoodTrendView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    public MyNestedScrollView scrollView;
    public MineActCountLayout actCountLayout;
    public MineMoodCountLayout moodCountLayout;
    public MineMoodTrendLayout moodTrendLayout;
    public MineMoodActsLayout actChartLayout;
    public MineActMoodLayout actMoodLayout;
    public MineClockInLayout clockInLayout;
    public boolean isPro;
    /**
     * Flags keyed 0 through 8, read only by scrollListener; a key never put reads as false.
     */
    public final SparseBooleanArray loadedFlags = new SparseBooleanArray();
    public final HashMap pendingMap = new HashMap();
    /**
     * One PopupWindowHelper per range type passed to showRangePopup, created on first use and
     * reused afterwards; key 5 holds the activity picker popup.
     */
    public final SparseArray popupCache = new SparseArray();
    /**
     * Last mood result index applied by updateCardVisibility. It starts at 0, so the first call
     * never takes the early return: a stored 0 bypasses the early exit and any other value differs
     * from 0.
     */
    public int cachedRangeSetting;
    /**
     * Cached counts from the last drawn percent card. Total starts at -1 so the first comparison
     * in updatePercentCard differs for any non-negative total and the card is drawn.
     */
    public int totalMoodCount = -1;
    public int goodMoodCount;
    public int badMoodCount;
    public int normalMoodCount;
    /**
     * In-memory range index per card type; a missing key reads as -1 in getRangeSetting, which
     * then falls back to the stored preference.
     */
    public final SparseIntArray rangeSettings = new SparseIntArray();
    /**
     * Cleared and rebuilt by each updateRecords run, mapping an activity's sync id to its mood
     * counts. getTopActModel, showActivityPopup and updateActSocial read it afterwards.
     */
    public final HashMap actModels = new HashMap();
    /**
     * Pattern "0.0" gives one decimal place for the average mood scores shown on the score and
     * activity cards.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * Detaches itself from the scroll view's tree observer once flags 0 through 8 in loadedFlags
     * are all true. While any one is false it returns on every scroll event and stays attached.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            for(int i = 0; i <= 8; ++i) {
                if (!loadedFlags.get(i)) {
                    return;
                }
            }

            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    };
    /**
     * Shared scratch Calendar reused inside the record loop of updateRecords to read weekdays,
     * instead of creating one per record.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Adapter for the top-three streak list; updateHabitRecords replaces its data only when keys
     * or counts change.
     */
    public final HabitStreakAdapter habitAdapter = new HabitStreakAdapter();

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public View inflateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Orientation value 2 is landscape and 1 is portrait in Android's Configuration.
        if (getResources().getConfiguration().orientation == 2) {
            // Always inflate the portrait layout, even in landscape
            Configuration configuration = new Configuration(getResources().getConfiguration());
            configuration.orientation = 1;
            // Resources from the derived context resolve the layout against portrait qualifiers,
            // so the same layout variant is used in both orientations.
            return layoutInflater.inflate(requireContext().createConfigurationContext(configuration).getResources()
                    .getLayout(R.layout.fragment_mine), viewGroup, false);
        } else {
            return super.inflateContentView(layoutInflater, viewGroup);
        }
    }

    @Override
    public void initViews(View rootView) {
        // All layout fields must be assigned before updateProState(true) below, because that call
        // runs updateRecords, which writes into these layouts.
        scrollView = (MyNestedScrollView) rootView.findViewById(R.id.mine_scrollview);
        viewHolder.setOnClickListener(R.id.mine_card_pro, view -> onProCardClick(view));
        // These views start hidden; updateCardVisibility later decides which statistic cards
        // become visible.
        viewHolder.setVisible(R.id.mine_score_arrow, false);
        viewHolder.setVisible(R.id.mine_act_more, false);
        viewHolder.setVisible(R.id.mine_card_statistics, false);
        viewHolder.setVisible(R.id.mine_card_all, false);

        actCountLayout = (MineActCountLayout) viewHolder.findView(R.id.mine_actcount);
        moodCountLayout = (MineMoodCountLayout) viewHolder.findView(R.id.mine_moodcount);
        moodTrendLayout = (MineMoodTrendLayout) viewHolder.findView(R.id.mine_moodtrend);
        actChartLayout = (MineMoodActsLayout) viewHolder.findView(R.id.mine_act_chart);
        actMoodLayout = (MineActMoodLayout) viewHolder.findView(R.id.mine_actmood);
        clockInLayout = (MineClockInLayout) viewHolder.itemView.findViewById(R.id.mine_clockin);

        // Forcing the update computes every card once on creation, even when the premium flag has
        // not changed.
        updateProState(true);
        updateAccount();
        bindClickListeners();

        // Links the scroll position to the top bar's shading; the alpha it reports is forwarded to
        // setTitleAlpha to fade the title.
        ShaderHelper shaderController = new ShaderHelper(viewHolder, R.id.mine_fragment_page_top, R.id.mine_fragment_scroll_shader);
        shaderController.addScrollShader(scrollView, true);
        shaderController.setOnAlphaChangeListener(alpha -> setTitleAlpha(alpha));
        viewHolder.setOnClickListener(R.id.mine_avatar, view -> onAvatarClick(view));
        viewHolder.setOnClickListener(R.id.mine_more, view -> onMoreClick(view));

        // This list holds the top three streak habits; its data arrives later through
        // updateHabitRecords.
        RecyclerView habitRecyclerView = (RecyclerView) viewHolder.findView(R.id.rv_habit);
        habitRecyclerView.setAdapter(habitAdapter);

        bindWeekLabels();
    }

    /**
     * Writes the 0–100% axis labels in steps of 20 and the seven weekday headers. The headers
     * start at the configured first weekday, the same origin that updateRecords uses for its 0–6
     * weekday keys, so header n lines up with progress bar n. It indexes weekNames 0 through 6 and
     * so needs at least seven names.
     */
    public final void bindWeekLabels() {
        viewHolder.setText(R.id.mood_week_x100, StringUtils.format("%d%%", 100));
        viewHolder.setText(R.id.mood_week_x80, StringUtils.format("%d%%", 80));
        viewHolder.setText(R.id.mood_week_x60, StringUtils.format("%d%%", 60));
        viewHolder.setText(R.id.mood_week_x40, StringUtils.format("%d%%", 40));
        viewHolder.setText(R.id.mood_week_x20, StringUtils.format("%d%%", 20));
        viewHolder.setText(R.id.mood_week_x0, StringUtils.format("%d%%", 0));

        String[] weekNames = WeekNameUtils.getWeekNames(SharedPrefUtils.getWeekStartDefault());
        viewHolder.setText(R.id.mine_week_0, weekNames[0]);
        viewHolder.setText(R.id.mine_week_1, weekNames[1]);
        viewHolder.setText(R.id.mine_week_2, weekNames[2]);
        viewHolder.setText(R.id.mine_week_3, weekNames[3]);
        viewHolder.setText(R.id.mine_week_4, weekNames[4]);
        viewHolder.setText(R.id.mine_week_5, weekNames[5]);
        viewHolder.setText(R.id.mine_week_6, weekNames[6]);
    }

    private void onProCardClick(View view) {
        BaseActivity.openProPage(getActivity(), "mine");
    }

    private void onAvatarClick(View view) {
        BaseActivity.navigateWithSource(getActivity(), "/app/AccountSyncActivity", "mine");
        AnalyticsTracker.getInstance().logEvent("mine_login_click");
    }

    private void onMoreClick(View view) {
        showReportPopup(viewHolder.findView(R.id.mine_more_anchor));
    }

    /**
     * Needs viewHolder; without it nothing is bound. It first applies card visibility and range
     * labels without recomputing data (shouldRefresh false), then wires every click target.
     */
    public final void bindClickListeners() {
        if (viewHolder == null) {
            return;
        }
        updateCardVisibility();
        updateRangeTexts(false, true);
        // An empty listener still makes the view clickable, so taps on it are consumed and do
        // nothing.
        viewHolder.setOnClickListener(R.id.mine_card_statistics, view -> {
        });
        viewHolder.setOnClickListener(R.id.mine_card_all, view -> {
        });
        // Range types used across this class: 0 mood count, 1 mood trend, 2 activity count, 3
        // activity-to-mood ranking, 4 mood per activity, 6 best weekday, 7 longest streak, 8 mood
        // percent. Types 4, 6 and 8 open only for premium users.
        viewHolder.setOnClickListener(R.id.mine_mood_count_range, view -> onMoodCountRangeClick(view));
        viewHolder.setOnClickListener(R.id.mood_week_value_layout, view -> onWeekValueClick(view));
        viewHolder.setOnClickListener(R.id.mine_habit_longest_streak_range, view -> onLongestStreakRangeClick(view));
        viewHolder.setOnClickListener(R.id.mood_percent_value_layout, view -> onMoodPercentRangeClick(view));
        viewHolder.setOnClickListener(R.id.mine_mood_trend_range, view -> onMoodTrendRangeClick(view));
        viewHolder.setOnClickListener(R.id.mine_act_count_range, view -> onActCountRangeClick(view));
        viewHolder.setOnClickListener(R.id.mine_act_mood_range, view -> onActMoodRangeClick(view));
        viewHolder.setOnClickListener(R.id.mine_mood_act_range, view -> onMoodActRangeClick(view));
        // Both the activity icon and its range row open the activity picker, which itself only
        // opens when isPro is true.
        viewHolder.setViewsOnClickListener(view -> onActSocialClick(view), R.id.mine_act_social_img, R.id.mine_act_mood_range_ll);
        viewHolder.setOnClickListener(R.id.mood_week_tip, view -> showMoodTipPopup(view));
        viewHolder.setViewsOnClickListener(view -> onActMoodProClick(view), R.id.mine_pro_get);
        viewHolder.setViewsOnClickListener(view -> onBestDayProClick(view), R.id.mine_best_pro_get);
        // The percent card's overlay gets an empty listener so taps land on it instead of the
        // content beneath while it is visible.
        viewHolder.setOnClickListener(R.id.mine_mood_percent_shader, view -> {
        });
        viewHolder.setOnClickListener(R.id.mine_moodpie_pro_get, view -> onMoodPieProClick(view));
    }

    /**
     * Skips work when the stored index equals the cached one, except for index 0, which is
     * reapplied every time. A non-negative index shows the unlock card, hides every statistics
     * card and passes the index to updateMoodResult as the number of filled circles. A negative
     * index does the reverse. Example: index 2 shows the unlock card with two circles filled.
     */
    public void updateCardVisibility() {
        if (viewHolder == null) {
            return;
        }
        int currentRangeSetting = SharedPrefUtils.getMoodResultIndex();
        if (cachedRangeSetting == currentRangeSetting && currentRangeSetting != 0) {
            return;
        }
        cachedRangeSetting = currentRangeSetting;
        if (currentRangeSetting >= 0) {
            viewHolder.setVisible(R.id.mine_card_unlock, true);
            viewHolder.setVisible(R.id.mine_card_act_count, false);
            viewHolder.setVisible(R.id.mine_card_act_mood, false);
            viewHolder.setVisible(R.id.mine_card_mood_count, false);
            viewHolder.setVisible(R.id.mine_card_activity_mood, false);
            viewHolder.setVisible(R.id.mine_card_score, false);
            viewHolder.setVisible(R.id.mine_card_statistics, false);
            viewHolder.setVisible(R.id.mine_card_mood_trend, false);
            viewHolder.setVisible(R.id.mine_card_all, false);
            viewHolder.setVisible(R.id.mine_mood_layout_week_root, false);
            viewHolder.setVisible(R.id.mine_mood_layout_percent_root, false);
            viewHolder.setVisible(R.id.cl_habit_recent_streak, false);
            viewHolder.setVisible(R.id.longest_streak_habits, false);
            updateMoodResult(cachedRangeSetting, false);
        } else {
            viewHolder.setVisible(R.id.mine_card_unlock, false);
            viewHolder.setVisible(R.id.mine_card_act_count, true);
            viewHolder.setVisible(R.id.mine_card_act_mood, true);
            viewHolder.setVisible(R.id.mine_card_mood_count, true);
            viewHolder.setVisible(R.id.mine_card_activity_mood, true);
            viewHolder.setVisible(R.id.mine_card_score, true);
            viewHolder.setVisible(R.id.mine_card_statistics, false);
            viewHolder.setVisible(R.id.mine_card_mood_trend, true);
            viewHolder.setVisible(R.id.mine_card_all, false);
            viewHolder.setVisible(R.id.mine_mood_layout_week_root, true);
            viewHolder.setVisible(R.id.longest_streak_habits, true);
            viewHolder.setVisible(R.id.mine_mood_layout_percent_root, true);
            viewHolder.setVisible(R.id.cl_habit_recent_streak, true);
        }
    }

    public final void updateSummary() {
        // Whole days since first use, floored by integer division: 36 hours gives 1. It is clamped
        // to 0 when the stored first time is later than now.
        long daysUsed = (System.currentTimeMillis() - SharedPrefUtils.getFirstTime()) / 86400000L;
        if (daysUsed < 0L) {
            daysUsed = 0L;
        }

        // Count taken from CloverManager's countType3Records, shown as the boost figure below.
        int boostCount = CloverManager.getInstance().countType3Records();
        viewHolder.setText(R.id.tv_summary_mood_count, String.valueOf(RecordManager.getInstance().getEntryCount()));
        viewHolder.setText(R.id.tv_summary_habit_count, String.valueOf(HabitDataManager.getInstance().getHabitEntries().size()));
        viewHolder.setText(R.id.tv_summary_companions_count, String.valueOf(daysUsed));
        // Counts of 0 and 1 both take the singular unit; 2 and up take the plural.
        viewHolder.setText(R.id.tv_summary_companions_unit, getString(daysUsed < 2L ? R.string.common_day : R.string.common_days));
        viewHolder.setText(R.id.tv_summary_boost_count, String.valueOf(boostCount));
        viewHolder.setText(R.id.tv_summary_boost_unit, getString(boostCount < 2 ? R.string.common_time : R.string.common_times));

        // The same day count feeds a singular or plural message, again singular for 0 and 1.
        String info = getString(daysUsed > 1L ? R.string.mine_clockin_message_count : R.string.mine_clockin_message_count_single, daysUsed);
        viewHolder.setText(R.id.mine_info, info);
        viewHolder.setVisible(R.id.mine_more, shouldShowMore());
    }

    /**
     * True only when the start of the current week, by the configured week start, is on or after
     * the day of first use, and at least one mood entry or one habit exists. Example: if first use
     * was Wednesday and weeks start on Monday, this week's start precedes the first day, so the
     * menu stays hidden until the next week begins.
     */
    public final boolean shouldShowMore() {
        long firstDay = DateUtils.getStartOfDay(SharedPrefUtils.getFirstTime());
        return DateUtils.getStartOfWeek(new Date(System.currentTimeMillis()), SharedPrefUtils.getWeekStartDefault()) >= firstDay
                && (RecordManager.getInstance().getEntryCount() > 0 || HabitDataManager.getInstance().getHabitCount() > 0);
    }

    public void refreshClockIn() {
        if (clockInLayout != null) {
            clockInLayout.refreshData();
        }
    }

    public final void onMoodCountRangeClick(View anchor) {
        showRangePopup(0, anchor);
    }

    /**
     * Returns early while the activity is missing, finishing or destroyed. Labels are rebuilt on
     * each call so they follow current strings, while the popup helper is cached per type. The
     * local copy is needed because a lambda can capture only effectively final variables.
     */
    public void showRangePopup(int type, View anchor) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        ArrayList items = buildPopupItems(type);
        PopupWindowHelper popup = (PopupWindowHelper) popupCache.get(type);
        if (popup == null) {
            popup = new PopupWindowHelper();
            popupCache.put(type, popup);
        }

        PopupWindowHelper finalPopup = popup;
        PopupUtils.showGroupPopup(activity, popup, anchor, items, (item, position) -> onRangeSelected(finalPopup, type, (ScaledLabel) item, position));
    }

    /**
     * Each label's id equals its list position, and onRangeSelected saves that position as the
     * range index. Type 1, the trend chart, offers only the 7, 30 and 90 day choices; every other
     * type also gets index 3, all time.
     */
    public final ArrayList buildPopupItems(int type) {
        ArrayList items = new ArrayList();
        if (type == 1) {
            items.add(new ScaledLabel(0, getRangeLabel(0)));
            items.add(new ScaledLabel(1, getRangeLabel(1)));
            items.add(new ScaledLabel(2, getRangeLabel(2)));
            return items;
        } else {
            items.add(new ScaledLabel(0, getRangeLabel(0)));
            items.add(new ScaledLabel(1, getRangeLabel(1)));
            items.add(new ScaledLabel(2, getRangeLabel(2)));
            items.add(new ScaledLabel(3, getRangeLabel(3)));
            return items;
        }
    }

    /**
     * The popup is dismissed before the new index is saved and the cards recomputed. Only a type 4
     * change also reselects the top activity, because updateRecords passes that flag on to
     * updateActSocial.
     */
    public final void onRangeSelected(PopupWindowHelper popup, int type, ScaledLabel label, int position) {
        popup.dismiss();
        saveRangeSelection(type, position);
        updateRangeTexts(true, type == 4);
    }

    /**
     * The argument is a range index, not a day count: 0 maps to 7 days, 1 to 30, 2 to 90 and 3 to
     * all. Any other value, such as the -1 a type can carry, gives an empty label.
     */
    private String getRangeLabel(int days) {
        if (days == 0) {
            return this.getString(R.string.mine_last_n_days, 7);
        } else if (days == 1) {
            return this.getString(R.string.mine_last_n_days, 30);
        } else if (days == 2) {
            return this.getString(R.string.mine_last_n_days, 90);
        } else if (days == 3) {
            return this.getString(R.string.common_all);
        }
        return "";
    }

    /**
     * Writes both the preference and the in-memory cache, so later getRangeSetting calls for this
     * type skip the preference read.
     */
    public final void saveRangeSelection(int type, int position) {
        SharedPrefUtils.setMineTimeRange(type, position);
        rangeSettings.put(type, position);
    }

    /**
     * Refreshes the range text on each card from getRangeSetting. Recomputation happens only when
     * shouldRefresh is true, and isActivityMood then reaches updateRecords to decide whether the
     * activity card reselects its top item.
     */
    public final void updateRangeTexts(boolean shouldRefresh, boolean isActivityMood) {
        if (viewHolder == null) {
            return;
        }
        viewHolder.setText(R.id.mine_mood_count_range_text, getRangeLabelFor(0));
        viewHolder.setText(R.id.mood_week_value, getRangeLabelFor(6));
        viewHolder.setText(R.id.mine_mood_trend_range_text, getRangeLabelFor(1));
        viewHolder.setText(R.id.mine_act_count_range_text, getRangeLabelFor(2));
        viewHolder.setText(R.id.mine_mood_act_range_text, getRangeLabelFor(4));
        viewHolder.setText(R.id.mine_act_mood_range_text, getRangeLabelFor(3));
        viewHolder.setText(R.id.mine_longest_streak_range_text, getRangeLabelFor(7));
        viewHolder.setText(R.id.mood_percent_range_text, getRangeLabelFor(8));
        if (shouldRefresh) {
            updateRecords(isActivityMood);
        }
    }

    public final String getRangeLabelFor(int type) {
        int setting = getRangeSetting(type);
        return getRangeLabel(setting);
    }

    /**
     * Free users cannot change the best-weekday range; taps are ignored.
     */
    public final void onWeekValueClick(View anchor) {
        if (isPro) {
            showRangePopup(6, anchor);
        }
    }

    public final void onLongestStreakRangeClick(View anchor) {
        showRangePopup(7, anchor);
    }

    public final void onMoodPercentRangeClick(View anchor) {
        if (isPro) {
            showRangePopup(8, anchor);
        }
    }

    public final void onMoodTrendRangeClick(View anchor) {
        showRangePopup(1, anchor);
    }

    public final void onActCountRangeClick(View anchor) {
        showRangePopup(2, anchor);
    }

    public final void onActMoodRangeClick(View anchor) {
        showRangePopup(3, anchor);
    }

    public final void onMoodActRangeClick(View anchor) {
        if (isPro) {
            showRangePopup(4, anchor);
        }
    }

    public final void onActSocialClick(View anchor) {
        if (isPro) {
            showActivityPopup(anchor);
        }
    }

    public final void onActMoodProClick(View view) {
        BaseActivity.openProPage(getActivity(), "actismood");
    }

    public final void onBestDayProClick(View view) {
        BaseActivity.openProPage(getActivity(), "bestday");
    }

    public final void onMoodPieProClick(View view) {
        BaseActivity.openProPage(getActivity(), "moodpie");
    }

    /**
     * Lists the activities collected by the last updateRecords run in HashMap iteration order, so
     * the order is not tied to counts or names. Shares the activity guard with showRangePopup and
     * caches its helper under key 5.
     */
    public final void showActivityPopup(View anchor) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        PopupWindowHelper popup = (PopupWindowHelper) popupCache.get(5);
        if (popup == null) {
            popup = new PopupWindowHelper();
            popupCache.put(5, popup);
        }

        PopupWindowHelper finalPopup = popup;
        PopupUtils.showListPopup(activity, popup, anchor, new ArrayList(actModels.values()), (item, position) -> onActSocialItemClick(finalPopup, (ActMoodItem) item, position));
    }

    /**
     * Shows the picked activity's mood breakdown. updateActSocial still swaps in sample data when
     * the user is not premium or fewer than five activities are known.
     */
    public final void onActSocialItemClick(PopupWindowHelper popup, ActMoodItem item, int position) {
        popup.dismiss();
        updateActSocial(item);
    }

    /**
     * Uses the reportPopup field declared just below; field initializers run at construction, so
     * it is set before any click can reach here. The shown event is logged each time the popup
     * opens.
     */
    public final void showReportPopup(View anchor) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        ArrayList items = new ArrayList();
        items.add(new ScaledLabel(0, R.string.weekly_reports_title));
        items.add(new ScaledLabel(1, R.string.monthly_reports_title));
        PopupUtils.showGroupPopup(activity, this.reportPopup, anchor, items, (item, position) -> onReportSelected((ScaledLabel) item, position));
        AnalyticsTracker.getInstance().logEvent("mine_weeklyreport_show");
    }

    public PopupWindowHelper reportPopup = new PopupWindowHelper();

    /**
     * The two entries are told apart by getResId() equal to 0 or 1; only the weekly choice logs a
     * click event.
     */
    public final void onReportSelected(ScaledLabel label, int position) {
        reportPopup.dismiss();
        if (label.getResId() == 0) {
            AnalyticsTracker.getInstance().logEvent("mine_weeklyreport_click");
            BaseActivity.navigate(getActivity(), "/app/WeeklyReportActivity");
        }
        if (label.getResId() == 1) {
            BaseActivity.navigate(getActivity(), "/app/MonthlyReportActivity");
        }
    }

    /**
     * Creates a new popup on each tap. Its view callback looks up drawables named after mood beans
     * 3 and 4 of the current mood pack, so the pack must hold at least five beans. getIdentifier
     * returns 0 for an unknown name, and both icons are set only when the first lookup succeeds.
     * Any tap on the popup content dismisses it.
     */
    public final void showMoodTipPopup(View anchor) {
        Activity activity = getActivity();
        if (!IntentUtils.isActivityAlive(activity)) {
            return;
        }
        PopupWindowHelper popup = new PopupWindowHelper();
        popup.create(activity, R.layout.mood_tip_popup_week)
                .setAnchor(anchor)
                .setOffsetX(-100000)
                .setOffsetY(ScreenUtils.dpToPxInt(14))
                .setGravity(8388613)
                .setViewCallback(view -> {
                    List<MoodBean> moodBeans = ResourceManager.getResMood().getCurMoodPackEntry().getMoodBeans();
                    SkinViewHolder holder = new SkinViewHolder(view);
                    int moodId3 = activity.getResources().getIdentifier(moodBeans.get(3).moodName, "drawable", activity.getBaseContext().getPackageName());
                    int moodId4 = activity.getResources().getIdentifier(moodBeans.get(4).moodName, "drawable", activity.getBaseContext().getPackageName());
                    if (moodId3 != 0) {
                        holder.setImageResource(R.id.mood_icon_3_week, moodId3);
                        holder.setImageResource(R.id.mood_icon_4_week, moodId4);
                    }
                    holder.itemView.setOnClickListener(itemView -> popup.dismiss());
                }).setOutsideTouchable(true).show();
    }

    // One time slot per day for the mood trend chart, ending today
    private List buildDayRanges(long todayEnd) {
        // Range index 1 gives 30 slots, 2 gives 90, and anything else, including an unset value,
        // gives 7. Example for 7: the first start is todayEnd + 1 minus seven days, the start of
        // the day six days ago, and stepping by one day while below todayEnd yields seven slots
        // ending with today. Each slot ends 86399999 ms after its start, one millisecond before
        // the next slot.
        List dayRanges = new ArrayList();
        int rangeSetting = getRangeSetting(1);
        int days = rangeSetting == 1 ? 30 : rangeSetting == 2 ? 90 : 7;
        for (long dayStart = todayEnd + 1L - TimeConversions.daysToMillis(days); dayStart < todayEnd; dayStart += 86400000L) {
            dayRanges.add(new MoodTrendView.TimeGap(dayStart, dayStart + 86399999L));
        }
        return dayRanges;
    }

    /**
     * Returns without work unless viewHolder and an available BaseActivity exist. It first walks
     * each habit's records to build streak and weekly data. It then makes one pass over all sorted
     * mood records, testing each against every card's own window. Finally it hands the results to
     * the layouts and helper methods at the end.
     */
    public void updateRecords(boolean isActivityMood) {
        Log.e("TAG", "updateRecord: " + isActivityMood);
        BaseActivity activity = (BaseActivity) getActivity();
        if (viewHolder != null && activity != null && activity.isPageAvailable()) {
            long now = System.currentTimeMillis();
            long todayEnd = DateUtils.getEndOfDay(now);
            String recordsDesc;
            List records = RecordManager.getInstance().getSortedEntries();
            int recordCount = records.size();
            // Three maps keyed by activity sync id: how many records mention each activity, and
            // how often each appears with a positive or a negative mood.
            HashMap actOrderMap = new HashMap(recordCount);
            HashMap actOrderPos = new HashMap(recordCount);
            HashMap actOrderNeg = new HashMap(recordCount);
            // Seeding mood indexes 0 through 4 with zero keeps all five entries present even when
            // no record falls in the window.
            SparseIntArray moodCountArray = new SparseIntArray();
            moodCountArray.put(0, 0);
            moodCountArray.put(1, 0);
            moodCountArray.put(2, 0);
            moodCountArray.put(3, 0);
            moodCountArray.put(4, 0);
            HashMap weeklyMoodMap = new HashMap();
            List trendGaps = buildDayRanges(todayEnd);
            // Indexes the trend slots by their start time so each record finds its day with one
            // lookup. This works only if DateUtils.getStartOfDay yields the same instants that
            // buildDayRanges produced.
            HashMap dayMap = new HashMap();
            for (MoodTrendView.TimeGap timeGap : (List<MoodTrendView.TimeGap>) trendGaps) {
                dayMap.put(timeGap.startTime, timeGap);
            }

            MoodScore percentMood = new MoodScore();
            MoodScore monthPercentMood = new MoodScore();
            MoodScore lastMonthPercentMood = new MoodScore();
            MoodScore weekMood = new MoodScore();
            long monthStart = DateUtils.getStartOfMonth(now);
            long monthEnd = DateUtils.getEndOfMonth(now);
            long tomorrowStart = todayEnd + 1L;
            // weekStart is the start of the day six days ago, so the seven-day window runs through
            // the end of today.
            long weekStart = tomorrowStart - TimeConversions.daysToMillis(7);
            long lastMonthStart = DateUtils.getStartOfPreviousMonth(now);
            long lastMonthEnd = DateUtils.getEndOfPreviousMonth(now);
            actModels.clear();
            HashMap streakCountMap = new HashMap();
            // These lists are reused across habits and cleared for each one, so counts from one
            // habit never carry into the next.
            List recordDays = new ArrayList();
            ArrayList recordDaysInWeek = new ArrayList();
            ArrayList habitStreakModels = new ArrayList();

            for (HabitEntry habitEntry : HabitDataManager.getInstance().getHabitEntries()) {
                HashMap weeklyRecords = new HashMap();
                List<HabitRecord> mutableRecords = habitEntry.getHabitRecords();
                if (mutableRecords != null) {
                    recordDays.clear();
                    recordDaysInWeek.clear();

                    for (HabitRecord record : mutableRecords) {
                        // The streak figure is the number of completed records inside the type 7
                        // window, not a run of consecutive days. Two completed records on the same
                        // day count twice.
                        if (isInRangeSlot7(todayEnd, record.getRecordTime()) && record.done) {
                            recordDays.add(record.getRecordTime());
                        }

                        if (record.done && record.getRecordTime() >= weekStart && weekStart <= todayEnd) {
                            recordDaysInWeek.add(record.getRecordTime());
                        }
                    }

                    // Builds seven day-start keys, oldest first, each true if any completed record
                    // falls on that calendar day. Example: a habit done only yesterday yields six
                    // false keys and a true one at index 5.
                    for (int day = 0; day < 7; ++day) {
                        long dayStart = tomorrowStart - TimeConversions.daysToMillis(7 - day);
                        weeklyRecords.put(dayStart, Boolean.FALSE);

                        for (Object dayMillis : recordDaysInWeek) {
                            if (DateUtils.isSameDay(dayStart, (Long) dayMillis)) {
                                weeklyRecords.put(dayStart, Boolean.TRUE);
                                break;
                            }
                        }
                    }

                    // Only habits with at least one completed record in the window enter the
                    // ranking.
                    if (recordDays.size() != 0) {
                        streakCountMap.put(habitEntry.habitBean.habitKey, recordDays.size());
                    }
                }
                // Every habit gets a weekly row, even one with no records, in which case its map
                // stays empty.
                habitStreakModels.add(new RecentHabitStreakModel(habitEntry.habitBean.getIconName(), habitEntry.habitBean.getIconColor(), weeklyRecords));
            }

            ArrayList<StreakHabitModel> recentStreakModels = new ArrayList<>();
            List filteredStreakModels;
            if (streakCountMap.size() != 0) {
                for (Map.Entry streakEntry : (Set<Map.Entry>) streakCountMap.entrySet()) {
                    recentStreakModels.add(new StreakHabitModel(((Long) streakEntry.getKey()).longValue(), ((Integer) streakEntry.getValue()).intValue(), null));
                }

                // Sorts by descending completed-record count and keeps at most the first three;
                // subList returns a view of the sorted list.
                Collections.sort(recentStreakModels, (model1, model2) -> model2.getDayCount() - model1.getDayCount());
                if (recentStreakModels.size() >= 3) {
                    filteredStreakModels = recentStreakModels.subList(0, 3);
                } else {
                    filteredStreakModels = recentStreakModels;
                }
            } else {
                // No streaks yet: show sample habits
                List habits = HabitCatalog.getInstance().getAllHabitIds();
                recentStreakModels.add(new StreakHabitModel(20, HabitCatalog.getInstance().getHabit((String) habits.get(0))));
                recentStreakModels.add(new StreakHabitModel(10, HabitCatalog.getInstance().getHabit((String) habits.get(1))));
                recentStreakModels.add(new StreakHabitModel(7, HabitCatalog.getInstance().getHabit((String) habits.get(2))));
                filteredStreakModels = recentStreakModels;
            }

            // The empty hint is shown whenever the rows are samples, meaning no habit had a
            // completed record in the window.
            viewHolder.setVisible(R.id.mine_longest_streak_empty_tv, streakCountMap.size() <= 0);
            int dayMoodCount = 0;
            for (RecordEntry record : (List<RecordEntry>) records) {
                long recordTime = record.getRecordBean().getRecordTime();
                int moodValue = record.getRecordBean().getMoodNameIndex();
                // Each record is counted separately for every card; the windows differ, so one
                // record can count for some cards and not others.
                if (isInRangeSlot8(todayEnd, recordTime)) {
                    percentMood.increment(moodValue);
                }

                if (recordTime >= monthStart && recordTime <= monthEnd) {
                    monthPercentMood.increment(moodValue);
                }

                if (recordTime >= weekStart && recordTime <= todayEnd) {
                    weekMood.increment(moodValue);
                }

                if (recordTime >= lastMonthStart && recordTime <= lastMonthEnd) {
                    lastMonthPercentMood.increment(moodValue);
                }

                if (isInRangeSlot0(todayEnd, recordTime)) {
                    // moodValue is used directly as the bar index, so mood indexes must lie
                    // between 0 and 4.
                    moodCountArray.put(moodValue, moodCountArray.get(moodValue) + 1);
                }

                if (isInRangeSlot2(todayEnd, recordTime)) {
                    ++dayMoodCount;
                }

                if (isInRangeSlot6(todayEnd, recordTime)) {
                    this.calendar.setTimeInMillis(DateUtils.getStartOfWeek(new Date(recordTime), SharedPrefUtils.getWeekStartDefault()));
                    // Field 7 of Calendar is DAY_OF_WEEK, numbered from 1 on Sunday. Example: with
                    // weeks starting Monday (2), a Sunday record (1) gets (1 - 2 + 7) % 7 = 6, the
                    // last column.
                    int weekStartDay = this.calendar.get(7);
                    this.calendar.setTimeInMillis(recordTime);
                    // Keys count days from the configured week start, 0 through 6, matching the
                    // order of the weekday labels.
                    int dayOfWeek = (this.calendar.get(7) - weekStartDay + 7) % 7;
                    MoodScore dayScore = (MoodScore) weeklyMoodMap.get(dayOfWeek);
                    if (dayScore == null) {
                        dayScore = new MoodScore();
                    }
                    dayScore.increment(moodValue);
                    weeklyMoodMap.put(dayOfWeek, dayScore);
                }

                for (ActBean actBean : record.getActBeans()) {
                    // Counts, per activity, how many records in the type 4 window had each mood,
                    // using the record's mood as the index into counts.
                    if (isInRangeSlot4(todayEnd, recordTime)) {
                        ActMoodItem actMoodItem = (ActMoodItem) actModels.get(actBean.actSyncId);
                        if (actMoodItem == null) {
                            actMoodItem = new ActMoodItem(actBean);
                            actModels.put(actBean.actSyncId, actMoodItem);
                        }
                        RecordBean recordBean = record.recordBean;
                        if (recordBean != null) {
                            actMoodItem.moodScore.counts[recordBean.getMoodNameIndex()]++;
                        }
                    }

                    if (isInRangeSlot2(todayEnd, recordTime)) {
                        ActOrderItem actOrderItem = (ActOrderItem) actOrderMap.get(actBean.getActSyncId());
                        if (actOrderItem == null) {
                            actOrderItem = new ActOrderItem(actBean);
                            actOrderMap.put(actBean.getActSyncId(), actOrderItem);
                        }
                        // Each record that mentions an activity adds one to that activity's
                        // occurrence count.
                        actOrderItem.setOrder(actOrderItem.getOrder() + 1);
                    }

                    if (isInRangeSlot3(todayEnd, recordTime)) {
                        // Moods 0 and 1 rank an activity as positive, 3 and 4 as negative, and 2
                        // counts toward neither. Example: a record with mood 3 and two activities
                        // adds one to each in the negative map.
                        if (moodValue != 0 && moodValue != 1) {
                            if (moodValue == 3 || moodValue == 4) {
                                ActRankItem negRankItem = (ActRankItem) actOrderNeg.get(actBean.getActSyncId());
                                if (negRankItem == null) {
                                    negRankItem = new ActRankItem(actBean);
                                    actOrderNeg.put(actBean.getActSyncId(), negRankItem);
                                }
                                negRankItem.setRank(negRankItem.getRank() + 1);
                            }
                        } else {
                            ActRankItem posRankItem = (ActRankItem) actOrderPos.get(actBean.getActSyncId());
                            if (posRankItem == null) {
                                posRankItem = new ActRankItem(actBean);
                                actOrderPos.put(actBean.getActSyncId(), posRankItem);
                            }
                            posRankItem.setRank(posRankItem.getRank() + 1);
                        }
                    }
                }

                if (isInRangeSlot1(todayEnd, recordTime)) {
                    // Slots exist only for days inside the chart window, so a record on an earlier
                    // day finds no slot and is skipped.
                    MoodTrendView.TimeGap trendGap = (MoodTrendView.TimeGap) dayMap.get(DateUtils.getStartOfDay(recordTime));
                    if (trendGap != null) {
                        trendGap.recordMood(moodValue);
                    }
                }
            }

            List actCounts = new ArrayList(actOrderMap.values());
            // Sorting uses ActOrderItem's own ordering, and at most six entries are kept for the
            // activity count chart.
            Collections.sort(actCounts);
            if (actCounts.size() > 6) {
                actCounts = actCounts.subList(0, 6);
            }

            List actGoodRank = new ArrayList(actOrderPos.values());
            // Both rankings follow ActRankItem's ordering and keep at most three entries each.
            Collections.sort(actGoodRank);
            if (actGoodRank.size() > 3) {
                actGoodRank = actGoodRank.subList(0, 3);
            }

            List actBadRank = new ArrayList(actOrderNeg.values());
            Collections.sort(actBadRank);
            if (actBadRank.size() > 3) {
                actBadRank = actBadRank.subList(0, 3);
            }

            // Singular wording for 0 and 1 records, plural from 2.
            int actDescResId = dayMoodCount > 1 ? R.string.records_count : R.string.record_count;
            recordsDesc = activity.getString(actDescResId, dayMoodCount);
            viewHolder.setText(R.id.mine_act_desc, recordsDesc);
            actCountLayout.setEntryList(actCounts);
            viewHolder.setVisible(R.id.mine_act_count_empty_tv, actCounts.size() == 0);
            moodCountLayout.setMoodData(moodCountArray);
            moodTrendLayout.setTimeGapList(trendGaps);
            actMoodLayout.setActLists(actGoodRank, actBadRank);
            // The headline score always covers the last seven days ending today, whatever the card
            // range settings say, which is why the range label below is fixed to 7.
            viewHolder.setText(R.id.mine_score, weekMood.formatAverage(decimalFormat));
            viewHolder.setText(R.id.mine_score_month, monthPercentMood.formatAverage(decimalFormat));
            viewHolder.setText(R.id.mine_score_month_compare, lastMonthPercentMood.formatAverage(decimalFormat));
            viewHolder.setText(R.id.mine_score_range, getString(R.string.mine_last_n_days, 7));
            if (isActivityMood) {
                updateActSocial(getTopActModel());
            }

            // The remaining cards are filled in turn from the data gathered above;
            // updateHabitStreak may also append placeholder rows to habitStreakModels.
            updateHabitRecords(filteredStreakModels);
            updateMoodWeek(weeklyMoodMap);
            updatePercentCard(activity, percentMood);
            updateHabitStreak(habitStreakModels);
        }
    }

    /**
     * Skips the adapter refresh when the new list has the same keys and day counts in the same
     * order, avoiding a redraw of an unchanged list.
     */
    private void updateHabitRecords(List list) {
        if (isDataChanged(habitAdapter.getDataList(), list)) {
            habitAdapter.setDataList(list);
            habitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the placeholder add-habit rows react, switching MainActivity to its habits tab; taps on
     * real habit rows and other host activities are ignored.
     */
    public final void onActMoodItemClick(RecentHabitStreakModel item, View view, int index) {
        if (item.isAddHabit() && this.getActivity() != null && this.getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) this.getActivity();
            activity.selectTab(MainActivity.TAB_HABITS);
        }
    }

    /**
     * Maps the type 0 range index to 7, 30 or 90 days. Any other index, such as 3 for all time,
     * skips the window and accepts every record. Example with 7: startTime is todayEnd + 1 minus
     * 604800000 ms, the start of the day six days ago, and any record at or after it passes.
     */
    public final boolean isInRangeSlot0(long todayEnd, long recordTime) {
        int rangeSetting = getRangeSetting(0);
        int days = -1;
        if (rangeSetting == 0) {
            days = 7;
        } else if (rangeSetting == 1) {
            days = 30;
        } else if (rangeSetting == 2) {
            days = 90;
        }

        if (days > 0) {
            long startTime = todayEnd + 1L - TimeConversions.daysToMillis(days);
            return recordTime >= startTime && startTime <= todayEnd;
        }
        return true;
    }

    /**
     * Unlike the other window checks, an index outside 0–2 here rejects every record.
     * buildPopupItems offers the trend card no all-time choice.
     */
    public final boolean isInRangeSlot1(long todayEnd, long recordTime) {
        int rangeSetting = getRangeSetting(1);
        int days = -1;
        if (rangeSetting == 0) {
            days = 7;
        } else if (rangeSetting == 1) {
            days = 30;
        } else if (rangeSetting == 2) {
            days = 90;
        }

        if (days > 0) {
            // The 24L literal makes the product a long, which matters: 90 days is 7776000000 ms,
            // more than an int can hold.
            long startTime = todayEnd + 1L - days * 24L * 3600L * 1000L;
            return recordTime >= startTime && startTime <= todayEnd;
        }
        return false;
    }

    /**
     * Window for the activity count card and its record count text.
     */
    public final boolean isInRangeSlot2(long todayEnd, long recordTime) {
        int rangeSetting = getRangeSetting(2);
        int days = -1;
        if (rangeSetting == 0) {
            days = 7;
        } else if (rangeSetting == 1) {
            days = 30;
        } else if (rangeSetting == 2) {
            days = 90;
        }

        if (days > 0) {
            long startTime = todayEnd + 1L - TimeConversions.daysToMillis(days);
            return recordTime >= startTime && startTime <= todayEnd;
        }
        return true;
    }

    /**
     * Window for the positive and negative activity rankings.
     */
    public final boolean isInRangeSlot3(long todayEnd, long recordTime) {
        int rangeSetting = getRangeSetting(3);
        int days = -1;
        if (rangeSetting == 0) {
            days = 7;
        } else if (rangeSetting == 1) {
            days = 30;
        } else if (rangeSetting == 2) {
            days = 90;
        }

        if (days > 0) {
            long startTime = todayEnd + 1L - days * 24L * 3600L * 1000L;
            return recordTime >= startTime && startTime <= todayEnd;
        }
        return true;
    }

    /**
     * Window for the per-activity mood counts behind the activity card and its picker.
     */
    public final boolean isInRangeSlot4(long todayEnd, long recordTime) {
        int rangeSetting = getRangeSetting(4);
        int days = -1;
        if (rangeSetting == 0) {
            days = 7;
        } else if (rangeSetting == 1) {
            days = 30;
        } else if (rangeSetting == 2) {
            days = 90;
        }

        if (days > 0) {
            long startTime = todayEnd + 1L - TimeConversions.daysToMillis(days);
            return recordTime >= startTime && startTime <= todayEnd;
        }
        return true;
    }

    /**
     * Labels the seven day headers with day-of-month numbers, oldest first. The day starts are
     * computed as in updateRecords, so they match the keys inside each row's map. The lists are
     * then padded or replaced, and a new adapter is installed on each call.
     */
    public final void updateHabitStreak(ArrayList list) {
        TextView[] textViews = new TextView[]{(TextView) viewHolder.findView(R.id.tv_day1), (TextView) viewHolder.findView(R.id.tv_day2),
                (TextView) viewHolder.findView(R.id.tv_day3), (TextView) viewHolder.findView(R.id.tv_day4),
                (TextView) viewHolder.findView(R.id.tv_day5), (TextView) viewHolder.findView(R.id.tv_day6),
                (TextView) viewHolder.findView(R.id.tv_day7)};
        long todayEnd = DateUtils.getEndOfDay(System.currentTimeMillis());
        ArrayList weekDays = new ArrayList();

        for (int day = 0; day < 7; ++day) {
            long dayStart = todayEnd + 1L - TimeConversions.daysToMillis(7 - day);
            textViews[day].setText(DateUtils.formatDate(dayStart, "dd"));
            weekDays.add(dayStart);
        }

        // Empty when no habit was done on any day of the last week
        boolean isEmpty = true;
        // Scanning stops at the first true value in any row's map.
        for (Object model : list) {
            for (Object done : ((RecentHabitStreakModel) model).getMutableMap().values()) {
                if ((Boolean) done) {
                    isEmpty = false;
                    break;
                }
            }
            if (!isEmpty) {
                break;
            }
        }

        HashMap recordedDays = new HashMap();
        // With nothing done in the week, the rows are replaced by five sample habits whose shared
        // map marks all seven days done.
        if (isEmpty) {
            for (Object dayMillis : weekDays) {
                recordedDays.put((Long) dayMillis, Boolean.TRUE);
            }
            list.clear();
            list.add(new RecentHabitStreakModel("habit_local_drink", "#E2F7FD", recordedDays));
            list.add(new RecentHabitStreakModel("habit_local_pokeballoon", "#FEF3EC", recordedDays));
            list.add(new RecentHabitStreakModel("habit_local_deepbreath", "#FEF4E4", recordedDays));
            list.add(new RecentHabitStreakModel("habit_local_sleepnoalcohol", "#E2F7FD", recordedDays));
            list.add(new RecentHabitStreakModel("habit_local_wakeup", "#FEF4E4", recordedDays));
        } else {
            // One placeholder instance with its add flag set is reused for every padding slot.
            // Lists shorter than five are padded up to five; longer ones get one placeholder at
            // the end. Example: two habits get three placeholders.
            RecentHabitStreakModel addHabit = new RecentHabitStreakModel("", "#E2F3E6", recordedDays, true, "");
            int listSize = list.size();
            if (listSize < 5) {
                for (int i = 0; i < 5 - listSize; ++i) {
                    list.add(addHabit);
                }
            } else {
                list.add(addHabit);
            }
        }

        viewHolder.setVisible(R.id.mine_streak_map_empty_tv, isEmpty);
        // A final copy is needed for capture by the anonymous layout manager. Sample rows cannot
        // be scrolled sideways.
        boolean scrollDisabled = isEmpty;
        // Orientation 0 is horizontal for LinearLayoutManager, and reverse layout is off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), 0, false) {
            @Override
            public boolean canScrollHorizontally() {
                return !scrollDisabled;
            }
        };
        HabitStreakRecordAdapter adapter = new HabitStreakRecordAdapter(weekDays);
        RecyclerView streakRecyclerView = (RecyclerView) viewHolder.findView(R.id.rv_streak);
        streakRecyclerView.setLayoutManager(layoutManager);
        streakRecyclerView.setAdapter(adapter);
        // Fits four and a half day columns in the width left after 110 dp. Example: a 1080 px
        // screen at density 3 loses 330 px, and 750 / 4.5 gives 166 px per day.
        adapter.setDayWidth((int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPxInt(110)) / 4.5));
        adapter.setDataList(list);
        adapter.addOnItemChildClickListener(R.id.cl_habit_bg, (item, view, index) -> onActMoodItemClick((RecentHabitStreakModel) item, view, index));
    }

    /**
     * Window for the best-weekday card; records outside it do not enter weeklyMoodMap.
     */
    public final boolean isInRangeSlot6(long todayEnd, long recordTime) {
        int rangeSetting = getRangeSetting(6);
        int days = -1;
        if (rangeSetting == 0) {
            days = 7;
        } else if (rangeSetting == 1) {
            days = 30;
        } else if (rangeSetting == 2) {
            days = 90;
        }

        if (days > 0) {
            long startTime = todayEnd + 1L - TimeConversions.daysToMillis(days);
            return recordTime >= startTime && startTime <= todayEnd;
        }
        return true;
    }

    /**
     * Window for the completed habit records counted into the streak ranking.
     */
    public final boolean isInRangeSlot7(long todayEnd, long recordTime) {
        int rangeSetting = getRangeSetting(7);
        int days = -1;
        if (rangeSetting == 0) {
            days = 7;
        } else if (rangeSetting == 1) {
            days = 30;
        } else if (rangeSetting == 2) {
            days = 90;
        }

        if (days > 0) {
            long startTime = todayEnd + 1L - TimeConversions.daysToMillis(days);
            return recordTime >= startTime && startTime <= todayEnd;
        }
        return true;
    }

    /**
     * Window for the mood share counts behind the percent pie.
     */
    public final boolean isInRangeSlot8(long todayEnd, long recordTime) {
        int rangeSetting = getRangeSetting(8);
        int days = -1;
        if (rangeSetting == 0) {
            days = 7;
        } else if (rangeSetting == 1) {
            days = 30;
        } else if (rangeSetting == 2) {
            days = 90;
        }

        if (days > 0) {
            long startTime = todayEnd + 1L - TimeConversions.daysToMillis(days);
            return recordTime >= startTime && startTime <= todayEnd;
        }
        return true;
    }

    // Selected range index per card; falls back to the stored value, then to a per-card default
    public final int getRangeSetting(int type) {
        // Defaults written back when nothing is stored: types 0 to 4 get 1 (30 days), 6 gets 2 (90
        // days), 7 and 8 get 1. Any other type keeps -1 and stores it. A value read from
        // preferences is not put into rangeSettings, so that read repeats until saveRangeSelection
        // runs for the type.
        int setting = rangeSettings.get(type, -1);
        if (setting == -1) {
            setting = SharedPrefUtils.getMineTimeRange(type);
            if (setting == -1) {
                setting = (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) ? 1 : (type == 6 ? 2 : (type != 7 && type != 8 ? setting : 1));
                SharedPrefUtils.setMineTimeRange(type, setting);
            }
        }
        return setting;
    }

    /**
     * Good and bad counts come from MoodScore, and normal is whatever remains of the total.
     * Redrawing happens only when one of the four counts differs from the cached ones. Example
     * with the sample values 20, 9, 4 and 7: no counts tie, so good = 45, bad = 20 and normal =
     * 100 - 45 - 20 = 35.
     */
    public final void updatePercentCard(BaseActivity activity, MoodScore moodScore) {
        int total = moodScore.total();
        int goodCount = moodScore.highCount();
        int badCount = moodScore.lowCount();
        int normalCount = total - goodCount - badCount;
        // Non-premium users see sample numbers
        if (!SharedPrefUtils.isPremiumUser()) {
            total = 20;
            normalCount = 7;
            badCount = 4;
            goodCount = 9;
        }

        if (this.totalMoodCount != total || this.goodMoodCount != goodCount || this.badMoodCount != badCount || this.normalMoodCount != normalCount) {
            this.totalMoodCount = total;
            this.goodMoodCount = goodCount;
            this.badMoodCount = badCount;
            this.normalMoodCount = normalCount;
            viewHolder.setText(R.id.mood_percent_total, StringUtils.format(this.getString(R.string.mood_total) + ": %d", total));
            viewHolder.setText(R.id.mood_percent_good_text, StringUtils.format(this.getString(R.string.good_moods) + ": %d", goodCount));
            viewHolder.setText(R.id.mood_percent_normal_text, StringUtils.format(this.getString(R.string.normal_mood) + ": %d", normalCount));
            viewHolder.setText(R.id.mood_percent_bad_text, StringUtils.format(this.getString(R.string.bad_mood) + ": %d", badCount));
            MoodPieChartView moodPieChartView = (MoodPieChartView) viewHolder.findView(R.id.moodPieCharView);
            List<MoodPieChartView.Slice> moodCount = new ArrayList<>();
            int skinPrimaryColor = SkinUtils.getSkinPrimary(activity);
            // Starting normal at 100 means an empty window draws the whole pie in the normal
            // colour.
            int normalPercent = 100;
            int badPercent;
            int goodPercent;
            // The remainder goes to the share that is not computed directly, so the total stays 100
            if (total > 0) {
                // Example of a tie with total 3 and one of each: bad and normal truncate to 33
                // each, and good gets the remaining 34.
                if (badCount == normalCount) {
                    badPercent = (int) ((float) (badCount * 100) / (float) total);
                    normalPercent = (int) ((float) (normalCount * 100) / (float) total);
                    goodPercent = 100 - normalPercent - badPercent;
                } else if (goodCount == normalCount) {
                    goodPercent = (int) ((float) (goodCount * 100) / (float) total);
                    normalPercent = (int) ((float) (normalCount * 100) / (float) total);
                    badPercent = 100 - goodPercent - normalPercent;
                } else {
                    goodPercent = (int) ((float) (goodCount * 100) / (float) total);
                    badPercent = (int) ((float) (badCount * 100) / (float) total);
                    normalPercent = 100 - goodPercent - badPercent;
                }
            } else {
                badPercent = 0;
                goodPercent = 0;
            }

            // The normal and bad slices and their legend dots use two shades derived from the
            // skin's primary colour by adjust(20) and adjust(40); the good slice uses the primary
            // colour itself.
            ColorShade colorShade = new ColorShade(skinPrimaryColor);
            int lightColor = colorShade.adjust(20.0F);
            int darkColor = colorShade.adjust(40.0F);
            Drawable goodBg = SkinUtils.parseDrawable(activity, "shape_oval_solid:" + ColorUtils.toHexString(skinPrimaryColor));
            Drawable normalBg = SkinUtils.parseDrawable(activity, "shape_oval_solid:" + ColorUtils.toHexString(lightColor));
            Drawable badBg = SkinUtils.parseDrawable(activity, "shape_oval_solid:" + ColorUtils.toHexString(darkColor));
            this.viewHolder.setBackground(R.id.mood_percent_good_bg, goodBg);
            this.viewHolder.setBackground(R.id.mood_percent_bad_bg, badBg);
            this.viewHolder.setBackground(R.id.mood_percent_normal_bg, normalBg);
            moodCount.add(new MoodPieChartView.Slice(goodPercent, skinPrimaryColor));
            moodCount.add(new MoodPieChartView.Slice(normalPercent, lightColor));
            moodCount.add(new MoodPieChartView.Slice(badPercent, darkColor));
            moodPieChartView.setPercentInfoList(moodCount);
            // The overlay is hidden for premium users only when this block runs, that is, when the
            // counts changed.
            this.viewHolder.setVisible(R.id.mine_mood_percent_shader, !isPro);
        }
    }

    public final void setTitleAlpha(float alpha) {
        viewHolder.setAlpha(R.id.mine_fragment_title_layout, alpha);
    }

    /**
     * Recomputes everything when the premium flag differs from the stored value or the caller
     * forces it; onResume passes false. isPro is assigned before updateRecords runs, because the
     * cards it fills read isPro for their sample-data choice.
     */
    public final void updateProState(Boolean forceUpdate) {
        if (this.isPro != SharedPrefUtils.isPremiumUser() || forceUpdate) {
            this.isPro = SharedPrefUtils.isPremiumUser();
            this.updateRecords(true);
            viewHolder.setVisible(R.id.mine_pro_cl, !this.isPro);
            viewHolder.setVisible(R.id.mine_mood_week_shader, !this.isPro);
            if (this.isPro) {
                viewHolder.setText(R.id.mine_pro_title, this.getString(R.string.premium_already_paid, ""));
            } else {
                viewHolder.setText(R.id.mine_pro_title, R.string.common_upgrade_premium);
                // A special-unlock check can replace the upgrade title; the line breaks in that
                // string become spaces so it fits one line.
                if (ProSpecialBaseActivity.isSpecialUnlocked("blackfriday22")) {
                    String title = this.getString(R.string.premium_black_friday_title).replace("\n", " ");
                    viewHolder.setText(R.id.mine_pro_title, title);
                }
            }

            viewHolder.setVisible(R.id.mine_pro_desc, !this.isPro);
        }

    }

    /**
     * Lists are equal only when sizes match and each position has the same key and day count;
     * order matters, so a reordering counts as a change. Both lists must hold StreakHabitModel
     * items.
     */
    public final boolean isDataChanged(List oldData, List newData) {
        if (oldData.size() != newData.size()) {
            return true;
        } else {
            for (int i = 0; i < oldData.size(); ++i) {
                StreakHabitModel oldItem = (StreakHabitModel) oldData.get(i);
                StreakHabitModel newItem = (StreakHabitModel) newData.get(i);
                if (oldItem.getKey() != newItem.getKey() || oldItem.getDayCount() != newItem.getDayCount()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Keys are weekday columns 0–6 as built in updateRecords. Non-premium users get sample scores,
     * with columns 0, 5 and 6 sharing one object. The best day is the first entry found with the
     * strictly highest high-mood percentage. If every value is 0, bestIndex stays 0 and bestVal
     * stays 0. Each bar shows its column's percentage, or 0 for a weekday without records.
     */
    public final void updateMoodWeek(HashMap map) {
        MoodScore moodScore;
        // Non-premium users see sample data
        if (!this.isPro) {
            map.clear();
            MoodScore sampleScore = new MoodScore();
            sampleScore.counts = new int[]{10, 4, 2, 6, 8};
            map.put(0, sampleScore);
            moodScore = new MoodScore();
            moodScore.counts = new int[]{2, 4, 2, 6, 8};
            map.put(1, moodScore);
            moodScore = new MoodScore();
            moodScore.counts = new int[]{2, 4, 2, 2, 8};
            map.put(2, moodScore);
            moodScore = new MoodScore();
            moodScore.counts = new int[]{2, 2, 2, 6, 8};
            map.put(3, moodScore);
            moodScore = new MoodScore();
            moodScore.counts = new int[]{10, 4, 2, 6, 8};
            map.put(4, moodScore);
            map.put(5, sampleScore);
            map.put(6, sampleScore);
        }

        int bestIndex = 0;
        int bestVal = 0;
        for (Map.Entry item : (Set<Map.Entry>) map.entrySet()) {
            if (((MoodScore) item.getValue()).highPercent() > bestVal) {
                bestVal = ((MoodScore) item.getValue()).highPercent();
                bestIndex = (Integer) item.getKey();
            }
        }

        moodScore = (MoodScore) map.get(0);
        viewHolder.setProgress(R.id.mine_mood_week_0_progress, moodScore == null ? 0 : moodScore.highPercent());
        moodScore = (MoodScore) map.get(1);
        viewHolder.setProgress(R.id.mine_mood_week_1_progress, moodScore == null ? 0 : moodScore.highPercent());
        moodScore = (MoodScore) map.get(2);
        viewHolder.setProgress(R.id.mine_mood_week_2_progress, moodScore == null ? 0 : moodScore.highPercent());
        moodScore = (MoodScore) map.get(3);
        viewHolder.setProgress(R.id.mine_mood_week_3_progress, moodScore == null ? 0 : moodScore.highPercent());
        moodScore = (MoodScore) map.get(4);
        viewHolder.setProgress(R.id.mine_mood_week_4_progress, moodScore == null ? 0 : moodScore.highPercent());
        moodScore = (MoodScore) map.get(5);
        viewHolder.setProgress(R.id.mine_mood_week_5_progress, moodScore == null ? 0 : moodScore.highPercent());
        moodScore = (MoodScore) map.get(6);
        viewHolder.setProgress(R.id.mine_mood_week_6_progress, moodScore == null ? 0 : moodScore.highPercent());
        // The no-data hint appears only for premium users when no weekday has any high-mood share.
        viewHolder.setVisible(R.id.mine_best_day_empty_tv, this.isPro && bestVal == 0);
        List moodItem = ResourceManager.getResMood().getCurMoodPackEntry().getMoodBeans();
        viewHolder.setSkinImage(R.id.mine_mood_week_mood1, ((MoodBean) moodItem.get(3)).getMoodName());
        viewHolder.setSkinImage(R.id.mine_mood_week_mood2, ((MoodBean) moodItem.get(4)).getMoodName());
        moodScore = (MoodScore) map.get(bestIndex);
        // The best-day marker moves down 24 dp per column minus 2 dp. Example at density 2: index
        // 3 gives 48 × 3 - 4 = 140 px. An empty map gives -2 dp.
        viewHolder.setMarginTop(R.id.mine_mood_week_bestday, ScreenUtils.dpToPxInt(24) * (moodScore == null ? 0 : bestIndex) - ScreenUtils.dpToPxInt(2));
        // The marker shows mood icon 3 when the best day has more mood-3 records than mood-4 ones;
        // a tie or a larger mood-4 count shows icon 4.
        viewHolder.setSkinImage(R.id.mine_mood_week_mood0, ((MoodBean) moodItem.get(moodScore == null ? 3 : (moodScore.counts[3] > moodScore.counts[4] ? 3 : 4))).getMoodName());
    }

    /**
     * Returns null when no activities were collected. Otherwise it keeps the first entry in hash
     * order and replaces it only when compareMoodScore reports a strictly higher score, so ties
     * favour whichever came first.
     */
    public final ActMoodItem getTopActModel() {
        ActMoodItem top = null;
        for (Map.Entry item : (Set<Map.Entry>) actModels.entrySet()) {
            if (top == null) {
                top = ((ActMoodItem) item.getValue());
            } else if (((ActMoodItem) item.getValue()).compareMoodScore(top) > 0) {
                top = ((ActMoodItem) item.getValue());
            }
        }

        return top;
    }

    /**
     * A null item from an empty actModels still renders, because fewer than five activities
     * switches to the sample. The empty hint shows only for premium users with fewer than five
     * activities. Any exception is reported to Crashlytics and leaves the card as it was.
     */
    public final void updateActSocial(ActMoodItem item) {
        try {
            viewHolder.setVisible(R.id.mine_empty_tv, actModels.values().size() < 5 && isPro);
            // Sample activity when not premium or too little data
            if (!isPro || actModels.values().size() < 5) {
                item = new ActMoodItem();
                item.moodScore.counts = new int[]{7, 2, 4, 6, 8};
                item.setAct(ActManager.getInstance().findBeanBySyncId("act[&]Sunny"));
            }

            viewHolder.setSkinImage(R.id.mine_act_social_img, item.getAct().iconName);
            viewHolder.setText(R.id.mine_act_social_text, item.getAct().getActNameResId(), item.getAct().actShowName);
            viewHolder.setText(R.id.mine_act_social_score_text, item.moodScore.formatAverage(decimalFormat));
            actChartLayout.setMoodData(item.moodScore.counts);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Shows the premium badge, then either a login prompt with the default avatar or a greeting
     * with the account name, treating a null name as empty. A photo URL is loaded with Glide; on
     * failure the default avatar returns.
     */
    public final void updateAccount() {
        GoogleSignInAccount account = GoogleSignInHelper.getLastSignedInAccount(getActivity());
        viewHolder.setVisible(R.id.mine_avatar_pro, SharedPrefUtils.isPremiumUser());
        if (account == null) {
            viewHolder.setText(R.id.mine_user, R.string.click_to_login);
            viewHolder.setOnClickListener(R.id.mine_user, view -> onLoginClick(view));
            viewHolder.setImageDrawable(R.id.mine_avatar, null);
            viewHolder.setVisible(R.id.mine_avatar_default, true);
        } else {
            viewHolder.setOnClickListener(R.id.mine_user, view -> onAccountSyncClick(view));
            String name = account.getDisplayName();
            if (name == null) {
                name = "";
            }

            String welcome = this.getString(R.string.mine_user_hi) + " " + name;
            viewHolder.setText(R.id.mine_user, welcome);
            Uri avatarUrl = account.getPhotoUrl();
            if (StringUtils.isNullUri(avatarUrl)) {
                viewHolder.setImageDrawable(R.id.mine_avatar, null);
                viewHolder.setVisible(R.id.mine_avatar_default, true);
            } else {
                // Both callbacks return false, so Glide still delivers the result to the ImageView
                // target itself. Each checks viewHolder because the load can finish after the
                // views are gone.
                Glide.with(this).load(avatarUrl).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        if (viewHolder != null) {
                            viewHolder.setImageDrawable(R.id.mine_avatar, null);
                            viewHolder.setVisible(R.id.mine_avatar_default, true);
                        }

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    public boolean handleResource(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if (viewHolder != null) {
                            viewHolder.setVisibleInPlace(R.id.mine_avatar_default, false);
                            viewHolder.setImageDrawable(R.id.mine_avatar, resource);
                        }

                        return false;
                    }
                }).into((ImageView) viewHolder.findView(R.id.mine_avatar));
            }
        }
    }

    public final void onLoginClick(View view) {
        BaseActivity.navigateWithSource(getActivity(), "/app/AccountSyncActivity", "mine");
        AnalyticsTracker.getInstance().logEvent("mine_login_click");
    }

    public final void onAccountSyncClick(View view) {
        BaseActivity.navigateWithSource(getActivity(), "/app/AccountSyncActivity", "mine");
    }

    /**
     * Runs on the main thread; only message ids 1009 and 1010 refresh the account views, and only
     * while the activity is alive and views exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (IntentUtils.isActivityAlive(getActivity()) && viewHolder != null
                && (event.getEventId() == 1009 || event.getEventId() == 1010)) {
            updateAccount();
        }
    }

    /**
     * Passing false recomputes cards only if the premium flag changed while the screen was away;
     * visibility, summary and clock-in figures are refreshed on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = this.getActivity();
        if (viewHolder != null && IntentUtils.isActivityAlive(activity)) {
            updateProState(false);
            updateCardVisibility();
            this.updateSummary();
            refreshClockIn();
        }
    }

    /**
     * Fills up to three progress circles: circle n is selected and shows its icon once circleCount
     * reaches n, and shows its text otherwise. The 1/2 index is shown only when handleSave is
     * true. With 2, the circle titles become yesterday and today. With 3, they become two days ago
     * and yesterday, 172800000 and 86400000 ms before today's start. Other counts leave the titles
     * untouched.
     */
    public void updateMoodResult(int circleCount, boolean handleSave) {
        viewHolder.setText(R.id.mood_result_index, StringUtils.format("%d/%d", 1, 2));
        viewHolder.setVisible(R.id.mood_result_index, handleSave);
        viewHolder.setSelected(R.id.mood_result_circle1, circleCount >= 1);
        viewHolder.setSelected(R.id.mood_result_circle2, circleCount >= 2);
        viewHolder.setSelected(R.id.mood_result_circle3, circleCount >= 3);
        viewHolder.setVisible(R.id.mood_result_circle1_text, circleCount < 1);
        viewHolder.setVisible(R.id.mood_result_circle2_text, circleCount < 2);
        viewHolder.setVisible(R.id.mood_result_circle3_text, circleCount < 3);
        viewHolder.setVisible(R.id.mood_result_circle1_icon, circleCount >= 1);
        viewHolder.setVisible(R.id.mood_result_circle2_icon, circleCount >= 2);
        viewHolder.setVisible(R.id.mood_result_circle3_icon, circleCount >= 3);
        viewHolder.setSelected(R.id.mood_result_circle1_title, circleCount >= 1);
        viewHolder.setSelected(R.id.mood_result_circle2_title, circleCount >= 2);
        viewHolder.setSelected(R.id.mood_result_circle3_title, circleCount >= 3);
        if (circleCount == 2) {
            viewHolder.setText(R.id.mood_result_title_save, R.string.rate_us_title_record);
            viewHolder.setText(R.id.mood_result_tip, R.string.mood_result_first_open_tip_unlock_after_one_day);
            String firstDayText = DateUtils.formatDate(DateUtils.getTodayStart() - 86400000L, DateFormatUtils.getShortDatePattern());
            viewHolder.setText(R.id.mood_result_circle1_title, firstDayText);
            viewHolder.setText(R.id.mood_result_circle2_title, R.string.common_today);
        } else if (circleCount == 3) {
            viewHolder.setText(R.id.mood_result_title_save, R.string.rate_us_title_record);
            viewHolder.setText(R.id.mood_result_tip, R.string.mood_result_first_open_tip_insight_unlocked);
            long startOfToday = DateUtils.getTodayStart();
            String firstDayText = DateUtils.formatDate(startOfToday - 172800000L, DateFormatUtils.getShortDatePattern());
            String secondDayText = DateUtils.formatDate(startOfToday - 86400000L, DateFormatUtils.getShortDatePattern());
            viewHolder.setText(R.id.mood_result_circle1_title, firstDayText);
            viewHolder.setText(R.id.mood_result_circle2_title, secondDayText);
        }
    }
}
