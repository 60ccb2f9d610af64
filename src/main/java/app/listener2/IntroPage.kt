/*
 * Describes one onboarding page by drawable and string resource IDs; hasIcon adds the review
 * block.
 */
package app.listener2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class IntroPage(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    val hasIcon: Boolean = false
)
