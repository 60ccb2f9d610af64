/*
 * Returns null for every index after checking it against records by indexing.
 */
package app.habit.compose

internal class NullHabitKey(
    private val records: List<ColoringHistoryUiItem>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        records[index]
        return null
    }
}
