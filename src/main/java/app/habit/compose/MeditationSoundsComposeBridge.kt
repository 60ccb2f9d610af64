/*
 * Shows the meditation sounds screen in an activity and adapts Runnable and IntCallback objects
 * into the lambdas MeditationSoundsScreen expects. show calls setContent, content wraps the screen
 * in ExportScaffold, and innerContent does the wiring. The entries list is handed through as given
 * and is not copied or observed, so a changed list appears only when show or content is called
 * again with it.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.lanleno.database.habit.data.MeditationSoundsEntry
import ui.ExportScaffold

/**
 * Holds no state between calls; each call works only from its arguments.
 */
internal object MeditationSoundsComposeBridge {
    fun show(
        activity: ComponentActivity,
        entries: List<MeditationSoundsEntry>,
        onBack: Runnable,
        onSave: Runnable,
        onSoundClick: IntCallback,
        onPlayClick: IntCallback,
    ) {
        // Calling show again replaces the activity's current content with a screen built from the
        // new entries.
        activity.setContent {
            content(
                entries = entries,
                onBack = onBack,
                onSave = onSave,
                onSoundClick = onSoundClick,
                onPlayClick = onPlayClick,
            )
        }
    }

    @Composable
    fun content(
        entries: List<MeditationSoundsEntry>,
        onBack: Runnable,
        onSave: Runnable,
        onSoundClick: IntCallback,
        onPlayClick: IntCallback,
    ) {
        ExportScaffold {
            innerContent(
                entries = entries,
                onBack = onBack,
                onSave = onSave,
                onSoundClick = onSoundClick,
                onPlayClick = onPlayClick,
            )
        }
    }

    /**
     * Both index callbacks share the IntCallback type, so they are told apart only by position:
     * onPlayClick is fired by the screen's onSoundSelect, not by a play event of the same name.
     */
    @Composable
    fun innerContent(
        entries: List<MeditationSoundsEntry>,
        onBack: Runnable,
        onSave: Runnable,
        onSoundClick: IntCallback,
        onPlayClick: IntCallback,
    ) {
        MeditationSoundsScreen(
            list = entries,
            onBack = { onBack.run() },
            onSave = { onSave.run() },
            onSoundClick = { index -> onSoundClick.onIndexChanged(index) },
            onSoundSelect = { index -> onPlayClick.onIndexChanged(index) },
        )
    }
}
