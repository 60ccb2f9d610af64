/*
 * Replaces an activity's content with the habit list screen and forwards its back, create and
 * item-click events to callbacks. show copies the items, HabitListScaffold wraps the content in
 * ExportScaffold, and HabitListContent hands Kotlin lambdas to listScreen that run the matching
 * Runnable or HabitBeanCallback.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.lanleno.database.habit.data.HabitBean
import ui.ExportScaffold

/**
 * Shows the habit list screen as the content of the given activity.
 */
object HabitListComposeBridge {

    @JvmStatic
    fun show(
        activity: ComponentActivity,
        items: List<HabitBean>,
        onBack: Runnable,
        onCreate: Runnable,
        onHabitClick: HabitBeanCallback
    ) {
        // This shallow copy keeps later adds or removals on the caller's list from reaching the
        // screen, though the beans themselves stay shared.
        val list = ArrayList(items)
        activity.setContent {
            HabitListScaffold(list, onBack, onCreate, onHabitClick)
        }
    }

    @Composable
    private fun HabitListScaffold(
        list: ArrayList<HabitBean>,
        onBack: Runnable,
        onCreate: Runnable,
        onHabitClick: HabitBeanCallback
    ) {
        ExportScaffold {
            HabitListContent(list, onBack, onCreate, onHabitClick)
        }
    }

    @Composable
    private fun HabitListContent(
        list: ArrayList<HabitBean>,
        onBack: Runnable,
        onCreate: Runnable,
        onHabitClick: HabitBeanCallback
    ) {
        listScreen(
            list,
            { runBack(onBack) },
            { runCreate(onCreate) },
            { bean -> dispatchHabitClick(onHabitClick, bean) }
        )
    }

    private fun runBack(onBack: Runnable) = onBack.run()

    private fun runCreate(onCreate: Runnable) = onCreate.run()

    private fun dispatchHabitClick(onHabitClick: HabitBeanCallback, bean: HabitBean) {
        onHabitClick.onHabitSelected(bean)
    }
}
