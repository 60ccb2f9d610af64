/*
 * Lets Java callers show the habit share screen inside ExportScaffold, forwarding the QuoteState
 * controller and wrapping each Runnable as a lambda.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.ExportScaffold

internal object HabitShareComposeBridge {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        controller: QuoteState,
        onClose: Runnable,
        onShare: Runnable,
        onRemoveWatermark: Runnable,
        onBoundsChanged: FourIntCallback,
    ) {
        activity.setContent {
            ExportScaffold {
                // Each reported edge goes through toInt before reaching FourIntCallback in left,
                // top, right, bottom order, so a fractional edge such as 10.9 arrives as 10.
                showHabitShareScreen(
                    activity = activity,
                    quoteState = controller,
                    onBack = { onClose.run() },
                    onShareNow = { onShare.run() },
                    onWatermarkClick = { onRemoveWatermark.run() },
                    onSizeChanged = { bounds ->
                        onBoundsChanged.onRectChanged(
                            bounds.left.toInt(),
                            bounds.top.toInt(),
                            bounds.right.toInt(),
                            bounds.bottom.toInt(),
                        )
                    },
                )
            }
        }
    }
}
