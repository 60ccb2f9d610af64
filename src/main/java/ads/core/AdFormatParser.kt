package ads.core

import ads_mobile_sdk.AdFormat

object AdFormatParser {
    // Converts a string representation of an ad format to the ads_mobile_sdk.AdFormat enum.
    @JvmStatic
    fun parseAdFormat(value: String): AdFormat {
        // Only app_open_ad is matched case-insensitively. Other values must equal an enum name
        // exactly, or valueOf throws IllegalArgumentException.
        return if (value.lowercase() == "app_open_ad") {
            AdFormat.APP_OPEN
        } else {
            AdFormat.valueOf(value)
        }
    }
}
