/*
 * Turns an integer default into a Duration of the given unit; for example, 5 with SECONDS gives
 * 5s.
 */
package ads.core

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DurationHelper {
    @JvmStatic
    fun toDuration(
        flagDefaultValue: Int,
        unit: DurationUnit,
        key: String,
        traceId: String?
    ): Duration {
        return flagDefaultValue.toDuration(unit)
    }
}
