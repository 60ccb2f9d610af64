package subscription

import androidx.annotation.StringRes

/**
 * One cancel reason on the feedback screen: the id reported on continue and its text.
 */
data class FeedbackReason(
    val id: Int,
    @StringRes val titleRes: Int,
)
