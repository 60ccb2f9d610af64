/*
 * Installs the habit list screen into an activity for Java-style callers, copying the habits into
 * an ArrayList and adapting the callback interfaces to lambdas.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.lanleno.database.habit.data.HabitBean
import ui.ExportScaffold

object HabitsComposeBridge {
    @Composable
    private fun content(
        habits: ArrayList<HabitBean>,
        onListLoaded: ListCallback,
        onAdd: Runnable,
    ) {
        ExportScaffold {
            showHabitScreen(
                habits = habits,
                onListLoaded = { onListLoaded.onListLoaded(habits) },
                onAdd = { onAdd.run() },
            )
        }
    }

    @JvmStatic
    fun show(
        activity: ComponentActivity,
        habits: List<HabitBean>,
        onDone: ListCallback,
        onClose: Runnable,
    ) {
        val mutableHabits = ArrayList(habits)
        activity.setContent {
            // onDone feeds onListLoaded and onClose feeds onAdd.
            content(mutableHabits, onDone, onClose)
        }
    }
}
