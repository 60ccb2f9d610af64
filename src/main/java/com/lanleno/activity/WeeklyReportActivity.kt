/*
 * Fills the weekly report once ReportComposeBridge hands over its binding. fill works out this
 * week's range from the week-start setting, loads it as ReportData and sets the summary values.
 * fillCharts then sets the charts and the per-habit day rows. The counts of happy and bad days are
 * worked out here from the records; the other figures come from ReportData.
 */
package com.lanleno.activity

import android.os.Bundle
import app.binding.WeeklyReportBinding2
import app.datetime.DateUtils
import com.lanleno.utils.SharedPrefUtils
import moodtracker.selfcare.habittracker.mentalhealth.R
import com.lanleno.database.record.RecordManager
import report.ReportComposeBridge
import report.ReportData
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.WeeklyReportRecentHabitAdapter
import com.lanleno.model.RecentHabitStreakModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The weekly report (ReportComposeBridge.showWeekly, WeeklyReportBinding2). */
class WeeklyReportActivity : BaseActivity() {

    companion object {
        /**
         * This matches the weekly_report entry of SettingRemindersActivity.TYPES, so both read the
         * same stored switch.
         */
        const val REMINDER_TYPE = "weekly_report"

        /** The weekly report reminder; on unless the user turned it off. */
        fun isReminderEnabled(): Boolean = BaseSettingsActivity.isReminderEnabled(REMINDER_TYPE, true)
    }

    var binding: WeeklyReportBinding2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is kept in the field and filled as soon as the bridge provides it.
        ReportComposeBridge.showWeekly(this) { binding = it; fill(it) }
    }

    /**
     * The records of this week (from its first day, as the week-start setting says, to now): their
     * most recorded mood, score and a suggestion; a week without records shows the empty state.
     */
    fun fill(binding: WeeklyReportBinding2) {
        val start = Calendar.getInstance()
        start.timeInMillis = DateUtils.getStartOfWeek(System.currentTimeMillis(), SharedPrefUtils.getWeekStartDefault())
        val end = start.clone() as Calendar
        // Calendar adds seven days across month and year ends: a week starting on 29 December ends
        // at the start of 5 January.
        end.add(Calendar.DAY_OF_YEAR, 7)
        val data = ReportData(start.timeInMillis, end.timeInMillis)
        val records = data.records
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val happyDays = HashSet<String>()
        val badDays = HashSet<String>()
        // Days are keyed as yyyyMMdd strings, so several records on one day count once.
        // classifyType 2 counts as happy and 0 as bad; any other value counts as neither.
        for (record in records) {
            val type = RecordManager.getInstance().classifyType(record.recordBean.moodNameIndex)
            if (type == 2) happyDays.add(format.format(record.recordBean.recordTime))
            if (type == 0) badDays.add(format.format(record.recordBean.recordTime))
        }
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        // The end is exclusive, so the millisecond before it is formatted, which gives the week's
        // last day rather than the next week's first.
        binding.setTitle(dateFormat.format(start.time) + " - " + dateFormat.format(Date(end.timeInMillis - 1)))
        binding.setTotalRecords(records.size)
        binding.setMoodCount(records.map { it.recordBean.moodName }.distinct().size)
        binding.setHappyMoodDays(happyDays.size)
        binding.setBadMoodDays(badDays.size)
        // A topMood below 0 means there is no top mood, so 0 is shown instead of looking up a
        // count.
        binding.setMood(if (data.topMood < 0) 0 else data.moodCounts.get(data.topMood))
        binding.setMoodText(data.topMoodName(this))
        binding.setTrendText(data.score)
        // Ties go to the good-mood suggestion: 2 happy days and 2 bad days pick it, and so does a
        // week with 0 of each.
        binding.setDescription(getString(if (happyDays.size >= badDays.size) R.string.weekly_reports_mood_suggestion_good_mood_record
            else R.string.weekly_reports_mood_suggestion_bad_days_review))
        binding.setHasData(records.isNotEmpty())
        binding.setEmptyState(records.isEmpty())
        binding.setEmpty(records.isEmpty())
        fillCharts(binding, data)
        binding.executePendingBindings()
    }

    /** The mood count, trend and activity charts and each habit's done days of the week. */
    fun fillCharts(binding: WeeklyReportBinding2, data: ReportData) {
        binding.groupHasData.setMoodData(data.moodCounts)
        binding.moodTrendLayout.setTimeGapList(data.trendGaps)
        binding.actCountLayout1.setEntryList(data.goodActs)
        binding.actCountLayout2.setEntryList(data.badActs)
        binding.setHabitCount(data.habitCount)
        binding.setStreak(data.bestStreak)
        binding.setWeekCount(data.completedDays)
        // Each habit row marks every day start of the week true when that day is in the habit's
        // done set, so all rows share the same day keys.
        val rows = data.habitDays.map { (entry, done) ->
            val days = HashMap<Long, Boolean>()
            data.dayStarts.forEach { days[it] = it in done }
            RecentHabitStreakModel(entry.habitBean.iconName, entry.habitBean.iconColor, days, false, entry.habitBean.getTitleString(this))
        }
        // The adapter is built with the week's day starts and then given the habit rows as its
        // data.
        val adapter = WeeklyReportRecentHabitAdapter(ArrayList<Any>(data.dayStarts))
        adapter.setDataList(ArrayList<Any>(rows))
        binding.recyclerView1.layoutManager = LinearLayoutManager(this)
        binding.recyclerView1.adapter = adapter
    }
}
