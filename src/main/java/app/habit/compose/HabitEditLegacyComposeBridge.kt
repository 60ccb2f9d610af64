/*
 * Sets the activity's Compose content to ExportScaffold wrapping HabitEditLegacyHost. Control goes
 * from show to showContent to showEditBody, and the layout id and callback pass through unchanged,
 * so the same bridge serves whatever edit layout the caller supplies.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import ui.ExportScaffold

/**
 * Activity 内承载习惯编辑页的 Compose 薄容器。
 */
object HabitEditLegacyComposeBridge {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        layoutResId: Int,
        onRootReady: ViewActionCallback
    ) {
        activity.setContent { showContent(activity, layoutResId, onRootReady) }
    }

    @Composable
    private fun showContent(
        activity: ComponentActivity,
        layoutResId: Int,
        onRootReady: ViewActionCallback
    ) {
        ExportScaffold {
            showEditBody(activity, layoutResId, onRootReady)
        }
    }

    @Composable
    private fun showEditBody(
        activity: ComponentActivity,
        layoutResId: Int,
        onRootReady: ViewActionCallback
    ) {
        HabitEditLegacyHost(
            activity = activity,
            layoutRes = layoutResId,
            viewCallback = onRootReady
        )
    }
}
