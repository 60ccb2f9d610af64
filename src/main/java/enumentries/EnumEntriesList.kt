/*
 * Exposes an enum's entries array as a list, where size and get read the array directly while
 * membership and position use the element's ordinal instead of scanning.
 */
package enumentries

import java.io.Serializable
import java.util.RandomAccess
import re.d_2
import re.q_2
import enumentries.a_2

class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : d_2<E>(), a_2<E>, RandomAccess, Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: E): Boolean {
        // Membership holds only when the value q_2.T gives for the element's ordinal is this exact
        // instance.
        return (q_2.T(entries, element.ordinal) === element)
    }

    override fun get(index: Int): E {
        d_2.b(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // The ordinal doubles as the index, so ordinal 2 yields 2 when matched, otherwise -1.
        return if (q_2.T(entries, ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int {
        // Each constant sits once in entries, so first and last positions coincide.
        return indexOf(element)
    }
}
