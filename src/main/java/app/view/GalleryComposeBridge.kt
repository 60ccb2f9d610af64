/*
 * Sets the activity's Compose content to the gallery host screen inside ExportScaffold, passing
 * onRootReady through unchanged.
 */
package app.view

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.ExportScaffold

object GalleryComposeBridge {

    fun show(activity: ComponentActivity, onRootReady: ViewCallback) {
        activity.setContent {
            ExportScaffold {
                GalleryHostScreen.HostScreen(activity, onRootReady)
            }
        }
    }
}
