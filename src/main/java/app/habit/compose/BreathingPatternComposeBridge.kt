/*
 * Hosts a breathing-pattern list screen in an activity through Compose. show replaces the
 * activity's content with ExportScaffold.Content, and the two composables pass the entries and
 * selected duration down to BreathingPatternScreen. Screen events come back through small private
 * helpers. These helpers invoke the caller's Runnable or listener objects, so callers supply
 * callback objects rather than Kotlin lambdas.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.lanleno.database.habit.data.BreathingPatternEntry
import ui.ExportScaffold

object BreathingPatternComposeBridge {

    fun show(
        activity: ComponentActivity,
        entries: List<BreathingPatternEntry>,
        defaultDuration: Int,
        onBack: Runnable,
        onSave: Runnable,
        onPatternClick: OnPatternClickListener,
    ) {
        // setContent replaces whatever the activity showed before, so calling show again rebuilds
        // the screen from the new arguments.
        activity.setContent {
            showPatternContent(entries, defaultDuration, onBack, onSave, onPatternClick)
        }
    }

    @Composable
    fun showPatternContent(
        list: List<BreathingPatternEntry>,
        defaultDuration: Int,
        onBack: Runnable,
        onSave: Runnable,
        onPatternClick: OnPatternClickListener,
    ) {
        ExportScaffold.Content {
            showPatternBody(list, defaultDuration, onBack, onSave, onPatternClick)
        }
    }

    @Composable
    fun showPatternBody(
        list: List<BreathingPatternEntry>,
        defaultDuration: Int,
        onBack: Runnable,
        onSave: Runnable,
        onPatternClick: OnPatternClickListener,
    ) {
        // defaultDuration is passed as the screen's selectedKey. The clicked item index is cast to
        // Int before it reaches the listener.
        BreathingPatternScreen(
            list = list,
            selectedKey = defaultDuration,
            onBack = { runBack(onBack) },
            onSave = { runSave(onSave) },
            onItemClick = { index -> notifyPatternClick(onPatternClick, index as Int) },
        )
    }

    private fun runBack(onBack: Runnable) {
        onBack.run()
    }

    private fun runSave(onSave: Runnable) {
        onSave.run()
    }

    private fun notifyPatternClick(onPatternClick: OnPatternClickListener, index: Int) {
        onPatternClick.onClick(index)
    }
}
