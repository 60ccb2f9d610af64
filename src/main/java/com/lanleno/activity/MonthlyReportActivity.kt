package com.lanleno.activity

import android.os.Bundle
import app.binding.MonthlyReportBinding
import report.ReportComposeBridge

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
        ReportComposeBridge.showMonthly(this) { binding = it }
    }
}
