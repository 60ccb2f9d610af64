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
        // Replaces the activity's whole content on every call.
        activity.setContent {
            ExportScaffold {
                // toInt() truncates, e.g. a left of 10.7 becomes 10.
                showHabitShareScreen(
                    activity = activity,
                    state = controller,
                    onCloseClick = { onClose.run() },
                    onShareClick = { onShare.run() },
                    onRemoveWatermarkClick = { onRemoveWatermark.run() },
                    onBoundsChanged = { bounds ->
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
