/*
 * Base class for ad-network adapters: it holds per-unit state (timeout, listeners, load time,
 * scene, size text) and passes lifecycle events on the main thread to up to three listeners: its
 * own `listener`, `secondaryListener` and `MediaAdLoader.globalListener`. Load failures are
 * counted in `MediaAdLoader.mAdLoadFailMap` under `adUnitId`. `dispatchFailed` adds to that
 * record, `dispatchImpression` removes it, and `canRetry` reads it to apply a growing backoff.
 * `startTimeout` and `cancelTimeout` share one Runnable, so a pending timeout can be withdrawn.
 * Companion helpers write log keys and report counters and events for any `MediaAdapter`.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import java.util.Locale
import mediation.ad.AdClickTracker
import mediation.ad.AdConfig3
import mediation.ad.AdDataReporter
import mediation.ad.AdFailRecord
import mediation.ad.AdLog
import mediation.ad.AdSharedPrefImpl
import mediation.ad.AdUtils
import mediation.ad.MusicDelayRetrier
import mediation.ad.R
import mediation.ad.adapter.MediaAdapter.AdNetwork

/**
 * Description: Base Ad Adapter
 */
abstract class BaseAdAdapter(
  context: Context?,
  @JvmField var adUnitId: String?,
  @JvmField var networkName: String?
) : MediaAdapter {
  /**
   * Defaults to -1, and `getTimeout` returns this value.
   */
  @JvmField
  var cpm: Long = -1
  /**
   * Delay in milliseconds (15000 = 15 s), read only when `startTimeout` posts, so set it before
   * calling that.
   */
  @JvmField
  var timeoutMillis: Long = 15000
  /**
   * 45 * 60 * 1000 = 2,700,000 ms, that is 45 minutes.
   */
  @JvmField
  var cacheDuration: Long = 45 * 60 * 1000L
  /**
   * Bound to the main looper, so `onTimeout` always runs on the main thread, whatever thread
   * called `startTimeout`.
   */
  @JvmField
  var handler = Handler(Looper.getMainLooper())
  /**
   * Kept as one instance so that `cancelTimeout` can remove exactly the callback that
   * `startTimeout` posted.
   */
  @JvmField
  val timeoutTask = Runnable { onTimeout() }
  /**
   * Primary listener; it receives every dispatch and is the only one told about a timeout.
   */
  @JvmField
  var listener: AdEventListener? = null
  /**
   * Gets the same dispatches as `listener` except the timeout.
   */
  @JvmField
  var secondaryListener: AdEventListener? = null
  /**
   * Wall-clock milliseconds stamped by `markLoaded`; stays 0 until then.
   */
  @JvmField
  var loadedTime: Long = 0
  @JvmField
  var startTime: Long = 0
  @JvmField
  var enabled = true
  /**
   * Passed to `AdClickTracker` in `dispatchLoaded`.
   */
  @JvmField
  var scene = ""
  /**
   * Parsed by `getAdSize` through `getSizeText`, which subclasses may override.
   */
  @JvmField
  var sizeText = ""

  fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
  }

  fun setStartTime(startTime: Long) {
    this.startTime = startTime
  }

  fun setScene(scene: String) {
    this.scene = scene
  }

  fun getScene(): String {
    return scene
  }

  /**
   * The returned string is what `recordAdImpression` and `getAdSize` match against their type
   * lists.
   */
  override fun getAdType(): String = getMediaKey()
  override fun getTitle(): String? {
    return null
  }

  override fun getTimeout(): Long {
    return cpm
  }

  override fun initialize(activity: Activity, scenes: String) {}
  open fun onViewAttached(view: View?) {}
  override fun destroy() {}
  override fun setMuted(muted: Boolean) {}
  /**
   * Used as the prefix of every log key the companion helpers build.
   */
  override fun getPlacementId(): String? {
    return networkName
  }

  override fun createView(context: Context?, config: AdConfig3?): View? {
    return null
  }

  /**
   * Each call posts another callback; `removeCallbacks` later drops every pending post of this
   * Runnable.
   */
  fun startTimeout() {
    handler.postDelayed(timeoutTask, timeoutMillis)
  }

  /**
   * Tells only the primary listener and records no failure, unlike `dispatchFailed`.
   */
  open fun onTimeout() {
    if (listener != null) {
      listener!!.onAdFailed("TIME_OUT")
    }
  }

  fun cancelTimeout() {
    handler.removeCallbacks(timeoutTask)
  }

  /**
   * Runs via `ThreadUtils.runOnMainThread`. The key joins the two fields with "-" (e.g. "net-u1"),
   * and a null field appears as "null". It calls the tracker, then `onAdLoaded` on each non-null
   * listener, then the companion `recordClick`.
   */
  fun dispatchLoaded() {
    ThreadUtils.runOnMainThread {
      val placementKey = networkName + "-" + adUnitId
      AdClickTracker.getInstance().recordClick(placementKey, getAdType(), getScene())
      if (listener != null) {
        listener!!.onAdLoaded(this@BaseAdAdapter)
      }
      if (secondaryListener != null) {
        secondaryListener!!.onAdLoaded(this@BaseAdAdapter)
      }
      if (MediaAdLoader.globalListener != null) {
        MediaAdLoader.globalListener!!.onAdLoaded(this@BaseAdAdapter)
      }
      recordClick(this@BaseAdAdapter)
    }
  }

  /**
   * Listeners hear the error first; after that the failure count is raised and the reason is
   * logged.
   */
  fun dispatchFailed(error: String) {
    ThreadUtils.runOnMainThread {
      if (listener != null) {
        listener!!.onAdFailed(error)
      }
      if (secondaryListener != null) {
        secondaryListener!!.onAdFailed(error)
      }
      if (MediaAdLoader.globalListener != null) {
        MediaAdLoader.globalListener!!.onAdFailed(error)
      }
      recordLoadFailure()
      recordFailure(this@BaseAdAdapter, error)
    }
  }

  /**
   * Calls `onAdRevenue` only on the primary and secondary listeners, not on the global one.
   */
  fun dispatchShown() {
    ThreadUtils.runOnMainThread {
      if (listener != null) {
        listener!!.onAdRevenue(this@BaseAdAdapter)
      }
      if (secondaryListener != null) {
        secondaryListener!!.onAdRevenue(this@BaseAdAdapter)
      }
    }
  }

  /**
   * Records a tracker impression, calls `onAdShown` on all three listeners, then runs the
   * companion `recordImpression` reporting.
   */
  fun dispatchClick() {
    ThreadUtils.runOnMainThread {
      val placementKey = networkName + "-" + adUnitId
      AdClickTracker.getInstance().recordImpression(placementKey, getAdType())
      if (listener != null) {
        listener!!.onAdShown(this@BaseAdAdapter)
      }
      if (secondaryListener != null) {
        secondaryListener!!.onAdShown(this@BaseAdAdapter)
      }
      if (MediaAdLoader.globalListener != null) {
        MediaAdLoader.globalListener!!.onAdShown(this@BaseAdAdapter)
      }
      recordImpression(this@BaseAdAdapter)
    }
  }

  /**
   * Calls `onAdClosed` on all three listeners, then deletes the failure record so that `canRetry`
   * returns true again.
   */
  fun dispatchImpression() {
    ThreadUtils.runOnMainThread {
      if (listener != null) {
        listener!!.onAdClosed(this@BaseAdAdapter)
      }
      if (secondaryListener != null) {
        secondaryListener!!.onAdClosed(this@BaseAdAdapter)
      }
      if (MediaAdLoader.globalListener != null) {
        MediaAdLoader.globalListener!!.onAdClosed(this@BaseAdAdapter)
      }
      clearLoadFailure()
    }
  }

  companion object {
    /**
     * Every companion helper does nothing when given a null adapter. This one logs
     * "<placementId>__<network>_adclick" and passes the adapter to `MediaAdLoader.handleAdClick`.
     */
    fun recordClick(adapter: MediaAdapter?) {
      adapter?.let {
        AdLog.log(it.getPlacementId() + "__" + it.network + "_adclick")
        MediaAdLoader.handleAdClick(it)
      }
    }

    fun recordRequest(adapter: MediaAdapter?) {
      adapter?.let { AdLog.log(it.getPlacementId() + "__" + it.network + "_adrequest") }
    }

    /**
     * Order: type counters, then `MusicDelayRetrier` scheduling, then the log entry.
     */
    fun recordImpression(adapter: MediaAdapter?) {
      adapter?.let {
        val adType = it.getAdType()
        recordAdImpression(adType)
        MusicDelayRetrier.scheduleRetries(it)
        AdLog.log(it.getPlacementId() + "__" + it.network + "_adimp")
      }
    }

    /**
     * Interstitial types stamp `lastShowElapsed` with `elapsedRealtime`, which is monotonic, while
     * the per-placement last show time is stored as wall-clock time.
     */
    fun recordShow(adType: String?, adapter: MediaAdapter?) {
      adapter?.let {
        if (MediaAdLoader.isInterstitialType(adType)) MediaAdLoader.lastShowElapsed = SystemClock.elapsedRealtime()
        recordEvent(adType, "adshow", it.network)
        AdLog.log(it.network.toString() + "_adshow")
        AdSharedPrefImpl.getInstance().setLastShowTime(it.getPlacementId(), System.currentTimeMillis())
        if (AdUtils.isNetworkAvailable(MediaAdLoader.appContext)) {
          AdDataReporter.getInstance().sendEvent("ad_" + adType + "_show_with_network")
        } else {
          AdDataReporter.getInstance().sendEvent("ad_" + adType + "_show_no_network")
        }
      }
    }

    fun recordFailure(adapter: MediaAdapter?, reason: String) {
      adapter?.let { AdLog.log(it.getPlacementId() + "__" + it.network + "_adFail_" + reason) }
    }

    /**
     * Needs a non-empty type and event. For example, "x", "adshow" and lovin send
     * "ad_x_adshow_lovin" and then "ad_x_adshow_total".
     */
    fun recordEvent(adType: String?, event: String?, network: AdNetwork?) {
      if (adType != null && adType.isNotEmpty() && event != null && event.isNotEmpty()) {
        if (network != null) {
          AdDataReporter.getInstance().sendEvent("ad_" + adType + "_" + event + "_" + network.name)
        } else {
          AdDataReporter.getInstance().sendEvent("ad_" + adType + "_" + event)
        }
        AdDataReporter.getInstance().sendEvent("ad_" + adType + "_" + event + "_total")
      }
    }

    /**
     * A type not listed below only sends the total event.
     */
    fun recordAdImpression(adType: String) {
      when (adType) {
        "adm_open", "lovin_open" -> {
          AdDataReporter.getInstance().sendEvent("ad_adimp_openads")
          // Counters persist in shared prefs. For example, opens 2 and inters 4 become opens 3,
          // and `recordCount` receives 7.
          val appOpenNum: Long = AdSharedPrefImpl.getInstance().getLong("ad_open_show_num") + 1
          AdSharedPrefImpl.getInstance().putLong("ad_open_show_num", appOpenNum)
          val interNum: Long = AdSharedPrefImpl.getInstance().getLong("ad_inter_show_num")
          AdDataReporter.getInstance().recordDuration(appOpenNum)
          AdDataReporter.getInstance().recordCount(appOpenNum + interNum)
        }

        "adm_media_banner", "adm_media_banner_h", "dt_media_banner", "lovin_media_banner", "adm_media_banner_one", "adm_media_quick_banner" -> AdDataReporter.getInstance()
          .sendEvent("ad_adimp_banner")

        "adm_media_interstitial", "lovin_media_interstitial", "adm_media_interstitial_m", "adm_media_interstitial_h", "dt_media_interstitial", "adm_media_interstitial_hplus" -> {
          AdDataReporter.getInstance().sendEvent("ad_adimp_inter")
          // Mirrors the open branch: if inters are 4 and opens 3, inters becomes 5 and
          // `recordCount` receives 8.
          val interNum: Long = AdSharedPrefImpl.getInstance().getLong("ad_inter_show_num") + 1
          AdSharedPrefImpl.getInstance().putLong("ad_inter_show_num", interNum)
          val openNum: Long = AdSharedPrefImpl.getInstance().getLong("ad_open_show_num")
          AdDataReporter.getInstance().recordInterNumber(interNum)
          AdDataReporter.getInstance().recordCount(interNum + openNum)
        }

        "adm_media_mrec", "lovin_media_mrec", "adm_media_quick_mrec", "adm_media_norefresh_mrec", "dt_media_mrec", "lovin_media_norefresh_mrec" -> AdDataReporter.getInstance()
          .sendEvent("ad_adimp_mrec")

        "adm_media_h", "adm_media_m", "lovin_media", "adm_media" -> AdDataReporter.getInstance()
          .sendEvent("ad_adimp_native")
      }
      // Sent for every type, matched or not.
      AdDataReporter.getInstance().sendEvent("ad_adimp_total")
    }

    @JvmStatic
    fun parseNetwork(networkName: String): AdNetwork {
      try {
        // Case-insensitive substring checks using the default locale. Any name containing "meta",
        // "facebook" or "fb" maps to fb, and every other name maps to lovin.
        if (networkName.lowercase(Locale.getDefault()).contains("meta"))
          return AdNetwork.fb
        if (networkName.lowercase(Locale.getDefault()).contains("facebook"))
          return AdNetwork.fb
        if (networkName.lowercase(Locale.getDefault()).contains("fb"))
          return AdNetwork.fb
      } catch (ignored: Exception) {
      }

      return AdNetwork.lovin
    }
  }

  /**
   * Calls `onAdClicked` on all three listeners, logs an "_adrequest" key, and then stamps
   * `loadedTime`.
   */
  fun markLoaded() {
    if (listener != null) {
      listener!!.onAdClicked(this@BaseAdAdapter)
    }
    if (secondaryListener != null) {
      secondaryListener!!.onAdClicked(this@BaseAdAdapter)
    }
    if (MediaAdLoader.globalListener != null) {
      MediaAdLoader.globalListener!!.onAdClicked(this@BaseAdAdapter)
    }
    recordRequest(this@BaseAdAdapter)

    loadedTime = System.currentTimeMillis()
  }

  open fun recordLoadFailure() {
    // Keyed by `adUnitId`; the record is created on the first failure and then has its count and
    // last time updated.
    var record = MediaAdLoader.mAdLoadFailMap[adUnitId] as AdFailRecord?
    if (record == null) {
      record = AdFailRecord()
      MediaAdLoader.mAdLoadFailMap[adUnitId] = record
    }
    record.count += 1
    record.lastFailTime = System.currentTimeMillis()
  }

  // A failed unit may load again once a backoff growing with its failure count has passed.
  open fun canRetry(): Boolean {
    val record = MediaAdLoader.mAdLoadFailMap[adUnitId] as AdFailRecord? ?: return true
    // For example, count 3 with delayMs 10000 gives 30000, so a retry is allowed only more than 30
    // s after the last failure.
    val backoff = record.count * record.delayMs
    return System.currentTimeMillis() > record.lastFailTime + backoff
  }

  open fun clearLoadFailure() {
    MediaAdLoader.mAdLoadFailMap.remove(adUnitId)
  }

  /**
   * Passes the template id and the layout's view ids for title, subtitle, icon, CTA and flag
   * through the builder's setters.
   */
  fun buildNativeView(templateId: Int): AdConfig3 {
    return AdConfig3.Builder(templateId)
      .setMaxAttempts(R.id.ad_title)
      .setTimeoutMs(R.id.ad_subtitle_text)
      .setWeight(R.id.ad_icon_image)
      .setFrequencyCap(R.id.ad_cta_text)
      .setCacheSize(R.id.ad_flag)
      .build()
  }

  // The size text has the form "<width>x<height>"; a given width narrows the screen width by its gap to 360.
  fun getAdSize(activity: Activity): AdSize {
    // Both stay 0 unless the size text contains an "x".
    var width = 0
    var height = 0
    if (!TextUtils.isEmpty(getSizeText()) && getSizeText()!!.lowercase(Locale.getDefault())
        .contains("x")
    ) {
      // "320x50" gives width 320 and height 50; a part that is not an integer, such as the empty
      // part of "320x", makes `toInt` throw NumberFormatException.
      val parts = getSizeText()!!.lowercase(Locale.getDefault()).split("x")
      width = parts[0].toInt()
      height = parts[1].toInt()
    }
    // Applies only when neither parsed dimension is positive. The three mrec types get a fixed
    // medium rectangle; other types get an anchored adaptive banner at the full screen width.
    if (height <= 0 && width <= 0) {
      if (getAdType() == "adm_media_mrec" || getAdType() == "adm_media_quick_mrec" || getAdType() == "adm_media_norefresh_mrec") return AdSize.MEDIUM_RECTANGLE
      val display = activity.windowManager.defaultDisplay
      val metrics = DisplayMetrics()
      display.getMetrics(metrics)
      // Pixels divided by density give dp; for example, 1080 px at density 3.0 gives 360.
      val adWidth = (metrics.widthPixels / metrics.density).toInt()
      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    } else {
      val display = activity.windowManager.defaultDisplay
      val metrics = DisplayMetrics()
      display.getMetrics(metrics)
      var adWidth = (metrics.widthPixels / metrics.density).toInt()
      // For example, a 411 dp screen with width 320 gives 411 - (360 - 320) = 371; a width of 360
      // leaves the screen width unchanged.
      if (width > 0) adWidth -= 360 - width
      if (height <= 0) {
        // Only "adm_media_mrec" and "adm_media_quick_mrec" default to 250; every other type,
        // including the norefresh mrec, defaults to 56.
        height = if (getAdType() == "adm_media_mrec" || getAdType() == "adm_media_quick_mrec") 250 else 56
      }
      return AdSize.getInlineAdaptiveBannerAdSize(adWidth, height)
    }
  }

  open fun getSizeText(): String? {
    return sizeText
  }

  /**
   * Returns null here.
   */
  val config: AdViewIds?
    get() = null
}
