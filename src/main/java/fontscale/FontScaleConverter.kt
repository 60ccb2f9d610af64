package fontscale

import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

/**
 * Converts between SP and DP using a table of matching values. Values between two table entries
 * are interpolated, values below the first entry are interpolated from zero, and values past the
 * last entry are scaled by the last entry's `dp / sp` ratio. Negative inputs are looked up by
 * their absolute value and keep their sign.
 */
internal class FontScaleConverter(
  /** A sorted array of scale values in `sp`, matched index by index with [toDpValues]. */
  private val fromSpValues: FloatArray,
  /** A sorted array of the `dp` values that the entries of [fromSpValues] convert to. */
  private val toDpValues: FloatArray
) : FontScaleMapping {

  init {
    // Both arrays must be non-empty and the same length, because convert always reads index 0 and
    // the last index.
    require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
      "Array lengths must match and be nonzero"
    }
  }

  override fun dpToSp(dp: Float): Float {
    return convert(dp, toDpValues, fromSpValues)
  }

  override fun spToDp(sp: Float): Float {
    return convert(sp, fromSpValues, toDpValues)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is FontScaleConverter) return false

    return fromSpValues.contentEquals(other.fromSpValues) &&
      toDpValues.contentEquals(other.toDpValues)
  }

  override fun hashCode(): Int {
    // Hashes by array contents to match equals.
    var result = fromSpValues.contentHashCode()
    result = 31 * result + toDpValues.contentHashCode()
    return result
  }

  /** `toString` to get pretty array formatting */
  override fun toString(): String {
    return "FontScaleConverter{" +
      "fromSpValues=" +
      fromSpValues.contentToString() +
      ", toDpValues=" +
      toDpValues.contentToString() +
      '}'
  }

  companion object {
    private fun convert(
      sourceValue: Float,
      sourceValues: FloatArray,
      targetValues: FloatArray
    ): Float {
      val sourceValuePositive = abs(sourceValue)
      val sign = sign(sourceValue)
      // binarySearch needs an ascending array. toDpValues is searched too (by dpToSp), so both
      // arrays must stay sorted.
      val index = Arrays.binarySearch(sourceValues, sourceValuePositive)
      val targetValue: Float
      if (index >= 0) {
        targetValue = targetValues[index]
      } else {
        // binarySearch returns -(insertionPoint + 1) when the value is not in the table
        val upperIndex = -(index + 1)
        val lowerIndex = upperIndex - 1
        // The value is greater than every entry. Example: if the last entry is 100 sp to 200 dp,
        // then 150 sp gives 300 dp. The signed input is used here, so the sign carries through
        // without the final multiply.
        if (lowerIndex >= sourceValues.size - 1) {
          // Past the end of the table: scale linearly by the last entry's ratio
          val lastSource = sourceValues[sourceValues.size - 1]
          val lastTarget = targetValues[sourceValues.size - 1]
          // Guards against dividing by a zero last entry.
          if (lastSource == 0f) return 0f
          return sourceValue * (lastTarget / lastSource)
        }
        val startSource: Float
        val endSource: Float
        val startTarget: Float
        val endTarget: Float
        // The value is smaller than the first entry, so the range starts at 0 to 0.
        if (lowerIndex == -1) {
          // Below the first entry: interpolate from zero
          startSource = 0f
          endSource = sourceValues[0]
          startTarget = 0f
          endTarget = targetValues[0]
        } else {
          startSource = sourceValues[lowerIndex]
          endSource = sourceValues[upperIndex]
          startTarget = targetValues[lowerIndex]
          endTarget = targetValues[upperIndex]
        }
        targetValue =
          MathUtils.constrainedMap(startTarget, endTarget, startSource, endSource, sourceValuePositive)
      }
      // Puts back the sign dropped by abs. Because sign(0f) is 0, a zero input gives zero here.
      return sign * targetValue
    }
  }
}
