/*
 * Click handler for one history record: while selection mode is active it toggles the record's
 * selection, otherwise it forwards the record and index to onRecordClick.
 */
package app.habit.compose

internal class HabitClickAction(
    private val selection: ColoringHistoryState,
    private val record: ColoringHistoryUiItem,
    private val onRecordClick: Function2<ColoringHistoryUiItem, Int, Unit>,
    private val index: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        if (selection.active) {
            selection.toggle(record)
        } else {
            onRecordClick(record, index)
        }
    }
}
