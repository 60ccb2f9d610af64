/*
 * A fixed-capacity pool that uses its array as a stack. acquire pops the most recently released
 * instance, or returns null when the pool is empty. release pushes an instance unless the pool is
 * full. Both methods change size and items without locking.
 */
package pool

import androidx.core.util.Pools.Pool

internal open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    private val items: Array<Any?>
    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    override fun acquire(): T? =
        if (size > 0) {
            val lastPooledIndex = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance = items[lastPooledIndex] as T
            // Clearing the slot drops the pool's reference to the handed-out instance.
            items[lastPooledIndex] = null
            size--
            instance
        } else {
            null
        }

    override fun release(instance: T): Boolean {
        // Compares identity against every pooled item, so it costs O(size). A repeated release of
        // a held instance throws IllegalStateException.
        check(!isInPool(instance)) { "Already in the pool!" }
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            // When the pool is full, the instance is rejected and not stored.
            false
        }
    }

    fun isInPool(instance: T): Boolean {
        for (i in 0..<size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}
