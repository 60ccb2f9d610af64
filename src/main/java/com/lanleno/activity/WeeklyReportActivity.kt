package com.lanleno.activity

import android.os.Bundle
import app.binding.WeeklyReportBinding2
import com.lanleno.database.record.RecordManager
import com.lanleno.database.record.data.RecordEntry
import report.ReportComposeBridge
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The weekly report (ReportComposeBridge.showWeekly, WeeklyReportBinding2). */
class WeeklyReportActivity : BaseActivity() {

    companion object {
        const val REMINDER_TYPE = "weekly_report"

        /** The weekly report reminder; on unless the user turned it off. */
        fun isReminderEnabled(): Boolean = BaseSettingsActivity.isReminderEnabled(REMINDER_TYPE, true)
    }

    var binding: WeeklyReportBinding2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReportComposeBridge.showWeekly(this) { binding = it; fill(it) }
    }

    /** The records of this week (from its first day to now); a week without records shows the empty state. */
    fun fill(binding: WeeklyReportBinding2) {
        val start = Calendar.getInstance()
        start.set(Calendar.DAY_OF_WEEK, start.firstDayOfWeek)
        start.set(Calendar.HOUR_OF_DAY, 0); start.set(Calendar.MINUTE, 0); start.set(Calendar.SECOND, 0); start.set(Calendar.MILLISECOND, 0)
        val end = start.clone() as Calendar
        end.add(Calendar.DAY_OF_YEAR, 7)
        val records = RecordManager.getInstance().sortedEntries.map { it as RecordEntry }
            .filter { it.recordBean.recordTime >= start.timeInMillis && it.recordBean.recordTime < end.timeInMillis }
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val happyDays = HashSet<String>()
        val badDays = HashSet<String>()
        for (record in records) {
            val type = RecordManager.getInstance().classifyType(record.recordBean.moodNameIndex)
            if (type == 2) happyDays.add(format.format(record.recordBean.recordTime))
            if (type == 0) badDays.add(format.format(record.recordBean.recordTime))
        }
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        binding.setTitle(dateFormat.format(start.time) + " - " + dateFormat.format(Date(end.timeInMillis - 1)))
        binding.setTotalRecords(records.size)
        binding.setMoodCount(records.map { it.recordBean.moodName }.distinct().size)
        binding.setHappyMoodDays(happyDays.size)
        binding.setBadMoodDays(badDays.size)
        binding.setHasData(records.isNotEmpty())
        binding.setEmptyState(records.isEmpty())
        binding.setEmpty(records.isEmpty())
        binding.executePendingBindings()
    }
}
