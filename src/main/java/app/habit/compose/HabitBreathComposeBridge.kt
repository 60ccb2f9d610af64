/*
 * Puts the habit breathing screen into an activity with Compose, wrapped in
 * ExportScaffold.Content, and routes its events back to objects the caller supplies. show sets the
 * activity content, and the two composables pass the activity and the HabitEditorState down to
 * HabitBreathScreen unchanged, so the caller and the screen share one state instance. Each screen
 * event is forwarded to one Runnable, and the animation callback receives the BreathAnimView the
 * screen supplies.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.lanleno.database.habit.anim.BreathAnimView
import ui.ExportScaffold

object HabitBreathComposeBridge {

    fun show(
        activity: ComponentActivity,
        controller: HabitEditorState,
        onBack: Runnable,
        onDone: Runnable,
        onStart: Runnable,
        onChangePattern: Runnable,
        onAnimReady: BreathAnimCallback,
    ) {
        activity.setContent {
            showScreenContent(activity, controller, onBack, onDone, onStart, onChangePattern, onAnimReady)
        }
    }

    @Composable
    fun showScreenContent(
        activity: ComponentActivity,
        controller: HabitEditorState,
        onBack: Runnable,
        onDone: Runnable,
        onStart: Runnable,
        onChangePattern: Runnable,
        onAnimReady: BreathAnimCallback,
    ) {
        ExportScaffold.Content {
            showBreathContent(activity, controller, onBack, onDone, onStart, onChangePattern, onAnimReady)
        }
    }

    @Composable
    fun showBreathContent(
        activity: ComponentActivity,
        controller: HabitEditorState,
        onBack: Runnable,
        onDone: Runnable,
        onStart: Runnable,
        onChangePattern: Runnable,
        onAnimReady: BreathAnimCallback,
    ) {
        // The screen's onNext runs onStart, and its onPatternClick runs onChangePattern, so event
        // names differ between the screen and this bridge.
        HabitBreathScreen(
            activity,
            controller,
            onBack = { runBack(onBack) },
            onDone = { runDone(onDone) },
            onNext = { runStart(onStart) },
            onPatternClick = { runChangePattern(onChangePattern) },
            updateAnimView = { view -> notifyAnimReady(onAnimReady, view) },
        )
    }

    private fun runBack(onBack: Runnable) {
        onBack.run()
    }

    private fun runDone(onDone: Runnable) {
        onDone.run()
    }

    private fun runStart(onStart: Runnable) {
        onStart.run()
    }

    private fun runChangePattern(onChangePattern: Runnable) {
        onChangePattern.run()
    }

    /**
     * Hands the BreathAnimView from the screen's updateAnimView callback to the caller, giving it
     * a reference to that view.
     */
    private fun notifyAnimReady(onAnimReady: BreathAnimCallback, view: BreathAnimView) {
        onAnimReady.onBreathAnimReady(view)
    }
}
