/*
 * Shows the habit drawing screen by handing the activity, the habit draw layout and the caller's
 * root-view callback to showDrawEditor.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Activity 内承载习惯画画页的 Compose 薄容器。
 */
object HabitDrawBridge {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        onRootReady: RootViewCallback
    ) {
        showDrawEditor(
            activity = activity,
            layoutRes = R.layout.activity_habit_draw,
            viewCallback = onRootReady
        )
    }
}
