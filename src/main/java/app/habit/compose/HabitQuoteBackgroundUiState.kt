/*
 * Immutable background state: name, colour-or-drawable choice with its value, and light flag.
 */
package app.habit.compose

data class HabitQuoteBackgroundUiState(
    val bgName: String,
    val isColor: Boolean,
    val isLight: Boolean,
    val colorString: String?,
    val drawableResId: Int,
)
