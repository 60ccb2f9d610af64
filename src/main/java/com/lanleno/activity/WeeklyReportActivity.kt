package com.lanleno.activity

import android.os.Bundle
import app.binding.WeeklyReportBinding2
import report.ReportComposeBridge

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
        ReportComposeBridge.showWeekly(this) { binding = it }
    }
}
