/*
 * Lets Java-style callers put the habit diary history screen into an activity: show copies the
 * records and installs a composition that wraps the screen in ExportScaffold, turning each
 * Runnable and callback interface into the lambdas the screen expects. Every value is fixed when
 * show is called, so changing the delete mode or the records means calling show again, which
 * replaces the activity's content.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.lanleno.database.habit.data.HabitRecord
import ui.ExportScaffold

object HabitDiaryHistoryComposeBridge {
    /**
     * Maps each interface parameter one-to-one onto the screen's lambda parameters, and deleteMode
     * becomes isCheckMode.
     */
    @Composable
    private fun content(
        title: String,
        records: ArrayList<HabitRecord>,
        deleteMode: Boolean,
        onBack: Runnable,
        onMenuOpen: Runnable,
        onEnterDelete: Runnable,
        onCancelDelete: Runnable,
        onConfirmDelete: Runnable,
        onRecordClick: HabitRecordClickCallback,
        onRecordChecked: HabitRecordToggleCallback,
    ) {
        ExportScaffold {
            HabitDiaryHistoryScreen(
                title = title,
                records = records,
                isCheckMode = deleteMode,
                onBackClick = { onBack.run() },
                onMoreClick = { onMenuOpen.run() },
                onDeleteClick = { onEnterDelete.run() },
                onCloseClick = { onCancelDelete.run() },
                onConfirmDeleteClick = { onConfirmDelete.run() },
                onRecordClick = { onRecordClick.onHabitRecord(it) },
                onRecordChecked = { record, checked -> onRecordChecked.onRecordToggled(record, checked) },
            )
        }
    }

    /**
     * JvmStatic lets Java code call this as a static method on the object.
     */
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        title: String,
        records: List<HabitRecord>,
        deleteMode: Boolean,
        onBack: Runnable,
        onMenuOpen: Runnable,
        onEnterDelete: Runnable,
        onCancelDelete: Runnable,
        onConfirmDelete: Runnable,
        onRecordClick: HabitRecordClickCallback,
        onRecordCheckedChange: HabitRecordToggleCallback,
    ) {
        // A fresh ArrayList matches content's parameter type and is not affected by later changes
        // to the caller's list.
        val mutableRecords = ArrayList(records)
        activity.setContent {
            content(
                title = title,
                records = mutableRecords,
                deleteMode = deleteMode,
                onBack = onBack,
                onMenuOpen = onMenuOpen,
                onEnterDelete = onEnterDelete,
                onCancelDelete = onCancelDelete,
                onConfirmDelete = onConfirmDelete,
                onRecordClick = onRecordClick,
                onRecordChecked = onRecordCheckedChange,
            )
        }
    }
}
