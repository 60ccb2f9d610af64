/*
 * Shows the reminder help screen as an activity's entire Compose content, passing each Runnable
 * callback to the screen wrapped in a lambda.
 */
package app.settings

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

object ReminderHelpComposeBridge {

    fun show(activity: ComponentActivity, state: ReminderHelpState, onBack: Runnable, onNotificationClick: Runnable, onBatteryClick: Runnable, onAutoStartClick: Runnable, onFloatClick: Runnable) {
        activity.setContent {
            ui.ExportScaffold {
                // Arguments are positional, so their order must match ReminderHelpScreen's
                // parameters.
                ReminderHelpScreen(state, { onBack.run() }, { onNotificationClick.run() }, { onBatteryClick.run() }, { onAutoStartClick.run() }, { onFloatClick.run() })
            }
        }
    }
}
