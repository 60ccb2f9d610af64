/*
 * Shows the mood drawing screen by handing the activity, the mood draw layout and the caller's
 * root-view callback to showDrawEditor, the same path HabitDrawBridge takes with its own layout.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Activity 内承载心情画画页的 Compose 薄容器。
 */
object MoodDrawBridge {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        onRootReady: RootViewCallback
    ) {
        showDrawEditor(
            activity = activity,
            layoutRes = R.layout.activity_mood_draw,
            viewCallback = onRootReady
        )
    }
}
