/*
 * Wraps SimplePool's acquire and release in one private lock, so concurrent calls run one at a
 * time. isInPool stays unlocked.
 */
package pool

internal open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    private val lock = Any()

    override fun acquire(): T? =
        synchronized(lock) {
            super.acquire()
        }

    override fun release(instance: T): Boolean =
        synchronized(lock) {
            super.release(instance)
        }
}
