/*
 * Wraps one Google Mobile Ads native ad behind the BaseAdAdapter contract. load builds a request,
 * and the loader callback either stores the ad or reports a failure; a timeout started in load is
 * cancelled by either outcome. createView then inflates a layout whose view ids come from an
 * AdConfig3 template, fills it from the stored ad and registers it with a new NativeAdView.
 * setMuted records whether the ad is shown and starts a main-thread refresh loop once. That loop
 * calls loadNext only while the app is in the foreground and the ad's container is fully on screen
 * in the current activity, and destroy stops the loop and releases the ad.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

import mediation.ad.AdConfig
import mediation.ad.AdConfig3
import mediation.ad.AdDataReporter
import mediation.ad.AdLog
import mediation.ad.R
import mediation.ad.view.StarLevLayoutView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class AdmobNativeAdapter(
    context: Context?,
    adUnitIds: String?,
    priority: String?
) : BaseAdAdapter(context, adUnitIds, priority) {

    /**
     * Recreated on every createView call; the refresh loop checks its parent to tell whether the
     * ad is attached.
     */
    private var nativeAdView: NativeAdView? = null

    /**
     * Set through setMuted and read by the refresh loop as one of its conditions for refreshing.
     */
    private var visible: Boolean = false

    private var nativeAd: NativeAd? = null
    /**
     * Guards setMuted so that only the first true value starts the loop; destroy resets it.
     */
    private var loopStarted = false
    /**
     * Holds the most recently launched loop coroutine, so destroy cancels whichever round is
     * pending.
     */
    private var refreshJob: Job? = null
    /**
     * Read once when the adapter is built, so later config changes do not affect this instance.
     */
    private val refreshIntervalMillis: Long = MediaAdLoader.getConfig().refreshInterval

    companion object {
        private fun showToast(message: String) {
            Toast.makeText(MediaAdLoader.getAppContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getNetwork(): MediaAdapter.AdNetwork = MediaAdapter.AdNetwork.admob

    override fun getMediaKey(): String = "adm_media"

    val isVisible: Boolean
        get() = visible

    /**
     * Only headline, body and call to action are required; a missing icon or rating is handled in
     * createView instead.
     */
    private fun hasRequiredAssets(nativeAd: NativeAd?): Boolean {
        return nativeAd != null
                && nativeAd.getHeadline() != null
                && nativeAd.getBody() != null
                && nativeAd.getCallToAction() != null
    }

    override fun onViewAttached(view: View?) {
        super.onViewAttached(view)
    }

    /**
     * Joins the code and text with an underscore: code 3 and text "No fill" give "3_No fill", and
     * a null code gives "null_missing required assets". The toast is posted to the main handler so
     * it is shown from the main thread, and the load timeout is stopped once a result exists.
     */
    private fun reportLoadError(errorCode: Int?, msg: String?) {
        val message = "${errorCode}_${msg}"
        dispatchFailed(message)
        if (AdConfig.debugEnabled) {
            MediaAdLoader.getMainHandler().post {
                showToast(message)
            }
        }
        cancelTimeout()
    }

    /**
     * Returns null when no ad is stored yet, although a fresh NativeAdView still replaces the
     * field. Each asset view is looked up by an id held in the template and is skipped when
     * missing; a bidCount or revenueFloor of -1 means that view is not looked up at all.
     */
    override fun createView(context: Context?, template: AdConfig3?): View? {

        val adTemplate = template ?: buildNativeView(R.layout.default_banner_ad)
        val layoutView: View?

        val inflater = LayoutInflater.from(context)
        layoutView = inflater.inflate(adTemplate.priority, null)
        nativeAdView = NativeAdView(context!!)

        if (layoutView != null && nativeAd != null) {
            val iconView = layoutView.findViewById(adTemplate.frequencyCap) as ImageView?

            val titleView = layoutView.findViewById(adTemplate.maxAttempts) as TextView?
            if (titleView != null) {
                titleView.text = getTitle()
            }

            val descriptionView = layoutView.findViewById(adTemplate.timeoutMs) as TextView?
            if (descriptionView != null) {
                descriptionView.text = getBody()
            }

            val ctaView = layoutView.findViewById(adTemplate.cacheSize) as TextView?
            if (ctaView != null) {
                ctaView.text = getCallToAction()
            }

            val mediaView: MediaView? = if (adTemplate.bidCount != -1) {
                layoutView.findViewById<View>(adTemplate.bidCount) as? MediaView
            } else {
                null
            }

            val rateView = if (adTemplate.revenueFloor != -1) {
                layoutView.findViewById<View?>(adTemplate.revenueFloor) as StarLevLayoutView?
            } else {
                null
            }
            // The rating is shown only when it is nonzero and is truncated, so 4.5 becomes 4
            // stars.
            if (rateView != null && getStarRating() != 0.0) {
                rateView.setRate(getStarRating().toInt())
            }

            // Asset views are handed to the ad view before registerNativeAd runs below; any of
            // them may be null when the layout has no view with that id.
            nativeAdView!!.setCallToActionView(ctaView)
            nativeAdView!!.setHeadlineView(titleView)
            nativeAdView!!.setBodyView(descriptionView)

            if (iconView != null) {
                nativeAdView!!.setIconView(iconView)

                // An ad without an icon hides the icon view instead of leaving an empty image.
                if (nativeAd!!.icon == null) {
                    iconView.visibility = View.GONE
                } else {
                    Glide.with(context).load(nativeAd!!.icon!!.drawable).into(iconView)
                    iconView.visibility = View.VISIBLE
                }
            }

            // The layout is attached and added to the ad view before registerNativeAd, which
            // receives mediaView even when it is null.
            onViewAttached(layoutView)
            nativeAdView!!.addView(layoutView)

            nativeAdView!!.registerNativeAd(nativeAd!!, mediaView)

            startTime = System.currentTimeMillis()
            return nativeAdView
        }

        return null
    }

    /**
     * Called only for ads that passed hasRequiredAssets: stores the ad, stamps cpm with the
     * current time, dispatches the impression event and stops the load timeout.
     */
    private fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        cpm = System.currentTimeMillis()
        dispatchImpression()
        cancelTimeout()
    }

    /**
     * Maps the configured position: 0 is top left, 2 bottom right and 3 bottom left, while 1 and
     * any other value, such as 5, fall to top right.
     */
    fun toAdChoicesPlacement(value: Int): AdChoicesPlacement {
        return when (value) {
            0 -> AdChoicesPlacement.TOP_LEFT
            2 -> AdChoicesPlacement.BOTTOM_RIGHT
            3 -> AdChoicesPlacement.BOTTOM_LEFT
            else -> AdChoicesPlacement.TOP_RIGHT
        }
    }

    /**
     * Counts a view as visible only when it has a size, belongs to the activity MediaAdLoader
     * reports as current, and lies wholly inside its on-screen rectangle clipped to the display.
     */
    fun isViewVisible(view: View?): Boolean {
        if (view == null || view.width == 0 || view.height == 0) {
            return false
        }

        val context = view.context ?: return false

        if (context is Activity) {
            if (MediaAdLoader.currentActivity != context) {
                return false
            }
        } else {
            return false
        }

        val visibleRect = Rect()
        if (!view.getGlobalVisibleRect(visibleRect)) {
            return false
        }

        // Intersect with the screen bounds
        visibleRect.intersect(
            0, 0,
            view.resources.displayMetrics.widthPixels,
            view.resources.displayMetrics.heightPixels
        )

        // A partly hidden view fails: a 300x250 view with a 300x200 visible rectangle gives 60000,
        // which is below 75000, so it is not visible.
        val visibleArea = visibleRect.width() * visibleRect.height()

        return visibleArea >= view.width * view.height
    }

    // Reloads the ad after each interval while it is on screen, then schedules the next round
    fun startRefreshLoop() {
        // Each round launches a new coroutine and stores it, replacing the job of the round that
        // launched it, which ends right after.
        loopStarted = true
        refreshJob = GlobalScope.launch(Dispatchers.Main) {
            delay(getRefreshInterval())

            // Refreshes only when the app is in the foreground, the ad view is attached, setMuted
            // last passed true and the parent passes isViewVisible; otherwise this round is
            // skipped.
            if (MediaAdLoader.appForeground &&
                nativeAdView?.parent != null && isVisible && isViewVisible(nativeAdView?.parent as View)
            ) {
                loadNext()
            }

            // Re-schedules itself whether or not it refreshed, so once started the loop keeps
            // running until destroy cancels it and clears loopStarted.
            startRefreshLoop()
            AdLog.disMsg("AdmobNativeAdapter loadNextbanner")
        }


    }

    fun getRefreshInterval(): Long {
        return refreshIntervalMillis
    }

    /**
     * The flag is stored as the visibility state. A true value starts the loop only if it is not
     * already running, while false leaves a running loop in place, where its checks then skip
     * refreshing.
     */
    override fun setMuted(visible: Boolean) {
        this.visible = visible

        if (visible && loopStarted.not()) {
            startRefreshLoop()
        }
    }

    /**
     * Each getter returns the asset as a string, or null when no ad is stored or the asset is
     * absent.
     */
    override fun getTitle(): String? {
        return if (nativeAd?.headline != null) nativeAd?.headline.toString() else null
    }

    open fun getBody(): String? {
        return if (nativeAd?.body != null) nativeAd?.body.toString() else null
    }

    open fun getCallToAction(): String? {
        return if (nativeAd?.callToAction != null) nativeAd?.callToAction.toString() else null
    }

    /**
     * Returns 0.0 when there is no ad or no rating, which createView treats as no rating.
     */
    open fun getStarRating(): Double {
        return nativeAd?.starRating ?: 0.0
    }

    /**
     * Clearing loopStarted lets a later setMuted(true) start a new loop on this instance.
     */
    override fun destroy() {
        super.destroy()
        refreshJob?.cancel()
        refreshJob = null
        loopStarted = false
        nativeAd?.destroy()
        nativeAd = null
    }

    /**
     * Logs the paid value in micros under the native_am key, then dispatches the shown event.
     */
    private fun trackPaid(adValue: AdValue) {
        AdDataReporter.getInstance().logAdValue("native_am", adValue.valueMicros)
        dispatchShown()
    }

    /**
     * Only one ad is requested whatever count is. The loader runs in a coroutine on the main
     * thread, so markLoaded and startTimeout below run before any callback result arrives;
     * setNativeAd or reportLoadError later cancels that timeout.
     */
    override fun load(context: Context, count: Int, listener: InterstitialAdLoaderListener) {

        // Debug mode replaces the configured unit ids with a fixed id.
        if(AdConfig.debugEnabled){
            adUnitIds = "ca-app-pub-3940256099942544/2247696110"
        }

        this.stateListener = listener

        if (count > 1) {
            AdLog.warn("Admob not support load for more than 1 ads. Only return 1 ad")
        }
        // Video ads start muted.
        val videoOptions =
            VideoOptions
                .Builder()
                .setStartMuted(true)
                .build()

        // Asks only for the native format and places the AdChoices icon at the position
        // MediaAdLoader reports.
        val adRequest: NativeAdRequest = NativeAdRequest.Builder(
            adUnitIds.toString(),
            listOf(NativeAd.NativeAdType.NATIVE)
        )
            .setVideoOptions(videoOptions)
            .setAdChoicesPlacement(toAdChoicesPlacement(MediaAdLoader.getAdChoicesPosition()))
            .build()


        GlobalScope.launch(Dispatchers.Main) {
            NativeAdLoader.load(
                adRequest,
                object : NativeAdLoaderCallback {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        reportLoadError(loadAdError.code.value, loadAdError.message)
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        try {
                            // Ads without a headline, body or call to action are destroyed and
                            // reported as a load failure.
                            if (hasRequiredAssets(nativeAd)) {

                                setNativeAd(nativeAd)
                                // Event callbacks are attached after the ad is stored; paid events
                                // go through trackPaid for value logging.
                                nativeAd.adEventCallback =
                                    object : NativeAdEventCallback {
                                        override fun onAdPaid(adValue: AdValue) {
                                            trackPaid(adValue)
                                        }

                                        override fun onAdImpression() {
                                            dispatchClick()
                                        }

                                        override fun onAdClicked() {
                                            dispatchLoaded()
                                        }
                                    }
                            } else {
                                // A rejected ad is never stored, so it is destroyed here before
                                // the failure is reported.
                                nativeAd.destroy()
                                reportLoadError(null, "missing required assets")
                            }

                        } catch (e: Exception) {
                        }

                    }
                }
            )
        }

        markLoaded()
        startTimeout()
    }

}
