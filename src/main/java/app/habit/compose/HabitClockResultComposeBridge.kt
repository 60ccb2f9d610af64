/*
 * Replaces the activity's content with a Compose tree that wraps the clock result host in
 * ExportScaffold. Control goes from show to showContent to showResultBody, which passes the
 * caller's callback unchanged to the activity's showClockResultHost extension.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import ui.ExportScaffold

/**
 * Activity 内承载打卡结果页的 Compose 薄容器。
 */
object HabitClockResultComposeBridge {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        onRootReady: ViewCallback
    ) {
        activity.setContent { showContent(activity, onRootReady) }
    }

    @Composable
    private fun showContent(
        activity: ComponentActivity,
        onRootReady: ViewCallback
    ) {
        ExportScaffold {
            showResultBody(activity, onRootReady)
        }
    }

    @Composable
    private fun showResultBody(
        activity: ComponentActivity,
        onRootReady: ViewCallback
    ) {
        activity.showClockResultHost(onRootReady)
    }
}
