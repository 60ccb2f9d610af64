/*
 * Same background fields as HabitQuoteBackgroundUiState, plus an eventName and a locked flag.
 */
package app.habit.compose

data class HabitQuoteBgOption(
    val bgName: String,
    val eventName: String,
    val isColor: Boolean,
    val isLight: Boolean,
    val colorString: String?,
    val drawableResId: Int,
    val locked: Boolean,
)
