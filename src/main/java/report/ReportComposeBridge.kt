/*
 * Replaces an activity's whole content with a Compose screen that hosts a classic view-binding
 * layout. Each public entry calls setContent, wraps the screen in ExportScaffold and passes
 * ReportHost an inflation lambda. The monthly and weekly paths are identical except for the
 * binding type inflated and the callback type that receives it. The callback gets the binding
 * before its root view is handed back to the host, so it can fill in views first.
 */
package report

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.binding.MonthlyReportBinding
import app.binding.WeeklyReportBinding2
import ui.ExportScaffold

object ReportComposeBridge {

    /**
     * 显示月度报告页面 - 使用现有的 MonthlyReportBinding
     */
    fun showMonthly(activity: ComponentActivity, onBindingReady: MonthlyBindingCallback) {
        // setContent discards whatever the activity showed before, so calling either entry again
        // rebuilds the screen from scratch.
        activity.setContent {
            showMonthlyContent(activity, onBindingReady)
        }
    }

    @Composable
    private fun showMonthlyContent(
        activity: ComponentActivity,
        onBindingReady: MonthlyBindingCallback
    ) {
        ExportScaffold {
            showMonthlyInner(activity, onBindingReady)
        }
    }

    @Composable
    private fun showMonthlyInner(activity: ComponentActivity, onBindingReady: MonthlyBindingCallback) {
        // This lambda runs inside the AndroidView factory, so onReady fires when the view is first
        // created rather than on every recomposition.
        ReportHost.showReportHost(activity) { inflater ->
            val binding = MonthlyReportBinding.inflate(inflater)
            onBindingReady.onReady(binding)
            binding.root
        }
    }

    /**
     * 显示周度报告页面 - 使用现有的 WeeklyReportBinding
     */
    fun showWeekly(activity: ComponentActivity, onBindingReady: WeeklyBindingCallback) {
        activity.setContent {
            showWeeklyContent(activity, onBindingReady)
        }
    }

    @Composable
    private fun showWeeklyContent(
        activity: ComponentActivity,
        onBindingReady: WeeklyBindingCallback
    ) {
        ExportScaffold {
            showWeeklyInner(activity, onBindingReady)
        }
    }

    @Composable
    private fun showWeeklyInner(activity: ComponentActivity, onBindingReady: WeeklyBindingCallback) {
        // Same flow as the monthly path, with a different binding class.
        ReportHost.showReportHost(activity) { inflater ->
            val binding = WeeklyReportBinding2.inflate(inflater)
            onBindingReady.onReady(binding)
            binding.root
        }
    }
}
