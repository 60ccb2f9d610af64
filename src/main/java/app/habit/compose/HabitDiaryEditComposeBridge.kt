/*
 * Replaces the activity's content with HostScreen inside ExportScaffold, passing the activity and
 * ViewHandler through unchanged.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.ExportScaffold

internal object HabitDiaryEditComposeBridge {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        onRootReady: ViewHandler,
    ) {
        activity.setContent {
            ExportScaffold {
                HostScreen(activity, onRootReady)
            }
        }
    }
}
