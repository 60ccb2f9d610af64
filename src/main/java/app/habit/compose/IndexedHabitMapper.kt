/*
 * Index-to-record adapter for history records: looks up records[index] and passes both to
 * onItemClick.
 */
package app.habit.compose

internal class IndexedHabitMapper(
    private val onItemClick: Function2<Int, ColoringHistoryUiItem, Any>,
    private val records: List<ColoringHistoryUiItem>,
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return onItemClick(index, records[index])
    }
}
