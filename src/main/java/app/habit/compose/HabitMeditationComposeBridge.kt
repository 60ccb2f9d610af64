/*
 * Sets the activity's Compose content to the meditation screen inside ExportScaffold. The
 * MeditationState object passes through unchanged, so the caller and the screen share the same
 * Compose state. Runnable and MeditationAnimCallback arguments are turned into Kotlin lambdas only
 * at the last step, where the screen entry is called.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import ui.ExportScaffold

/**
 * Activity 内承载冥想页的 Compose 薄容器。
 */
object HabitMeditationComposeBridge {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        controller: MeditationState,
        onBack: Runnable,
        onDone: Runnable,
        onToggleMusic: Runnable,
        onChangeMusic: Runnable,
        onAnimReady: MeditationAnimCallback
    ) {
        activity.setContent { showContent(activity, controller, onBack, onDone, onToggleMusic, onChangeMusic, onAnimReady) }
    }

    @Composable
    private fun showContent(
        activity: ComponentActivity,
        controller: MeditationState,
        onBack: Runnable,
        onDone: Runnable,
        onToggleMusic: Runnable,
        onChangeMusic: Runnable,
        onAnimReady: MeditationAnimCallback
    ) {
        ExportScaffold {
            showMeditationBody(
                activity = activity,
                controller = controller,
                onBack = onBack,
                onDone = onDone,
                onToggleMusic = onToggleMusic,
                onChangeMusic = onChangeMusic,
                onAnimReady = onAnimReady
            )
        }
    }

    @Composable
    private fun showMeditationBody(
        activity: ComponentActivity,
        controller: MeditationState,
        onBack: Runnable,
        onDone: Runnable,
        onToggleMusic: Runnable,
        onChangeMusic: Runnable,
        onAnimReady: MeditationAnimCallback
    ) {
        // Each lambda calls its Runnable only when the screen fires the action. The animation view
        // goes straight to onMeditationAnimReady.
        HabitMeditationComposeScreen.meditationScreenEntry(
            activity = activity,
            controller = controller,
            onBack = { onBack.run() },
            onDone = { onDone.run() },
            onToggleMusic = { onToggleMusic.run() },
            onChangeMusic = { onChangeMusic.run() },
            onAnimReady = { view -> onAnimReady.onMeditationAnimReady(view) }
        )
    }
}
