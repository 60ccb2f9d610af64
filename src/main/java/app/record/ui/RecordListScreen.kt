/*
 * Shows a list of records on an activity. showRecordList copies the records and sets the
 * activity's Compose content, where RecordLineContent wraps RecordListContent in ExportScaffold.
 * RecordListContent turns the Runnable and listener callbacks into Kotlin function values and
 * hands them, with the records and the edit flag, to renderRecordLineBridge. Nothing here holds
 * state, so a new list or edit mode needs another showRecordList call.
 */
package app.record.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.lanleno.database.record.data.RecordEntry
import ui.ExportScaffold

object RecordListScreen {
    /**
     * Lets Java callers call showRecordList directly on RecordListScreen instead of through its
     * INSTANCE field.
     */
    @JvmStatic
    fun showRecordList(
        activity: ComponentActivity,
        records: List<RecordEntry>,
        isEditMode: Boolean,
        onBack: Runnable,
        onEnterDelete: Runnable,
        onCancelDelete: Runnable,
        onConfirmDelete: Runnable,
        onRecordClick: RecordSelectListener,
        onRecordCheckedChange: RecordChangeListener,
    ) {
        // Copies the caller's list into an ArrayList, the type the composables below take. Later
        // adds or removes on the caller's list do not reach the shown content, but the entries
        // themselves are shared.
        val renderRecords = ArrayList(records)
        // Calling this again on the same activity replaces the previous content with the new
        // arguments.
        activity.setContent {
            RecordListScreen.RecordLineContent(
                renderRecords,
                isEditMode,
                onBack,
                onEnterDelete,
                onCancelDelete,
                onConfirmDelete,
                onRecordClick,
                onRecordCheckedChange,
            )
        }
    }

    @Composable
    private fun RecordLineContent(
        records: ArrayList<RecordEntry>,
        isEditMode: Boolean,
        onBack: Runnable,
        onEnterDelete: Runnable,
        onCancelDelete: Runnable,
        onConfirmDelete: Runnable,
        onRecordClick: RecordSelectListener,
        onRecordCheckedChange: RecordChangeListener,
    ) {
        ExportScaffold {
            RecordListScreen.RecordListContent(
                records,
                isEditMode,
                onBack,
                onEnterDelete,
                onCancelDelete,
                onConfirmDelete,
                onRecordClick,
                onRecordCheckedChange,
            )
        }
    }

    @Composable
    private fun RecordListContent(
        records: ArrayList<RecordEntry>,
        isEditMode: Boolean,
        onBack: Runnable,
        onEnterDelete: Runnable,
        onCancelDelete: Runnable,
        onConfirmDelete: Runnable,
        onRecordClick: RecordSelectListener,
        onRecordCheckedChange: RecordChangeListener,
    ) {
        // These wrap the Runnable and listener callbacks as Kotlin lambdas for
        // renderRecordLineBridge. Each one only forwards to the callback it wraps.
        val onBackAction: () -> Unit = {
            onBack.run()
        }
        val onEnterDeleteAction: () -> Unit = {
            onEnterDelete.run()
        }
        val onCancelDeleteAction: () -> Unit = {
            onCancelDelete.run()
        }
        val onConfirmDeleteAction: () -> Unit = {
            onConfirmDelete.run()
        }
        val onRecordClickAction: (RecordEntry) -> Unit = { record ->
            onRecordClick.onRecordSelected(record)
        }
        val onRecordCheckedChangeAction: (RecordEntry, Boolean) -> Unit = { record, checked ->
            onRecordCheckedChange.onRecordChanged(record, checked)
        }
        renderRecordLineBridge(
            records,
            isEditMode,
            onBackAction,
            onEnterDeleteAction,
            onCancelDeleteAction,
            onConfirmDeleteAction,
            onRecordClickAction,
            onRecordCheckedChangeAction
        )
    }
}
