/*
 * Pairs a day count with an optional habit. The secondary constructor fixes key at 0, and dayCount
 * mirrors days.
 */
package app.util

import com.lanleno.database.habit.data.HabitBean

data class StreakHabitModel(
    val key: Long,
    val days: Int,
    val habitBean: HabitBean?
) {
    constructor(dayCount: Int, habitBean: HabitBean) : this(
        key = 0L, // 默认值
        days = dayCount,
        habitBean = habitBean
    )
    
    val dayCount: Int get() = days
}
