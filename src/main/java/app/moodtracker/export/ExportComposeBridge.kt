/*
 * Connects a ComponentActivity to the export screen. show installs ExportScreen as the activity's
 * Compose content, and ExportScreen wraps the body in ExportScaffold.Content. ExportScreenBody
 * turns each Runnable into a remembered Kotlin lambda and hands the state and lambdas to the
 * top-level ExportScreen of this package. When one of these lambdas is invoked, it calls the
 * matching run helper, which runs the original Runnable directly on the calling thread.
 */
package app.moodtracker.export

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.ExportScaffold

internal object ExportComposeBridge {
    /**
     * Each of the six Runnables is invoked once per call of its matching lambda in
     * ExportScreenBody. None of them is invoked by show itself.
     */
    fun show(
        activity: ComponentActivity,
        state: ExportState,
        onBack: Runnable,
        onPeriodClick: Runnable,
        onStartDateClick: Runnable,
        onEndDateClick: Runnable,
        onTextExportClick: Runnable,
        onPdfExportClick: Runnable
    ) {
        // Calling show again replaces the content. ExportState holds only vals, so new values
        // reach the screen only through another show call.
        activity.setContent {
            ExportScreen(
                state,
                onBack,
                onPeriodClick,
                onStartDateClick,
                onEndDateClick,
                onTextExportClick,
                onPdfExportClick
            )
        }
    }

    @Composable
    fun ExportScreen(
        state: ExportState,
        onBack: Runnable,
        onPeriodClick: Runnable,
        onStartDateClick: Runnable,
        onEndDateClick: Runnable,
        onTextExportClick: Runnable,
        onPdfExportClick: Runnable
    ) {
        // The body lambda is passed to ExportScaffold.Content, so the export screen is rendered
        // inside that scaffold and not directly under setContent.
        ExportScaffold.Content(false, false) {
            ExportScreenBody(
                state, onBack, onPeriodClick, onStartDateClick, onEndDateClick, onTextExportClick, onPdfExportClick
            )
        }
    }

    @Composable
    fun ExportScreenBody(
        state: ExportState,
        onBack: Runnable,
        onPeriodClick: Runnable,
        onStartDateClick: Runnable,
        onEndDateClick: Runnable,
        onTextExportClick: Runnable,
        onPdfExportClick: Runnable
    ) {
        // Each callback is remembered and only recreated when its runnable changes.
        val backCallback: () -> Unit = remember(onBack) { { runBack(onBack) } }
        val periodCallback: () -> Unit = remember(onPeriodClick) { { runPeriodClick(onPeriodClick) } }
        val startDateCallback: () -> Unit = remember(onStartDateClick) { { runStartDateClick(onStartDateClick) } }
        val endDateCallback: () -> Unit = remember(onEndDateClick) { { runEndDateClick(onEndDateClick) } }
        val textExportCallback: () -> Unit = remember(onTextExportClick) { { runTextExportClick(onTextExportClick) } }
        val pdfExportCallback: () -> Unit = remember(onPdfExportClick) { { runPdfExportClick(onPdfExportClick) } }

        // The screen composable of ExportComposeScreen.kt (qualified: this object has its own
        // ExportScreen).
        app.moodtracker.export.ExportScreen(
            state,
            backCallback,
            periodCallback,
            startDateCallback,
            endDateCallback,
            textExportCallback,
            pdfExportCallback
        )
    }

    /**
     * The run helpers add no behaviour of their own. Any exception thrown by a Runnable propagates
     * to the code that invoked the lambda.
     */
    fun runBack(action: Runnable) {
        action.run()
    }

    fun runPeriodClick(action: Runnable) {
        action.run()
    }

    fun runStartDateClick(action: Runnable) {
        action.run()
    }

    fun runEndDateClick(action: Runnable) {
        action.run()
    }

    fun runTextExportClick(action: Runnable) {
        action.run()
    }

    fun runPdfExportClick(action: Runnable) {
        action.run()
    }
}
