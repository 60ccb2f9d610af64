package ads.adid

/**
 * Data class representing ad id and limit ad tracking flag
 */
data class AdIdInfo(
    val adId: String,
    val limitAdTracking: Boolean
) {
    /**
     * Replaces the data-class default. The full ad id appears in the output.
     */
    override fun toString(): String {
        return "AdId: adId=${adId}, isLimitAdTrackingEnabled=${limitAdTracking}"
    }
}
