/*
 * Wraps an enum's entries array in an EnumEntriesList, returned as a_2.
 */
package enumentries

import enumentries.a_2

object EnumEntriesFactory {
    @JvmStatic
    fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): a_2<E> {
        return EnumEntriesList(entries)
    }
}
