/*
 * Lets callers outside Compose show the widget list screen. It sets the activity's content to an
 * ExportScaffold holding the screen and forwards each position callback to the given Consumer, and
 * the close callback to the Runnable.
 */
package app.widget

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.ExportScaffold

object WidgetListComposeBridge {

    @JvmStatic
    fun show(
        activity: ComponentActivity,
        items: List<WidgetItem>,
        onAddClick: Consumer,
        onPreviewClick: Consumer,
        onClose: Runnable
    ) {
        // setContent replaces the activity's current content, so each call to show rebuilds the
        // screen from the given items.
        activity.setContent {
            ExportScaffold {
                WidgetListComposeScreen(
                    widgets = items,
                    onAddClick = { position -> onAddClick.accept(position) },
                    onPreviewClick = { position -> onPreviewClick.accept(position) },
                    onClose = { onClose.run() }
                )
            }
        }
    }
}
