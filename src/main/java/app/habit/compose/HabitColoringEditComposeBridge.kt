/*
 * Sets an activity's Compose content to ExportScaffold.Content wrapping showHostScreen, passing
 * the activity and the onRootReady ViewConsumer through unchanged.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import ui.ExportScaffold

object HabitColoringEditComposeBridge {

    fun show(activity: ComponentActivity, onRootReady: ViewConsumer) {
        activity.setContent {
            showContent(activity, onRootReady)
        }
    }

    @Composable
    fun showContent(activity: ComponentActivity, onRootReady: ViewConsumer) {
        ExportScaffold.Content {
            showEditorBody(activity, onRootReady)
        }
    }

    @Composable
    fun showEditorBody(activity: ComponentActivity, onRootReady: ViewConsumer) {
        // All layout for this editor comes from showHostScreen, and this bridge adds only the
        // scaffold wrapper.
        showHostScreen(activity, onRootReady)
    }
}
