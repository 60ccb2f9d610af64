package app.random

import java.util.Random

/** [JavaRandomSource] backed by a thread-local [Random]. */
internal class ThreadLocalRandomSource : JavaRandomSource() {
  private val randomHolder = RandomThreadLocal()

  /**
   * Looked up on every read, so each thread gets its holder's instance.
   */
  override val random: Random
    get() = randomHolder.get()
}
