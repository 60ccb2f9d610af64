package ui.views

import android.view.View
import android.view.ViewGroup

/**
 * Each iterator() call creates a fresh ChildViewIterator, so the sequence can be walked more than
 * once.
 */
val ViewGroup.children: Sequence<View>
    get() = object: Sequence<View> { override fun iterator() = childIterator }

/** All views nested below this group, not including the group itself. */
val ViewGroup.descendants: Sequence<View>
    get() = object : Sequence<View> {
        // A child that is not a ViewGroup yields null, since it has no nested views.
        override fun iterator() = TreeIterator(children.iterator()) { child ->
            (child as? ViewGroup)?.children?.iterator()
        }
    }

/** An iterator over the direct children of this group that supports removal. */
val ViewGroup.childIterator: MutableIterator<View>
    get() = ChildViewIterator(this)

/** Walks the direct children of a [ViewGroup] by index. */
private class ChildViewIterator(viewGroup: ViewGroup) : MutableIterator<View> {

    private var index = 0
    private val viewGroup: ViewGroup = viewGroup

    override fun next(): View {
        // Reads the live child list. If children are removed between hasNext and next, getChildAt
        // returns null and this throws.
        return viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun hasNext(): Boolean {
        return (index < viewGroup.childCount)
    }

    override fun remove() {
        // Steps the index back so the child that moves into the freed slot is not skipped.
        viewGroup.removeViewAt(--index)
    }
}
