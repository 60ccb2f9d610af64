package app.habit.compose

import android.graphics.Bitmap
import com.lanleno.database.habit.data.HabitRecord

/**
 * 画画历史页的 UI 行模型。
 */
data class DrawHistoryUiItem(
    val record: HabitRecord,
    val syncId: String,
    val date: String,
    val bitmap: Bitmap?
)
