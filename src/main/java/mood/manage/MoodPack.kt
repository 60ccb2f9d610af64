package mood.manage

/**
 * One mood pack row of the mood manage screen: its title, badges, whether it is the chosen pack,
 * and the moods it previews.
 */
data class MoodPack(
    val title: String,
    val isSelected: Boolean,
    val premium: Boolean,
    val isMood_new: Boolean,
    val preview: List<MoodPreview>,
)
