/*
 * Shows the firework screen as the activity's Compose content inside ExportScaffold, with each
 * Java Runnable wrapped as a lambda.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.ExportScaffold

object HabitFireworkBridge {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        fireworkEnabled: Boolean,
        onBack: Runnable,
        onDone: Runnable,
        onDismissTip: Runnable,
    ) {
        activity.setContent {
            ExportScaffold {
                // fireworkEnabled becomes the screen's visible flag, and a tap runs onDismissTip.
                showFireworkScreen(
                    activity = activity,
                    visible = fireworkEnabled,
                    onBack = { onBack.run() },
                    onDone = { onDone.run() },
                    onTap = { onDismissTip.run() },
                )
            }
        }
    }
}
