/*
 * Replaces the activity's content with a Compose tree: show calls setContent, which wraps the host
 * screen in ExportScaffold, and the callback is passed down unchanged until it receives the
 * inflated layout.
 */
package app.compose.act

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import ui.ExportScaffold

object ActCreateComposeBridge {
    /**
     * JvmStatic lets Java code call show on the object directly.
     */
    @JvmStatic
    fun show(activity: ComponentActivity, onRootReady: ViewClickCallback) {
        activity.setContent {
            showThemed(activity, onRootReady)
        }
    }

    @Composable
    private fun showThemed(activity: ComponentActivity, onRootReady: ViewClickCallback) {
        ExportScaffold {
            showContent(activity, onRootReady)
        }
    }

    @Composable
    private fun showContent(activity: ComponentActivity, onRootReady: ViewClickCallback) {
        showHostScreen(activity, onRootReady)
    }
}
