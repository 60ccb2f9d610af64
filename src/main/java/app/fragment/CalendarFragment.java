/*
 * Shows a month calendar whose days are marked with the mood of their records, or with the icon of
 * a matching act when a saved act or group filter is set, and lists the records of the selected
 * day below it. collectRecords walks all sorted record entries once. It fills the day list, the
 * per-day marks in schemeMap, and the act and group maps that later supply the filter dialog.
 * updateSchemeDates copies those marks into monthSchemeMap, pads a window of days around the
 * selected month with placeholder marks, and hands the result to the CalendarView. Date selection,
 * month paging, resume and filter changes all re-run this path through refreshRecords or
 * updateMonthScheme.
 */
package app.fragment;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.act.ActManager;
import app.adapter.RecordCalendarAdapter;
import app.analytics.AnalyticsTracker;
import com.haibin.calendarview.CalendarDate;
import app.datetime.DateUtils;
import app.dialog.DialogHelper;
import app.intent.IntentUtils;
import app.intent.StringUtils;
import popup.PopupWindowHelper;
import timeutil.TimeConversions;
import app.dialog.CheckableItem;

import com.alibaba.android.arouter.facade.Postcard;
import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lanleno.activity.BaseActivity;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupBean;
import com.lanleno.database.act.data.ActGroupEntry;
import com.lanleno.database.act.view.ActGridView;
import com.lanleno.database.act.view.FilterGroupAutoFitLayout;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.model.ActGroupOption;
import com.lanleno.model.ScaledLabel;
import com.lanleno.utils.PopupUtils;
import com.lanleno.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class CalendarFragment extends BaseFragment implements CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnYearViewChangeListener, CalendarView.OnViewChangeListener {
    /**
     * Maps a day key to the CalendarDate holding that day's record mark; collectRecords clears and
     * rebuilds it on each call.
     */
    public HashMap schemeMap = new HashMap();
    /**
     * Holds a copy of schemeMap plus placeholder days; this is the map actually passed to the
     * CalendarView.
     */
    public HashMap monthSchemeMap = new HashMap();
    /**
     * Maps an act sync id to its ActBean for every act seen in any record, plus the filtered act;
     * it supplies the act choices in the filter dialog.
     */
    public HashMap actMap = new HashMap();
    /**
     * Maps a group sync id to its ActGroupEntry for the groups of those acts, plus the filtered
     * group; it supplies the group choices in the filter dialog.
     */
    public HashMap actGroupMap = new HashMap();
    public RecordCalendarAdapter recordAdapter = new RecordCalendarAdapter();
    public CalendarLayout calendarLayout;
    public CalendarView calendarView;
    /**
     * Holds the year of the selected or displayed date; initViews, onMonthChange and
     * onCalendarSelect update it.
     */
    public int currentYear;
    public final PopupWindowHelper shareHelper = new PopupWindowHelper();

    /**
     * Synchronized so overlapping refreshRecords calls rebuild the shared maps one at a time. A
     * null list means the calendar view does not exist yet, and then the adapter and month marks
     * are left untouched.
     */
    public synchronized void refreshRecords() {
        List records = collectRecords(this.calendarView, this.schemeMap, this.actMap, this.actGroupMap);
        if (records != null) {
            this.recordAdapter.setDataList(records);
            this.recordAdapter.notifyDataSetChanged();
            updateMonthScheme();
        }
    }

    /**
     * Returns the entries recorded on the selected day, in the order getSortedEntries gives. As a
     * side effect it rebuilds schemeMap, actMap and actGroupMap from every entry, not only the
     * selected day's. It returns null without touching the maps when calendarView is null.
     */
    public static List collectRecords(CalendarView calendarView, HashMap schemeMap, HashMap actMap, HashMap actGroupMap) {
        if (calendarView == null) {
            return null;
        }
        long calendarTime = calendarView.getSelectedCalendar().getTimeInMillis();
        schemeMap.clear();
        List<RecordEntry> entryList = RecordManager.getInstance().getSortedEntries();
        List recordList = new ArrayList();
        Calendar selectedCalendar = DateUtils.getCalendar(calendarTime);
        String calendarFilterMode = SharedPrefUtils.getCalendarFilter();
        // filterItem is the id part of the stored mode; a blank one means no act or group filter,
        // so days show moods.
        String filterItem = SharedPrefUtils.extractSuffix(calendarFilterMode);
        boolean isBlankFilterItem = StringUtils.isBlank(filterItem);
        // One Calendar is created for the first entry and reused for the rest. addScheme copies
        // its year, month and day into a new CalendarDate, so later changes to it do not alter
        // stored marks.
        Calendar calendar = null;
        actMap.clear();
        actGroupMap.clear();
        for (RecordEntry entry : entryList) {
            RecordBean recordBean = entry.getRecordBean();
            if (calendar == null) {
                calendar = DateUtils.getCalendar(recordBean.getRecordTime());
            } else {
                calendar.setTimeInMillis(recordBean.getRecordTime());
            }
            // Only the day list depends on the selected date; the maps below are filled from every
            // entry.
            if (DateUtils.isSameDay(calendar, selectedCalendar)) {
                recordList.add(entry);
            }
            for (ActBean actBean : entry.getActBeans()) {
                actMap.put(actBean.getActSyncId(), actBean);
                ActGroupEntry actGroupEntry = ActManager.getInstance().findGroupBySyncId(actBean.getGroupSyncId());
                if (actGroupEntry != null) {
                    actGroupMap.put(actGroupEntry.getActGroup().getGroupSyncId(), actGroupEntry);
                }
                // With a filter set, a day is marked with the act's icon when the entry holds the
                // filtered act ("act_" mode) or any act of the filtered group ("actgroup_" mode).
                // If several match on one day, addScheme keeps the text of the last one processed.
                if (!isBlankFilterItem) {
                    if (calendarFilterMode.startsWith("act_")) {
                        if (StringUtils.equalsSafe(filterItem, actBean.getActSyncId())) {
                            addScheme(schemeMap, calendar, actBean.getIconName());
                        }
                    } else if (calendarFilterMode.startsWith("actgroup_") && actGroupEntry != null && StringUtils.equalsSafe(filterItem, actGroupEntry.getActGroup().getGroupSyncId())) {
                        addScheme(schemeMap, calendar, actBean.getIconName());
                    }
                }
            }
            // Without a filter, each day is marked with the mood name of its records, and again
            // the last processed record of the day wins.
            if (isBlankFilterItem) {
                addScheme(schemeMap, calendar, ResourceManager.getResMood().getCurMoodNameByName(recordBean.getMoodName()));
            }
        }
        // This runs once after the loop, so the filtered act or group is added to the maps and
        // offered in the dialog even when there are no records.
        if (calendarFilterMode.startsWith("act_")) {
            ActBean actBean2 = ActManager.getInstance().findBeanBySyncId(filterItem);
            if (!(actBean2 == null || actMap.containsKey(actBean2.getActSyncId()))) {
                actMap.put(actBean2.getActSyncId(), actBean2);
            }
        } else if (calendarFilterMode.startsWith("actgroup_")) {
            ActGroupEntry actGroupEntry2 = ActManager.getInstance().findGroupBySyncId(filterItem);
            if (actGroupEntry2 != null) {
                ActGroupBean groupBean = actGroupEntry2.getActGroup();
                if (groupBean != null && !actGroupMap.containsKey(groupBean.getGroupSyncId())) {
                    actGroupMap.put(groupBean.getGroupSyncId(), actGroupEntry2);
                }
            }
        }
        return recordList;
    }

    /**
     * Rebuilds only the calendar marks from the current schemeMap without rescanning records;
     * month changes use this path.
     */
    public void updateMonthScheme() {
        updateSchemeDates(this.calendarView, this.schemeMap, this.monthSchemeMap);
    }

    /**
     * Overwrites monthSchemeMap with schemeMap's marks, gives each unmarked day in the window a
     * placeholder, and pushes the result to the view. The window starts 42 days before day 1 of
     * the selected month and spans 126 days, ending 83 days after day 1. In a non-leap year, a
     * selection in March gives 18 January through 23 May.
     */
    public static void updateSchemeDates(CalendarView calendarView, HashMap schemeMap, HashMap monthSchemeMap) {
        boolean isBlankFilterItem = StringUtils.isBlank(SharedPrefUtils.extractSuffix(SharedPrefUtils.getCalendarFilter()));
        CalendarDate selectedCalendar = calendarView.getSelectedCalendar();
        long startDate = createDate(selectedCalendar.getYear(), selectedCalendar.getMonth(), 1).getTimeInMillis() - TimeConversions.daysToMillis(42);
        Set<String> keySet = schemeMap.keySet();
        monthSchemeMap.clear();
        for (String str : keySet) {
            monthSchemeMap.put(str, schemeMap.get(str));
        }
        Calendar dateCalendar = null;
        Calendar todayCalendar = DateUtils.getCalendar(System.currentTimeMillis());
        // Fill 126 days starting six weeks before the selected month
        for (int i = 0; i < 126; i++) {
            if (dateCalendar == null) {
                dateCalendar = DateUtils.getCalendar(TimeConversions.daysToMillis(i) + startDate);
            } else {
                dateCalendar.setTimeInMillis(TimeConversions.daysToMillis(i) + startDate);
            }
            // A day already marked from records keeps its mark. Other days get scheme type 0 when
            // a filter is active or when compareDates(day, today) is positive, and type 2
            // otherwise.
            addSchemeIfAbsent(monthSchemeMap, dateCalendar, !isBlankFilterItem || DateUtils.compareDates(dateCalendar, todayCalendar) > 0);
        }
        calendarView.setSchemeDate(monthSchemeMap);
    }

    /**
     * Builds a CalendarDate with no scheme; the month is 1-based here, matching fromCalendar and
     * getCalendarTimeMillis.
     */
    public static CalendarDate createDate(int year, int month, int dayOfMonth) {
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.setYear(year);
        calendarDate.setMonth(month);
        calendarDate.setDay(dayOfMonth);
        return calendarDate;
    }

    /**
     * Converts a Calendar to a new CalendarDate using fields 1, 2 and 5 (YEAR, MONTH,
     * DAY_OF_MONTH), adding 1 because Calendar months start at 0. For example, a Calendar in March
     * (month 2) gives month 3. The result's toString serves as the day key in the scheme maps.
     */
    private static CalendarDate fromCalendar(Calendar calendar) {
        int year = calendar.get(1);
        int month = calendar.get(2) + 1;
        int dayOfMonth = calendar.get(5);
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.setYear(year);
        calendarDate.setMonth(month);
        calendarDate.setDay(dayOfMonth);
        return calendarDate;
    }

    /**
     * Marks a day with a type 1 entry the first time the day is seen, and reuses the existing
     * entry after that. Either way the text is overwritten, so the last call for a day decides its
     * text.
     */
    public static void addScheme(Map scheme, Calendar calendar, String text) {
        CalendarDate fromCalendar = fromCalendar(calendar);
        CalendarDate schemeDate = (CalendarDate) scheme.get(fromCalendar.toString());
        if (schemeDate == null) {
            fromCalendar.setSchemeType(1);
            scheme.put(fromCalendar.toString(), fromCalendar);
        } else {
            fromCalendar = schemeDate;
        }
        fromCalendar.setSchemeText(text);
    }

    /**
     * Adds a placeholder only when the day has no entry yet, so record marks copied in earlier are
     * never replaced. allowFuture true gives type 0, and false gives type 2.
     */
    public static void addSchemeIfAbsent(Map scheme, Calendar calendar, boolean allowFuture) {
        CalendarDate fromCalendar = fromCalendar(calendar);
        if (((CalendarDate) scheme.get(fromCalendar.toString())) == null) {
            fromCalendar.setSchemeType(allowFuture ? 0 : 2);
            scheme.put(fromCalendar.toString(), fromCalendar);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void initViews(View rootView) {
        this.calendarView = (CalendarView) rootView.findViewById(R.id.calendarView);
        int firstDayOfWeek = SharedPrefUtils.getWeekStartDefault();
        // 2 and 7 match java.util.Calendar.MONDAY and SATURDAY; any other value, including SUNDAY
        // (1), starts weeks on Sunday.
        if (2 == firstDayOfWeek) {
            this.calendarView.setWeekStartWithMonday();
        } else if (7 == firstDayOfWeek) {
            this.calendarView.setWeekStartWithSaturday();
        } else {
            this.calendarView.setWeekStartWithSunday();
        }
        this.viewHolder.setOnClickListener(R.id.calendar_filter, view -> onFilterClick(view));
        // Sets the filter label from the saved filter before any records are loaded.
        updateFilterTitle(this.viewHolder);
        this.viewHolder.setViewsOnClickListener((v)->{}, R.id.calendar_year, R.id.calendar_month);
        this.viewHolder.setOnClickListener(R.id.calendar_month_pre, view -> onPrevMonthClick(view));
        this.viewHolder.setOnClickListener(R.id.calendar_month_next, view -> onNextMonthClick(view));
        this.viewHolder.setOnClickListener(R.id.calendar_more, view -> onMoreClick(view));
        this.calendarLayout = (CalendarLayout) rootView.findViewById(R.id.calendarLayout);
        // The fragment listens to all calendar events itself, so selection and month paging lead
        // back to refreshRecords and updateMonthScheme.
        this.calendarView.setOnYearChangeListener(this);
        this.calendarView.setOnCalendarSelectListener(this);
        this.calendarView.setOnMonthChangeListener(this);
        this.calendarView.setOnWeekChangeListener(this);
        this.calendarView.setOnYearViewChangeListener(this);
        this.calendarView.setOnViewChangeListener(this);
        this.currentYear = this.calendarView.getCurYear();
        RecyclerView recordRecyclerView = (RecyclerView) rootView.findViewById(R.id.calendar_record_rv);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter passes the clicked item as its first argument, which is cast to RecordEntry.
        this.recordAdapter.setOnItemClickListener((v, position)->openRecordDetail((RecordEntry) v, position));
        recordRecyclerView.setAdapter(this.recordAdapter);
        // Must run after calendarView is assigned, since collectRecords returns null while it is
        // still null.
        refreshRecords();
        CalendarDate selectedCalendar = this.calendarView.getSelectedCalendar();
        setYearTitle(selectedCalendar);
        setMonthTitle(selectedCalendar);
    }

    /**
     * Builds millis for the selected day from a fresh Calendar. set(year, month, day) keeps the
     * current time of day and zone, so the value is the selected date at the present clock time.
     * The month is lowered by 1 because Calendar months start at 0.
     */
    public long getCalendarTimeMillis() {
        CalendarDate selectedCalendar = this.calendarView.getSelectedCalendar();
        int year = selectedCalendar.getYear();
        int month = selectedCalendar.getMonth() - 1;
        int day = selectedCalendar.getDay();
        Calendar instance = Calendar.getInstance();
        instance.set(year, month, day);
        return instance.getTimeInMillis();
    }

    public final void openRecordDetail(RecordEntry recordEntry, int position) {
        // Opens the detail screen, passing the record's key as "record_key".
        BaseActivity.navigate(getActivity(), "/app/MoodDetailActivity", (postcard) -> {
            postcard.withLong("record_key", recordEntry.getRecordBean().getRecordKey());
        });
        AnalyticsTracker.getInstance().logEvent("calendar_entry_click");
    }

    public final void onFilterClick(View view) {
        FragmentActivity activity = getActivity();
        // The filter dialog is drawn inside the host activity's skin view holder, so nothing
        // happens when the host is not a BaseActivity.
        if (activity instanceof BaseActivity) {
            showFilterDialog(activity, ((BaseActivity) activity).getSkinViewHolder());
            AnalyticsTracker.getInstance().logEvent("calendar_iconchange_click");
        }
    }

    /**
     * Writes the filter label: the act's or group's name in "act_" or "actgroup_" modes, and the
     * moods label otherwise.
     */
    public static void updateFilterTitle(SkinViewHolder holder) {
        String calendarFilterMode = SharedPrefUtils.getCalendarFilter();
        String filterItem = SharedPrefUtils.extractSuffix(calendarFilterMode);
        // The default title is set first. It stays when the filtered act or group can no longer be
        // found in ActManager.
        holder.setText(R.id.calendar_filter_name, R.string.calendar_moods);
        if (calendarFilterMode.startsWith("act_")) {
            ActBean actBean = ActManager.getInstance().findBeanBySyncId(filterItem);
            if (actBean != null) {
                holder.setText(R.id.calendar_filter_name, actBean.getActNameResId(), actBean.getActShowName());
                return;
            }
            return;
        }
        if (calendarFilterMode.startsWith("actgroup_")) {
            ActGroupEntry groupEntry = ActManager.getInstance().findGroupBySyncId(filterItem);
            if (groupEntry != null) {
                ActGroupBean entryGroup = groupEntry.getActGroup();
                if (entryGroup != null) {
                    holder.setText(R.id.calendar_filter_name, entryGroup.getGroupNameResId(), entryGroup.getGroupShowName());
                }
            }
        }
    }

    /**
     * Shows the in-layout filter dialog with the acts in actMap as a grid, and a moods option plus
     * the groups in actGroupMap as a group list. The choices therefore depend on the maps built by
     * the last collectRecords call. Nothing is shown without a holder or when the activity is no
     * longer alive.
     */
    public final void showFilterDialog(FragmentActivity activity, SkinViewHolder holder) {
        SkinViewHolder viewHolder = holder;
        String calendarFilterMode = SharedPrefUtils.getCalendarFilter();
        String filterItem = SharedPrefUtils.extractSuffix(calendarFilterMode);
        if (viewHolder != null) {
            if (IntentUtils.isActivityAlive(activity)) {
                ActGridView actGridView = (ActGridView) viewHolder.findView(R.id.calendarActGridView);
                FilterGroupAutoFitLayout groupLayout = (FilterGroupAutoFitLayout) viewHolder.findView(R.id.calendarFilterGroupAutoFitLayout);
                List<ActBean> actBeanList = new ArrayList(this.actMap.values());
                List<ActGroupEntry> actGroupEntryList = new ArrayList(this.actGroupMap.values());
                List<ActGroupOption> actGroupOptionList = new ArrayList();
                // This option has a blank sync id. Choosing it stores an "actgroup_" mode with a
                // blank id, which counts as no filter and brings back mood marks.
                actGroupOptionList.add(new ActGroupOption("", R.string.calendar_moods, ""));
                for (ActGroupEntry entry : actGroupEntryList) {
                    ActGroupBean groupBean = entry.getActGroup();
                    actGroupOptionList.add(new ActGroupOption(groupBean.getGroupSyncId(), groupBean.getGroupNameResId(), groupBean.getGroupShowName()));
                }
                // Checks the act matching an "act_" filter and clears every other act, since
                // tempChecked stays on the ActBean objects held in actMap between dialogs.
                for (ActBean actBean : actBeanList) {
                    actBean.tempChecked = calendarFilterMode.startsWith("act_") && StringUtils.equalsSafe(actBean.getActSyncId(), filterItem);
                }
                // With a blank filter only the moods option is checked; in "actgroup_" mode only
                // the option with the matching id is checked; in "act_" mode none is.
                for (ActGroupOption actGroupOption : actGroupOptionList) {
                    if (StringUtils.isBlank(filterItem)) {
                        actGroupOption.checked = StringUtils.isBlank(actGroupOption.getSyncId());
                    } else if (!calendarFilterMode.startsWith("actgroup_") || !StringUtils.equalsSafe(actGroupOption.getSyncId(), filterItem)) {
                        actGroupOption.checked = false;
                    } else {
                        actGroupOption.checked = true;
                    }
                }
                // Picking an act clears the group selection and picking a group clears the act
                // selection.
                actGridView.setOnItemClickListener((entry, position) -> {
                    actGridView.setCheckedEntry((CheckableItem) entry);
                    groupLayout.setCheckedEntry(null);
                    AnalyticsTracker.getInstance().logEvent("calendar_iconchange_iconclick");
                });
                groupLayout.setOnItemClickListener((entry, position) -> {
                    groupLayout.setCheckedEntry((CheckableItem) entry);
                    actGridView.setCheckedEntry(null);
                    AnalyticsTracker.getInstance().logEvent("calendar_iconchange_groupclick");
                });
                actGridView.setEntryList(actBeanList);
                groupLayout.setEntryList(actGroupOptionList);
                final SkinViewHolder skinViewHolder = holder;
                DialogHelper.createBuilder(activity).setTitle(R.string.calendar_activity).setMessage(R.string.calendar_choose).setPositiveText(R.string.common_apply).setNegativeText(R.string.common_apply_default).setDialogListener(new DialogHelper.Callback() {
                    @Override
                    public void onButtonClicked(AlertDialog dialog, AdapterViewHolder dialogHolder, int which) {
                        // Every button hides the overlay first.
                        skinViewHolder.setVisible(R.id.calendar_filter_dialog, false);
                        // Button 0 saves the checked act or group. If both lists report a
                        // selection, the group branch runs last and its setting is the one stored.
                        // Each save is followed by a title update and a full refresh, so the marks
                        // follow the new filter.
                        if (which == 0) {
                            List checkedEntryList = actGridView.getCheckedEntryList();
                            if (checkedEntryList != null && checkedEntryList.size() > 0) {
                                SharedPrefUtils.setCalendarFilter("act_", ((ActBean) checkedEntryList.get(0)).getActSyncId());
                                updateFilterTitle(skinViewHolder);
                                CalendarFragment.this.refreshRecords();
                            }
                            List checkedEntryList2 = groupLayout.getCheckedEntryList();
                            if (checkedEntryList2 != null && checkedEntryList2.size() > 0) {
                                SharedPrefUtils.setCalendarFilter("actgroup_", ((ActGroupOption) checkedEntryList2.get(0)).getSyncId());
                                updateFilterTitle(skinViewHolder);
                                CalendarFragment.this.refreshRecords();
                            }
                            AnalyticsTracker.getInstance().logEvent("calendar_iconchange_apply_click");
                        } else if (1 == which) {
                            SharedPrefUtils.setCalendarFilter("actgroup_", "");
                            updateFilterTitle(skinViewHolder);
                            CalendarFragment.this.refreshRecords();
                            AnalyticsTracker.getInstance().logEvent("calendar_iconchange_applydefault_click");
                        }
                    }
                }).attachTo(null, holder);
                // Tapping the overlay hides it. The content area gets its own listener that does
                // nothing, so taps inside it go to that listener rather than the overlay's.
                viewHolder.setOnClickListener(R.id.calendar_filter_dialog, (v) -> onFilterDialogClick(skinViewHolder, v));
                viewHolder.setOnClickListener(R.id.dialog_content, (v) -> {
                });
                viewHolder.setVisible(R.id.calendar_filter_dialog, true);
                return;
            }
        }
    }

    /**
     * Returns true only when the overlay was visible and is now hidden; a null holder or an
     * already hidden overlay gives false.
     */
    public boolean hideFilterDialog(AdapterViewHolder holder) {
        if (holder == null || !holder.isViewShow(R.id.calendar_filter_dialog)) {
            return false;
        }
        holder.setVisible(R.id.calendar_filter_dialog, false);
        return true;
    }

    public final void onFilterDialogClick(SkinViewHolder holder, View view) {
        hideFilterDialog(holder);
    }

    public void setYearTitle(CalendarDate calendarDate) {
        this.viewHolder.setText(R.id.calendar_year, DateUtils.formatDate(calendarDate.getTimeInMillis(), "yyyy"));
    }

    public void setMonthTitle(CalendarDate calendarDate) {
        this.viewHolder.setText(R.id.calendar_month, DateUtils.formatDate(calendarDate.getTimeInMillis(), "MM "));
    }

    private void onPrevMonthClick(View view) {
        this.calendarView.scrollToPre(true);
        AnalyticsTracker.getInstance().logEvent("calendar_month_alter");
    }

    private void onNextMonthClick(View view) {
        this.calendarView.scrollToNext(true);
        AnalyticsTracker.getInstance().logEvent("calendar_month_alter");
    }

    private void onMoreClick(View view) {
        showMoreMenu(getActivity(), view);
    }

    /**
     * The menu holds one share item built with 0 as its first value, which onShareItemClick
     * matches through getResId().
     */
    public final void showMoreMenu(Activity activity, View anchor) {
        if (activity != null) {
            List list = new ArrayList();
            list.add(new ScaledLabel(0, getString(R.string.common_share)));

            PopupUtils.showGroupPopup(activity, this.shareHelper, anchor, list, (item, position) -> onShareItemClick(activity, (ScaledLabel) item, position));
        }
    }

    /**
     * Dismisses the popup before navigating; the share screen receives the selected date through
     * putCalendarTime.
     */
    public final void onShareItemClick(Activity activity, ScaledLabel scaledLabel, int position) {
        if (scaledLabel.getResId() == 0) {
            this.shareHelper.dismiss();
            AnalyticsTracker.getInstance().logEvent("calendar_share_click");

            BaseActivity.navigate(activity, "/app/CalendarShareActivity", (postcard) -> putCalendarTime(postcard));
        }
    }

    /**
     * Sends the selected day as "calendar_time", computed by getCalendarTimeMillis.
     */
    public final void putCalendarTime(Postcard postcard) {
        postcard.withLong("calendar_time", getCalendarTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records may have changed while another screen was open, so the list and marks are
        // rebuilt on each resume.
        refreshRecords();
    }

    public void goToToday() {
        goToDate(0);
    }

    /**
     * A timeMillis of 0 or less selects today and scrolls to the current month, which is how
     * goToToday works. A positive value selects that date and scrolls to it. Nothing happens
     * before the view exists. The final refreshRecords makes the list match the new selection.
     */
    public void goToDate(long timeMillis) {
        CalendarView calendarView2 = this.calendarView;
        if (calendarView2 != null) {
            Calendar instance = Calendar.getInstance();
            if (timeMillis > 0) {
                instance.setTime(new Date(timeMillis));
            }
            // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is raised by 1 for
            // CalendarDate.
            int year = instance.get(1);
            int month = instance.get(2) + 1;
            int day = instance.get(5);
            CalendarDate calendarDate = new CalendarDate();
            calendarDate.setYear(year);
            calendarDate.setMonth(month);
            calendarDate.setDay(day);
            calendarView2.setSelectedCalendar(calendarDate);
            this.calendarView.update();
            if (timeMillis > 0) {
                this.calendarView.scrollToSelectCalendar();
            } else {
                this.calendarView.scrollToCurrent();
            }
            refreshRecords();
        }
    }

    @Override
    public void onYearChange(int year) {
        // The year title follows the first day of the displayed month, not the selected date.
        setYearTitle(this.calendarView.getMonthFirstCalendar());
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Paging sets the month title from the displayed month's first day and rebuilds the
        // placeholder window around the selected month without rescanning records.
        this.currentYear = this.calendarView.getSelectedCalendar().getYear();
        setMonthTitle(this.calendarView.getMonthFirstCalendar());
        updateMonthScheme();
    }

    @Override
    public void onYearViewChange(boolean b) {

    }

    @Override
    public void onViewChange(boolean b) {

    }

    @Override
    public void onWeekChange(List<CalendarDate> list) {
        for (CalendarDate calendarDate : list) {
        }
    }

    @Override
    public void onCalendarOutOfRange(CalendarDate calendarDate) {

    }

    @Override
    public void onCalendarSelect(CalendarDate calendarDate, boolean isClick) {

        // A click on a day whose scheme type is not 1, the type addScheme gives to record days, is
        // logged separately. Every selection, clicked or not, reloads the day's records.
        this.currentYear = calendarDate.getYear();
        if (isClick) {
            AnalyticsTracker.getInstance().logEvent("calendar_date_click");
            if (calendarDate.getSchemeType() != 1) {
                AnalyticsTracker.getInstance().logEvent("calendar_date_click_withoutentry");
            }
        }
        refreshRecords();
    }
}
