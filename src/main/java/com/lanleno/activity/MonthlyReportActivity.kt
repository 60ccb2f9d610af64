package com.lanleno.activity

import android.os.Bundle
import app.binding.MonthlyReportBinding
import report.ReportComposeBridge
import report.ReportData
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HabitStreakAdapter
import app.util.StreakHabitModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The monthly report (ReportComposeBridge.showMonthly, MonthlyReportBinding). */
class MonthlyReportActivity : BaseActivity() {

    companion object {
        const val REMINDER_TYPE = "monthly_report"

        /** The monthly report reminder; on unless the user turned it off. */
        fun isReminderEnabled(): Boolean = BaseSettingsActivity.isReminderEnabled(REMINDER_TYPE, true)
    }

    var binding: MonthlyReportBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReportComposeBridge.showMonthly(this) { binding = it; fill(it) }
    }

    /** The records of this month; a month without records shows the empty state. */
    fun fill(binding: MonthlyReportBinding) {
        val start = Calendar.getInstance()
        start.set(Calendar.DAY_OF_MONTH, 1)
        start.set(Calendar.HOUR_OF_DAY, 0); start.set(Calendar.MINUTE, 0); start.set(Calendar.SECOND, 0); start.set(Calendar.MILLISECOND, 0)
        val end = start.clone() as Calendar
        end.add(Calendar.MONTH, 1)
        val data = ReportData(start.timeInMillis, end.timeInMillis)
        val records = data.records
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        binding.setReportTitle(SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(start.time))
        // The binding stores these two under other names: setActLabel fills reportTitle and
        // setMoodLabel fills rangeLabel.
        binding.setActLabel(data.topMoodName(this))
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        binding.setMoodLabel(dateFormat.format(start.time) + " - " + dateFormat.format(Date(end.timeInMillis - 1)))
        binding.setMoodCountValue(records.size)
        binding.setTotalDays(records.map { format.format(it.recordBean.recordTime) }.distinct().size)
        binding.setHasData(records.isNotEmpty())
        fillCharts(binding, data)
        binding.executePendingBindings()
    }

    /** The mood count, trend and activity charts and the habits' streaks of the month. */
    fun fillCharts(binding: MonthlyReportBinding, data: ReportData) {
        binding.moodCountLayout.setMoodData(data.moodCounts)
        binding.moodTrendLayout.setTimeGapList(data.trendGaps)
        binding.actCountLayout.setEntryList(data.goodActs)
        binding.actCountLayout2.setEntryList(data.badActs)
        binding.setHabitCount(data.habitCount)
        binding.setCompletedDays(data.completedDays)
        binding.setPerfectDays(data.perfectDays)
        binding.setBestStreak(data.bestStreak)
        // Longest streak first, habits done on no day of the month left out.
        val streaks = data.habitDays.filter { it.second.isNotEmpty() }
            .map { StreakHabitModel(it.first.habitBean.habitKey, data.streakOf(it.second), null) }
            .sortedByDescending { it.dayCount }
        val adapter = HabitStreakAdapter()
        adapter.setDataList(ArrayList<Any>(streaks))
        binding.tagRecycler.layoutManager = LinearLayoutManager(this)
        binding.tagRecycler.adapter = adapter
        binding.footerText.visibility = if (streaks.isEmpty()) View.VISIBLE else View.GONE
    }
}
