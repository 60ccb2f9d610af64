/*
 * Bridges Runnable-based callbacks into Compose. show sets the activity's content to
 * BalloonContent, which wraps BalloonScreenContent in ExportScaffold, which hands everything to
 * displayHabitBalloonScreen. The controller and the view callback pass through each layer
 * unchanged.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import ui.ExportScaffold

object HabitBalloonComposeBridge {

    fun show(
        activity: ComponentActivity,
        controller: HabitBalloonController,
        onBack: Runnable,
        onDone: Runnable,
        onViewReady: BalloonViewsCallback
    ) {
        // setContent replaces whatever content view the activity had, so each call to show
        // rebuilds the screen with the new controller and callbacks.
        activity.setContent {
            BalloonContent(
                activity = activity,
                controller = controller,
                onBack = onBack,
                onDone = onDone,
                onViewReady = onViewReady
            )
        }
    }

    @Composable
    private fun BalloonContent(
        activity: ComponentActivity,
        controller: HabitBalloonController,
        onBack: Runnable,
        onDone: Runnable,
        onViewReady: BalloonViewsCallback
    ) {
        ExportScaffold {
            BalloonScreenContent(
                activity = activity,
                controller = controller,
                onBack = onBack,
                onDone = onDone,
                onViewReady = onViewReady
            )
        }
    }

    @Composable
    private fun BalloonScreenContent(
        activity: ComponentActivity,
        controller: HabitBalloonController,
        onBack: Runnable,
        onDone: Runnable,
        onViewReady: BalloonViewsCallback
    ) {
        // Each Runnable is wrapped in a lambda that calls run() only when the screen invokes it.
        displayHabitBalloonScreen(
            activity = activity,
            controller = controller,
            onBack = { onBack.run() },
            onDone = { onDone.run() },
            callback = onViewReady
        )
    }
}
