package mood.manage

/**
 * One mood of a pack preview: its icon (0 for none), its label (0 for none) and its colour (ARGB).
 */
data class MoodPreview(
    val icon: Int,
    val textRes: Int,
    val color: Int,
)
