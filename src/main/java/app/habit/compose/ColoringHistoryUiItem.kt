/*
 * Pairs a habit record with the syncId used for selection and an optional bitmap.
 */
package app.habit.compose

import android.graphics.Bitmap
import com.lanleno.database.habit.data.HabitRecord

internal data class ColoringHistoryUiItem(
    val record: HabitRecord,
    val syncId: String,
    val bitmap: Bitmap?,
)
