package app.landscape

import android.app.Activity
import android.content.res.Configuration
import app.intent.ScreenUtils

/**
 * Provides landscape factor, margins, and content width fractions.
 */
object ScreenMetrics {

    /**
     * Returns a scale factor for phone landscape to make content smaller.
     * Returns 0.75 for phone landscape, 1.0 otherwise.
     */
    @JvmStatic
    fun phoneScale(activity: Activity): Float {
        // Tablets, with a smallest width of 600 dp or more, keep full scale even in landscape.
        return if (isLandscape(activity) && !isTablet(activity)) 0.75f else 1.0f
    }

    /** Smallest screen width in dp */
    @JvmStatic
    fun smallestWidthDp(activity: Activity): Int {
        return activity.resources.configuration.smallestScreenWidthDp
    }

    /** Check if current orientation is landscape */
    @JvmStatic
    fun isLandscape(activity: Activity): Boolean {
        return activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /** Check if device is a tablet (smallest width >= 600dp) */
    @JvmStatic
    fun isTablet(activity: Activity): Boolean {
        // smallestScreenWidthDp does not change on rotation, so a device counts as a tablet the
        // same way in both orientations.
        return smallestWidthDp(activity) >= 600
    }

    /** Horizontal page margin scaled from the screen width (20/360 in landscape, 36/360 otherwise) */
    @JvmStatic
    fun landscapeMargin(activity: Activity): Float {
        val screenWidth = ScreenUtils.getScreenWidth()
        val reductionFactor = if (isLandscape(activity)) 20f else 36f
        // Example: 2340 wide in landscape gives 2340 × 20 / 360 = 130.
        return (screenWidth * reductionFactor / 360f)
    }

    /** Returns a usable content width as a fraction of the screen width */
    @JvmStatic
    fun contentWidthFraction(activity: Activity): Float {
        val fraction = if (isLandscape(activity)) 0.5f else 0.85f
        // The result is a width, not a 0–1 fraction: a screen 1000 wide gives 500 in landscape and
        // 850 otherwise.
        return ScreenUtils.getScreenWidth() * fraction
    }
}
