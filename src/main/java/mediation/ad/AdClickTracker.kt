/*
 * Tracks ad impressions and clicks per ad type, flags suspicious clicks as they happen, and
 * reports bucketed click counts and click-through rates in a batch. recordImpression and
 * recordClick keep per-ad timestamps in memory and bump per-type counters, and they save all eight
 * counters to shared preferences after each change. loadStats reads those counters back, so it
 * should run before recording for totals to carry over a restart. reportStats turns the counters
 * into "ivt_all_click" events and then calls reset, which clears both counters and timestamps. Ad
 * type is chosen by a case-insensitive prefix, tested in the order interstitial, banner, mrec,
 * open.
 */
package mediation.ad

import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap

/**
 * 广告点击 IVT 检测器
 *
 * 用于检测广告点击的 IVT（Invalid Traffic）行为，统计点击分布数据并上报。
 *
 * 触发时机：
 * 1. 快速触发广告（impression后极短时间点击）
 * 2. 快速二次点击
 *
 * 上报数据：
 * - reason: 触发原因（快速触发广告/快速二次点击）
 * - ad_type: 广告类型（场景非空时带场景后缀）
 *
 * 统计上报：
 * - 根据各类广告的点击数量匹配对应的分布区间并上报
 * - 根据各类广告的 CTR 匹配对应的分布区间并上报
 */
class AdClickTracker {

    /**
     * Per-type click and impression totals, held through the replaceable stats field and mirrored
     * to preferences under the "ctr_*" keys by saveStats.
     */
    private data class UserClickStats(
        var bannerClicks: Int = 0,
        var bannerImpressions: Int = 0,
        var interClicks: Int = 0,
        var interImpressions: Int = 0,
        var mrecClicks: Int = 0,
        var mrecImpressions: Int = 0,
        var openadsClicks: Int = 0,
        var openadsImpressions: Int = 0
    )

    /**
     * Replaced as a whole by loadStats and reset; the record methods mutate its fields in place.
     */
    private var stats = UserClickStats()
    /**
     * Last impression time per ad id, in epoch milliseconds; kept only in memory, so it is empty
     * after a restart, and reset clears it.
     */
    private val impressionTimes = ConcurrentHashMap<String, Long>()
    private val clickTimes = ConcurrentHashMap<String, Long>()

    companion object {
        @Volatile
        private var instance: AdClickTracker? = null

        /**
         * Double-checked singleton: the volatile read skips the lock once an instance exists, and
         * the second null check inside the lock stops two racing callers from each creating one.
         */
        fun getInstance(): AdClickTracker =
            instance ?: synchronized(this) {
                instance ?: AdClickTracker().also { instance = it }
            }

        // 定义分布桶
        private val bannerClickBuckets = listOf(1 to 2, 3 to 5, 6 to 10, 11 to Int.MAX_VALUE)
        /**
         * Click-count buckets start at 1, so a count of 0 matches none of them; the last bucket
         * takes every count from 11 up.
         */
        private val interClickBuckets = listOf(1 to 2, 3 to 5, 6 to 10, 11 to Int.MAX_VALUE)
        private val mrecClickBuckets = listOf(1 to 2, 3 to 5, 6 to 10, 11 to Int.MAX_VALUE)
        private val openadsClickBuckets = listOf(1 to 2, 3 to 5, 6 to 10, 11 to Int.MAX_VALUE)

        /**
         * CTR buckets cover whole percents from 0 to 100; a CTR above 100 (more clicks than
         * impressions) matches none, so nothing is sent for it.
         */
        private val bannerCtrBuckets = listOf(0 to 20, 21 to 50, 51 to 100)
        private val interCtrBuckets = listOf(0 to 10, 11 to 20, 21 to 40, 41 to 70, 71 to 100)
        private val mrecCtrBuckets = listOf(0 to 20, 21 to 50, 51 to 100)
        private val openadsCtrBuckets = listOf(0 to 10, 11 to 20, 21 to 40, 41 to 70, 71 to 100)
    }

    /**
     * The key label comes from the bucket's upper bound: 2, 5 and 10 map to fixed labels, and any
     * other bound maps to "10plus". Example: a count of 4 with prefix "banner" falls in 3..5 and
     * gives "banner_click_3_5"; a count of 0 gives null.
     */
    private fun buildClickKey(count: Int, buckets: List<Pair<Int, Int>>, prefix: String): String? {
        for ((min, max) in buckets) {
            if (count in min..max) {
                return when (max) {
                    2 -> "${prefix}_click_1_2"
                    5 -> "${prefix}_click_3_5"
                    10 -> "${prefix}_click_6_10"
                    else -> "${prefix}_click_10plus"
                }
            }
        }
        return null
    }

    /**
     * The key uses the matched bucket's own bounds; for example, a CTR of 35 with the inter
     * buckets gives "inter_ctr_21_40".
     */
    private fun buildCtrKey(ctr: Int, buckets: List<Pair<Int, Int>>, prefix: String): String? {
        for ((min, max) in buckets) {
            if (ctr in min..max) {
                return "${prefix}_ctr_${min}_${max}"
            }
        }
        return null
    }

    /**
     * Callers test interstitial first, so a type that matches several prefixes is counted as
     * interstitial.
     */
    private fun isInterstitial(adType: String): Boolean = adType.startsWith("interstitial", ignoreCase = true)
    private fun isBanner(adType: String): Boolean = adType.startsWith("banner", ignoreCase = true)
    private fun isMrec(adType: String): Boolean = adType.startsWith("mrec", ignoreCase = true)
    private fun isOpenAds(adType: String): Boolean = adType.startsWith("open", ignoreCase = true)

    /**
     * Replaces the current counters with the saved values, and any missing key reads as 0.
     */
    fun loadStats() {
        val prefs = AdSharedPrefImpl.getInstance()
        stats = UserClickStats(
            bannerClicks = prefs.getInt("ctr_banner_clicks", 0),
            bannerImpressions = prefs.getInt("ctr_banner_impressions", 0),
            interClicks = prefs.getInt("ctr_inter_clicks", 0),
            interImpressions = prefs.getInt("ctr_inter_impressions", 0),
            mrecClicks = prefs.getInt("ctr_mrec_clicks", 0),
            mrecImpressions = prefs.getInt("ctr_mrec_impressions", 0),
            openadsClicks = prefs.getInt("ctr_openads_clicks", 0),
            openadsImpressions = prefs.getInt("ctr_openads_impressions", 0)
        )
    }

    /**
     * Checks the click against this ad's last impression and last click, then records the click
     * time, increments the type's click total and saves. It then sends one "ivt_invalid_click"
     * event per reason found, so a click that fails both checks produces two events.
     */
    fun recordClick(adId: String, adType: String, scene: String) {
        val now = System.currentTimeMillis()

        val lastImpression = impressionTimes[adId]
        val lastClick = clickTimes[adId]

        val invalidReasons = mutableListOf<String>()
        val isInter = isInterstitial(adType)
        val isBanner = isBanner(adType)
        val isMrec = isMrec(adType)
        val isOpenAds = isOpenAds(adType)

        // 1. 快速触发广告：impression发生后，用户极短时间就点击
        if (lastImpression != null) {
            // Example: a banner clicked 300 ms after its impression is under the 500 ms limit and
            // adds "banner_time". For a type with no known prefix, the method returns here before
            // storing the click time, counting the click or saving.
            val timeSinceImpression = now - lastImpression
            // Banner/MREC 用 500ms，Inter/OpenAds 用 800ms
            val fastClickThreshold = if (isInter) 800L else when {
                isBanner || isMrec -> 500L
                isOpenAds -> 800L
                else -> return // 不是Banner/Inter/MREC/OpenAds，不检测
            }
            if (timeSinceImpression < fastClickThreshold) {
                when {
                    isInter -> invalidReasons.add("inter_time")
                    isBanner -> invalidReasons.add("banner_time")
                    isMrec -> invalidReasons.add("mrec_time")
                    isOpenAds -> invalidReasons.add("openads_time")
                }
            }
        }

        // 2. 快速二次点击：同一广告在短时间内再次点击
        if (lastClick != null) {
            // Clicks on the same ad id less than 2000 ms apart count as quick repeats; an ad's
            // first click has no lastClick, so it is never flagged here.
            val timeSinceLastClick = now - lastClick
            if (timeSinceLastClick < 2000) {
                when {
                    isInter -> invalidReasons.add("inter_quick_ctr")
                    isBanner -> invalidReasons.add("banner_quick_ctr")
                    isMrec -> invalidReasons.add("mrec_quick_ctr")
                    isOpenAds -> invalidReasons.add("openads_quick_ctr")
                }
            }
        }

        // The click time is stored even when the click is flagged, so each click is compared only
        // with the one just before it.
        clickTimes[adId] = now

        if (isInter) {
            stats.interClicks++
        } else if (isBanner) {
            stats.bannerClicks++
        } else if (isMrec) {
            stats.mrecClicks++
        } else if (isOpenAds) {
            stats.openadsClicks++
        }

        // Saved on every click so the counters survive a restart once loadStats runs.
        saveStats()

        if (invalidReasons.isNotEmpty()) {
            reportInvalidClicks(invalidReasons, adType, scene)
        }
    }

    /**
     * Stamps the impression time that recordClick's fast-click check reads; a new impression of
     * the same ad id overwrites the earlier time. A type with no known prefix keeps its timestamp
     * but changes no counter.
     */
    fun recordImpression(adId: String, adType: String) {
        val now = System.currentTimeMillis()
        impressionTimes[adId] = now

        if (isInterstitial(adType)) {
            stats.interImpressions++
        } else if (isBanner(adType)) {
            stats.bannerImpressions++
        } else if (isMrec(adType)) {
            stats.mrecImpressions++
        } else if (isOpenAds(adType)) {
            stats.openadsImpressions++
        }

        saveStats()
    }

    fun reportStats() {
        // When this check returns true, the counters are cleared and nothing is sent.
        if (AdDataReporter.isClickEventAllowed()) {
            reset()
            return
        }

        // 没有 impression 则不上报
        val hasImpressions = stats.bannerImpressions > 0 || stats.interImpressions > 0 ||
                stats.mrecImpressions > 0 || stats.openadsImpressions > 0
        // With no impressions of any type, the method returns without calling reset, so any
        // recorded clicks stay for the next call.
        if (!hasImpressions) {
            return
        }

        if (stats.bannerClicks > 0) {
            val key = buildClickKey(stats.bannerClicks, bannerClickBuckets, "banner")
            if (!key.isNullOrEmpty()) {
                val params = Bundle().apply { putString("ad_click", key) }
                AdDataReporter.getInstance().sendEvent("ivt_all_click", params)
            }
        }

        if (stats.bannerImpressions > 0) {
            // CTR is a truncated whole percent: 2 clicks over 3 impressions gives 66.66, truncated
            // to 66, which falls in the banner bucket 51..100.
            val ctr = (stats.bannerClicks * 100.0 / stats.bannerImpressions).toInt()
            val key = buildCtrKey(ctr, bannerCtrBuckets, "banner")
            if (!key.isNullOrEmpty()) {
                val params = Bundle().apply { putString("ad_click", key) }
                AdDataReporter.getInstance().sendEvent("ivt_all_click", params)
            }
        }

        if (stats.interClicks > 0) {
            val key = buildClickKey(stats.interClicks, interClickBuckets, "inter")
            if (!key.isNullOrEmpty()) {
                val params = Bundle().apply { putString("ad_click", key) }
                AdDataReporter.getInstance().sendEvent("ivt_all_click", params)
            }
        }

        if (stats.interImpressions > 0) {
            val ctr = (stats.interClicks * 100.0 / stats.interImpressions).toInt()
            val key = buildCtrKey(ctr, interCtrBuckets, "inter")
            if (!key.isNullOrEmpty()) {
                val params = Bundle().apply { putString("ad_click", key) }
                AdDataReporter.getInstance().sendEvent("ivt_all_click", params)
            }
        }

        if (stats.mrecClicks > 0) {
            val key = buildClickKey(stats.mrecClicks, mrecClickBuckets, "mrec")
            if (!key.isNullOrEmpty()) {
                val params = Bundle().apply { putString("ad_click", key) }
                AdDataReporter.getInstance().sendEvent("ivt_all_click", params)
            }
        }

        if (stats.mrecImpressions > 0) {
            val ctr = (stats.mrecClicks * 100.0 / stats.mrecImpressions).toInt()
            val key = buildCtrKey(ctr, mrecCtrBuckets, "mrec")
            if (!key.isNullOrEmpty()) {
                val params = Bundle().apply { putString("ad_click", key) }
                AdDataReporter.getInstance().sendEvent("ivt_all_click", params)
            }
        }

        if (stats.openadsClicks > 0) {
            val key = buildClickKey(stats.openadsClicks, openadsClickBuckets, "openads")
            if (!key.isNullOrEmpty()) {
                val params = Bundle().apply { putString("ad_click", key) }
                AdDataReporter.getInstance().sendEvent("ivt_all_click", params)
            }
        }

        if (stats.openadsImpressions > 0) {
            val ctr = (stats.openadsClicks * 100.0 / stats.openadsImpressions).toInt()
            val key = buildCtrKey(ctr, openadsCtrBuckets, "openads")
            if (!key.isNullOrEmpty()) {
                val params = Bundle().apply { putString("ad_click", key) }
                AdDataReporter.getInstance().sendEvent("ivt_all_click", params)
            }
        }

        // Each call that sends events ends here, so every report covers only the activity since
        // the previous reset.
        reset()
    }

    /**
     * If scene is non-empty, it is appended to ad_type after an underscore; for example, "banner"
     * with scene "home" becomes "banner_home".
     */
    private fun reportInvalidClicks(reasons: MutableList<String>, adType: String, scene: String) {
        reasons.forEach { reason ->
            val params = Bundle().apply {
                putString("reason", reason)
                putString("ad_type", if (scene.isNotEmpty()) "${adType}_$scene" else adType)
            }
            AdDataReporter.getInstance().sendEvent("ivt_invalid_click", params)
        }
    }

    /**
     * Clears the timestamps as well, so the first click after a reset is not compared with earlier
     * impressions or clicks.
     */
    fun reset() {
        stats = UserClickStats()
        impressionTimes.clear()
        clickTimes.clear()
        saveStats()
    }

    /**
     * Writes all eight counters on every call, whether or not they changed.
     */
    private fun saveStats() {
        val prefs = AdSharedPrefImpl.getInstance()
        prefs.putInt("ctr_banner_clicks", stats.bannerClicks)
        prefs.putInt("ctr_banner_impressions", stats.bannerImpressions)
        prefs.putInt("ctr_inter_clicks", stats.interClicks)
        prefs.putInt("ctr_inter_impressions", stats.interImpressions)
        prefs.putInt("ctr_mrec_clicks", stats.mrecClicks)
        prefs.putInt("ctr_mrec_impressions", stats.mrecImpressions)
        prefs.putInt("ctr_openads_clicks", stats.openadsClicks)
        prefs.putInt("ctr_openads_impressions", stats.openadsImpressions)
    }
}
