/*
 * Abstract random source whose subclasses supply raw bits, ints, longs and doubles. The ranged
 * double and long methods are built here on top of those primitives. The companion Default
 * forwards every call, including the ranged ones, to a platform random obtained once.
 */
package app.random

import java.io.Serializable
import kotlin.math.nextDown
import platform.PlatformRandom

abstract class Random2() {
  abstract fun nextBits(bitCount: Int): Int
  abstract fun nextDouble(): Double

  open fun nextDouble(until: Double): Double = nextDouble(0.0, until)

  open fun nextDouble(from: Double, until: Double): Double {
    checkDoubleRange(from, until)

    val size = until - from
    val result =
      when {
        size.isInfinite() &&
          kotlin.math.abs(from) <= Double.MAX_VALUE &&
          kotlin.math.abs(until) <= Double.MAX_VALUE -> {
          // halve both bounds so the span does not overflow
          val r = nextDouble() * (until / 2 - from / 2)
          from + r + r
        }
        else -> from + nextDouble() * size
      }

    // Rounding in the multiply and add can land exactly on until, so nextDown keeps the result
    // strictly below the upper bound.
    return when {
      result >= until -> until.nextDown()
      else -> result
    }
  }

  abstract fun nextInt(): Int
  abstract fun nextInt(until: Int): Int

  abstract fun nextLong(): Long

  @Suppress("ReplaceRangeToWithRangeUntil")
  open fun nextLong(from: Long, until: Long): Long {
    checkLongRange(from, until)

    val size = until - from

    return when {
      size > 0 -> {
        val n = size
        // The test n and -n == n holds only for powers of two. For size 8, 8 and -8 gives 8, so
        // nextBits(3) yields 0..7 with no rejection.
        if (n and -n == n) {
          val nBits = n.toInt()
          val nHi = (n ushr 32).toInt()

          when {
            nBits != 0 -> {
              val bits = nextBits(nBits.countTrailingZeroBits())
              from + (bits.toLong() and 0xffffffffL)
            }
            // For a power of two above 2^32, the trailing zeros of nHi give the count of high
            // bits, joined to a full 32-bit low word. When nHi is 1, the size is exactly 2^32,
            // which one unsigned int covers.
            nHi != 1 -> {
              val hi = nextBits(checkPositive(nHi.countTrailingZeroBits())).toLong()
              val lo = nextInt().toLong()
              from + ((hi shl 32) + (lo and 0xffffffffL))
            }
            else -> {
              val bits = nextInt().toLong()
              from + (bits and 0xffffffffL)
            }
          }
        } else {
          var v: Long
          // Draws a non-negative 63-bit value and rejects draws that fall in the partial top
          // bucket, so each residue is equally likely. Such a draw shows up as overflow of bits -
          // v + size - 1.
          do {
            val bits = nextLong().ushr(1)
            v = bits % size
          } while (bits - v + (size - 1) < 0L)
          from + v
        }
      }
      else -> {
        // size <= 0: uniform sampling in [from, until)
        var result: Long
        // Reached when until - from wraps. For example, from = Long.MIN_VALUE and until = 1 give
        // size -2^63+1.
        do {
          result = nextLong()
        } while (result !in from..<until)
        result
      }
    }
  }

  companion object Default : Random2(), Serializable {
    private val platformImpl = PlatformRandom.defaultRandom()

    override fun nextBits(bitCount: Int): Int = platformImpl.nextBits(bitCount)

    override fun nextDouble(): Double = platformImpl.nextDouble()

    override fun nextDouble(until: Double): Double = platformImpl.nextDouble(until)

    override fun nextDouble(from: Double, until: Double): Double =
      platformImpl.nextDouble(from, until)

    override fun nextInt(): Int = platformImpl.nextInt()

    override fun nextInt(until: Int): Int = platformImpl.nextInt(until)

    override fun nextLong(): Long = platformImpl.nextLong()

    override fun nextLong(from: Long, until: Long): Long = platformImpl.nextLong(from, until)
  }
}
