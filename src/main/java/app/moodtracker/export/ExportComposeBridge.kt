package app.moodtracker.export

import androidx.activity.ComponentActivity
import app.moodtracker.ui.ExportScaffold
import f.a_2
import l0.l_2
import l0.o_2
import t0.c_2

internal object ExportComposeBridge {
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
        // The content lambda uses key -1486019008, which ExportScreen repeats in its o_2.S call,
        // so change both together.
        a_2.b(
            activity,
            null,
            c_2.c(
                -1486019008,
                true
            ) { composer: l_2, i: Int ->
                ExportScreen(
                    state,
                    onBack,
                    onPeriodClick,
                    onStartDateClick,
                    onEndDateClick,
                    onTextExportClick,
                    onPdfExportClick,
                    composer,
                    i
                )
            },
            1,
            null
        )
    }

    fun ExportScreen(
        state: ExportState,
        onBack: Runnable,
        onPeriodClick: Runnable,
        onStartDateClick: Runnable,
        onEndDateClick: Runnable,
        onTextExportClick: Runnable,
        onPdfExportClick: Runnable,
        composer: l_2,
        i: Int
    ) {
        // Same low-two-bit test as in the singletons; when it passes with composer.i(), nothing
        // below runs.
        if ((i and 0x3) == 0x2 && composer.i()) {
            composer.I()
        } else {
            if (o_2.G()
            ) {
                o_2.S(
                    -1486019008,
                    i,
                    -1,
                    "com.lanleno.compose.export.ExportComposeBridge.show.<anonymous> (ExportComposeScreen.kt:68)"
                )
            }
            // The body lambda uses key -1293190135, which ExportScreenBody repeats in o_2.S.
            ExportScaffold.Content(
                false, false,
                c_2.b(
                    composer,
                    -1293190135,
                    true
                ) { composer: l_2, i: Int ->
                    ExportScreenBody(
                        state, onBack, onPeriodClick, onStartDateClick, onEndDateClick, onTextExportClick, onPdfExportClick,
                        composer, i
                    )
                }, composer,
                0x180,
                0x3
            )
            if (o_2.G()) {
                o_2.R()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun ExportScreenBody(
        state: ExportState,
        onBack: Runnable,
        onPeriodClick: Runnable,
        onStartDateClick: Runnable,
        onEndDateClick: Runnable,
        onTextExportClick: Runnable,
        onPdfExportClick: Runnable,
        composer: l_2,
        i: Int
    ) {
        if ((i and 0x3) == 0x2 && composer.i()) {
            composer.I()
        } else {
            if (o_2.G()
            ) {
                o_2.S(
                    -1293190135,
                    i,
                    -1,
                    "com.lanleno.compose.export.ExportComposeBridge.show.<anonymous>.<anonymous> (ExportComposeScreen.kt:69)"
                )
            }
            // Each callback is remembered and only recreated when its runnable changes.
            composer.x(5004770)
            // A new lambda is built when composer.A(onBack) is true or y() is identical to
            // l_2.a.a(); otherwise the stored one is reused.
            val backChanged = composer.A(onBack)
            var backValue = composer.y()
            if (backChanged || backValue === l_2.a.a()) {
                backValue = { runBack(onBack) }
                composer.q(backValue)
            }
            // The cast holds only while this slot contains the lambda written by q; any other
            // stored type throws ClassCastException.
            val backCallback = backValue as () -> Unit
            // Each composer.x(5004770) is closed by composer.P() before the next block opens; keep
            // every pair balanced.
            composer.P()

            composer.x(5004770)
            // Same pattern as the onBack block above.
            val periodChanged = composer.A(onPeriodClick)
            var periodValue = composer.y()
            if (periodChanged || periodValue === l_2.a.a()) {
                periodValue = { runPeriodClick(onPeriodClick) }
                composer.q(periodValue)
            }
            val periodCallback = periodValue as () -> Unit
            composer.P()

            composer.x(5004770)
            val startDateChanged = composer.A(onStartDateClick)
            var startDateValue = composer.y()
            if (startDateChanged || startDateValue === l_2.a.a()) {
                startDateValue = { runStartDateClick(onStartDateClick) }
                composer.q(startDateValue)
            }
            val startDateCallback = startDateValue as () -> Unit
            composer.P()

            composer.x(5004770)
            val endDateChanged = composer.A(onEndDateClick)
            var endDateValue = composer.y()
            if (endDateChanged || endDateValue === l_2.a.a()) {
                endDateValue = { runEndDateClick(onEndDateClick) }
                composer.q(endDateValue)
            }
            val endDateCallback = endDateValue as () -> Unit
            composer.P()

            composer.x(5004770)
            val textExportChanged = composer.A(onTextExportClick)
            var textExportValue = composer.y()
            if (textExportChanged || textExportValue === l_2.a.a()) {
                textExportValue = { runTextExportClick(onTextExportClick) }
                composer.q(textExportValue)
            }
            val textExportCallback = textExportValue as () -> Unit
            composer.P()

            composer.x(5004770)
            val pdfExportChanged = composer.A(onPdfExportClick)
            var pdfExportValue = composer.y()
            if (pdfExportChanged || pdfExportValue === l_2.a.a()) {
                pdfExportValue = { runPdfExportClick(onPdfExportClick) }
                composer.q(pdfExportValue)
            }
            val pdfExportCallback = pdfExportValue as () -> Unit
            composer.P()

            // Passes 0 as the last argument regardless of i.
            showExportScreen(
                state,
                backCallback,
                periodCallback,
                startDateCallback,
                endDateCallback,
                textExportCallback,
                pdfExportCallback,
                composer,
                0
            )
            if (o_2.G()) {
                o_2.R()
            }
        }
    }

    /**
     * Runs action on the calling thread, and exceptions propagate. The stored lambda captures
     * action, so a new Runnable needs a new lambda.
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
