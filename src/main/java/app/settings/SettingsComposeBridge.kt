/*
 * Binds a settings list to a ComposeView by rendering SettingsScreen inside ExportScaffold,
 * adapting the listener interfaces to the Kotlin lambdas the screen takes.
 */
package app.settings

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import ui.ExportScaffold
import com.lanleno.model.ToastConfig

internal object SettingsComposeBridge {
    @JvmStatic
    fun bind(
        composeView: ComposeView,
        titleRes: Int,
        hint: String?,
        items: List<ToastConfig>,
        onBack: Runnable,
        onClick: RecordPositionListener,
        onSwitchChanged: RecordCheckListener
    ) {
        // The list is copied before composing, so later additions or removals in the caller's list
        // don't change what the screen shows; the ToastConfig objects themselves are shared.
        val copy = ArrayList(items)
        composeView.setContent {
            ExportScaffold {
                // A null hint becomes an empty toolbar title, and keying remember on each listener
                // keeps the lambdas stable across recompositions.
                SettingsScreen(
                    title = titleRes,
                    toolbarTitle = hint.orEmpty(),
                    items = copy,
                    onBack = remember(onBack) { { onBack.run() } },
                    onActionOne = remember(onClick) {
                        { item, index -> onClick.onRecordPositionChanged(item, index) }
                    },
                    onActionTwo = remember(onSwitchChanged) {
                        { item, checked -> onSwitchChanged.onRecordChecked(item, checked) }
                    }
                )
            }
        }
    }
}
