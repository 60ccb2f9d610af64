/*
 * Sends ad-related analytics events to Firebase Analytics and tracks per-network SDK init results.
 * Every event goes through sendEvent or sendEventWithBundle, which drop names matched by the
 * companion's blocked set, log in debug mode, replace characters other than letters, digits and
 * underscore with underscores, and cut names to 40 characters. The companion holds the shared
 * FirebaseAnalytics reference, refreshed on each getInstance call when an app context exists;
 * while it is null, events are dropped without error. Results from reportInitResult accumulate in
 * three nullable fields that reportInitSummary combines.
 */
package mediation.ad

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.regex.Pattern
import mediation.ad.adapter.MediaAdLoader
import mediation.ad.adapter.MediaAdapter.AdNetworkType

class AdDataReporter {
    /**
     * Compiled on the first containsWhitespace call and reused afterwards.
     */
    var whitespacePattern: Pattern? = null
    /**
     * Null means that network has not reported; reportInitSummary counts only non-null fields.
     */
    var admobInitResult: Boolean? = null
    var dtInitResult: Boolean? = null
    var maxInitResult: Boolean? = null

    fun resetShowCounts() {
        AdSharedPrefImpl.getInstance().putLong("ad_inter_show_num", 0L)
        AdSharedPrefImpl.getInstance().putLong("ad_open_show_num", 0L)
    }

    /**
     * True if any whitespace appears anywhere; for example "ad click" gives true and an empty
     * string gives false.
     */
    fun containsWhitespace(inputString: String): Boolean {
        if (this.whitespacePattern == null) {
            this.whitespacePattern = Pattern.compile("\\s+")
        }
        return this.whitespacePattern!!.matcher(inputString).find()
    }

    /**
     * Month and day only, two digits each, in the default locale and time zone, so the key repeats
     * every year.
     */
    fun getTodayKey(): String {
        val simpleDateFormat = SimpleDateFormat("MM:dd")
        val date = Date(System.currentTimeMillis())
        return simpleDateFormat.format(date)
    }

    fun logEvent(eventName: String) {
        sendEvent(eventName, null)
    }

    fun sendEvent(originalEventName: String, bundle: Bundle? = null) {
        // Blocked names return here, before debug logging, so they never appear in the log either.
        if (AdDataReporter.isAllowedEvent(originalEventName)) return

        if (AdConfig.isDebugEnabled) {
            val containsWhitespace = containsWhitespace(originalEventName)
            if (bundle != null) {
                Log.e("AdDataReportUtils", "$originalEventName :: $bundle")
            } else {
                Log.e("AdDataReportUtils", originalEventName)
            }
        }

        // Letters and digits are judged by Unicode, so "ad-click v2" becomes "ad_click_v2" while
        // non-ASCII letters stay.
        val eventNameBuilder = StringBuilder()
        for (charIndex in 0 until originalEventName.length) {
            val currentChar = originalEventName[charIndex]
            eventNameBuilder.append(if (currentChar.isLetterOrDigit() || currentChar == '_') currentChar else '_')
        }
        val sanitizedEventName = eventNameBuilder.toString()

        // Names longer than 40 characters keep only their first 40.
        val finalEventName = if (sanitizedEventName.length >= 40) {
            sanitizedEventName.substring(0, 40)
        } else {
            sanitizedEventName
        }

        val firebaseAnalytics = analytics
        // A null bundle is sent as an empty Bundle.
        firebaseAnalytics?.logEvent(finalEventName, bundle ?: Bundle())
    }

    fun resetDailyCountsIfNewDay() {
        val todayKey = getTodayKey()
        // An empty stored date, as on first run, skips the reset and only records today's key; a
        // different stored key resets both show counters and reports click stats.
        if (!TextUtils.isEmpty(AdSharedPrefImpl.getInstance().getLastDate()) && AdSharedPrefImpl.getInstance().getLastDate() != todayKey) {
            resetShowCounts()
            AdClickTracker.getInstance().reportStats()
        }
        // Runs on every call, so the stored key always ends as today's.
        AdSharedPrefImpl.getInstance().setLastDate(getInstance().getTodayKey())
    }

    fun logAdValue(adType: String, value: Double) {
        // Returns whenever any blocked entry starts with "ad_value_"; the default set contains
        // "ad_value_banner_am", so with defaults no value event is sent.
        if (AdDataReporter.hasAdValueEvents()) return

        val eventName = "ad_value_$adType"
        val bundle = Bundle()
        bundle.putDouble("advalue", value)
        sendEventWithBundle(eventName, bundle)
    }

    fun recordCount(count: Long) {}

    /**
     * Emits two events per result; for example admob failing offline sends "init_admob_fail" and
     * "init_admob_fail_nonet" and sets MediaAdLoader.noNetworkAtInit.
     */
    fun reportInitResult(adSourceType: AdNetworkType, isSuccess: Boolean) {
        var sourceName = ""
        if (adSourceType == AdNetworkType.admob) {
            admobInitResult = isSuccess
            sourceName = "admob"
        } else if (adSourceType == AdNetworkType.lovin) {
            maxInitResult = isSuccess
            sourceName = "max"
        } else if (adSourceType == AdNetworkType.dt) {
            dtInitResult = isSuccess
            sourceName = "dt"
        }

        val resultStatus = if (isSuccess) "suc" else "fail"
        val baseEventName = "init_${sourceName}_${resultStatus}"
        sendEventWithBundle(baseEventName, null)

        if (AdUtils.isNetworkAvailable(MediaAdLoader.getAppContext())) {
            sendEventWithBundle("${baseEventName}_net", null)
        } else {
            val nonNetEventName = "${baseEventName}_nonet"
            sendEventWithBundle(nonNetEventName, null)
            if (nonNetEventName == "init_admob_fail_nonet") {
                MediaAdLoader.noNetworkAtInit = true
            }
        }

        // Called after every result, so a summary can be sent again as each further network
        // reports.
        reportInitSummary()
    }

    fun reportInitSummary() {
        var successStatus = "suc"
        var failStatus = "fail"
        // Counts networks that reported either way, not only successes.
        var totalRequiredCount = 0

        if (admobInitResult == true) {
            totalRequiredCount++
            successStatus = "suc_admob"
        } else if (admobInitResult == false) {
            totalRequiredCount++
            failStatus = "fail_admob"
        }

        if (maxInitResult == true) {
            totalRequiredCount++
            successStatus = "${successStatus}_max"
        } else if (maxInitResult == false) {
            totalRequiredCount++
            failStatus = "${failStatus}_max"
        }

        if (dtInitResult == true) {
            totalRequiredCount++
            successStatus = "${successStatus}_dt"
        } else if (dtInitResult == false) {
            totalRequiredCount++
            failStatus = "${failStatus}_dt"
        }

        // With fewer than two reports nothing is sent.
        if (totalRequiredCount < 2) return

        // Length 4 means failStatus is still "fail", so no failures; length 3 means successStatus
        // is still "suc", so no successes. Example: admob true and max false give
        // "init_suc_admob_fail_max"; admob and max both true give "init_suc_admob_max".
        val finalEventName = if (failStatus.length == 4) {
            "init_$successStatus"
        } else if (successStatus.length == 3) {
            "init_$failStatus"
        } else {
            "init_${successStatus}_$failStatus"
        }
        sendEventWithBundle(finalEventName, null)
    }

    fun reportInterNumber(count: Long) {
        // Counts 1 to 3 share one name, 4 or more use "_4", and zero or negative counts get the
        // bare prefix ending in "_".
        val eventNamePrefix = if (count == 1L) {
            "ad_adimp_inter_number_1_3"
        } else if (count == 2L) {
            "ad_adimp_inter_number_1_3"
        } else if (count == 3L) {
            "ad_adimp_inter_number_1_3"
        } else if (count < 4) {
            "ad_adimp_inter_number_"
        } else {
            "ad_adimp_inter_number_4"
        }

        // With a loaded interstitial an extra "n_" copy goes first; for example count 2 sends
        // "n_ad_adimp_inter_number_1_3" then "ad_adimp_inter_number_1_3".
        if (MediaAdLoader.getInstance().isInterstitialAdLoaded()) {
            sendEventWithBundle("n_$eventNamePrefix", null)
        }

        sendEventWithBundle(eventNamePrefix, null)
    }

    /**
     * Repeats sendEvent's steps exactly, so a change to the naming or filtering rules must be made
     * in both.
     */
    fun sendEventWithBundle(eventName: String, bundle: Bundle? = null) {
        if (AdDataReporter.isAllowedEvent(eventName)) return

        if (AdConfig.isDebugEnabled) {
            val containsWhitespace = containsWhitespace(eventName)
            if (bundle != null) {
                Log.e("AdDataReportUtils", "$eventName :: $bundle")
            } else {
                Log.e("AdDataReportUtils", eventName)
            }
        }

        val eventNameBuilder = StringBuilder()
        for (charIndex in 0 until eventName.length) {
            val currentChar = eventName[charIndex]
            eventNameBuilder.append(if (currentChar.isLetterOrDigit() || currentChar == '_') currentChar else '_')
        }
        val sanitizedEventName = eventNameBuilder.toString()

        val finalEventName = if (sanitizedEventName.length >= 40) {
            sanitizedEventName.substring(0, 40)
        } else {
            sanitizedEventName
        }

        val firebaseAnalytics = analytics
        firebaseAnalytics?.logEvent(finalEventName, bundle ?: Bundle())
    }

    fun recordDuration(duration: Long) {}

    /**
     * User properties skip the blocked set and the name cleanup and go to Firebase as given.
     */
    fun setUserProperty(propertyName: String, propertyValue: String) {
        if (AdConfig.isDebugEnabled) {
            Log.e("AdDataReportUtils", "setUserProperty: $propertyName = $propertyValue")
        }
        val firebaseAnalytics = analytics
        firebaseAnalytics?.setUserProperty(propertyName, propertyValue)
    }

    companion object {
        /**
         * Shared by every instance; set by initAnalytics or by getInstance.
         */
        private var analytics: FirebaseAnalytics? = null

        @Volatile
        private var instance: AdDataReporter? = null

        fun initAnalytics(analyticsInstance: FirebaseAnalytics) {
            analytics = analyticsInstance
        }

        @JvmStatic
        fun getInstance(): AdDataReporter {
            if (instance == null) {
                instance = AdDataReporter()
            }
            // When the context is null the previous analytics reference stays, which may still be
            // null.
            val appContext = MediaAdLoader.getAppContext()
            if (appContext != null) {
                val firebaseAnalyticsInstance = FirebaseAnalytics.getInstance(appContext)
                initAnalytics(firebaseAnalyticsInstance)
            }
            return instance!!
        }

        private val defaultEvents: Set<String> = setOf("ad_adrequest_total", "ad_value_banner_am", "ad_platform", "ad_click")
        /**
         * Starts as a copy of defaultEvents wrapped in a synchronized set; setCurrentEvents
         * replaces its contents.
         */
        private val currentEvents: MutableSet<String> = Collections.synchronizedSet(HashSet(defaultEvents))

        // True when the event matches the current set and must not be sent.
        fun isAllowedEvent(eventName: String?): Boolean {
            // Null or blank names are never blocked.
            if (eventName == null || eventName.isBlank()) {
                return false
            }
            if (currentEvents.contains(eventName)) {
                return true
            }
            // Some entries also block a related name: "ad_platform" blocks "ad_impression" and
            // "ad_click" blocks "ivt_all_click".
            if (currentEvents.contains("ad_platform") && eventName == "ad_impression") {
                return true
            }
            if (currentEvents.contains("ad_click") && eventName == "ivt_all_click") {
                return true
            }
            // Any entry with the request or fail prefix blocks every name with the request, fail
            // or fill prefix; the default "ad_adrequest_total" thus blocks, for example,
            // "ad_adfill_banner". Prefix checks are case-sensitive.
            if (eventName.startsWith("ad_adrequest_") || eventName.startsWith("ad_adFail_") || eventName.startsWith("ad_adfill_")) {
                for (event in currentEvents) {
                    if (event.startsWith("ad_adrequest_") || event.startsWith("ad_adFail_")) {
                        return true
                    }
                }
            }
            if (eventName.startsWith("ad_value_")) {
                for (event in currentEvents) {
                    if (event.startsWith("ad_value_")) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * True when "ad_click" is in the blocked set.
         */
        fun isClickEventAllowed(): Boolean {
            return currentEvents.contains("ad_click")
        }

        fun hasAdValueEvents(): Boolean {
            return currentEvents.any { it.startsWith("ad_value_") }
        }

        @JvmStatic
        fun setCurrentEvents(eventsToAdd: Set<String?>?) {
            // Cleared first, so null or empty input leaves nothing blocked; for example {"
            // ad_click ", null} leaves just "ad_click".
            currentEvents.clear()
            if (eventsToAdd != null && eventsToAdd.isNotEmpty()) {
                for (rawEvent in eventsToAdd) {
                    if (rawEvent == null || rawEvent.isBlank()) continue
                    currentEvents.add(rawEvent.trim())
                }
            }
        }
    }
}
