/*
 * Replaces the activity's content with the exercise-history Compose screen inside ExportScaffold,
 * wrapping Java callback objects as Kotlin lambdas. Each call builds a fresh tree from its
 * arguments, so changes to records or delete mode reach the screen only when show is called again.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.lanleno.database.habit.data.HabitRecord
import ui.ExportScaffold

object HabitExerciseHistoryBridge {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        title: String,
        records: List<HabitRecord>,
        isDeletingMode: Boolean,
        onBack: Runnable,
        onMenuOpen: Runnable,
        onEnterDelete: Runnable,
        onCancelDelete: Runnable,
        onConfirmDelete: Runnable,
        onRecordClick: HabitRecordClickCallback,
        onRecordCheckedChange: HabitRecordToggleCallback,
        onPhotoClick: HabitRecordCallback,
    ) {
        // Copied so later changes to the caller's list don't alter what the screen shows.
        val recordsSnapshot = ArrayList(records)
        activity.setContent {
            ExportScaffold {
                // Arguments are positional, so their order must match the screen's parameters, and
                // the five no-argument callbacks could be swapped without a type error.
                HabitExerciseHistoryScreen(
                    title,
                    recordsSnapshot,
                    isDeletingMode,
                    { onBack.run() },
                    { onMenuOpen.run() },
                    { onEnterDelete.run() },
                    { onCancelDelete.run() },
                    { onConfirmDelete.run() },
                    { record -> onRecordClick.onHabitRecord(record) },
                    { record, checked -> onRecordCheckedChange.onRecordToggled(record, checked) },
                    { record, position -> onPhotoClick.onRecordAction(record, position) },
                )
            }
        }
    }
}
