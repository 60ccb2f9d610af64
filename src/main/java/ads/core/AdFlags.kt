/*
 * Reads three typed settings through BaseFlags.getFlag. Each call passes a string key, a
 * hard-coded default and a constant, then casts the untyped result to the type the getter returns.
 */
package ads.core

import ads_mobile_sdk.BaseFlags
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class AdFlags(flagValueProvider: FlagValueProvider) : BaseFlags(flagValueProvider) {
    fun getIgnoredGmsgHandlers(): List<String> {
        val defaultValue = listOf<String>("/noop", "/updateActiveView", "/trackActiveViewUnit", "/jsLoaded", "/impressionRecorded", "/refresh", "/requestReload", "/navigation", "/closeStoreOverlay", "/instrument")
        return getFlag("gads:missing_gmsg_handlers_to_ignore", defaultValue, IGNORED_GMSG_HANDLERS) as List<String>
    }

    fun getExperimentId(): String {
        return getFlag("gads:sdk_core_constants:experiment_id", "", EXPERIMENT_ID) as String
    }

    fun getJsEngFullLoadTimeout(): Long {
        // The flag holds a Duration that is converted to milliseconds, so the 60-second default
        // returns 60000.
        return (getFlag("gads:js_eng_full_load:timeout_millis", 60.seconds, JS_ENG_TIMEOUT) as Duration).inWholeMilliseconds
    }
}
