/*
 * Turns an index-taking content function into an untyped one-argument function that also receives
 * the list item at that index.
 */
package app.habit.compose

class ListItemMapper(
    private val content: (Int, Any?) -> Any?,
    private val items: List<*>
) : (Any?) -> Any? {
    operator fun invoke(index: Int): Any? {
        return content(index, items[index])
    }

    override fun invoke(p1: Any?): Any? {
        return invoke((p1 as Number).toInt())
    }
}
