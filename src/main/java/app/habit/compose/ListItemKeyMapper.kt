package app.habit.compose

class ListItemKeyMapper(
    private val items: List<*>
) : (Any?) -> Any? {
    // Looks the item up, but every item shares the null content type.
    operator fun invoke(index: Int): Any? {
        // An index outside the list still throws IndexOutOfBoundsException here.
        items[index]
        return null
    }

    override fun invoke(p1: Any?): Any? {
        return invoke((p1 as Number).toInt())
    }
}
